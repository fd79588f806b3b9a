package app.util

/** Hears a track processor's events. */
interface TrackListener
