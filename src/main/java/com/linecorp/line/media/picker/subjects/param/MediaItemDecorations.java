/*
 * Immutable pairing of a media item with an optional decoration list.
 */
package com.linecorp.line.media.picker.subjects.param;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.linecorp.line.common.PickerMediaItem;
import com.linecorp.line.media.editor.decoration.list.DecorationList;

import kotlin.jvm.internal.Intrinsics;

public class MediaItemDecorations {
    public MediaItemDecorations(PickerMediaItem item, DecorationList decorationList) {
        // The item must not be null, while decorationList may be null to mean no decorations.
        Intrinsics.checkNotNullParameter(item, "item");
        this.item = item;
        this.decorationList = decorationList;
    }

    @Nullable
    public final DecorationList getDecorationList() {
        return decorationList;
    }

    @NonNull
    public final PickerMediaItem getItem() {
        return item;
    }

    @NonNull
    private final PickerMediaItem item;

    @Nullable
    private final DecorationList decorationList;
}
