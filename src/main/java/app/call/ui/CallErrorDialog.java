/*
 * Holds the activity and error code for a call error dialog and builds a static table from call
 * end reason to message string resource, taken from CallErrorMapping.errors. cancel and dismiss
 * both dismiss any current AlertDialog and clear the reference, so repeated calls do nothing
 * further.
 */
package app.call.ui;

import android.app.Activity;
import android.content.DialogInterface;

import com.linecorp.lorlevik.voip.ui.call.CallActivity;
import java.util.ArrayList;
import java.util.EnumMap;
import androidx.appcompat.app.AlertDialog;

import com.linecorp.andromeda.core.session.constant.CallEndReason;
import com.linecorp.lorlevik.voip.call.CallPermissionCodes;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class CallErrorDialog implements DialogInterface {
    public static final Companion Companion = new Companion();
    public static final EnumMap<CallEndReason, Integer> codeMap;

    public AlertDialog dialog;
    public final Activity activity;
    public final int errorCode;

    static {
        // Each group pairs every listed reason with that group's string resource. putAll
        // overwrites, so a reason listed in two groups would keep the later group's resource.
        EnumMap<CallEndReason, Integer> map = new EnumMap<>(CallEndReason.class);
        for (CallPermissionCodes it : CallErrorMapping.errors) {
            int messageRes = it.getPermissionCode();
            // Capacity is sized to the group's reason count, because exactly one pair is added per
            // reason.
            ArrayList<Pair<CallEndReason, Integer>> pairs0 = new ArrayList<>((it.getCodes()).length);

            for (CallEndReason item : it.getCodes()) {
                Pair<CallEndReason, Integer> pair2 = new Pair<>(item, messageRes);
                pairs0.add(pair2);
            }
            MapsKt.putAll(map, pairs0);
        }
        codeMap = map;
    }

    public CallErrorDialog(CallActivity activity, int errorCode) {
        this.activity = activity;
        this.errorCode = errorCode;
    }

    public static final class Companion { }

    @Override
    public final void cancel() {
        AlertDialog current = this.dialog;
        if (current != null) {
            current.dismiss();
        }
        // Cleared even when no dialog was set, so the field is null after any cancel or dismiss.
        this.dialog = null;
    }

    @Override
    public final void dismiss() {
        AlertDialog current = this.dialog;
        if (current != null) {
            current.dismiss();
        }
        this.dialog = null;
    }
}
