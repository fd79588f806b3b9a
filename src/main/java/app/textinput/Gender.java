package app.textinput;

/** The gender a profile's choice dialog sets; NotSelected when none is chosen. */
public enum Gender {
    NotSelected
}
