package media.sticker.glide;

import android.content.Context;
import android.widget.Toast;

import kotlin.jvm.internal.Ref;

/**
 * Posted work with a context; kind 14 shows the text held in its target (a Kotlin Ref.ObjectRef holder) as a toast.
 */
public final class ShowMessageRunnable implements Runnable {
    public final Context context;
    public final int kind;
    public final Object target;

    public ShowMessageRunnable(Context context, int kind, Object target) {
        this.context = context;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            default:
                Toast.makeText(context, (CharSequence) ((Ref.ObjectRef) target).element, Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
