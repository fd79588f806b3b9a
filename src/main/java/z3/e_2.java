package z3;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

/**
 * androidx.datastore's PreferencesKeys under the name the callers use; b(name) is stringKey(name).
 */
public final class e_2 {
    public static Preferences.Key<String> b(String name) {
        return PreferencesKeys.stringKey(name);
    }
}
