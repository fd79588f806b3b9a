/*
 * Keeps the application object in a final field typed as a plain Context.
 */
package context;

import android.content.Context;

import app.core2.InjectingApplication;

public final class ContextHolder {

    public final Context context;

    public ContextHolder(InjectingApplication context) {
        this.context = context;
    }

}
