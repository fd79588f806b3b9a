/*
 * Closed set of editing events: Flagged carries a boolean, and Finished is one shared instance, so
 * it can be matched by reference.
 */
package com.linecorp.line.media.picker.subjects.param;

import sm.g_2;

public abstract class EditingEvent {

    public static final class Flagged extends EditingEvent {
        private final boolean flag;

        public Flagged(boolean flag) {
            super((g_2) null);
            this.flag = flag;
        }

        public final boolean getFlag() {
            return this.flag;
        }
    }

    public static final class Finished extends EditingEvent {
        public static final Finished INSTANCE = new Finished();

        private Finished() {
            super((g_2) null);
        }
    }

    private EditingEvent() {
    }

    /**
     * The marker is ignored; both subclasses pass null and rely only on the delegation to the
     * private constructor.
     */
    public EditingEvent(g_2 marker) {
        this();
    }
}
