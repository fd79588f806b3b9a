/*
 * ValraRelDecoration that keeps the parent's masking history, drawing and parcel layout and only
 * reports type code 1.
 */
package com.linecorp.line.media.editor.decoration.story;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import runtime.Checks;

import com.linecorp.line.media.editor.decoration.valrarel.ValraRelDecoration;

public final class StoryDecoration extends ValraRelDecoration {
    /**
     * A CREATOR on this class makes unparceling build a StoryDecoration; the inherited one would
     * build a plain ValraRelDecoration.
     */
    public static final StoryDecoration.StoryDecorationCreator CREATOR = new StoryDecoration.StoryDecorationCreator();

    public static final class StoryDecorationCreator implements Parcelable.Creator<com.linecorp.line.media.editor.decoration.story.StoryDecoration> {
        @Override
        public com.linecorp.line.media.editor.decoration.story.StoryDecoration createFromParcel(Parcel parcel) {
            Checks.checkParameterNotNull(parcel, "parcel");
            return new com.linecorp.line.media.editor.decoration.story.StoryDecoration(parcel);
        }

        @Override
        public com.linecorp.line.media.editor.decoration.story.StoryDecoration[] newArray(int i) {
            return new com.linecorp.line.media.editor.decoration.story.StoryDecoration[i];
        }
    }

    public StoryDecoration(Drawable drawable) {
        super(drawable);
    }

    /**
     * Reads exactly the parent's layout; this class adds no parcelled fields, so the inherited
     * writeToParcel fits this constructor as is.
     */
    public StoryDecoration(Parcel parcel) {
        super(parcel);
    }

    @Override
    public final int getType() {
        return 1;
    }
}
