package effects;

/**
 * The style of a camera text effect's background, kept by name in a parcel. No style is named
 * anywhere in the app yet.
 */
public enum EffectStyle {
}
