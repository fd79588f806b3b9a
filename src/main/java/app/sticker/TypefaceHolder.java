package app.sticker;

import android.graphics.Typeface;

import java.lang.ref.WeakReference;

/** Holds a shared typeface reference */
public final class TypefaceHolder {
    public static final TypefaceHolder INSTANCE = new TypefaceHolder();
    
    /** Weakly referenced typeface */
    public static WeakReference<Typeface> emojiTypefaceRef;
}
