/*
 * Reads the CustomLimitPolicy that TranscodingExtraKey.BundleFactory.toBundle stores under
 * KEY_CUSTOM_LIMIT_POLICY, getting null when toBundle wrote a null policy.
 */
package media.transcoding;

import android.os.Bundle;

import app.video.policy.CustomLimitPolicy;

import java.io.Serializable;

public final class CustomLimitPolicyBundles {

    public static CustomLimitPolicy getCustomLimitPolicy(Bundle bundle) {
        return bundle.getSerializable("KEY_CUSTOM_LIMIT_POLICY", CustomLimitPolicy.class);
    }
}
