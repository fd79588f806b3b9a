/*
 * Value object for an OCR text touch: detected and system languages, auto-detected and
 * all-selected flags, and the touched words. All five fields feed equals, hashCode and toString,
 * so two instances match only when every field matches.
 */
package com.linecorp.line.media.picker.subjects.param;

import app.ocr2.OcrLangData;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;
import java.util.Objects;

public final class OcrTextTouchParam {
    private OcrLangData detectLangData;
    private OcrLangData systemLangData;
    private boolean isAutoDetected;
    private boolean isAllSelected;
    private List<String> wordList;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OcrTextTouchParam)) {
            return false;
        }
        OcrTextTouchParam ocrTextTouchParam = (OcrTextTouchParam) obj;
        // The language data and word list go through null-safe areEqual; lists compare element by
        // element, so word order matters.
        return Intrinsics.areEqual(this.detectLangData, ocrTextTouchParam.detectLangData) && Intrinsics.areEqual(this.systemLangData, ocrTextTouchParam.systemLangData) && this.isAutoDetected == ocrTextTouchParam.isAutoDetected && this.isAllSelected == ocrTextTouchParam.isAllSelected && Intrinsics.areEqual(this.wordList, ocrTextTouchParam.wordList);
    }

    @Override
    public int hashCode() {
        // Equals folding the fields in declaration order with 31, null counting as 0: with only
        // isAutoDetected true the result is 1·31·31 = 961.
        return Objects.hashCode(this.wordList) + ((((((Objects.hashCode(this.systemLangData) + (Objects.hashCode(this.detectLangData) * 31)) * 31) + (this.isAutoDetected ? 1 : 0)) * 31) + (this.isAllSelected ? 1 : 0)) * 31);
    }

    @Override
    public String toString() {
        return "OcrTextTouchParam(detectLangData=" + this.detectLangData + ", systemLangData=" + this.systemLangData + ", isAutoDetected=" + this.isAutoDetected + ", isAllSelected=" + this.isAllSelected + ", wordList=" + this.wordList + ")";
    }
}
