/*
 * Keeps the host app's version code in one static field that every plugin reads when deciding
 * whether to claim a page.
 */
package com.torbedor.iReader.plugin.config;

/**
 * The host app's settings that plugins read. The host hands in its version code once at start;
 * until then it is 0, so no plugin claims a page.
 */
public class PluginConfig {
    private static int sVersionCode;

    public static int getVersionCode() {
        return sVersionCode;
    }

    public static void setVersionCode(int versionCode) {
        sVersionCode = versionCode;
    }
}
