/*
 * Field-less OCR text-touch parameter. Its equals returns true for any other OcrTextTouchParam,
 * because each of its three checks compares null with null, and toString always returns the same
 * fixed description.
 */
package app.editor.params;

import kotlin.jvm.internal.Intrinsics;

public final class OcrTextTouchParam {
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OcrTextTouchParam)) {
            return false;
        }
        ((OcrTextTouchParam) obj).getClass();
        if (!Intrinsics.areEqual((Object) null, null)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) null, null)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) null, null)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        throw null;
    }

    public final String toString() {
        // The text names five values, and none of them are fields of this class.
        return "OcrTextTouchParam(detectLangData=null, systemLangData=null, isAutoDetected=false, isAllSelected=false, wordList=null)";
    }
}
