/*
 * Value object for one external launch: the request key, the result code and the optional returned
 * Intent. equals, hashCode and toString all use these three fields, so two results with the same
 * key, the same code and equal data are interchangeable in hashed collections.
 */
package app.media.external;

import android.content.Intent;

import app.view.MiscHelpers;

import kotlin.jvm.internal.Intrinsics;

final public class ExternalLaunchResult {
     public final String requestKey;
     public final int resultCode;
     public final Intent data;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ExternalLaunchResult)) {
            return false;
        }
        ExternalLaunchResult other = (ExternalLaunchResult) obj;
        if (!Intrinsics.areEqual(this.requestKey, other.requestKey)) {
            return false;
        }
        if (this.resultCode != other.resultCode) {
            return false;
        }
        return Intrinsics.areEqual(this.data, other.data);
    }

    @Override
    public int hashCode() {
        // The key's hash is multiplied by 31 and mixed with the result code; a null Intent adds 0
        // below.
        int n = MiscHelpers.hashMix(this.resultCode, this.requestKey.hashCode() * 31, 31);
        Intent intent = this.data;
        return n + (intent == null ? 0 : intent.hashCode());
    }

    @Override
    public String toString() {
        return "ExternalLaunchResult(requestKey=" + this.requestKey + ", resultCode=" + this.resultCode + ", data=" + this.data + ')';
    }

    public ExternalLaunchResult(String str, int n, Intent intent) {
        super();
        // requestKey must not be null, while data may be.
        Intrinsics.checkNotNullParameter(str, "requestKey");
        this.requestKey = str;
        this.resultCode = n;
        this.data = intent;
    }


}
