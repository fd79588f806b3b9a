/*
 * Holds the CallSessionApi it is given for later calls; its companion object is empty.
 */
package app.voip;

public final class CallSessionService {
    public static final Companion Companion = new Companion();
    public final CallSessionApi api;

    public static final class Companion {
        public Companion() {
        }
    }

    public CallSessionService(CallSessionApi callSessionApi) {
        this.api = callSessionApi;
    }
}
