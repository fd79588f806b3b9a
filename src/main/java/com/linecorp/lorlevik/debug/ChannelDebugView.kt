/*
 * Debug toolbar that forwards back, forward, reload and URL loads to an optional
 * WebViewController. Child views are bound in onFinishInflate, so the layout must contain every
 * referenced id. Until a controller is set, every action does nothing. Reading or writing inputUrl
 * before inflation finishes throws, because urlEditText is lateinit.
 */
package com.linecorp.lorlevik.debug

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.linecorp.lorlevik.R
import com.linecorp.lorlevik.webview.WebViewController

class ChannelDebugView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var urlEditText: EditText

    var webViewController: WebViewController? = null

    /**
     * Reads are trimmed, so "  a.b  " returns "a.b", while the setter stores text unchanged.
     */
    var inputUrl: String
        get() = urlEditText.text.toString().trim()
        set(value) {
            urlEditText.setText(value)
        }

    private fun hideKeyboard() {
        val imm = ContextCompat.getSystemService(context, InputMethodManager::class.java)
        imm?.hideSoftInputFromWindow(this.windowToken, 0)
    }

    /**
     * The Go button and the keyboard Done action both load through this method, and the keyboard
     * is hidden after each load.
     */
    private fun submitUrl() {
        webViewController?.loadUrl2(inputUrl)
        hideKeyboard()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        urlEditText = findViewById(R.id.urlEditText)

        findViewById<View>(R.id.backButton).setOnClickListener { webViewController?.goBack() }
        findViewById<View>(R.id.forwardButton).setOnClickListener { webViewController?.goForward() }
        findViewById<View>(R.id.reloadButton).setOnClickListener {
            webViewController?.reloadPage()
        }

        findViewById<View>(R.id.goButton).setOnClickListener {
            submitUrl()
        }

        urlEditText.setOnEditorActionListener { _, actionId, _ ->
            var handled = false
            // Only the Done action is consumed; any other action returns false so the default
            // editor handling still runs.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submitUrl()
                handled = true
            }
            handled
        }
    }

}
