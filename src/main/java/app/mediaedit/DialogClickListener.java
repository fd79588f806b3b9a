/*
 * A dialog click listener whose kind picks both the action and the cast applied to target. Kind 0
 * hands a new VideoNotEditedException to the receiver's c method, kind 1 runs a Function0, and any
 * other kind launches another installed app from the given activity. The button index is ignored,
 * and no branch dismisses the dialog here.
 */
package app.mediaedit;

import android.content.Context;
import android.content.DialogInterface;

import app.media.transcode.VideoNotEditedException;

import com.linecorp.linesdk.openchat.ui.CreateOpenChatActivity;

import kotlin.jvm.functions.Function0;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogClickListener(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int action = kind;
        Object receiver = target;
        switch (action) {
            case 0:
                VideoNotEditedException exception = new VideoNotEditedException();
                ((qr.b_2.a_2) receiver).c(exception);
                return;
            case 1:
                Function0 onOkAction = (Function0) receiver;
                onOkAction.invoke();
                return;
            default:
                Context context = (CreateOpenChatActivity) receiver;
                // The intent comes from getLaunchIntentForPackage, which returns null when that
                // package has no launch entry.
                context.startActivity(context.getPackageManager().getLaunchIntentForPackage("jp.quatenex.line.android"));
                return;
        }
    }
}
