/*
 * Keeps a view, building an x_2 wrapper from it at construction and fetching the input method
 * service from its context only on first access.
 */
package app.ui.keyboard

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.view.SoftwareKeyboardControllerCompat as x_2

/**
 * Wraps a [View] and lazily obtains its [InputMethodManager].
 */
class KeyboardController(
    private val view: View
) {
    /**
     * LazyThreadSafetyMode.NONE skips locking, so the first access must come from a single thread.
     */
    private val imm: InputMethodManager by lazy(LazyThreadSafetyMode.NONE) {
        view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }

    private val viewCompat = x_2(view)
}
