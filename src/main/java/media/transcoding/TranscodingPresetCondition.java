/*
 * Pairs an optional CustomLimitPolicy with a flag, with value equality over both fields, so
 * conditions built from equal parts compare and hash alike.
 */
package media.transcoding;

import common.ObjectChecks;

import helpers.StringBuilderHelper;

import app.video.policy.CustomLimitPolicy;

public final class TranscodingPresetCondition {
    public final CustomLimitPolicy customLimitPolicy;
    public final boolean doNotBumpUpToHighProfile;

    /**
     * Default: no custom policy and the flag off.
     */
    public TranscodingPresetCondition() {
        this(null, false);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TranscodingPresetCondition)) {
            return false;
        }
        TranscodingPresetCondition transcodingPresetCondition = (TranscodingPresetCondition) obj;
        return ObjectChecks.areEqual(this.customLimitPolicy, transcodingPresetCondition.customLimitPolicy) && this.doNotBumpUpToHighProfile == transcodingPresetCondition.doNotBumpUpToHighProfile;
    }

    @Override
    public final int hashCode() {
        CustomLimitPolicy customLimitPolicy = this.customLimitPolicy;
        // A null policy counts as 0, so a null policy with the flag set hashes to 0 * 31 + 1 = 1.
        int hashCode = (customLimitPolicy == null ? 0 : customLimitPolicy.hashCode()) * 31;
        return hashCode + (this.doNotBumpUpToHighProfile ? 1 : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("TranscodingPresetCondition(customLimitPolicy=");
        sb.append(this.customLimitPolicy);
        sb.append(", doNotBumpingUpToHighProfile=");
        // The label printed here is doNotBumpingUpToHighProfile, not the field name.
        return StringBuilderHelper.appendAndClose(sb, this.doNotBumpUpToHighProfile, ')');
    }

    /**
     * The policy may be null; equals and hashCode both handle that case.
     */
    public TranscodingPresetCondition(CustomLimitPolicy customLimitPolicy, boolean z) {
        this.customLimitPolicy = customLimitPolicy;
        this.doNotBumpUpToHighProfile = z;
    }
}
