/*
 * Holds one sub-activity result: the request code that matched it, the result code and the
 * returned Intent.
 */
package com.linecorp.line.media.picker.external;

import android.content.Intent;

public class ActivityResult {
    public final int resultCode;
    public final int requestCode;
    public final Intent data;

    public ActivityResult(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }
}
