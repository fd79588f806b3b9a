/*
 * Passes an error to whatever ErrorListener its owning RingtonePlayer holds at call time, and does
 * nothing if none is set.
 */
package com.linecorp.andromeda.audio;

import ringtone.RingType;

public final class ErrorForwarder implements RingtonePlayer.ErrorListener {

    public final RingtonePlayer owner;

    public ErrorForwarder(RingtonePlayer owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(RingType type) {
        RingtonePlayer.ErrorListener listener = this.owner.errorListener;
        if (listener != null) {
            listener.onError(type);
        }
    }
}
