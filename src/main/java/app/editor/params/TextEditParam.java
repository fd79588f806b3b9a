/*
 * Carries the picker media item, decoration list and text decoration for a text edit.
 */
package app.editor.params;

import kotlin.jvm.internal.Intrinsics;

import com.linecorp.line.common.PickerMediaItem;
import com.linecorp.line.media.editor.decoration.list.DecorationList;
import com.linecorp.line.media.editor.decoration.text.TextDecoration;

public final class TextEditParam {
    public final PickerMediaItem item;
    public final DecorationList decorationList;
    public final TextDecoration textDecoration;

    public TextEditParam(PickerMediaItem item, DecorationList decorationList, TextDecoration textDecoration) {
        // Only item is checked, and a null item throws here; decorationList and textDecoration may
        // be null.
        Intrinsics.checkNotNullParameter(item, "item");
        this.item = item;
        this.decorationList = decorationList;
        this.textDecoration = textDecoration;
    }
}
