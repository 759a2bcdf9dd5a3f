package com.torbedor.iReader.plugin.config.plugin;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.torbedor.iReader.plugin.config.PluginConfig;

public class BookStorePlugin3 extends Plugin {
    public final static String INTERNAL_WEBFRAGMENT = "page://main/com.torbedor.iReader.ui.fragment.WebFragment";
    public final static String PLUGIN_BOOK_STORE3 = "pluginwebdiff_bookstore3";

    @Override
    public String getVersion() {
       return super.getVersion();
    }

    @Override
    public String getName() {
        return PLUGIN_BOOK_STORE3;
    }

    @Override
    public int match(String url, Uri uri, Bundle params) {
        // Swapping in the address from params lets a plugin url passed through the web fragment
        // still match; params must be non-null in this case.
        if (INTERNAL_WEBFRAGMENT.equals(url)) {
            url = params.getString("url");
            try {
                Uri.parse(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The version gate runs after the unwrapping, so it applies to the substituted url as
        // well.
        if (PluginConfig.getVersionCode() < 730) {
            return 0;
        }
        if (!TextUtils.isEmpty(url) && url.startsWith("plugin://") &&
                url.contains("FeedBackGroupFragment")) {
                return 1;
        }
        return 0;
    }

    @Override
    protected String getExtra(String url, Uri uri, int type) {
        return null;
    }

    @Override
    protected String getEntryName(String url, Uri uri, int type) {
        // match here only produces 1, and any code other than 2 or 3, including 0, maps to
        // FeedBackGroupFragment.
        switch (type) {
            case 1:
                return "FeedBackGroupFragment";
            case 2:
                return "HelperFragment";
            case 3:
                return "MultiShapeHolderFragment";
            default:
                return "FeedBackGroupFragment";
        }
    }
}
