/*
 * One click-listener class serves several unrelated dialogs: kind picks the action and fixes what
 * type payload must be. Kinds 0 to 5 cancel a trim, answer a confirm callback with false, open a
 * link, run a discard action, start a settings intent, or finish an open-chat activity. Any other
 * kind treats the clicked index as a gender choice on a profile screen. A payload whose type does
 * not match its kind throws ClassCastException on click.
 */
package app.mediapicker;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.datastore.preferences.protobuf.a1_2;

import com.linecorp.linesdk.openchat.ui.CreateOpenChatActivity;

import app.call.ui.SettingsDialog;
import kotlin.jvm.internal.Intrinsics;
import app.function.Action;
import app.function.ResultCallback;
import app.aldatro.MediaUtils;
import app.plugin.MediaItemHandler;
import app.profile.ProfileFragment;
import app.profile.ProfileViewModel;
import app.textinput.Gender;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Selects the branch in onClick; every value other than 0 to 5 lands in the default gender
     * branch.
     */
    public final int kind;
    public final Object payload;

    public DialogClickListener(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0: {
                TrimCancelDialog dialog = (TrimCancelDialog) this.payload;
                // If the dialog has no cancel listener, this click does nothing.
                TrimCancelDialog.CancelListener listener = dialog.cancelListener;
                if (listener != null) {
                    listener.onCancel();
                }
                break;
            }
            case 1: {
                ResultCallback confirmAction = (ResultCallback) this.payload;
                // The Kotlin parameter check throws on a null payload before the callback runs.
                Intrinsics.checkNotNullParameter(confirmAction, "$confirmAction");
                // Always answers FALSE, whichever button was clicked.
                confirmAction.invoke(Boolean.FALSE);
                break;
            }
            case 2: {
                final Context context = (Context) this.payload;
                Intrinsics.checkNotNullParameter(context, "$context");
                // An empty URL opens nothing; a non-empty one is sent as a VIEW intent, which
                // throws ActivityNotFoundException if no app handles it.
                String url = MediaUtils.getOrCreate(context, MediaItemHandler.KEY).getLinkUrl(context);
                if (url.length() != 0) {
                    Uri uri = Uri.parse(url);
                    context.startActivity(new Intent("android.intent.action.VIEW", uri));
                }
                break;
            }
            case 3: {
                final Action onDiscardClickListener = (Action) this.payload;
                Intrinsics.checkNotNullParameter(onDiscardClickListener, "$onDiscardClickListener");
                onDiscardClickListener.invoke();
                break;
            }
            case 4: {
                final SettingsDialog dialog2 = (SettingsDialog) this.payload;
                Intrinsics.checkNotNullParameter(dialog2, "this$0");
                Activity activity = dialog2.activity;
                // The intent from a1_2.p is started before the dialog is dismissed.
                activity.startActivity(a1_2.p(activity));
                dialog2.dismiss();
                // Only the options constant with ordinal 0 also finishes the host activity; the
                // early return skips the break with the same effect.
                if (dialog2.options.ordinal() == 0) {
                    activity.finish();
                    return;
                }
                break;
            }
            case 5: {
                final CreateOpenChatActivity activity2 = (CreateOpenChatActivity) this.payload;
                int i2 = CreateOpenChatActivity.B0;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                activity2.finish();
                break;
            }
            default: {
                // The click index i is mapped onto Gender.values(): i = 1 gives values[1], while i
                // equal to the array length, or any negative button code such as BUTTON_POSITIVE
                // (-1), gives NotSelected.
                final ProfileFragment profileFragment = (ProfileFragment) this.payload;
                int i3 = ProfileFragment.FLAGS;
                Intrinsics.checkNotNullParameter(profileFragment, "this$0");
                final ProfileViewModel viewModel = profileFragment.viewModel;
                // An uninitialized viewModel throws before any gender is chosen.
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                Gender[] values = Gender.values();
                Gender selectedGender = null;
                if (i >= 0) {
                    Intrinsics.checkNotNullParameter(values, "<this>");
                    selectedGender = (i <= values.length - 1) ? values[i] : Gender.NotSelected;
                } else {
                    selectedGender = Gender.NotSelected;
                }
                final ProfileViewModel viewModel2 = profileFragment.viewModel;
                if (viewModel2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // The chosen value, NotSelected included, is pushed to the view model's gender
                // holder.
                viewModel2.gender.update(selectedGender);
            }
        }
    }

}
