/*
 * Contract that the generated component fulfils so CallActivityBase can have a CallActivity's
 * fields filled.
 */
package com.linecorp.lorlevik.voip.ui.call;

public interface CallActivityInjector {
    void injectCallActivity(CallActivity callActivity);
}
