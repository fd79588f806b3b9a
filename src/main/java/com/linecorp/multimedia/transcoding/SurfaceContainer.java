/*
 * Wraps an Android Surface so it can cross a Binder call as a Parcelable. writeToParcel and
 * CREATOR handle the surface as a single nested parcelable, written and read in the same order.
 */
package com.linecorp.multimedia.transcoding;

import android.graphics.SurfaceTexture;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.Surface;

public class SurfaceContainer implements Parcelable {
    public Surface surface;

    public SurfaceContainer() {
        // Builds a new Surface over a new SurfaceTexture, so a container made by this constructor
        // holds a non-null surface.
        this.surface = new Surface(new SurfaceTexture(0));
    }

    // Creates a container without a surface; the surface is filled in afterwards.
    public SurfaceContainer(int empty) {
    }

    public static final Parcelable.Creator<SurfaceContainer> CREATOR;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(final Parcel out, final int flags) {
        out.writeParcelable(this.surface, flags);
    }

    static {
        CREATOR = (Parcelable.Creator) new Parcelable.Creator() {
            public final Object createFromParcel(final Parcel in) {
                final SurfaceContainer surfaceContainer = new SurfaceContainer(0);
                // Reads back the single value that writeToParcel wrote. Class.cast throws
                // ClassCastException if the parcel held a non-null value of another type.
                surfaceContainer.surface = Surface.class.cast(in.readParcelable(Surface.class.getClassLoader()));
                return surfaceContainer;
            }

            public final Object[] newArray(final int n) {
                return new SurfaceContainer[n];
            }
        };
    }
}
