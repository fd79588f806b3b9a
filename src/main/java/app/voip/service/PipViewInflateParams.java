/*
 * Immutable value holding layoutResId, widthResId and heightResId. equals, hashCode and toString
 * all read the same three fields, so two instances with equal ids are interchangeable as keys.
 */
package app.voip.service;

import app.view.MiscHelpers;

import app.core.TextBuilders;

public final class PipViewInflateParams {

    public final int layoutResId;

    public final int widthResId;

    public final int heightResId;

    public PipViewInflateParams(int layoutResId, int widthResId, int heightResId) {
        this.layoutResId = layoutResId;
        this.widthResId = widthResId;
        this.heightResId = heightResId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            // Reference equality short-circuits; a null or a different type fails the instanceof
            // test.
            return true;
        } else if (!(other instanceof PipViewInflateParams)) {
            return false;
        } else {
            PipViewInflateParams params = (PipViewInflateParams) other;
            // Stops at the first differing field, checking layout, then width, then height.
            if (layoutResId != params.layoutResId) {
                return false;
            } else if (widthResId != params.widthResId) {
                return false;
            } else {
                return heightResId == params.heightResId;
            }
        }
    }

    @Override
    public final int hashCode() {
        int result;
        // Example: a layoutResId of 3 gives 93 before MiscHelpers.hashMix folds in widthResId;
        // heightResId is added to the result last.
        result = Integer.hashCode(layoutResId) * 31;
        result = MiscHelpers.hashMix(widthResId, result, 31);

        return Integer.hashCode(heightResId) + result;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("PipViewInflateParams(layoutResId=");
        builder.append(layoutResId);
        builder.append(", widthResId=");
        builder.append(widthResId);
        builder.append(", heightResId=");

        // appendAndBuild gets heightResId and ")" to finish the text after "heightResId=".
        return TextBuilders.appendAndBuild(builder, heightResId, ")");
    }
}
