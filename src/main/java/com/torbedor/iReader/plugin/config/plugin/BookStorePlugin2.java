/*
 * Routes navigation requests to the bookstore2 plugin group by classifying each request into one
 * of seven type codes, or 0 for no match. match strips the leading character from the URI path and
 * compares the result with fragment class names, but only on host version code 730 or above. If no
 * path matches and the version is 750 or above, it inspects the raw url and its giftRankId query
 * parameter instead. getEntryName and getExtra turn the code from match into a short fragment
 * name, and the two summary rank types share one name.
 */
package com.torbedor.iReader.plugin.config.plugin;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.torbedor.iReader.plugin.config.PluginConfig;

public class BookStorePlugin2 extends Plugin {
    public static final String PLUGIN_GROUP = "pluginwebdiff_bookstore2";
    /**
     * Type codes returned by match and read by getEntryName and getExtra; 0 means no match, so
     * none of these may be 0.
     */
    public static final int TYPE_CHAPTER_TAIL = 1;
    public static final String CHAPTER_TAIL_FRAGMENT = "ChapterTailFragment";
    /**
     * Full class names are compared with the path by equals, while the short names are what
     * getEntryName and getExtra return.
     */
    public static final String FULL_PATH_CHAPTER_TAIL_FRAGMENT = "com.torbedor.bookstore." +
            "ui.fragment.ChapterTailFragment";
    public static final String FULL_PATH_CHAPTER_TAIL_FRAGMENT2 = "com.torbedor.bookstore2." +
            "ui.fragment.ChapterTailFragment";
    public static final String GIFT_RANK_FRAGMENT = "GiftRankFragment";
    public static final String FULL_PATH_GIFT_RANK_FRAGMENT = "com.torbedor.bookstore." +
            "ui.fragment.GiftRankFragment";
    public static final String FULL_PATH_GIFT_RANK_FRAGMENT2 = "com.torbedor.bookstore2." +
            "ui.fragment.GiftRankFragment";

    public static final int TYPE_SEND_GIFT = 3;
    public static final String SEND_GIFT_FRAGMENT = "SendGiftFragment";
    public static final String FULL_PATH_SEND_GIFT_FRAGMENT = "com.torbedor.bookstore2." +
            "ui.fragment.SendGiftFragment";
    public static final int TYPE_SEND_GIFT_DIALOG = 4;
    public static final String SEND_GIFT_DIALOG_FRAGMENT = "SendGiftDialogFragment";
    public static final String FULL_PATH_SEND_GIFT_DIALOG_FRAGMENT = "com.torbedor.bookstore2." +
            "ui.fragment.SendGiftDialogFragment";
    public static final int TYPE_GIFT_RANK = 2;
    public static final int TYPE_GIFT_RANK_FOR_SUBSCRIBE = 5;
    public static final String GIFT_RANK_FRAGMENT_FOR_SUBSCRIBE = "SendGiftRankFragment";
    public static final String FULL_PATH_GIFT_RANK_FRAGMENT_FOR_SUBSCRIBE = "com.torbedor.bookstore2." +
            "ui.fragment.SendGiftRankFragment";

    /**
     * Both summary types map to GIFT_SUMMAY_RANK_FRAGMENT; only match tells them apart.
     */
    public static final int TYPE_GIFT_RANK_BOOK = 7;
    public static final int TYPE_GIFT_RANK_USER = 6;
    public static final String GIFT_SUMMAY_RANK_FRAGMENT = "SummaryRankFragment";

