/*
 * Base controller for a media picker hosted in an activity. The constructor wires the session, the
 * delayed notifier, the event dispatcher and the lifecycle monitor, gives every unset view id a
 * generated one, then calls the subclass's initViews. createPresenter attaches a host: it builds a
 * permission request and, when checkOrRequest succeeds, registers this controller and two binders
 * with the lifecycle monitor, finds or creates a tagged state fragment and replays the lifecycle
 * it already went through. Fragment callbacks track the resumed flag and save or restore session
 * state, and release undoes the attach.
 */
package picker.controller;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import avatar.AvatarInfo;
import tortaren.TortaRenViewModel;
import kotlin.jvm.internal.Intrinsics;
import com.linecorp.line.media.picker.MediaPickerHelper;
import app.diagnostics.DeviceInfo;
import diagnostics.Logger;
import app.editor.params.EventSubscriber;
import app.editor.params.LoadState;
import com.linecorp.line.media.picker.subjects.param.GridEvent;
import app.editor.params.StateHolder;
import facade.PickerItem;
import app.fragment.lifecycle.FragmentCallback;
import app.fragment.lifecycle.LifecycleListener;
import app.fragment.lifecycle.LifecycleMonitor;
import app.fragment.lifecycle.StateFragment;
import app.media4.MediaFragmentHelper;
import app.mediaedit.DetailController;
import app.aldatro.MediaUtils;
import app.media.io.MediaCacheDirs;
import app.media.io.MediaItemFiles;
import app.permission.PermissionSet;
import app.permission.RelaunchPermissionRequest;
import mediapicker.events.PickerParams;
import mediapicker.events.ViewIds;
import app.plugin.AppSettingsStore;
import app.plugin.MediaItemHandler;
import app.media.picker.CompletedEventBinder;
import app.media.picker.PickerDelayedNotifier;
import app.media.picker.PickerFragmentBinder;
import app.media.picker.PickerSession;
import stream.EventStream;
import mediapicker.ui.BaseMediaPickerFragment;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Acts both as fragment callback and as lifecycle listener, so createPresenter can add this object
 * to the monitor's callbacks and listeners.
 */
public abstract class MediaPickerController<Facade extends PickerItem> implements FragmentCallback, LifecycleListener {
    /**
     * The same instance is added to the settings store in onFragmentCreated and removed in
     * onFragmentDestroyed, so the two calls must see one object.
     */
    public final ControllerCallbackStub callback;
    public final AppCompatActivity activity;
    /**
     * Set by createPresenter; on a successful attach its callback becomes the session's progress
     * listener.
     */
    public PickerParams host;
    /**
     * Current permission request; createPresenter calls launch on any previous one before
     * replacing it, and release calls launch and then sets it to null.
     */
    public PermissionSet hostAttachment;
    /**
     * Rescheduled on each fragment resume or detach, so its runnable runs only after DELAY_MILLIS
     * pass without another such event.
     */
    public final PickerDelayedNotifier idleMonitor;
    public final StateHolder eventDispatcher;
    /**
     * Shared with the PickerFragmentBinder built in createPresenter.
     */
    public final EventStream<GridEvent> listeners = new EventStream<>(new EventStream.Options<>());
    /**
     * Receives what postEvent is given; the same instance goes to the PickerFragmentBinder.
     */
    public final yr.b_2<EventSubscriber> eventSink = new yr.b_2<>();
    /**
     * Created before the StateHolder, which takes it in the constructor.
     */
    public final yr.a_2<LoadState> queue;
    public final MediaPickerHelper.MediaPickerParams pickerParams;
    public final PickerSession presenter;
    /**
     * True between onFragmentResumed() and onFragmentPaused(); getResultCode reads it.
     */
    public boolean resumed;
    public final LifecycleMonitor lifecycleMonitor;
    public final ViewIds viewIds;

    /**
     * Called on every createPresenter call before the permission check, so a facade comes back
     * even when attach does not finish.
     */
    public abstract Facade createFacade();

    public abstract void initViews();

    public abstract boolean isReady();

    /**
     * Receives whether the device runs API 33 or higher, so a subclass can return the permission
     * names for that level.
     */
    public abstract String[] getPermissions(boolean isApi33OrHigher);

