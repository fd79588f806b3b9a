package app.components;

/**
 * Marks a source of a picked item's decoration counts (app.media3.MediaItemUtils, which implements
 * it); it declares no members of its own.
 */
public interface MediaDecorationSource {
}