    @Override
    public int match(String url, Uri uri, Bundle params) {
        // Below host version code 730 nothing is claimed, whatever the url.
        if (PluginConfig.getVersionCode() < 730) {
            return 0;
        }
        String path = uri.getPath();
        // Drops the first character of the path, taken to be the leading slash. For example
        // "/com.torbedor.bookstore2.ui.fragment.SendGiftFragment" becomes the class name that the
        // equals checks expect.
        if (path.length() > 0) {
            path = path.substring(1, path.length());
        }
        // Any path containing ChapterTailFragment, including either full class name, yields
        // TYPE_CHAPTER_TAIL before any other check runs.
        if (!(path.contains(CHAPTER_TAIL_FRAGMENT) || path.equals(FULL_PATH_CHAPTER_TAIL_FRAGMENT) ||
                path.equals(FULL_PATH_CHAPTER_TAIL_FRAGMENT2))) {
            // Path matches are tried before the url, so a path naming a gift fragment gets that
            // type whatever the query holds.
            if (path.equals(FULL_PATH_GIFT_RANK_FRAGMENT) || path.equals(FULL_PATH_GIFT_RANK_FRAGMENT2)) {
               return TYPE_GIFT_RANK;
            }
            if (path.equals(FULL_PATH_SEND_GIFT_FRAGMENT)) {
                return TYPE_SEND_GIFT;
            }
            if (path.equals(FULL_PATH_SEND_GIFT_DIALOG_FRAGMENT)) {
                return TYPE_SEND_GIFT_DIALOG;
            }
            if (path.equals(FULL_PATH_GIFT_RANK_FRAGMENT_FOR_SUBSCRIBE)) {
                return TYPE_GIFT_RANK_FOR_SUBSCRIBE;
            }
            if(!TextUtils.isEmpty(url)) {
                // The summary rank types need version code 750 or above, a higher gate than the
                // 730 one above.
                if (PluginConfig.getVersionCode() >= 750) {
                    // For example, a url containing client=giftTotalRank with giftRankId=user
                    // gives 6 and with giftRankId=book gives 7. Any other or missing id, or the
                    // send-gift-rank marker in the url, falls through to 0.
                    if (url.contains("client=giftTotalRank") &&
                            !url.contains("&android_fake_param_send_gift_rank=true")) {
                        String rankType = uri.getQueryParameter("giftRankId");
                        if (!TextUtils.isEmpty(rankType)) {
                            if (rankType.equals("user")) {
                                return TYPE_GIFT_RANK_USER;
                            }
                            if (rankType.equals("book")) {
                                return TYPE_GIFT_RANK_BOOK;
                            }
                        }
                    }
                }
            }
            return 0;
        }
        return TYPE_CHAPTER_TAIL;
    }

    @Override
    public boolean autoDownload() {
        // Reports true for every request.
        return true;
    }

    @Override
    public String getName() {
        return PLUGIN_GROUP;
    }

    @Override
    protected String getEntryName(String url, Uri uri, int type) {
        // Unknown type codes, including 0, give null.
        switch (type) {
            case TYPE_CHAPTER_TAIL:
                return CHAPTER_TAIL_FRAGMENT;
            case TYPE_GIFT_RANK:
                return GIFT_RANK_FRAGMENT;
            case TYPE_SEND_GIFT:
                return SEND_GIFT_FRAGMENT;
            case TYPE_SEND_GIFT_DIALOG:
                return SEND_GIFT_DIALOG_FRAGMENT;
            case TYPE_GIFT_RANK_FOR_SUBSCRIBE:
                return GIFT_RANK_FRAGMENT_FOR_SUBSCRIBE;
            case TYPE_GIFT_RANK_USER:
            case TYPE_GIFT_RANK_BOOK:
                return GIFT_SUMMAY_RANK_FRAGMENT;
            default:
                return null;
        }
    }

    @Override
    protected String getExtra(String url, Uri uri, int type) {
        // Returns the same short name as getEntryName for every type code.
        switch (type) {
            case TYPE_CHAPTER_TAIL:
                return CHAPTER_TAIL_FRAGMENT;
            case TYPE_GIFT_RANK:
                return GIFT_RANK_FRAGMENT;
            case TYPE_SEND_GIFT:
                return SEND_GIFT_FRAGMENT;
            case TYPE_SEND_GIFT_DIALOG:
                return SEND_GIFT_DIALOG_FRAGMENT;
            case TYPE_GIFT_RANK_FOR_SUBSCRIBE:
                return GIFT_RANK_FRAGMENT_FOR_SUBSCRIBE;
            case TYPE_GIFT_RANK_USER:
            case TYPE_GIFT_RANK_BOOK:
                return GIFT_SUMMAY_RANK_FRAGMENT;
            default:
                return null;
        }
    }
}
