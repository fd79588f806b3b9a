// Stand-in for androidx.webkit's feature table (androidx.webkit is not served here): the group of
// the features that androidx.appcompat.widget.j_2.j reads before it looks a name up.
package features;

public final class FeatureDefaults {
    public static final Features.Group GROUP = new Features.Group();

    private FeatureDefaults() {
    }
}
