// Stand-in for the maker's login SDK (not available here): its look-up of the installed sign-in
// app, which open-chat screens offer to open.
package com.linecorp.linesdk.auth.internal;

import android.content.Context;
import android.content.pm.PackageInfo;

public final class b_2 {
    /** The sign-in app, or null: here sign-in is the stand-in's own screen, with no app behind it. */
    public static PackageInfo a(Context context) {
        return null;
    }
}
