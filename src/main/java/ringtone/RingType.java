package ringtone;

/**
 * The call's tones, in the order of the tone configuration the engine gets (AlertPlayer picks the
 * call's ring-back, ring, end and end-by-this-side sounds by the ordinals 2 to 5).
 */
public enum RingType {
    TRYING,
    UNAVAILABLE,
    RING_BACK,
    RING,
    END,
    END_THIS
}
