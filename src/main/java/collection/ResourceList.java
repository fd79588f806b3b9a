package collection;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The resources a render thread or loader holds, in the order they were added, each once.
 * addCallCounter counts the entries held.
 */
public final class ResourceList<T> {
    public final ArrayList<T> items = new ArrayList<>();
    public int addCallCounter;

    public final synchronized boolean add(T item) {
        if (items.contains(item)) {
            return false;
        }
        items.add(item);
        addCallCounter = items.size();
        return true;
    }

    public final synchronized boolean remove(Object item) {
        boolean removed = items.remove(item);
        addCallCounter = items.size();
        return removed;
    }

    public final synchronized boolean contains(Object item) {
        return items.contains(item);
    }

    /** Walks a snapshot of the entries, so the list may change while it is walked. */
    public final class Cursor implements Iterator<T> {
        private final Iterator<T> snapshot;

        public Cursor() {
            synchronized (ResourceList.this) {
                snapshot = new ArrayList<>(items).iterator();
            }
        }

        @Override
        public final boolean hasNext() {
            return snapshot.hasNext();
        }

        @Override
        public final T next() {
            return snapshot.next();
        }
    }
}
