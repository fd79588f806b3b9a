// Stand-in for androidx.webkit's feature table (androidx.webkit is not served here): ALL is every
// optional feature the library knows; the host's WebView offers none of them, so the table is empty.
package features;

import java.util.Collections;
import java.util.Set;

public final class Features {
    public static final Set<Feature> ALL = Collections.emptySet();

    private Features() {
    }

    public static final class Group {
    }
}
