/*
 * Error callback for the drawable load: it logs the failure under the tag ColorPickerController
 * and closes the color picker.
 */
package app.story.edit;

import app.diagnostics.Logger2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import com.bumptech.glide.load.engine.GlideException;

public final class ErrorHandler extends Lambda implements Function1 {
    public final MediaTextColorPickerController controller;

    public ErrorHandler(MediaTextColorPickerController controller) {
        super(1);
        this.controller = controller;
    }

    @Override
    public final Object invoke(Object errorArg) {
        // A non-null argument that is not a GlideException throws ClassCastException here.
        Throwable error = (GlideException) errorArg;
        // Logs the GlideException class name and its cause. A null error logs "null" for both.
        Logger2.log("ColorPickerController",
                new StringBuilder("exception = ").append(error != null ? GlideException.class.getName() : null)
                .append(", cause = ").append(error != null ? error.getCause() : null).toString());
        // Dismissal follows logging, so a failed load leaves the picker torn down and the finish
        // event posted.
        controller.dismissColorPicker();
        return Unit.INSTANCE;
    }
}
