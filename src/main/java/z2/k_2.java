package z2;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.core.graphics.drawable.IconCompat;

/**
 * NotificationCompat.Builder under the name the callers use. The callers set its fields directly;
 * a() hands them to the real builder. x holds the when time and the small icon.
 */
public final class k_2 {
    private final Context context;
    private final String channelId;
    private int defaults;
    private int flags;
    private Object style;
    private CharSequence contentText;

    /** mNotification: when and icon */
    public final Notification x = new Notification();
    /** large icon */
    public IconCompat i;
    /** color */
    public int t;
    /** content title */
    public CharSequence e;
    /** category */
    public String r;
    /** priority */
    public int k;
    /** content intent */
    public PendingIntent g;
    /** extras */
    public Bundle s;
    /** sort key */
    public String p;
    /** group key */
    public String n;
    /** group summary */
    public boolean o;
    /** show when */
    public boolean l = true;

    public k_2(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
        this.x.when = System.currentTimeMillis();
    }

    /** limitCharSequenceLength */
    public static CharSequence b(CharSequence text) {
        if (text != null && text.length() > 5120) {
            return text.subSequence(0, 5120);
        }
        return text;
    }

    /** setContentText */
    public final void c(CharSequence text) {
        this.contentText = b(text);
    }

    /** setDefaults */
    public final void d(int defaults) {
        this.defaults = defaults;
    }

    /** setFlag */
    public final void e(int flag, boolean on) {
        this.flags = on ? (this.flags | flag) : (this.flags & ~flag);
    }

    /** setStyle: a j_2 (big text) or an i_2 (big picture) */
    public final void f(Object style) {
        this.style = style;
    }

    /** build */
    public final Notification a() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this.context, this.channelId)
                .setWhen(this.x.when)
                .setSmallIcon(this.x.icon)
                .setColor(this.t)
                .setContentTitle(this.e)
                .setContentText(this.contentText)
                .setCategory(this.r)
                .setPriority(this.k)
                .setContentIntent(this.g)
                .setSortKey(this.p)
                .setGroup(this.n)
                .setGroupSummary(this.o)
                .setShowWhen(this.l)
                .setDefaults(this.defaults)
                .setAutoCancel((this.flags & Notification.FLAG_AUTO_CANCEL) != 0)
                .setOnlyAlertOnce((this.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0)
                .setOngoing((this.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        if (this.i != null) {
            builder.setLargeIcon(this.i.toIcon(this.context));
        }
        if (this.s != null) {
            builder.addExtras(this.s);
        }
        if (this.style instanceof j_2) {
            builder.setStyle(new NotificationCompat.BigTextStyle().bigText(((j_2) this.style).b));
        } else if (this.style instanceof i_2 && ((i_2) this.style).b != null) {
            builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(((i_2) this.style).b.toIcon(this.context)));
        }
        return builder.build();
    }
}
