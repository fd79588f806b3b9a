package build;

/** The channel the app was released on, as the host reports it. */
public enum ReleaseChannel {
    BETA
}
