/*
 * Supplies dependencies for one activity. It sets fields on call, web view and in-app browser
 * activities from the application component's providers. It also hands out view-model and fragment
 * builders that carry the same application and retained components. The activity passed in feeds
 * the FileOpenHelper provider, which fragments reach through activityScopedProvider.
 */
package app.core2;

import android.app.Activity;

import com.linecorp.lorlevik.tracking.AnalyticsTraceMonitor;

import app.download.ui.FileOpenHelper;

import com.linecorp.lorlevik.InAppBrowserActivity;
import com.linecorp.lorlevik.InAppBrowserActivityFieldInjector;
import com.linecorp.lorlevik.InAppBrowserActivityInjector;
import com.linecorp.lorlevik.LorleVikWebviewActivity;
import com.linecorp.lorlevik.voip.ui.call.CallActivity;

import common.Checks;

import inject.InjectableProvider;
import inject.ProviderMap;
import inject.ScopedProvider;

import java.util.LinkedHashMap;
import java.util.Map;

import viewmodel.ViewModelComponentFactory;

public final class ActivityComponentImpl extends BaseScreen implements InAppBrowserActivityInjector {
    /**
     * Built in the constructor around ActivityScopedProvider, whose get makes a FileOpenHelper for
     * this component's activity, so the helper stays tied to that activity.
     */
    public final InjectableProvider<FileOpenHelper> activityScopedProvider;

    public final Activity activity;


    public final ViewModelComponentImpl activityRetainedComponent;

    public final ApplicationComponent applicationComponent;

    /**
     * Equal to this; handed to fragment holders as their activity component.
     */
    public final ActivityComponentImpl selfReference = this;

    public ActivityComponentImpl(
            ApplicationComponent applicationComponent,
            ViewModelComponentImpl activityRetainedComponent,
            Activity activity
    ) {
        this.applicationComponent = applicationComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.activity = activity;
        // The inner provider keeps a reference to this component and reads activity only when get
        // is called.
        this.activityScopedProvider = ScopedProvider.wrap(new ActivityScopedProvider<>(this));
    }

    @Override
    public final ProviderMap createViewModelMap() {
        // Six is both the number of entries put below and the map's initial capacity.
        Checks.checkNonNegative(6, "expectedSize");
        // Class-name keys, each mapped to TRUE.
        Map<String, Boolean> mutableMap = new LinkedHashMap<>(6);
        // LinkedHashMap keeps insertion order, so ProviderMap receives the keys in the order
        // listed; adding a view model means adding a key and raising both sixes.
        mutableMap.put("viewmodel.BeaconViewModel", Boolean.TRUE);
        mutableMap.put("app.filepicker2.PickerConfirmViewModel", Boolean.TRUE);
        mutableMap.put("app.troubleshoot.viewmodel.TroubleShootingNavigatorViewModel", Boolean.TRUE);
        mutableMap.put("app.troubleshoot.viewmodel.TroubleshootingMainViewModel", Boolean.TRUE);
        mutableMap.put("app.troubleshoot.viewmodel.TroubleshootingViewModel", Boolean.TRUE);
        mutableMap.put("app.whitelist.WhitelistedDomainsViewModel", Boolean.TRUE);
        Map<String, Boolean> map = mutableMap;
        return new ProviderMap(map);
    }

    @Override
    public final void run() {
    }

    @Override
    public final void injectActivity(
            CallActivity injector
    ) {

        // Each field comes from its own get call on a provider of the application component.
        injector.sessionManager = this.applicationComponent.callReceiverDependency.get();
        injector.eventLogSender = this.applicationComponent.analyticsTracker.get();
    }

    @Override
    public final void attach(
            LorleVikWebviewActivity injector
    ) {

        injector.foregroundMainActivityMonitor = this.applicationComponent.foregroundMonitor.get();
        injector.eventLogSender = this.applicationComponent.analyticsTracker.get();
        // The result is not kept.
        AnalyticsTraceMonitor analyticsTraceMonitor = this.applicationComponent.analyticsTraceMonitor.get();
    }

    @Override
    public final void injectInAppBrowserActivity(InAppBrowserActivity inAppBrowserActivity) {
        // Only the analytics tracker is handed over, through the static field injector rather than
        // a direct field write.
        InAppBrowserActivityFieldInjector.injectBrowserSessionManager(inAppBrowserActivity, this.applicationComponent.analyticsTracker.get());
    }

    @Override
    public final ActivitySubcomponentBuilder createActivityRetainedComponentBuilder() {
        return new ActivitySubcomponentBuilder(this.applicationComponent, this.activityRetainedComponent);
    }

    @Override
    public final ViewModelComponentFactory.Builder createViewModelComponentBuilder() {
        // Each call builds a new view-model map and a new ActivitySubcomponentBuilder over the
        // same application and retained components.
        return new ViewModelComponentFactory.Builder(this.createViewModelMap(), new ActivitySubcomponentBuilder(this.applicationComponent, this.activityRetainedComponent));
    }

    @Override
    public final FragmentComponentHolder getFragmentComponentBuilder() {
        return new FragmentComponentHolder(this.applicationComponent, this.activityRetainedComponent, this.selfReference);
    }

    public static final class ComponentConstants {
        public static final int DEFAULT_VALUE = 0;
    }

    public static final class ActivityScopedProvider<T> implements InjectableProvider<T> {
        public final ActivityComponentImpl activityComponent;

        public ActivityScopedProvider(ActivityComponentImpl activityComponent) {
            this.activityComponent = activityComponent;
        }

        @Override
        public final T get() {
            // Every call makes a new FileOpenHelper for the owning component's activity; the cast
            // to T is unchecked and lines up with the FileOpenHelper type of
            // activityScopedProvider.
            FileOpenHelper fileOpenHelper = new FileOpenHelper(this.activityComponent.activity);
            return (T) fileOpenHelper;
        }
    }

    @Override
    public final void onReady() {
    }
}
