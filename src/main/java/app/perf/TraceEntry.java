/*
 * A trace record and a copy-on-write builder for it. build() hands out the builder's own instance
 * without copying and flags it; the next setter then copies the fields into a fresh entry, so
 * later changes don't reach the entry already handed out. The static helpers change an entry
 * directly, with no such copy.
 */
package app.perf;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** One timed trace: its name, start and duration in microseconds, child traces, attributes, counters and sessions. */
public final class TraceEntry {
    public String name;
    public long startTime;
    public long duration;
    public final List<TraceEntry> children = new ArrayList<>();
    public final Map<String, String> attributes = new LinkedHashMap<>();
    public final Map<String, Long> counters = new LinkedHashMap<>();
    public final List<SessionEntry> sessions = new ArrayList<>();

    public static Builder newBuilder() {
        return new Builder();
    }

    public static void addAllChildren(TraceEntry entry, List<TraceEntry> children) {
        entry.children.addAll(children);
    }

    public static void setSession(TraceEntry entry, SessionEntry session) {
        entry.sessions.add(session);
    }

    /**
     * Returns the live map: edits change the entry, even one already built.
     */
    public static Map<String, String> mutableAttributes(TraceEntry entry) {
        return entry.attributes;
    }

    public static final class Builder {
        public TraceEntry instance = new TraceEntry();
        private boolean built;

        /** Copies the entry once it has been handed out by build(), so a built entry stays as it was. */
        public void ensureMutable() {
            if (built) {
                TraceEntry copy = new TraceEntry();
                copy.name = instance.name;
                copy.startTime = instance.startTime;
                copy.duration = instance.duration;
                // The copy is shallow: the lists and maps are new, but the child entries and
                // sessions in them are shared objects.
                copy.children.addAll(instance.children);
                copy.attributes.putAll(instance.attributes);
                copy.counters.putAll(instance.counters);
                copy.sessions.addAll(instance.sessions);
                instance = copy;
                built = false;
            }
        }

        public void setName(String name) {
            ensureMutable();
            instance.name = name;
        }

        public void setStartTime(long startTime) {
            ensureMutable();
            instance.startTime = startTime;
        }

        public void setDuration(long duration) {
            ensureMutable();
            instance.duration = duration;
        }

        public void addChild(TraceEntry child) {
            ensureMutable();
            instance.children.add(child);
        }

        /**
         * Count comes before name; a repeated name replaces its value and keeps its first position
         * in the map.
         */
        public void putCounter(long count, String name) {
            ensureMutable();
            instance.counters.put(name, count);
        }

        /**
         * For example, build() returns A; setName("x") then copies A into B and names B, leaving
         * A's name as it was; the next build() returns B. Two builds with no setter between them
         * return the same object.
         */
        public TraceEntry build() {
            built = true;
            return instance;
        }
    }
}
