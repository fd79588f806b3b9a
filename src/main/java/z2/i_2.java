package z2;

import androidx.core.graphics.drawable.IconCompat;

/**
 * NotificationCompat.BigPictureStyle under the name the callers use; b is the picture.
 */
public final class i_2 {
    public IconCompat b;
}