    /**
     * Order matters: the queue precedes the StateHolder, the session precedes the delayed
     * notifier, and initViews runs last. Casting this to DetailController throws
     * ClassCastException unless the concrete subclass implements that type.
     */
    public MediaPickerController(AppCompatActivity activity, MediaPickerHelper.MediaPickerParams pickerParams, ViewIds viewIds) {
        yr.a_2<LoadState> queue = new yr.a_2<>();
        this.queue = queue;
        this.callback = new ControllerCallbackStub();
        this.activity = activity;
        Logger.init(new DeviceInfo(activity));
        this.pickerParams = pickerParams;
        this.viewIds = viewIds;
        this.presenter = new PickerSession(MediaUtils.getOrCreate(activity, AppSettingsStore.KEY), activity);
        LifecycleMonitor lifecycleMonitor = new LifecycleMonitor(activity);
        this.lifecycleMonitor = lifecycleMonitor;
        this.idleMonitor = new PickerDelayedNotifier(this.presenter, (DetailController) this);
        this.eventDispatcher = new StateHolder(queue);
        this.presenter.configure(0, pickerParams);
        // Each id still at -1 gets a fresh value from View.generateViewId(); ids the caller
        // already set are kept, e.g. firstViewId -1 and secondViewId 42 leaves 42 untouched.
        if (viewIds.firstViewId == -1) {
            viewIds.firstViewId = View.generateViewId();
        }
        if (viewIds.secondViewId == -1) {
            viewIds.secondViewId = View.generateViewId();
        }
        if (viewIds.thirdViewId == -1) {
            viewIds.thirdViewId = View.generateViewId();
        }
        if (viewIds.fourthViewId == -1) {
            viewIds.fourthViewId = View.generateViewId();
        }
        if (viewIds.fifthViewId == -1) {
            viewIds.fifthViewId = View.generateViewId();
        }
        if (viewIds.sixthViewId == -1) {
            viewIds.sixthViewId = View.generateViewId();
        }
        if (viewIds.seventhViewId == -1) {
            viewIds.seventhViewId = View.generateViewId();
        }
        if (viewIds.eighthViewId == -1) {
            viewIds.eighthViewId = View.generateViewId();
        }
        if (viewIds.ninthViewId == -1) {
            viewIds.ninthViewId = View.generateViewId();
        }
        if (viewIds.tenthViewId == -1) {
            viewIds.tenthViewId = View.generateViewId();
        }
        if (viewIds.eleventhViewId == -1) {
            viewIds.eleventhViewId = View.generateViewId();
        }
        if (viewIds.twelfthViewId == -1) {
            viewIds.twelfthViewId = View.generateViewId();
        }
        if (viewIds.thirteenthViewId == -1) {
            viewIds.thirteenthViewId = View.generateViewId();
        }
        // The fifteenth id is checked before the fourteenth; both are still filled when unset.
        if (viewIds.fifteenthViewId == -1) {
            viewIds.fifteenthViewId = View.generateViewId();
        }
        if (viewIds.fourteenthViewId == -1) {
            viewIds.fourteenthViewId = View.generateViewId();
        }
        if (viewIds.sixteenthViewId == -1) {
            viewIds.sixteenthViewId = View.generateViewId();
        }
        if (viewIds.seventeenthViewId == -1) {
            viewIds.seventeenthViewId = View.generateViewId();
        }
        if (viewIds.eighteenthViewId == -1) {
            viewIds.eighteenthViewId = View.generateViewId();
        }
        if (viewIds.nineteenthViewId == -1) {
            viewIds.nineteenthViewId = View.generateViewId();
        }
        // Runs inside the base constructor, so fields a subclass assigns in its own constructor
        // are not yet set when initViews executes.
        initViews();
    }

    @Override
    public void onFragmentActivityCreated(Fragment fragment) {
    }

