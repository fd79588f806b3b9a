/*
 * Declares a final event type with no members beyond superclass b_2.
 */
package com.linecorp.andromeda;

import android.support.v4.media.b_2;

public final class VideoControl$Group$StreamChangeEvent extends b_2 {
}
