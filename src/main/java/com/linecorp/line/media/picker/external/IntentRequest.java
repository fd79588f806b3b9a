/*
 * Pairs an Intent with the MediaPickerLauncher.CaptureParams options that go with it; both fields
 * are final and set once.
 */
package com.linecorp.line.media.picker.external;

import android.content.Intent;

import media.picker.ui.MediaPickerLauncher;

public class IntentRequest {
    public final Intent intent;
    public final MediaPickerLauncher.CaptureParams options;
    public IntentRequest(Intent i, MediaPickerLauncher.CaptureParams options) {
        this.intent = i;
        this.options = options;
    }
}
