/*
 * Matches results from started activities and permission requests to the emitter that asked for
 * them. The only shared state is two SparseArrays keyed by request code. requestPermissions and
 * startActivityForResult do no work themselves: they pass a lambda to i_2.f, and the entry is
 * stored and the request made only when that lambda runs. onActivityResult and
 * onRequestPermissionsResult must then be fed the matching platform callbacks. Each looks up the
 * code, removes the entry and passes the result to g.
 */
package com.linecorp.line.media.picker.external;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;

import app.delegate.PickerDelegateHolder;

import h.a.i_2;
import h.a.j_2;

/*
 * Routes activity and permission results back to the emitters waiting for them, keyed by request code.
 */
public class ActivityRequestRouter {
    private final SparseArray<j_2<ActivityResult>> activityRequests = new SparseArray<>();
    private final SparseArray<j_2<PermissionResult>> permissionRequests = new SparseArray<>();

    private void doRequestPermissions(int requestCode, Activity activity, String[] permissions, j_2<PermissionResult> emitter) throws Exception {
        // A code that is already pending is rejected with a RuntimeException through a, and the
        // earlier entry stays in place.
        if (permissionRequests.get(requestCode) != null) {
            emitter.a(new RuntimeException("duplicated action"));
            return;
        }

        // Stored before the request is made so the matching onRequestPermissionsResult can find
        // it.
        permissionRequests.put(requestCode, emitter);

        PickerDelegateHolder.INSTANCE.getDelegate().requestPermissions(activity, permissions, requestCode);
    }

    private void doStartActivityForResult (int requestCode, Activity activity, Intent intent, j_2<ActivityResult> emitter) throws Exception {
        if (activityRequests.get(requestCode) != null) {
            emitter.a(new RuntimeException("duplicated action"));
            return;
        }
        activityRequests.put(requestCode, emitter);

        // start the intent
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (RuntimeException e) {
            // Freeing the code on failure lets a later request reuse it instead of being rejected
            // as a duplicate.
            activityRequests.remove(requestCode);
            throw e;
        }

        // Reached only when startActivityForResult did not throw.
        PickerDelegateHolder.INSTANCE.getDelegate().onActivityStarted();
    }

    /**
     * Delivers a sub-activity result to the emitter waiting for its request code.
     *
     * @return false if no request with this code is pending
     */
    @SuppressLint("DeprecatedRxJava2Usage")
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        j_2<ActivityResult> bridge = activityRequests.get(requestCode);
        if (bridge == null) return false;

        // Removed before delivery so each result reaches its emitter once and the code is free for
        // a new request.
        activityRequests.remove(requestCode);
        bridge.g(new ActivityResult(requestCode, resultCode, data));
        return true;
    }


    @SuppressLint("DeprecatedRxJava2Usage")
    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        j_2<PermissionResult> bridge = permissionRequests.get(requestCode);
        if (bridge == null) return false;

        permissionRequests.remove(requestCode);
        bridge.g(new PermissionResult(requestCode, permissions, grantResults));
        return true;
    }


    @SuppressLint("DeprecatedRxJava2Usage")
    public i_2<PermissionResult> requestPermissions(final Activity activity, final String[] permissions, final int requestCode) {
        return i_2.f(emitter -> doRequestPermissions(requestCode, activity, permissions, emitter));
    }

    @SuppressLint("DeprecatedRxJava2Usage")
    public i_2<ActivityResult> startActivityForResult(final Activity activity, final Intent intent, final int requestCode) {
      return i_2.f(emitter -> doStartActivityForResult(requestCode, activity, intent, emitter));
    }
}
