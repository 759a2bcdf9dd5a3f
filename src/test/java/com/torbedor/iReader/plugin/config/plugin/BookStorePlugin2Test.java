/*
 * Checks how BookStorePlugin2 turns page URLs into type codes and fragment names, and how the host
 * version code gates that. The version code lives in static PluginConfig state shared by every
 * test, so each test that calls match sets it first.
 */
package com.torbedor.iReader.plugin.config.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.net.Uri;
import android.os.Bundle;

import com.torbedor.iReader.plugin.config.PluginConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Uri.parse and Bundle are Android framework classes, and this runner gives them working behaviour
 * on the plain JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class BookStorePlugin2Test {
    private static final String PAGE = "plugin://pluginwebdiff_bookstore2/";
    /**
     * The URL ends at "giftRankId=", so appending "user" or "book" fills in the id, and the bare
     * constant carries an empty id.
     */
    private static final String SUMMARY = PAGE + "SummaryRankFragment?client=giftTotalRank&giftRankId=";
    private final BookStorePlugin2 plugin = new BookStorePlugin2();

    private int match(String url) {
        return plugin.match(url, Uri.parse(url), new Bundle());
    }

    /**
     * Follows the host's order: the type from match is fed back into getEntryName and getExtra,
     * and both must name the same fragment.
     */
    private void assertRoute(int type, String fragment, String url) {
        // The URL is the failure message, so a failing case shows which page broke.
        assertEquals(url, type, match(url));
        assertEquals(fragment, plugin.getEntryName(url, Uri.parse(url), type));
        assertEquals(fragment, plugin.getExtra(url, Uri.parse(url), type));
    }

    @Test
    public void routesEachPageToItsFragment() {
        PluginConfig.setVersionCode(750);
        assertRoute(1, "ChapterTailFragment", PAGE + BookStorePlugin2.FULL_PATH_CHAPTER_TAIL_FRAGMENT);
        assertRoute(2, "GiftRankFragment", PAGE + BookStorePlugin2.FULL_PATH_GIFT_RANK_FRAGMENT);
        // A query string after the path does not stop the match.
        assertRoute(3, "SendGiftFragment", PAGE + BookStorePlugin2.FULL_PATH_SEND_GIFT_FRAGMENT + "?bookId=1");
        assertRoute(4, "SendGiftDialogFragment", PAGE + BookStorePlugin2.FULL_PATH_SEND_GIFT_DIALOG_FRAGMENT);
        assertRoute(6, "SummaryRankFragment", SUMMARY + "user");
        assertRoute(7, "SummaryRankFragment", SUMMARY + "book");
    }

    @Test
    public void claimsNothingBelowHostVersion730() {
        PluginConfig.setVersionCode(729);
        // At 729 even the chapter tail page gives 0, so 730 is the lowest version that routes
        // anything.
        assertEquals(0, match(PAGE + BookStorePlugin2.FULL_PATH_CHAPTER_TAIL_FRAGMENT));
    }

    @Test
    public void summaryRanksNeedVersion750ClientFlagAndKnownId() {
        // Each call below drops one condition: version 749, no client flag, the send-gift-rank
        // flag added, an unknown id, and an empty id; every one gives 0.
        PluginConfig.setVersionCode(749);
        assertEquals(0, match(SUMMARY + "user"));
        PluginConfig.setVersionCode(750);
        assertEquals(0, match(PAGE + "SummaryRankFragment?giftRankId=user"));
        assertEquals(0, match(SUMMARY + "user&android_fake_param_send_gift_rank=true"));
        assertEquals(0, match(SUMMARY + "author"));
        assertEquals(0, match(SUMMARY));
    }

    @Test
    public void chapterTailWinsInAnyPackage() {
        PluginConfig.setVersionCode(730);
        // The "org.other." package in front still gives type 1, so match does not tie this page to
        // one package.
        assertEquals(1, match(PAGE + "org.other.ChapterTailFragment"));
    }

    @Test
    public void namesSubscribeRankAndNoneForUnknownTypes() {
        // Type 5 has a fragment name even though no URL in these tests produces it, while 0 and 8
        // give null.
        assertEquals("SendGiftRankFragment", plugin.getEntryName(null, null, 5));
        assertNull(plugin.getEntryName(null, null, 0));
        assertNull(plugin.getExtra(null, null, 8));
    }
}
