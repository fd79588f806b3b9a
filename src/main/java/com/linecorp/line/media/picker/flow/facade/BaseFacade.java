/*
 * Base of the picker facades. It forwards calls to a ContextController host, gated by an active
 * flag that starts false and changes only through setActive.
 */
package com.linecorp.line.media.picker.flow.facade;

import android.content.Intent;

import com.linecorp.line.media.picker.controller2.ContextController;

public class BaseFacade {
    private final ContextController host;
    protected boolean active;

    public BaseFacade(ContextController host) {
        this.host = host;
    }

    public void stop() {
        // An inactive facade never detaches its host.
        if (!active) {
            return;
        }
        host.detach2();
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // 785 is the request code of the attach permission flow
        if (active || requestCode == 785) {
            return host.onActivityResult(requestCode, resultCode, data);
        }
        return false;
    }

    public boolean canDismiss() {
        if (active) {
            // An inactive facade reports false without asking the host.
            return host.isBackPressHandled();
        } else {
            return false;
        }
    }

    public void startRequest(int requestCode) {
        host.handleVolumeKey(requestCode);
    }

    public void handlePermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards regardless of the active flag, unlike onActivityResult.
        host.handlePermissionsResult(requestCode, permissions, grantResults);
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
