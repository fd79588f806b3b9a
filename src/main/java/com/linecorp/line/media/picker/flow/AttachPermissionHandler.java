/*
 * Runs the permission step before the picker is attached to a session. requestPermissions either
 * finds the permissions already held and hands onPermissionsAlreadyGranted to the h.a.a chain, or
 * asks for them under request code 785. In that case the answer comes back through
 * onRequestPermissionsResult or handleActivityResult, and both route to onPermissionsGranted2 or
 * onPermissionsDenied2. A grant ends in pickerFacade.attach2, followed by a new active facade
 * passed to onFacadeReady when the session has a callback; a denial ends in onCancel.
 */
package com.linecorp.line.media.picker.flow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;

import com.linecorp.line.debug.DebugLog;
import com.linecorp.line.media.picker.controller2.ContextController;
import com.linecorp.line.media.picker.flow.facade.BaseFacade;
import com.linecorp.line.media.picker.flow.facade.callback.PickerCallback;
import com.linecorp.line.media.picker.permission.PermissionHandler;

import lib.permission.core.request.helper.PermissionRequester;

import app.common.android.base.permission.PermissionChecker;

import java.util.concurrent.TimeUnit;

public class AttachPermissionHandler implements PermissionHandler {
    private final PickerSession session;
    private final ContextController pickerFacade;
    private final String[] permissions;

    public AttachPermissionHandler(
            PickerSession session,
            ContextController pickerFacade,
            String[] permissions
    ) {
        this.session = session;
        this.pickerFacade = pickerFacade;
        this.permissions = permissions;
    }

    @Override
    @SuppressLint("DeprecatedRxJava2Usage")
    public boolean requestPermissions() {
        if (PermissionChecker.INSTANCE.hasPermissions(session.activity, permissions)) {
            DebugLog.debug("AttachPermission", "permissions are granted already");
            h.a.a.b().c(0, TimeUnit.MILLISECONDS).e(h.a.t.b.a.a())
                    .f(this::onPermissionsAlreadyGranted);
            return true;
        } else {
            DebugLog.debug("AttachPermission", "request permissions");
            // 785 is the request code of the attach permission flow
            PermissionRequester.Companion.get().requestPermissions(
                    session.activity, permissions, 785
            );
            return false;
        }
    }

    /**
     * Attaches, then does nothing more without a callback, like requestPermissionsIfNeeded.
     */
    private void onPermissionsAlreadyGranted() throws Exception {
        pickerFacade.attach2(session);
        // session.callback may be null; the attach has already happened by then, but no facade is
        // created.
        if (session.callback == null) {
            return;
        }

        BaseFacade facade = pickerFacade.createFacade();
        facade.setActive(true);
        session.callback.onFacadeReady(facade);
    }

    @Override
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Returning false leaves results with other request codes to other handlers.
        if (requestCode != 785) {
            return false;
        }

        // Any result other than RESULT_OK, RESULT_CANCELED included, counts as a denial.
        if (resultCode == Activity.RESULT_OK) {
            onPermissionsGranted2();
        } else {
            onPermissionsDenied2();
        }
        return true;
    }

    @Override
    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != 785) {
            return false;
        }

        // Judges by what the activity now holds, not by grantResults. It checks the permissions
        // field, not the array passed in, which shadows it.
        if (PermissionChecker.INSTANCE.hasPermissions(session.activity, this.permissions)) {
            onPermissionsGranted2();
        } else {
            onPermissionsDenied2();
        }
        return true;
    }

    @SuppressLint("DeprecatedRxJava2Usage")
    private void onPermissionsGranted2() {
        DebugLog.debug("AttachPermission", "onPermissionsGranted()");
        // Passes requestPermissionsIfNeeded as a method reference, the same way requestPermissions
        // passes onPermissionsAlreadyGranted, so both grant paths end in attach2 followed by the
        // same facade steps.
        h.a.a.b().c(0, TimeUnit.MILLISECONDS).e(h.a.t.b.a.a())
                .f(this::requestPermissionsIfNeeded);
    }

    private void onPermissionsDenied2() {
        DebugLog.debug("AttachPermission", "onPermissionsDenied()");
        // Reads the callback once into a local, so the null check and the call use the same
        // reference.
        PickerCallback callback = session.callback;
        if (callback != null) {
            callback.onCancel();
        }
    }

    private void requestPermissionsIfNeeded() throws Exception {
        pickerFacade.attach2(session);
        if (session.callback != null) {
            BaseFacade facade = pickerFacade.createFacade();
            // The facade is marked active before it reaches the callback, because BaseFacade skips
            // stop and canDismiss, and most activity results, while inactive.
            facade.setActive(true);
            session.callback.onFacadeReady(facade);
        }
    }
}
