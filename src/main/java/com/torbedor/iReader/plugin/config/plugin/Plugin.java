/*
 * Sets the order the host router follows: call match first, then getEntryName and getExtra only
 * for a nonzero type, passing that same type; the version is a plain field the host sets and reads
 * back.
 */
package com.torbedor.iReader.plugin.config.plugin;

import android.net.Uri;
import android.os.Bundle;

/**
 * Base of the plugin routes. The host asks each plugin whether a page is its own (match gives a
 * type code, 0 for none) and which fragment opens it (getEntryName, getExtra).
 */
public abstract class Plugin {
    private String mVersion;

    public abstract int match(String url, Uri uri, Bundle params);

    public abstract String getName();

    protected abstract String getEntryName(String url, Uri uri, int type);

    protected abstract String getExtra(String url, Uri uri, int type);

    /**
     * Returns false unless a subclass overrides it.
     */
    public boolean autoDownload() {
        return false;
    }

    /** The installed version that the host handed in, null while none is installed. */
    public String getVersion() {
        return mVersion;
    }

    public void setVersion(String version) {
        mVersion = version;
    }
}
