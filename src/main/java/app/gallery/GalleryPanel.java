package app.gallery;

/**
 * The gallery panel whose deferred step is DeferredTask kind 15 (which nothing constructs): the
 * type that kind casts its target to, with no member of its own.
 */
public final class GalleryPanel {
}
