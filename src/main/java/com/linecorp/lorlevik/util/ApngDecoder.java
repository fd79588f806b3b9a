/*
 * Decodes an APNG drawable from a raw resource id through a single shared instance, returning null
 * instead of throwing when decoding fails.
 */
package com.linecorp.lorlevik.util;

import android.content.res.Resources;

import com.linecorp.apng.decoder.ApngException;

import java.io.IOException;
import kotlin.jvm.internal.Intrinsics;

public final class ApngDecoder {

    public static final ApngDecoder INSTANCE = new ApngDecoder();

    private ApngDecoder() {
        super();
    }

    // Returns null when the resource cannot be decoded.
    public final db.a_2 decode(Resources resources, int id) {
        Intrinsics.checkNotNullParameter(resources, "resources");
        try {
            return db.a_2.b_2.d(db.a_2.v0, resources, id, null, null, 12, null);
        }
        catch(ApngException | Resources.NotFoundException | IOException | IllegalArgumentException e) {
            // Only the four caught exception types become null, including a missing resource or a
            // bad argument; any other exception still propagates to the caller.
            return null;
        }
    }

}
