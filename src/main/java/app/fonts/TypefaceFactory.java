/*
 * A shared instance unwraps each FontResult back to the FontInfo it was built from, keeping the
 * order, and hands them with the requested style to androidx.core.
 */
package app.fonts;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.graphics.TypefaceCompat;
import androidx.core.provider.FontsContractCompat;

/** Makes a Typeface of fonts a font provider gave, through androidx.core. */
public final class TypefaceFactory {
    public static final TypefaceFactory instance = new TypefaceFactory();

    public Typeface create(Context context, FontResult[] fonts, int style) {
        FontsContractCompat.FontInfo[] infos = new FontsContractCompat.FontInfo[fonts.length];
        for (int i = 0; i < fonts.length; i++) {
            infos[i] = fonts[i].info;
        }
        // The null argument is the cancellation signal, so this build cannot be cancelled.
        return TypefaceCompat.createFromFontInfo(context, null, infos, style);
    }
}