    /**
     * Removing the pending runnable before posting it again means a burst of resumes and detaches
     * yields one run, DELAY_MILLIS after the last event.
     */
    @Override
    public void onFragmentResumed(Fragment fragment) {
        PickerDelayedNotifier pickerDelayedNotifier = this.idleMonitor;
        pickerDelayedNotifier.handler.removeCallbacks(pickerDelayedNotifier.notifyRunnable);
        pickerDelayedNotifier.handler.postDelayed(pickerDelayedNotifier.notifyRunnable, PickerDelayedNotifier.DELAY_MILLIS);
    }

    /**
     * Uses the same cancel-then-post step as the resume callback, so detaches also push the
     * notification back.
     */
    @Override
    public void onFragmentDetached(Fragment fragment) {
        PickerDelayedNotifier pickerDelayedNotifier = this.idleMonitor;
        pickerDelayedNotifier.handler.removeCallbacks(pickerDelayedNotifier.notifyRunnable);
        pickerDelayedNotifier.handler.postDelayed(pickerDelayedNotifier.notifyRunnable, PickerDelayedNotifier.DELAY_MILLIS);
    }

    /**
     * Session state is restored only on recreation, when the bundle is non-null; avatar setup and
     * listener registration happen only when the settings store reports enabled.
     */
    @Override
    public void onFragmentCreated(Bundle bundle) {
        Logger.info("MP_ContextController", "onCreate() savedInstanceState:" + bundle);
        if (bundle != null) {
            this.presenter.restoreState(bundle);
        }
        AppCompatActivity activity = this.activity;
        AvatarInfo.AvatarMainInfo avatarInfo = MediaUtils.getOrCreate(activity, MediaItemHandler.instance).createAvatarMainInfo(activity);
        String storedValue = MediaUtils.getOrCreate(activity, AppSettingsStore.KEY).getStoredValue();
        // A missing stored value becomes an empty string, so createAvatarInfo never receives null here.
        if (storedValue == null) {
            storedValue = "";
        }
        boolean isEnabled = MediaUtils.getOrCreate(activity, AppSettingsStore.KEY).isEnabled();
        if (isEnabled) {
            MediaUtils.getOrCreate(activity, MediaItemHandler.instance).createAvatarInfo(activity, activity, new ViewModelProvider(activity, new TortaRenViewModel.ViewModelFactory(activity)), false, false, avatarInfo, storedValue);
            // onFragmentDestroyed removes this listener whether or not this branch added it.
            MediaUtils.getOrCreate(activity, AppSettingsStore.KEY).addListener(this.callback);
        }
    }

    @Override
    public final void onFragmentPaused() {
        Logger.info("MP_ContextController", "onPause()");
        this.resumed = false;
    }

    @Override
    public void onFragmentResumed() {
        Logger.info("MP_ContextController", "onResume()");
        this.resumed = true;
    }

    @Override
    public void onFragmentStarted() {
        Logger.info("MP_ContextController", "onStart()");
    }

    @Override
    public void onFragmentStopped() {
        Logger.info("MP_ContextController", "onStop()");
    }

    /**
     * The static mediaItemsDir is refreshed from the context before the session writes its own
     * state into the bundle.
     */
    @Override
    public final void onFragmentSaveInstanceState(Bundle bundle) {
        Logger.info("MP_ContextController", "onSaveInstanceState()");
        AppCompatActivity context = this.activity;
        Intrinsics.checkNotNullParameter(context, "context");
        MediaItemFiles.INSTANCE.getClass();
        MediaCacheDirs.mediaItemsDir = MediaItemFiles.getMediaItemsDir(context);
        this.presenter.saveState(bundle);
    }

    /**
     * release runs first, then the callback is taken off the settings store.
     */
    @Override
    public void onFragmentDestroyed() {
        Logger.info("MP_ContextController", "onDestroy()");
        release();
        MediaUtils.getOrCreate(this.activity, AppSettingsStore.KEY).removeListener(this.callback);
    }

    /**
     * resumed is toggled by onFragmentResumed and onFragmentPaused, so a call made while paused
     * returns 29 and one made while resumed returns 0.
     */
    public int getResultCode() {
        return this.resumed ? 0 : 29;
    }

