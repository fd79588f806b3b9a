package app.analytics;

/** What happened on the picker's screen. */
public abstract class PickerEvent {
    public static final class Dismissed extends PickerEvent {
        public static final Dismissed INSTANCE = new Dismissed();

        private Dismissed() {
        }
    }
}
