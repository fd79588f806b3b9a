package app.voip.session;

/**
 * Whether one side's video can be shown: AVAILABLE, PAUSED (the camera is held), or UNAVAILABLE
 * (no video from that side).
 */
public class CallAvailability {
    /** The state in which the video shows. */
    public static final class Availability extends CallAvailability {
        private Availability(String name) {
            super(name);
        }
    }

    public static final Availability AVAILABLE = new Availability("AVAILABLE");
    public static final CallAvailability PAUSED = new CallAvailability("PAUSED");
    public static final CallAvailability UNAVAILABLE = new CallAvailability("UNAVAILABLE");

    public final String name;

    CallAvailability(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
