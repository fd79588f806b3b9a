// Stand-in for Firebase Performance (not served).
package te;

import android.content.SharedPreferences;

/**
 * Firebase Performance's device cache under its merged name: a is its preferences, opened once.
 */
public final class v_2 {
    public volatile SharedPreferences a;
}