    /**
     * Can be called again for a new host. The facade is created before the permission check and
     * returned either way; only when checkOrRequest returns true are the listeners wired and
     * attached set to true.
     */
    public final Facade createPresenter(PickerParams pickerParams) {
        Logger.info("MP_ContextController", "attach()");
        this.host = pickerParams;
        PermissionSet permissionSet = this.hostAttachment;
        if (permissionSet != null) {
            permissionSet.launch();
        }
        boolean isApi33OrHigher = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
        // Dereferences pickerParams, so a null value fails here with NullPointerException before
        // the permission request is built, though host has already been assigned.
        pickerParams.getClass();
        this.hostAttachment = new RelaunchPermissionRequest(pickerParams, this, getPermissions(isApi33OrHigher), this.presenter.requestId);
        Facade facade = createFacade();
        if (this.hostAttachment.checkOrRequest()) {
            Logger.info("MP_ContextController", "attachInner()");
            // Progress updates from the session now go to the host's callback.
            this.presenter.progressListener = this.host.callback;
            LifecycleMonitor lifecycleMonitor = this.lifecycleMonitor;
            // listeners is emptied before refilling, so a second attach does not stack a second
            // set of binders.
            lifecycleMonitor.listeners.clear();
            lifecycleMonitor.callbacks.add(this);
            // The binder shares the session, the grid event stream and the event sink, so events
            // posted through this controller reach it.
            PickerFragmentBinder pickerFragmentBinder = new PickerFragmentBinder(this.presenter, this.listeners, this.eventSink);
            Set<LifecycleListener> set = lifecycleMonitor.listeners;
            set.add(pickerFragmentBinder);
            set.add(new CompletedEventBinder(this.eventDispatcher));
            set.add(this);
            FragmentManager fragmentManager = lifecycleMonitor.fragmentManager;
            LifecycleMonitor.MonitorCallbacks framgentCallback = lifecycleMonitor.lifecycleCallbacks;
            Intrinsics.checkNotNullParameter(framgentCallback, "cb");
            // Unregistering first keeps the callbacks from being registered twice on a repeated
            // attach; false asks for events of this manager's own fragments only, not of child
            // fragments.
            fragmentManager.unregisterFragmentLifecycleCallbacks(framgentCallback);
            fragmentManager.registerFragmentLifecycleCallbacks(framgentCallback, false);
            // The state fragment is looked up or created only while the monitor holds no
            // reference; later attaches reuse the stored one.
            if (lifecycleMonitor.stateFragment == null) {
                int containerId = lifecycleMonitor.viewId;
                // With no view carrying the container id, a FrameLayout with that id is added to
                // the content view at full size (-1 is MATCH_PARENT).
                if (lifecycleMonitor.activity.findViewById(containerId) == null) {
                    FrameLayout frameLayout = new FrameLayout(lifecycleMonitor.activity);
                    frameLayout.setId(containerId);
                    ((ViewGroup) lifecycleMonitor.activity.findViewById(android.R.id.content)).addView(frameLayout, -1, -1);
                }
                int tagIndex = lifecycleMonitor.fragmentTagType;
                // The tag is the media fragment tag for the monitor's tag type plus "_context", so
                // a fragment left in the manager from before, such as after recreation, is found
                // again.
                StateFragment stateFragment = (StateFragment) fragmentManager.findFragmentByTag(MediaFragmentHelper.getMediaFragmentTag(tagIndex) + "_context");
                lifecycleMonitor.stateFragment = stateFragment;
                if (stateFragment == null) {
                    lifecycleMonitor.markerHolder.getClass();
                    // commitAllowingStateLoss lets the add go through even after the activity
                    // saved its state, with the risk that the add is not kept in that saved state.
                    lifecycleMonitor.stateFragment = new StateFragment();
                    fragmentManager.beginTransaction()
                            .add(containerId, lifecycleMonitor.stateFragment, MediaFragmentHelper.getMediaFragmentTag(tagIndex) + "_context")
                            .commitAllowingStateLoss();
                } else {
                    // An existing fragment went through creation before these callbacks were
                    // registered, so its created and activity-created events are sent to the
                    // callbacks by hand.
                    if (stateFragment.isAdded()) {
                        StateFragment restored = lifecycleMonitor.stateFragment;
                        // The replay passes the state the fragment was created with.
                        Bundle bundle = restored.savedState;
                        restored.getContext();
                        framgentCallback.onFragmentCreated(fragmentManager, lifecycleMonitor.stateFragment, bundle);
                        View view = lifecycleMonitor.stateFragment.getView();
                        framgentCallback.onFragmentActivityCreated(fragmentManager, lifecycleMonitor.stateFragment, bundle);
                    }
                    Fragment current = lifecycleMonitor.stateFragment;
                    // Started and resumed are replayed only when the fragment is resumed now; a
                    // fragment that is only started gets neither.
                    if (current.isResumed()) {
                        framgentCallback.onFragmentStarted(fragmentManager, current);
                        framgentCallback.onFragmentResumed(fragmentManager, lifecycleMonitor.stateFragment);
                    }
                }
            }
            // Each fragment already in the manager that the monitor tracks, plus the state
            // fragment, is announced to every listener through onFragmentPreAttached.
            List<Fragment> fragments = fragmentManager.getFragments();
            if (fragments != null) {
                Iterator<Fragment> iterator = fragments.iterator();
                while (iterator.hasNext()) {
                    Fragment next = iterator.next();
                    if (lifecycleMonitor.isMonitored(next) || next == lifecycleMonitor.stateFragment) {
                        Iterator<LifecycleListener> listenerIterator = set.iterator();
                        while (listenerIterator.hasNext()) {
                            listenerIterator.next().onFragmentPreAttached(next);
                        }
                    }
                }
            }
            facade.attached = true;
        }
        return facade;
    }

