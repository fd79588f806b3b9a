package app.profile;

import app.textinput.Gender;

/** The profile screen's state: the gender chosen in its dialog. */
public final class ProfileViewModel {
    public final Value<Gender> gender = new Value<>(Gender.NotSelected);

    /** A value the screen shows; update replaces it. */
    public static final class Value<T> {
        public T value;

        public Value(T value) {
            this.value = value;
        }

        public final void update(T newValue) {
            this.value = newValue;
        }
    }
}
