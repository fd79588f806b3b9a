/*
 * Field-less OCR language-detection parameter. Its equals treats any two instances as equal,
 * because its only check compares null with null, and toString returns fixed text naming null and
 * false values.
 */
package app.editor.params;

import kotlin.jvm.internal.Intrinsics;

public final class OcrDetectLanguageParam {
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OcrDetectLanguageParam)) {
            return false;
        }
        ((OcrDetectLanguageParam) obj).getClass();
        if (!Intrinsics.areEqual((Object) null, null)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        throw null;
    }

    public final String toString() {
        return "OcrDetectLanguageParam(detectLangData=null, isAutoDetected=false)";
    }
}
