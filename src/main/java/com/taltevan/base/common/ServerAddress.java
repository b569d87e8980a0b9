/*
 * Points request addresses at one optional configured server, which is read fresh on every call;
 * server reads and tidies the setting, and of uses it to swap the scheme and host of an http(s)
 * url.
 */
package com.taltevan.base.common;

/**
 * The one setting that points every server address of the app at another server, such as the
 * stand-in server: the system property "lorvivo.server" or, failing that, the environment variable
 * LORVIVO_SERVER, e.g. "http://127.0.0.1:8808". Unset, every address stays as the code gives it.
 */
public class ServerAddress {

    /**
     * The setting without a trailing "/", or null when unset.
     */
    public static String server() {
        String server = System.getProperty("lorvivo.server");
        // An empty property counts as unset, so the environment variable is tried next.
        if (server == null || server.isEmpty()) {
            server = System.getenv("LORVIVO_SERVER");
        }
        // Trailing slashes are stripped, so a setting that ends in "//" still joins a path with a
        // single slash.
        return server == null || server.isEmpty() ? null : server.replaceAll("/+$", "");
    }

    /**
     * The url with its scheme and host replaced by the setting; path and query stay. Unset, or for
     * a url that is not http(s), the url itself.
     */
    public static String of(String url) {
        String server = server();
        if (server == null || url == null || !url.matches("(?i)^https?://.*")) {
            return url;
        }
        int pathStart = url.indexOf('/', url.indexOf("://") + 3);
        return server + (pathStart < 0 ? "/" : url.substring(pathStart));
    }
}
