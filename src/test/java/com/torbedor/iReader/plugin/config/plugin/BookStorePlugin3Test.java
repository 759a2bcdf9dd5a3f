/*
 * Checks that BookStorePlugin3 claims its feedback page either by its plugin URL or through the
 * internal WebFragment page whose real target arrives in the params bundle.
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

@RunWith(RobolectricTestRunner.class)
public class BookStorePlugin3Test {
    private static final String FEEDBACK = "plugin://pluginwebdiff_bookstore3/FeedBackGroupFragment";
    private final BookStorePlugin3 plugin = new BookStorePlugin3();

    private int match(String url, Bundle params) {
        return plugin.match(url, Uri.parse(url), params);
    }

    /**
     * Stores the real page under the "url" key, the key the internal WebFragment case is expected
     * to carry.
     */
    private static Bundle target(String url) {
        Bundle params = new Bundle();
        params.putString("url", url);
        return params;
    }

    @Test
    public void routesFeedbackPageAlsoThroughInternalWebFragment() {
        PluginConfig.setVersionCode(730);
        assertEquals(1, match(FEEDBACK, new Bundle()));
        assertEquals(1, match(BookStorePlugin3.INTERNAL_WEBFRAGMENT, target(FEEDBACK)));
        assertEquals("FeedBackGroupFragment", plugin.getEntryName(FEEDBACK, Uri.parse(FEEDBACK), 1));
        // Unlike BookStorePlugin2, this plugin gives no extra for the feedback page.
        assertNull(plugin.getExtra(FEEDBACK, Uri.parse(FEEDBACK), 1));
    }

    @Test
    public void claimsNothingBelowHostVersion730() {
        PluginConfig.setVersionCode(729);
        assertEquals(0, match(BookStorePlugin3.INTERNAL_WEBFRAGMENT, target(FEEDBACK)));
    }

    @Test
    public void claimsOnlyPluginUrlsAndInternalPageWithTarget() {
        PluginConfig.setVersionCode(730);
        // An https URL with the same fragment name is refused, so only plugin URLs count.
        assertEquals(0, match("https://example.com/FeedBackGroupFragment", new Bundle()));
        // The internal page with no target in its bundle is refused.
        assertEquals(0, match(BookStorePlugin3.INTERNAL_WEBFRAGMENT, new Bundle()));
    }

    @Test
    public void unknownTypesFallBackToFeedback() {
        assertEquals("HelperFragment", plugin.getEntryName(null, null, 2));
        // Type 9 falls back to the feedback fragment rather than null.
        assertEquals("FeedBackGroupFragment", plugin.getEntryName(null, null, 9));
    }
}
