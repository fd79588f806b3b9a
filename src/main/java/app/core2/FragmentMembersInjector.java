/*
 * Fills the fields of call, dialog, picker and web-app fragments from the application component's
 * providers. The web-app fragment also draws on the activity component's FileOpenHelper provider.
 * Each method sets its fragment's fields one at a time, each from its own provider get call.
 * View-model builders come from the activity component, so a fragment and its activity share that
 * component's map setup and retained component.
 */
package app.core2;

import com.linecorp.lorlevik.voip.call.OngoingVideoCallFragment;
import com.linecorp.lorlevik.voip.call.OngoingVoiceCallFragment;
import com.linecorp.lorlevik.voip.call.VideoConfirmDialogFragment;
import com.linecorp.lorlevik.voip.call.incoming.IncomingVoiceCallFragment;
import com.linecorp.lorlevik.webview.LorleVikWebAppFragment;

import app.filepicker2.PickerConfirmDialog;

import viewmodel.ViewModelComponentFactory;

public final class FragmentMembersInjector extends BaseChatScreen {
    public final ActivityComponentImpl activityComponent;

    public final ApplicationComponent applicationComponent;

    public FragmentMembersInjector(
            ApplicationComponent applicationComponent,
            ActivityComponentImpl activityComponent
    ) {
        this.applicationComponent = applicationComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public final ViewModelComponentFactory.Builder createViewModelComponentBuilder() {
        // Delegating keeps one source for the view-model map and builder; each call still yields a
        // new builder, as it does for the activity.
        return this.activityComponent.createViewModelComponentBuilder();
    }

    @Override
    public final void onVideoCallFragment(
            OngoingVideoCallFragment injector
    ) {

        // Ongoing video, ongoing voice and incoming voice fragments get the same two fields:
        // session manager, then event log sender.
        injector.sessionManager = this.applicationComponent.callReceiverDependency.get();
        injector.eventLogSender = this.applicationComponent.analyticsTracker.get();
    }

    @Override
    public final void onVoiceCallFragment(
            OngoingVoiceCallFragment injector
    ) {

        injector.sessionManager = this.applicationComponent.callReceiverDependency.get();
        injector.eventLogSender = this.applicationComponent.analyticsTracker.get();
    }

    @Override
    public final void inject(
            VideoConfirmDialogFragment injector
    ) {

        // Dialogs take only the event log sender.
        injector.eventLogSender = this.applicationComponent.analyticsTracker.get();
    }

    @Override
    public final void injectPickerConfirmDialog(
            PickerConfirmDialog injector
    ) {

        injector.eventLogSender = this.applicationComponent.analyticsTracker.get();
    }

    @Override
    public final void bindFragment(
            IncomingVoiceCallFragment injector
    ) {

        injector.sessionManager = this.applicationComponent.callReceiverDependency.get();
        injector.eventLogSender = this.applicationComponent.analyticsTracker.get();
    }

    @Override
    public final void accept(
            LorleVikWebAppFragment injector
    ) {

        // The web-app fragment takes the most fields, and all come from the application component
        // except previewFileManager.
        injector.lorleVikCallConnectionStorage = this.applicationComponent.callSettingsStorage.get();
        injector.cookieFetcher = this.applicationComponent.sessionCookieReader.get();
        // Comes from the activity-scoped provider, so the FileOpenHelper is built around the
        // activity held by activityComponent.
        injector.previewFileManager = this.activityComponent.activityScopedProvider.get();
        injector.eventLogSender = this.applicationComponent.analyticsTracker.get();
        injector.analyticsTraceMonitor = this.applicationComponent.analyticsTraceMonitor.get();
        injector.eventPublisher = this.applicationComponent.uploadEventSender.get();
        injector.nonCacheableUrlDataStore = this.applicationComponent.cachedUrlsStore.get();
        injector.utsLogSender = this.applicationComponent.utsLogSender.get();
        injector.userIdEncryptedSharedPreferences = this.applicationComponent.userIdEncryptedSharedPreferences.get();
        injector.userDataStore = this.applicationComponent.userIdDataStore.get();
        injector.appUrlRepository = this.applicationComponent.appUrlRepository.get();
        injector.fileUploadApiClient = this.applicationComponent.fileUploadApiClient.get();
        injector.lorleVikUploadFileDataStore = this.applicationComponent.filePickerPreferences.get();
    }
}
