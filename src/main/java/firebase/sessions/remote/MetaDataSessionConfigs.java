/*
 * Reads session settings from the app's manifest metadata once, at construction, and answers each
 * getter from that Bundle. Each getter returns null when its key is absent, so a caller can tell
 * an unset value from one set to false or zero. updateSettings does nothing because the metadata
 * cannot change after it is read.
 */
package firebase.sessions.remote;

import android.content.Context;
import android.os.Bundle;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.time.DurationUnit;

public final class MetaDataSessionConfigs implements SessionConfigSource {

    public final Bundle metaData;

    public MetaDataSessionConfigs(Context context) {
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData;
            // A missing metadata block becomes Bundle.EMPTY, so the getters' containsKey checks
            // need no null test.
            this.metaData = metaData == null ? Bundle.EMPTY : metaData;
        } catch (Throwable throwable) {
            // rethrow is declared to return RuntimeException only so that this throw statement
            // shows the compiler the constructor stops here, which keeps the final field
            // definitely assigned.
            throw rethrow(throwable);
        }
    }

    @Override
    public final Boolean getSessionEnabled() {
        Boolean boolValueOf;
        if (this.metaData.containsKey("firebase_sessions_enabled")) {
            boolValueOf = Boolean.valueOf(this.metaData.getBoolean("firebase_sessions_enabled"));
        } else {
            boolValueOf = null;
        }
        return boolValueOf;
    }

    @Override
    public final kotlin.time.Duration getSessionRestartTimeout() {
        kotlin.time.Duration timeout;
        if (this.metaData.containsKey("firebase_sessions_sessions_restart_timeout")) {
            // The stored int is paired with DurationUnit.SECONDS; a value stored under another
            // type reads as Bundle's default of 0.
            timeout = new lt.a_2(b1.f_2.f(this.metaData.getInt("firebase_sessions_sessions_restart_timeout"), DurationUnit.SECONDS));
        } else {
            timeout = null;
        }
        return timeout;
    }

    @Override
    public final Double getSamplingRate() {
        Double dValueOf;
        if (this.metaData.containsKey("firebase_sessions_sampling_rate")) {
            dValueOf = Double.valueOf(this.metaData.getDouble("firebase_sessions_sampling_rate"));
        } else {
            dValueOf = null;
        }
        return dValueOf;
    }

    @Override
    public final Object updateSettings(Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }

    // Rethrows a checked exception such as NameNotFoundException without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
