/*
 * Walks the route the host takes: the host version code goes in first, each plugin gets the
 * installed version, and then every page URL is offered to the plugins in turn. The first plugin
 * that returns a nonzero type supplies the entry name and the extra.
 */
package com.torbedor.iReader.plugin.config.plugin;

import android.net.Uri;
import android.os.Bundle;

import com.torbedor.iReader.plugin.config.PluginConfig;

/**
 * Does the host router's part: hands in the versions, then asks each plugin about each page.
 * Arguments: host version code, installed plugin version, page URLs. A URL may carry the real
 * target of the internal WebFragment page after a space.
 */
public class RouteExample {
    public static void main(String[] args) {
        // This must happen before any match call, because the plugins read the version code while
        // matching.
        PluginConfig.setVersionCode(Integer.parseInt(args[0]));
        Plugin[] plugins = {new BookStorePlugin2(), new BookStorePlugin3()};
        for (Plugin plugin : plugins) {
            // Both plugins get the same installed version string.
            plugin.setVersion(args[1]);
            System.out.println(plugin.getName() + ": version " + plugin.getVersion() +
                    ", autoDownload " + plugin.autoDownload());
        }
        for (int i = 2; i < args.length; i++) {
            // The limit of 2 keeps any later spaces inside the target, for example "a b c" gives
            // "a" and "b c".
            String[] parts = args[i].split(" ", 2);
            String url = parts[0];
            Bundle params = new Bundle();
            if (parts.length > 1) {
                params.putString("url", parts[1]);
            }
            Uri uri = Uri.parse(url);
            String answer = "no plugin claims it";
            // Array order decides which plugin wins when more than one would claim the same page.
            for (Plugin plugin : plugins) {
                int type = plugin.match(url, uri, params);
                if (type != 0) {
                    answer = plugin.getName() + " type " + type + ", entry " +
                            plugin.getEntryName(url, uri, type) + ", extra " + plugin.getExtra(url, uri, type);
                    break;
                }
            }
            System.out.println(args[i] + " -> " + answer);
        }
    }
}
