/*
 * Base for deprecated parcelable stats events whose text form is built from three values supplied
 * by each subclass.
 */
package com.google.android.gms.common.stats;

import com.google.android.gms.common.internal.ReflectedParcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

@Deprecated
public abstract class StatsEvent extends AbstractSafeParcelable implements ReflectedParcelable {
    public abstract String M0();

    public abstract int x();

    public abstract long O();

    @Override
    public final String toString() {
        long timeMillis = O();
        int eventType = x();
        String details = M0();
        // Output is the time, a tab, the event type, a tab, the literal "-1", then details; for
        // example 1000, 7 and "\tx" give "1000\t7\t-1\tx". A null details prints as "null", and
        // the 51 only sizes the initial buffer.
        StringBuilder sb = new StringBuilder(String.valueOf(details).length() + 51);
        sb.append(timeMillis);
        sb.append("\t");
        sb.append(eventType);
        sb.append("\t");
        sb.append("-1");
        sb.append(details);
        return sb.toString();
    }
}
