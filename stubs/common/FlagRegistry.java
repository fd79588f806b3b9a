// Stand-in for Play measurement's flag registry (Firebase Analytics is not served here): the flags it
// was set up with, read before a flag's value.
package common;

import java.util.Collections;
import java.util.Map;

public final class FlagRegistry {
    public static final Map<String, Object> flags = Collections.emptyMap();

    private FlagRegistry() {
    }
}
