/*
 * Forwards each click to setMicEnabled$default on the captured session with the arguments false, 1
 * and null. The clicked view is not used.
 */
package com.linecorp.lorlevik.voip.call;

import android.view.View;

import com.linecorp.lorlevik.voip.session.OaCallSession;

final class MuteClickListener implements View.OnClickListener {
    final OaCallSession $session;

    MuteClickListener(OaCallSession session) {
        this.$session = session;
    }

    @Override
    public final void onClick(View view) {
        OaCallSession.setMicEnabled$default(this.$session, false, 1, null);
    }
}
