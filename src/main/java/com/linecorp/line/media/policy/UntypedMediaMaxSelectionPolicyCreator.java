/*
 * Rebuilds UntypedMediaMaxSelectionPolicy from a Parcel and makes arrays of that type for the
 * Parcelable machinery.
 */
package com.linecorp.line.media.policy;

import android.os.Parcel;
import android.os.Parcelable;

public final class UntypedMediaMaxSelectionPolicyCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Reading is left entirely to the constructor of UntypedMediaMaxSelectionPolicy that takes
        // a Parcel.
        return new UntypedMediaMaxSelectionPolicy(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new UntypedMediaMaxSelectionPolicy[size];
    }
}
