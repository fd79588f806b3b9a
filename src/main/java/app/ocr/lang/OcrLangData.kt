package app.ocr.lang

/**
 * A language of the text-recognition screen (the recognised text's or the translation's), as its
 * language pickers hand it on in their events.
 */
data class OcrLangData(val code: String, val name: String)
