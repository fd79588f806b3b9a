package info;

/**
 * The app fields of every usage event, filled once by UtsContext.init.
 */
public final class AppInfo {
    public String appId;
    public String appName;
    public String appEdition;
    public String region;
    public String appVersion;
    public String appBuild;
    public String channel;
    public String sdkVersion;
    public String libraryVersion;
    public String userId;
}
