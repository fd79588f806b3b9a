/*
 * Bundles a picker media item with its decoration list and text decoration; only the item is
 * checked for null, so both decoration fields may be null.
 */
package com.linecorp.line.media.picker.subjects.param;

import com.linecorp.line.common.PickerMediaItem;
import com.linecorp.line.media.editor.decoration.list.DecorationList;
import com.linecorp.line.media.editor.decoration.text.TextDecoration;
import kotlin.jvm.internal.Intrinsics;

public final class EditorDecorationParam {
    public final PickerMediaItem item;
    public final DecorationList decorations;
    public final TextDecoration textDecoration;

    public EditorDecorationParam(PickerMediaItem item, DecorationList decorations, TextDecoration textDecoration) {
        // Construction fails here if item is null, so readers of item need no null check.
        Intrinsics.checkNotNullParameter(item, "item");
        this.item = item;
        this.decorations = decorations;
        this.textDecoration = textDecoration;
    }
}
