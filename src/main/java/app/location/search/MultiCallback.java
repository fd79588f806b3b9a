/*
 * Implements five callback interfaces with one class; each method casts the captured owner and
 * extra to the types its variant needs. then drops a key from pending requests and returns its
 * task; execute loads events for a context; apply starts a load job in a view model's scope and
 * returns the LiveData handed to that job; subscribe emits a location's country index or the
 * error. Only invoke reads kind, and all of its cases behave alike.
 */
package app.location.search;

import com.google.android.exoplayer2.util.ListenerSet;

import android.app.Application;
import android.location.Location;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.tasks.Task;
import com.linecorp.line.media.picker.fragment.location.LocationTracker;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

import com.google.android.gms.tasks.Continuation;

import io.reactivex.rxjava3.core.SingleOnSubscribe;

import java.util.List;

import kotlin.jvm.functions.Function2;

import mt.g_2;

import app.sticker.request.MelderelItemRequest;

import pe.PendingRequests;

import sticker.viewmodel.LineMelderelViewModel;
import sticker.viewmodel.RecentStickonLoadJob;

import androidx.arch.core.util.Function;

import io.reactivex.rxjava3.core.SingleEmitter;

import s7.EventContext;

import s9.ImageHeaderHolder;

import y7.EventUploader;

// One class serving several callback interfaces; "kind" selects the variant and
// "owner"/"extra" hold the captured values.
public final class MultiCallback implements ListenerSet.Event, ImageHeaderHolder.Action, Continuation, SingleOnSubscribe, Function {

    public final int kind;
    public final Object owner;
    public final Object extra;

    public MultiCallback(Object owner, int kind, Object extra) {
        this.kind = kind;
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public final void invoke(Object obj) {
        // Every branch casts to AnalyticsListener and calls getClass(), which throws for a
        // null or non-listener argument and does nothing else.
        switch (this.kind) {
            case 2:
                ((AnalyticsListener) obj).getClass();
                return;
            case 3:
                ((AnalyticsListener) obj).getClass();
                return;
            case 4:
                ((AnalyticsListener) obj).getClass();
                return;
            default:
                ((AnalyticsListener) obj).getClass();
        }
    }

    @Override
    public final Object then(Task task) {
        PendingRequests pendingRequests = (PendingRequests) this.owner;
        String key = (String) this.extra;
        // The removal runs under the PendingRequests instance's monitor, so it is serialised with
        // other code that synchronises on that same instance.
        synchronized (pendingRequests) {
            pendingRequests.requests.remove(key);
        }
        // The task object itself is returned, not its result.
        return task;
    }

    @Override
    public final Object execute() {
        // The result is whatever the event store returns for the captured context; nothing is
        // cached here.
        return ((EventUploader) this.owner).eventStore.loadEvents((EventContext) this.extra);
    }

    @Override
    public final Object apply(Object obj) {
        LineMelderelViewModel melderelViewModel = (LineMelderelViewModel) this.owner;
        Application application = (Application) this.extra;
        List list = (List) obj;
        // These Kotlin checks throw a NullPointerException naming the parameter if the captured
        // view model or application is null.
        Intrinsics.checkNotNullParameter(melderelViewModel, "this$0");
        Intrinsics.checkNotNullParameter(application, "$application");
        // A fresh LiveData is made per call; the job receives it along with the list and
        // application, and the caller gets the same instance back.
        MutableLiveData<List<MelderelItemRequest>> liveData = new MutableLiveData<>();
        // The lambda ignores its scope argument and passes its continuation to the job's run.
        g_2.c(ViewModelKt.getViewModelScope(melderelViewModel), null, null, (Function2) (scope, c) -> new RecentStickonLoadJob(liveData, list, application).run((kotlin.coroutines.Continuation) c), 3);
        return liveData;
    }

    @Override
    public final void subscribe(SingleEmitter searchEmitter) {
        LocationTracker locationTracker = (LocationTracker) this.owner;
        Location location = (Location) this.extra;
        int i = LocationTracker.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(locationTracker, "this$0");
        Intrinsics.checkNotNullParameter(location, "$location");
        try {
            // Any exception from the lookup, checked or not, is logged and sent to onError, so the
            // subscriber gets an error signal rather than a thrown exception.
            searchEmitter.onSuccess(locationTracker.getCountryIndex(location));
        } catch (Exception e) {
            Log.e("LSearchProviderCTRL", "getLocationProviderAsync exception : " + e);
            searchEmitter.onError(e);
        }
    }
}
