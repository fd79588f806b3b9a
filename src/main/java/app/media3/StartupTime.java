/*
 * An immutable value holding three clock readings (epoch millis, elapsed realtime and uptime),
 * read through StartupTimeInfo's getters. Equality compares the three readings through the other
 * object's getters. So it can match any StartupTimeInfo with the same values, not only this class.
 */
package app.media3;

public final class StartupTime extends StartupTimeInfo {
    public final long epochMillis;
    public final long elapsedRealtime;
    public final long uptimeMillis;

    public StartupTime(long epochMillis, long elapsedRealtime, long uptimeMillis) {
        this.epochMillis = epochMillis;
        this.elapsedRealtime = elapsedRealtime;
        this.uptimeMillis = uptimeMillis;
    }

    @Override
    public final long getElapsedRealtime() {
        return this.elapsedRealtime;
    }

    @Override
    public final long getEpochMillis() {
        return this.epochMillis;
    }

    @Override
    public final long getUptimeMillis() {
        return this.uptimeMillis;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof StartupTimeInfo)) {
            return false;
        }
        StartupTimeInfo startupTimeInfo = (StartupTimeInfo) obj;
        if (this.epochMillis != startupTimeInfo.getEpochMillis() || this.elapsedRealtime != startupTimeInfo.getElapsedRealtime() || this.uptimeMillis != startupTimeInfo.getUptimeMillis()) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds each long into an int by XORing its high and low halves, then mixes the three in
        // field order with the multiplier 1000003. Equal readings therefore always give equal
        // hashes.
        long epoch = this.epochMillis;
        long elapsed = this.elapsedRealtime;
        long uptime = this.uptimeMillis;
        return ((((((int) ((epoch >>> 32) ^ epoch)) ^ 1000003) * 1000003) ^ ((int) ((elapsed >>> 32) ^ elapsed))) * 1000003) ^ ((int) ((uptime >>> 32) ^ uptime));
    }

    @Override
    public final String toString() {
        // Output looks like StartupTime{epochMillis=1, elapsedRealtime=2, uptimeMillis=3}.
        StringBuilder sb = new StringBuilder("StartupTime{epochMillis=");
        sb.append(this.epochMillis);
        sb.append(", elapsedRealtime=");
        sb.append(this.elapsedRealtime);
        sb.append(", uptimeMillis=");
        return sb.append(this.uptimeMillis).append("}").toString();
    }
}
