/*
 * Shows a blocking alert that tells the user why a call ended, then closes the screen. A static
 * EnumMap, filled from CallErrorMapping when the class loads, turns a CallEndReason into a message
 * resource; the Factory returns null when no message exists, so callers must check before calling
 * show. Tapping OK dismisses the dialog and finishes the activity that was passed in. The
 * AlertDialog is created lazily in show and released by dismiss or cancel.
 */
package com.linecorp.lorlevik.voip.call;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.linecorp.andromeda.core.session.constant.CallEndReason;
import com.linecorp.lorlevik.R;

import fm.TuplesKt;

import app.util.h0_2;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
public final class CallTerminationDialog implements DialogInterface {
    /**
     * Kotlin-style companion used as the entry point; its public constructor taking a
     * DefaultConstructorMarker only delegates to the private one.
     */
    public static final Factory Companion = new Factory(null);
    private static final Map<CallEndReason, Integer> messageResIdByCode;
    /**
     * Null until show runs and reset to null by dismiss and cancel.
     */
    private AlertDialog dialog;
    private final Activity activity;
    private final int messageResId;

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Looks the reason up in the static map; for a reason with no entry, such as one absent
         * from every CallErrorMapping entry, it returns null instead of a dialog.
         */
        public final CallTerminationDialog create(Activity activity, CallEndReason callTerminationCode) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter(callTerminationCode, "callTerminationCode");
            Integer num = (Integer) CallTerminationDialog.getMessageResIdByCode().get(callTerminationCode);
            if (num == null) {
                return null;
            }
            return new CallTerminationDialog(activity, num.intValue());
        }

        /**
         * A null error yields null; otherwise the error's own resource id is used and the map is
         * not consulted.
         */
        public final CallTerminationDialog createForCall(Activity activity, CallPermissionError callPermissionError) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            if (callPermissionError == null) {
                return null;
            }
            return new CallTerminationDialog(activity, callPermissionError.getResId());
        }
    }

    // Maps every termination code to the message resource of its error entry.
    static {
        EnumMap enumMap = new EnumMap(CallEndReason.class);
        for (CallPermissionCodes callPermissionCodes : (List<CallPermissionCodes>) CallErrorMapping.getErrorEntries()) {
            int permissionCode = callPermissionCodes.getPermissionCode();
            CallEndReason[] codes = callPermissionCodes.getCodes();
            // Sized to the reason count, so an entry with three reasons gets three (reason,
            // resource id) pairs.
            ArrayList arrayList = new ArrayList(codes.length);
            for (CallEndReason callEndReason : codes) {
                arrayList.add(TuplesKt.to(callEndReason, permissionCode));
            }
            // The map and the pairs built for this entry are passed on together before the next
            // entry is read.
            h0_2.l(enumMap, arrayList);
        }
        messageResIdByCode = enumMap;
    }

    public CallTerminationDialog(Activity activity, int i) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        this.messageResId = i;
    }

    public static final Map getMessageResIdByCode() {
        return messageResIdByCode;
    }

    public final void show() {
        // setCancelable(false) means back presses and outside touches do not close it, so the
        // positive button is the only way out that the dialog offers.
        AlertDialog create = new AlertDialog.Builder(this.activity).setMessage(this.messageResId).setCancelable(false).setPositiveButton(R.string.common_ok, (dialogInterface, i) -> onPositiveButtonClick(this, dialogInterface, i)).create();
        this.dialog = create;
        if (create != null) {
            create.show();
        }
    }

    /**
     * Dismisses first, then finishes the activity, so closing the dialog also ends the call
     * screen.
     */
    private static final void onPositiveButtonClick(CallTerminationDialog this$0, DialogInterface dialogInterface, int i) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.dismiss();
        this$0.activity.finish();
    }

    @Override // android.content.DialogInterface
    public void cancel() {
        AlertDialog alertDialog = this.dialog;
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        this.dialog = null;
    }

    @Override // android.content.DialogInterface
    public void dismiss() {
        AlertDialog alertDialog = this.dialog;
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        this.dialog = null;
    }
}
