/*
 * Value object holding a detected OCR language and whether it was auto-detected, with equals,
 * hashCode and toString built from exactly those two fields.
 */
package com.linecorp.line.media.picker.subjects.param;

import app.ocr2.OcrLangData;
import kotlin.jvm.internal.Intrinsics;
public final class OcrDetectLanguageParam {
    private OcrLangData detectLangData;
    private boolean isAutoDetected;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OcrDetectLanguageParam)) {
            return false;
        }
        OcrDetectLanguageParam ocrDetectLanguageParam = (OcrDetectLanguageParam) obj;
        // areEqual is null-safe, so two instances with no language data and the same flag compare
        // equal.
        return Intrinsics.areEqual(this.detectLangData, ocrDetectLanguageParam.detectLangData) && this.isAutoDetected == ocrDetectLanguageParam.isAutoDetected;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier combination: the language hash (0 when absent) times 31, plus 1 when
        // auto-detected, else 0.
        return ((this.detectLangData == null ? 0 : this.detectLangData.hashCode()) * 31) + (this.isAutoDetected ? 1 : 0);
    }

    @Override
    public String toString() {
        // Prints both fields, e.g. OcrDetectLanguageParam(detectLangData=null,
        // isAutoDetected=false) for an instance with nothing set.
        return "OcrDetectLanguageParam(detectLangData=" + this.detectLangData + ", isAutoDetected=" + this.isAutoDetected + ")";
    }
}
