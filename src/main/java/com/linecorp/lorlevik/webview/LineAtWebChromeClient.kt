package com.linecorp.lorlevik.webview

import android.webkit.WebChromeClient
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import app.filepicker.PickerViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * The chrome client of the in-app browser's WebView, made with its activity, fragment manager,
 * lifecycle, scope and picker view model.
 */
class LineAtWebChromeClient(
    val activity: FragmentActivity,
    val fragmentManager: FragmentManager,
    val lifecycleOwner: LifecycleOwner,
    val scope: CoroutineScope,
    val pickerViewModel: PickerViewModel,
) : WebChromeClient()
