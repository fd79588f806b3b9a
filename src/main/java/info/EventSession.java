package info;

import java.util.Map;

/**
 * The screen and page the usage events belong to; a page view moves page to previousPage.
 */
public final class EventSession {
    public String serviceName;
    public String sceneId;
    public String trackingLabel;
    public String url;
    public String referrer;
    public String page;
    public String previousPage;
    public String pageViewId;
    public String pageCategory;
    public Map<String, String> pageParams;
}
