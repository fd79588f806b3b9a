/*
 * Parcelable base type for text-effect font providers. Subclasses report whether they are enabled,
 * supply a typeface and offer a Completable download step that needs a context and fragment
 * manager. A normal-style default typeface is built once when the class loads and is shared by all
 * subclasses.
 */
package com.linecorp.line.media.picker.fragment.text.font;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Parcelable;

import androidx.fragment.app.FragmentManager;

import io.reactivex.Completable;

import kotlin.jvm.internal.Intrinsics;

public abstract class EffectTextFontDownLoader implements Parcelable {

    public static final Typeface defaultTypeface;

    public abstract boolean isEnabled();

    public abstract Typeface getTypeface();

    public abstract Completable download(Context context, FragmentManager fragmentManager);

    static {
        // Style 0 is Typeface.NORMAL, so this is the plain default font.
        Typeface create = Typeface.create(Typeface.DEFAULT, 0);
        Intrinsics.checkNotNullExpressionValue(create, "create(Typeface.DEFAULT, Typeface.NORMAL)");
        defaultTypeface = create;
    }
}
