package z2;

/**
 * NotificationCompat.BigTextStyle under the name the callers use; b is the big text.
 */
public final class j_2 {
    public CharSequence b;
}
