/*
 * Carries every SendPanel argument so that SendPanel can be run again later. SendPanel registers
 * an instance as its restart object, and p() calls SendPanel with the stored values and the
 * composer it is given. The stored modifier is the resolved one and defaults is the original mask,
 * so if the modifier bit is set, Modifier.Companion is still chosen on the re-run.
 */
package app.filepicker2;

import kotlin.Unit;
import app.function.p_2;

import bt.o_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.linecorp.lorlevik.webview.bridge.eventhandler.CompletionButtonType;

import java.util.List;

public final class PanelRecomposer extends o_2 implements p_2 {
    public final String title;
    public final CompletionButtonType mode;
    public final List<app.fileupload.FileUploadRequestData> files;
    public final int columnCount;
    public final boolean single;
    public final at.a_2<Unit> onCancel;
    public final at.a_2<Unit> onSend;
    public final at.l_2<Integer, Unit> onItemClick;
    public final Modifier modifier;
    public final int changed;
    public final int defaults;

    public PanelRecomposer(String title, CompletionButtonType mode, List<app.fileupload.FileUploadRequestData> files, int columnCount, boolean single, at.a_2<Unit> onCancel, at.a_2<Unit> onSend,
            at.l_2<? super Integer, Unit> onItemClick, Modifier modifier, int changed, int defaults) {
        super(2);
        this.title = title;
        this.mode = mode;
        this.files = files;
        this.columnCount = columnCount;
        this.single = single;
        this.onCancel = onCancel;
        this.onSend = onSend;
        this.onItemClick = (at.l_2<Integer, Unit>) onItemClick;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object p(Object $composer2, Object obj) {
        Composer composer = (Composer) $composer2;
        ((Number) obj).intValue();
        // The second argument is unboxed but not otherwise used. Only changed gets its lowest bit
        // set before it goes through updateChangedFlags, while defaults is passed through
        // unchanged.
        PickerComposables.SendPanel(title, mode, files, columnCount, single, onCancel, onSend, onItemClick, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
