/*
 * Source of nullable session settings, plus a settings refresh that follows Kotlin's
 * suspend-function calling convention.
 */
package firebase.sessions.remote;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface SessionConfigSource {
    Boolean getSessionEnabled();

    kotlin.time.Duration getSessionRestartTimeout();

    Double getSamplingRate();

    Object updateSettings(Continuation<? super Unit> continuation);
}
