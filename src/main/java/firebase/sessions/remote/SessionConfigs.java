/*
 * Immutable value holding five optional session settings, any of which may be null. equals,
 * hashCode and toString all cover the same five fields, so adding a field means updating all three
 * together.
 */
package firebase.sessions.remote;

import kotlin.jvm.internal.Intrinsics;

public final class SessionConfigs {

    public final Boolean sessionEnabled;

    public final Double samplingRate;

    public final Integer restartTimeout;

    public final Integer cacheDuration;

    public final Long cacheUpdatedTime;

    public SessionConfigs(Boolean bool, Double d, Integer num, Integer num2, Long l) {
        this.sessionEnabled = bool;
        this.samplingRate = d;
        this.restartTimeout = num;
        this.cacheDuration = num2;
        this.cacheUpdatedTime = l;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionConfigs)) {
            return false;
        }
        SessionConfigs sessionConfigs = (SessionConfigs) obj;
        // Boxed values are compared with equals through areEqual, so two nulls match and a null
        // never matches a value; for samplingRate this means NaN equals NaN while 0.0 and -0.0
        // differ.
        if (!Intrinsics.areEqual(this.sessionEnabled, sessionConfigs.sessionEnabled) || !Intrinsics.areEqual((Object) this.samplingRate, (Object) sessionConfigs.samplingRate) || !Intrinsics.areEqual(this.restartTimeout, sessionConfigs.restartTimeout) || !Intrinsics.areEqual(this.cacheDuration, sessionConfigs.cacheDuration) || !Intrinsics.areEqual(this.cacheUpdatedTime, sessionConfigs.cacheUpdatedTime)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order as h = (h + fieldHash) * 31, with null counting as
        // 0. With only sessionEnabled = true, 1231 is multiplied by 31 four times, giving
        // 1136854351, and cacheUpdatedTime is added last without a multiply.
        Boolean bool = this.sessionEnabled;
        int iHashCode = 0;
        if (bool == null) {
            iHashCode = 0;
        } else {
            iHashCode = bool.hashCode();
        }
        int i = iHashCode * 31;
        Double d = this.samplingRate;
        int iHashCode2 = 0;
        if (d == null) {
            iHashCode2 = 0;
        } else {
            iHashCode2 = d.hashCode();
        }
        int i2 = (i + iHashCode2) * 31;
        Integer num = this.restartTimeout;
        int iHashCode3 = 0;
        if (num == null) {
            iHashCode3 = 0;
        } else {
            iHashCode3 = num.hashCode();
        }
        int i3 = (i2 + iHashCode3) * 31;
        Integer num2 = this.cacheDuration;
        int iHashCode4 = 0;
        if (num2 == null) {
            iHashCode4 = 0;
        } else {
            iHashCode4 = num2.hashCode();
        }
        int i4 = (i3 + iHashCode4) * 31;
        Long l = this.cacheUpdatedTime;
        int iHashCode5 = 0;
        if (l != null) {
            iHashCode5 = l.hashCode();
        }
        return i4 + iHashCode5;
    }

    @Override
    public final String toString() {
        // Labels samplingRate and restartTimeout as sessionSamplingRate and sessionRestartTimeout,
        // so the text does not match the field names.
        return "SessionConfigs(sessionEnabled=" + this.sessionEnabled + ", sessionSamplingRate=" + this.samplingRate + ", sessionRestartTimeout=" + this.restartTimeout + ", cacheDuration=" + this.cacheDuration + ", cacheUpdatedTime=" + this.cacheUpdatedTime + ')';
    }
}
