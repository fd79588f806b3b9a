/*
 * Static setters, one for each dependency, that write their argument straight into a field of a
 * LineAtWebAppFragment, with no null check. Several method and parameter names don't match the
 * field they fill, so go by the field assigned when tracing where a dependency lands.
 */
package com.linecorp.lorlevik.webview;

import com.linecorp.lorlevik.tracking.AnalyticsTraceMonitor;
import com.linecorp.lorlevik.tracking.UtsLogSender;
import com.linecorp.lorlevik.util.CookieFetcher;
import com.linecorp.lorlevik.voip.CallConnectionStorage;

import app.analytics.EventLogSender;
import app.analytics.LogDataStore;
import app.jsbridge.NonCacheableUrlStore;
import app.repository.AppUrlRepository;

import filepicker.EventChannel;
import filepicker.UploadApiClient;

public final class WebAppFragmentMembersInjector {
    public static void setTrackingEventSender(LineAtWebAppFragment instance, AnalyticsTraceMonitor trackingEventSender) {
        // Stores into analyticsTraceMonitor.
        instance.analyticsTraceMonitor = trackingEventSender;
    }

    public static void setPermissionState(LineAtWebAppFragment instance, AppUrlRepository permissionState) {
        // The AppUrlRepository goes into appUrlRepository, whatever the parameter name says.
        instance.appUrlRepository = permissionState;
    }

    public static void setLocaleProvider(LineAtWebAppFragment instance, CookieFetcher localeProvider) {
        // The CookieFetcher goes into cookieFetcher.
        instance.cookieFetcher = localeProvider;
    }

    public static void setEventLogSender(LineAtWebAppFragment instance, EventLogSender eventLogSender) {
        instance.eventLogSender = eventLogSender;
    }

    public static void setWebViewBridge(LineAtWebAppFragment instance, EventChannel webViewBridge) {
        // The EventChannel goes into eventPublisher.
        instance.eventPublisher = webViewBridge;
    }

    public static void setLinkHandler(LineAtWebAppFragment instance, UploadApiClient linkHandler) {
        // The UploadApiClient goes into fileUploadApiClient.
        instance.fileUploadApiClient = linkHandler;
    }

    public static void setScreenLogger(LineAtWebAppFragment instance, LogDataStore screenLogger) {
        instance.logDataStore = screenLogger;
    }

    public static void setNavigationHelper(LineAtWebAppFragment instance, NonCacheableUrlStore navigationHelper) {
        // The NonCacheableUrlStore goes into nonCacheableUrlStore.
        instance.nonCacheableUrlStore = navigationHelper;
    }

    public static void setVoipController(LineAtWebAppFragment instance, CallConnectionStorage voipController) {
        // The CallConnectionStorage goes into oaCallConnectionStorage.
        instance.oaCallConnectionStorage = voipController;
    }

    public static void setUtsLogSender(LineAtWebAppFragment instance, UtsLogSender utsLogSender) {
        instance.utsLogSender = utsLogSender;
    }
}
