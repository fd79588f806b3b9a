// Stand-in for the maker's feature-flag library (not available here): the flags the app reads, each
// off, so the app takes its default path.
package com.linecorp.line;

public final class FeatureFlag {
    public static final boolean FEATURE_EDGE_TO_EDGE_MODIFY_PREDEFINED_OVERLAP_TYPE = false;

    private FeatureFlag() {
    }
}
