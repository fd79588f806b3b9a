/*
 * Pairs an Intent with the request code it is meant to be started under.
 */
package com.linecorp.line.media.picker.external;

import android.content.Intent;

public class ActivityRequest {
    public final Intent intent;
    public final int requestCode;
    public ActivityRequest (Intent intent, int requestCode) {
        this.intent = intent;
        this.requestCode = requestCode;
    }
}
