/*
 * A closed set of edit events: Changed carries its own enabled flag per instance, while Completed
 * holds no state and is shared through one INSTANCE.
 */
package com.linecorp.line.media.picker.subjects.param;

public abstract class EditEvent {

    public static final class Changed extends EditEvent {
        public final boolean enabled;

        public Changed(boolean enabled) {

            this.enabled = enabled;
        }
    }

    public static final class Completed extends EditEvent {
        public static final Completed INSTANCE = new Completed();

    }
}
