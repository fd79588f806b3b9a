package com.linecorp.uts.android;

public final class UtsConfig {

    public static volatile Environment environment = Environment.RELEASE;

    /**
     * The collector address the app's setting gives; when set, it is used in every environment.
     */
    public static volatile String serverUrl;

    /**
     * Picks the URL by Environment ordinal, so reordering the enum changes which URL each value
     * gets. Every ordinal above 3 gets the last URL.
     */
    public static String getServerUrl() {
        if (serverUrl != null) {
            return serverUrl;
        }
        return switch (environment.ordinal()) {
            case 0 -> "http://127.0.0.1:20080";
            case 1 -> "https://collector-alpha.example";
            case 2 -> "https://collector-beta.example";
            case 3 -> "https://collector-rc.example";
            default -> "https://collector.example";
        };
    }
}
