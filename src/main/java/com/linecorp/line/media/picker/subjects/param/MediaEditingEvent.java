/*
 * Closed family of editing events: the private constructor lets only the nested classes extend it.
 */
package com.linecorp.line.media.picker.subjects.param;

public abstract class MediaEditingEvent {


    public static final class EditingStateChanged extends MediaEditingEvent {
        private final boolean flag;

        public final boolean getFlag() {
            return this.flag;
        }

        public EditingStateChanged(boolean flag) {
            super();
            this.flag = flag;
        }
    }

    public static final class EditingCompleted extends MediaEditingEvent {
        /**
         * Single shared instance, since a completion event carries no data; compare by identity
         * against INSTANCE.
         */
        public static final MediaEditingEvent.EditingCompleted INSTANCE;

        private EditingCompleted() {
            super();
        }

        static {
            EditingCompleted instance = new EditingCompleted();
            INSTANCE = instance;
        }
    }


    private MediaEditingEvent() {

    }
}
