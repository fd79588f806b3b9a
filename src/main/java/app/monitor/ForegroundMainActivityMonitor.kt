package app.monitor

import java.util.concurrent.CopyOnWriteArraySet

/**
 * Tracks the main web activities that are in the foreground, by their hash codes, so no activity
 * is held; readable from any thread.
 */
class ForegroundMainActivityMonitor {
    val foregroundActivities: MutableSet<Int> = CopyOnWriteArraySet()
}
