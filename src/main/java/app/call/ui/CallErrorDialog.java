package app.call.ui;

import android.app.Activity;
import android.content.DialogInterface;

import com.linecorp.lorlevik.voip.ui.call.CallActivity;
import java.util.ArrayList;
import java.util.EnumMap;
import kg.CallErrorCode;

public final class CallErrorDialog implements DialogInterface {
    public static final Companion Companion = new Companion();
    /**
     * Maps each code to its message resource. A code absent from every group has no entry.
     */
    public static final EnumMap<CallErrorCode, Integer> codeMap;

    public androidx.appcompat.app.c_2 dialog;
    public final Activity activity;
    public final int errorCode;

    static {
        EnumMap<CallErrorCode, Integer> map = new EnumMap<>(CallErrorCode.class);
        // Turns each group into one (code, messageRes) pair per code. For example,
        // PEER_NO_RESPONSE and PEER_FAKE_CALL_NO_RESPONSE both get the no-response string.
        for (ErrorGroup it : CallErrorMapping.errors) {
            int messageRes = it.messageRes;
            ArrayList pairs0 = new ArrayList<>((it.codes).length);

            for (CallErrorCode item : it.codes) {
                ms.g_2 pair2 = new ms.g_2(item, messageRes);
                pairs0.add(pair2);
            }
            ns.c0_2.j0(pairs0, map);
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
        // Does the same as dismiss. The field is null afterwards, even when no dialog was shown.
        androidx.appcompat.app.r_2 current = this.dialog;
        if (current != null) {
            current.dismiss();
        }
        this.dialog = null;
    }

    @Override
    public final void dismiss() {
        androidx.appcompat.app.r_2 current = this.dialog;
        if (current != null) {
            current.dismiss();
        }
        this.dialog = null;
    }
}
