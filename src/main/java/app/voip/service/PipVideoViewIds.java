/*
 * Immutable value holding three int ids for a Pip video view. Equality, hashing and the string
 * form all read the same three fields, so two instances with equal ids compare equal and act as
 * the same map key.
 */
package app.voip.service;

import app.view.MiscHelpers;

import app.core.TextBuilders;

public final class PipVideoViewIds {

    public final int textureViewResId;
    public final int backgroundViewResId;
    public final int stateViewGroupResId;

    public PipVideoViewIds(int textureViewResId, int backgroundViewResId, int stateViewGroupResId) {
        this.textureViewResId = textureViewResId;
        this.backgroundViewResId = backgroundViewResId;
        this.stateViewGroupResId = stateViewGroupResId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PipVideoViewIds)) {
            return false;
        } else {
            PipVideoViewIds ids = (PipVideoViewIds) other;
            // Fields are compared in declaration order, and the first mismatch ends the check.
            if (textureViewResId != ids.textureViewResId) {
                return false;
            } else if (backgroundViewResId != ids.backgroundViewResId) {
                return false;
            } else {
                return stateViewGroupResId == ids.stateViewGroupResId;
            }
        }
    }

    @Override
    public final int hashCode() {
        int result;
        // Integer.hashCode returns the value itself, so a textureViewResId of 2 starts the hash at
        // 62. hashMix then folds in backgroundViewResId, and stateViewGroupResId is added last.
        result = Integer.hashCode(textureViewResId) * 31;
        result = MiscHelpers.hashMix(backgroundViewResId, result, 31);

        return Integer.hashCode(stateViewGroupResId) + result;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("PipVideoViewIds(textureViewResId=");
        builder.append(textureViewResId);
        builder.append(", backgroundViewResId=");
        builder.append(backgroundViewResId);
        builder.append(", stateViewGroupResId=");

        // The builder ends with "stateViewGroupResId=", and appendAndBuild receives the last id
        // and the closing parenthesis.
        return TextBuilders.appendAndBuild(builder, stateViewGroupResId, ")");
    }
}
