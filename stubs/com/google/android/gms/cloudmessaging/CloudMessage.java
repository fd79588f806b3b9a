// Stands in for Play services' cloud message (not served): the intent a push message arrived in, which the
// message-received kind of the merged class app/media/graphics/SwitchAdapter reads.
package com.google.android.gms.cloudmessaging;

import android.content.Intent;

public final class CloudMessage {
    private final Intent intent;

    public CloudMessage(Intent intent) {
        this.intent = intent;
    }

    public Intent getIntent() {
        return intent;
    }
}
