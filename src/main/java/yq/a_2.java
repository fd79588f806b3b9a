package yq;

import android.content.Context;

/**
 * Hilt's FragmentGetContextFix under its obfuscated name: whether an injected fragment may keep
 * returning its context after it is detached. The fix is off only in apps that disable it, and this
 * app doesn't.
 */
public final class a_2 {
    private a_2() {
    }

    public static boolean a(Context context) {
        return false;
    }
}
