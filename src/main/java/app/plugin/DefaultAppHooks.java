/*
 * Supplies fallback app settings and services. Most queries return fixed answers such as false,
 * null, an empty string or a new empty Intent. Listener, logging and tracking calls only check
 * their non-null arguments and then do nothing. The one piece of shared state is the executor
 * holder: getExecutor hands out its executor, and execute2 runs work on it. getPriority reports
 * the lowest possible int value.
 */
package app.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.w_2;

import app.lifecycle.DrawableLoader;
import app.search.GalleryPlaceSearchInfo;
import dialog.SendModeDialog;
import app.tooltip.TooltipHandler;
import app.service.locator.AttachableService;
import app.tooltip2.DialogBuilder;
import app.tooltip2.TooltipController;
import build.ReleaseChannel;
import com.linecorp.lorlevik.R;
import kotlin.jvm.internal.Intrinsics;
import prefs.EditPrefKey;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

public final class DefaultAppHooks implements AppSettingsStore, AttachableService {
  /**
   * Created once per instance. execute2 and getExecutor both read the same field of this holder
   * and cast it to ExecutorService, so tasks posted either way share one executor.
   */
  public final w_2 executorHolder = new w_2(12);

  /**
   * Nothing is set up here; the call only rejects a null context.
   */
  @Override
  public final void attach(Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
  }

  /**
   * Returns null for any permissions, so a caller gets no Intent to launch.
   */
  @Override
  public Intent createPermissionIntent(Context context, String... permissions) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(permissions, "permissions");
    return null;
  }

  /**
   * Also returns null, whatever the file or subject flag.
   */
  @Override
  public Intent createShareIntent(Context context, Uri fileUri, boolean includeSubject) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(fileUri, "fileUri");
    return null;
  }

  /**
   * Unlike the two methods above, this returns a non-null Intent, but a new one with no action or
   * target set.
   */
  @Override
  public Intent createVrIntent(Context context, String vrImagePath) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(vrImagePath, "vrImagePath");
    return new Intent();
  }

  /**
   * The null check runs first, so a null runnable fails here and never reaches the executor.
   */
  @Override
  public void execute2(Runnable runnable) {
    Intrinsics.checkNotNullParameter(runnable, "runnable");
    ((ExecutorService) executorHolder.Y).execute(runnable);
  }

  @Override
  public ExecutorService getExecutor() {
    return (ExecutorService) executorHolder.Y;
  }

  /**
   * Returns null for every place, coordinate and radius, not an empty list.
   */
  @Override
  public List<GalleryPlaceSearchInfo> getRecommendations(int placeId, String placeType, String placeName, double latitude, double longitude, int radius) {
    return null;
  }

  @Override
  public String getAppVersion(Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
    return "";
  }

  @Override
  public String getBrand() {
    return "";
  }

  @Override
  public ReleaseChannel getReleaseChannel() {
    return ReleaseChannel.BETA;
  }

  /**
   * Like the other boolean flags below, returns a constant; only isNetworkAvailable and isEnabled
   * answer true.
   */
  @Override
  public boolean isLoggedIn() {
    return false;
  }

  @Override
  public boolean isInstalled(Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
    return false;
  }

  @Override
  public boolean isDebug() {
    return false;
  }

  @Override
  public boolean isNetworkAvailable() {
    return true;
  }

  @Override
  public boolean isPremium() {
    return false;
  }

  @Override
  public boolean isDebuggable() {
    return false;
  }

  @Override
  public boolean isOptedOut() {
    return false;
  }

  @Override
  public boolean isReady(Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
    return false;
  }

  @Override
  public boolean isEnabled() {
    return true;
  }

  /**
   * Builds a new TooltipController on each call, returned as a TooltipHandler.
   */
  @Override
  public TooltipHandler createStore() {
    return new TooltipController();
  }

  @Override
  public final int getPriority() {
    return Integer.MIN_VALUE;
  }

  @Override
  public String getDeviceId() {
    return null;
  }

  @Override
  public void addListener(ContentFilter listener) {
    Intrinsics.checkNotNullParameter(listener, "listener");
  }

  @Override
  public void removeListener(ContentFilter listener) {
    Intrinsics.checkNotNullParameter(listener, "listener");
  }

  @Override
  public int getPriorityOf(String key) {
    return 0;
  }

  /**
   * Each call returns a new DialogBuilder, typed as SendModeDialog.
   */
  @Override
  public SendModeDialog createTracker() {
    return new DialogBuilder();
  }

  /**
   * Only level and errorCode are checked; error and both names may be null and are ignored.
   */
  @Override
  public void logError(EditorComponent level, String errorCode, Throwable error, String subTrackerName, String fallbackName) {
    Intrinsics.checkNotNullParameter(level, "level");
    Intrinsics.checkNotNullParameter(errorCode, "errorCode");
  }

  @Override
  public void logEvent(String eventName, Map<String, String> eventParams) {
    Intrinsics.checkNotNullParameter(eventName, "eventName");
    Intrinsics.checkNotNullParameter(eventParams, "eventParams");
  }

  @Override
  public void registerCallback(LogCallback listener) {
    Intrinsics.checkNotNullParameter(listener, "listener");
  }

  @Override
  public void unregisterCallback(LogCallback listener) {
    Intrinsics.checkNotNullParameter(listener, "listener");
  }

  @Override
  public boolean isFeatureEnabled(Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
    return false;
  }

  @Override
  public boolean isActivitySupported(Activity activity) {
    Intrinsics.checkNotNullParameter(activity, "activity");
    return false;
  }

  /**
   * Unlike its neighbours, this checks no arguments, so even a null screenName passes without
   * error.
   */
  @Override
  public void trackPageView(String screenName, String screenClass, String pagePath, Map<Integer, String> dimensions, String page) {
  }

  @Override
  public void trackScreen(String screenName, Map<Integer, String> dimensions, String page) {
    Intrinsics.checkNotNullParameter(screenName, "screenName");
  }

  @Override
  public boolean requestPermissions(Activity activity, Intent pendingIntent, String... permissions) {
    Intrinsics.checkNotNullParameter(activity, "activity");
    Intrinsics.checkNotNullParameter(pendingIntent, "pendingIntent");
    Intrinsics.checkNotNullParameter(permissions, "permissions");
    return false;
  }

  /**
   * The only method here that reads resources: it resolves the white-theme status bar colour
   * through DrawableLoader.ColorResolver against the given context.
   */
  @Override
  public int getStatusBarColor(Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
    Object resources = DrawableLoader.resources;
    return DrawableLoader.ColorResolver.resolve(context, R.color.status_bar_color_white_theme);
  }

  /**
   * Example: a key with ordinal 5 yields Boolean.TRUE, while a key with ordinal 7 yields its own
   * defaultValue.
   */
  @Override
  public Object getEntryValue(EditPrefKey entryKey) {
    Intrinsics.checkNotNullParameter(entryKey, "entryKey");
    // Keys at these ordinals are always switched on; all others keep their default.
    switch (entryKey.ordinal()) {
      case 5:
      case 6:
      case 10:
      case 16:
        return Boolean.TRUE;
      default:
        return entryKey.defaultValue;
    }
  }

  /**
   * Stores nothing and reports false, so a later getEntryValue still returns the fixed or default
   * value.
   */
  @Override
  public boolean setEntryValue(EditPrefKey entryKey, Object value) {
    Intrinsics.checkNotNullParameter(entryKey, "entryKey");
    Intrinsics.checkNotNullParameter(value, "value");
    return false;
  }
}
