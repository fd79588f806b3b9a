package com.linecorp.line.media.picker.subjects.param;

import com.linecorp.line.common.PickerMediaItem;
import com.linecorp.line.media.editor.decoration.list.DecorationList;

import kotlin.jvm.internal.Intrinsics;

/**
 * Carries a picker item with its decoration list. Only item is passed to Intrinsics.checkNotNullParameter; decorationList is
 * stored as given.
 */
public class ItemDecorationParam {
    private final DecorationList decorationList;
    private final PickerMediaItem item;

    public ItemDecorationParam(PickerMediaItem item, DecorationList decorationList) {
        Intrinsics.checkNotNullParameter(item, "item");
        this.item = item;
        this.decorationList = decorationList;
    }

    public final DecorationList getDecorationList() {
        return this.decorationList;
    }

    public final PickerMediaItem getItem() {
        return this.item;
    }
}