    /**
     * Disposes the session delegate, unregisters the fragment callbacks, removes the state
     * fragment, empties both monitor collections and launches then drops the permission request. A
     * second call finds stateFragment and hostAttachment null and skips those two steps.
     */
    public void release() {
        Logger.info("MP_ContextController", "release()");
        this.presenter.externalDelegate.dispose();
        LifecycleMonitor lifecycleMonitor = this.lifecycleMonitor;
        lifecycleMonitor.fragmentManager.unregisterFragmentLifecycleCallbacks(lifecycleMonitor.lifecycleCallbacks);
        if (lifecycleMonitor.stateFragment != null) {
            try {
                // commit throws IllegalStateException once the activity has saved its state; that
                // case is logged and ignored, and the reference is cleared in both cases.
                lifecycleMonitor.fragmentManager.beginTransaction().remove(lifecycleMonitor.stateFragment).commit();
            } catch (IllegalStateException unused) {
                Logger.warn("MP_LifecycleMonitor", "ignore exception during release.");
            }
            lifecycleMonitor.stateFragment = null;
        }
        lifecycleMonitor.callbacks.clear();
        lifecycleMonitor.listeners.clear();
        PermissionSet permissionSet = this.hostAttachment;
        if (permissionSet != null) {
            permissionSet.launch();
            this.hostAttachment = null;
        }
    }

    /**
     * Adds the fragment under tag str into containerId through the activity's support manager,
     * first creating a full-size FrameLayout in the content view when no view has that id;
     * fragments already in the container stay.
     */
    public final void showFragment(int containerId, BaseMediaPickerFragment baseMediaPickerFragment, String str) {
        AppCompatActivity activity = this.activity;
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (activity.findViewById(containerId) == null) {
            FrameLayout frameLayout = new FrameLayout(activity);
            frameLayout.setId(containerId);
            ((ViewGroup) activity.findViewById(android.R.id.content)).addView(frameLayout, -1, -1);
        }
        transaction.add(containerId, baseMediaPickerFragment, str);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Does nothing when no fragment has the tag; unlike showFragment it uses commit, which throws
     * IllegalStateException if called after the activity saved its state.
     */
    public final void removeFragment(String str) {
        FragmentManager fragmentManager = this.activity.getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(str);
        if (fragment != null) {
            fragmentManager.beginTransaction().remove(fragment).commit();
        }
    }

    /**
     * Hands the subscriber to eventSink, the object the PickerFragmentBinder received in
     * createPresenter.
     */
    public final void postEvent(EventSubscriber eventSubscriber) {
        this.eventSink.a(eventSubscriber);
    }
}
