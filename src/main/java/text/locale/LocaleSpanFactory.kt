package text.locale

import android.text.style.LocaleSpan
import androidx.compose.ui.text.intl.AndroidLocale
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.platform.AndroidTextPaint

/**
 * Converts a Compose [LocaleList] into platform locale objects
 * for LocaleSpan creation and text paint configuration.
 */
object LocaleSpanFactory {

    /**
     * Creates a LocaleSpan holding every locale of the given list
     *
     * @param localeList Multiple locales
     * @return LocaleSpan instance
     */
    fun createLocaleSpan(localeList: LocaleList): Any {
        // Throws ClassCastException if any platform locale is not an AndroidLocale. The list order
        // is kept, so the first locale stays the primary one.
        val androidLocales = localeList.map { (it.platformLocale as AndroidLocale).javaLocale }
        return LocaleSpan(android.os.LocaleList(*androidLocales.toTypedArray()))
    }

    /**
     * Applies the given locales to a text paint
     *
     * @param component Text paint to configure
     * @param localeList Multiple locales
     */
    fun applyTextLocales(component: AndroidTextPaint, localeList: LocaleList) {
        val androidLocales = localeList.map { (it.platformLocale as AndroidLocale).javaLocale }
        // android.os.LocaleList rejects repeated locales, and the paint's textLocales setter
        // rejects an empty list. Both throw IllegalArgumentException.
        component.textLocales = android.os.LocaleList(*androidLocales.toTypedArray())
    }
}
