/*
 * Implements a read-only Map with exactly the two keys true and false, each bound to a value given
 * at construction. get, containsKey and containsValue work directly on the two value fields.
 * entrySet, keySet and values return the objects that the three supplier classes produce, read
 * through the Lazy fields' getValue(). Every mutating Map method throws
 * UnsupportedOperationException, and equality, hashing and toString depend only on the two values.
 */
package app.util4;

import kotlin.Lazy;
import com.google.android.gms.internal.measurement.d1_2;
import kotlin.jvm.internal.Intrinsics;
import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.Function;

public final class BooleanMap<V> implements Map, kotlin.jvm.internal.markers.KMappedMarker {
    public final Lazy entries;
    public static final Companion Companion = new Companion();
    public final Lazy keys;
    /**
     * Fixed at 2 because both keys are always present, whatever the values are, null included.
     */
    public final int size = 2;
    public final Lazy values;
    public final V trueValue;
    public final V falseValue;

    public static final class Companion {}

    /**
     * The two String arguments become the values for true and false; the suppliers are given this
     * map so they can read those two fields when asked.
     */
    public BooleanMap(String s, String s1) {
        this.trueValue = (V) s;
        this.falseValue = (V) s1;
        BooleanMapEntriesSupplier entriesSupplier = new BooleanMapEntriesSupplier((BooleanMap<Object>) this);
        kotlin.LazyThreadSafetyMode mode = kotlin.LazyThreadSafetyMode.PUBLICATION;
        this.entries = d1_2.L(mode, entriesSupplier);
        this.keys = d1_2.L(mode, BooleanValuesSupplier.INSTANCE);
        this.values = d1_2.L(mode, new EntryValuesSupplier((BooleanMap<Object>) this));
    }

    /**
     * Pairs a boolean key with its value. Its equals accepts only other ImmutableEntry objects and
     * compares key and value, and it rejects any change through setValue.
     */
    public static final class ImmutableEntry<V> implements Map.Entry, kotlin.jvm.internal.markers.KMappedMarker {
        public final boolean key;
        public final V value;

        public ImmutableEntry(Object obj, boolean z) {
            this.key = z;
            this.value = (V) obj;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ImmutableEntry)) {
                return false;
            }
            ImmutableEntry immutableEntry = (ImmutableEntry) obj;
            return this.key == immutableEntry.key && Intrinsics.areEqual(this.value, immutableEntry.value);
        }

        @Override
        public final Object getKey() {
            return Boolean.valueOf(this.key);
        }

        @Override
        public final V getValue() {
            return this.value;
        }

        @Override
        public final int hashCode() {
            // Hash is 31 times the key's Boolean hash plus the value's hash, or 0 for a null
            // value; for example, key true (hash 1231) with a null value gives 38161.
            int iHashCode = Boolean.hashCode(this.key) * 31;
            V v = this.value;
            return iHashCode + (v == null ? 0 : v.hashCode());
        }

        @Override
        public final Object setValue(Object obj) {
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }

        public final String toString() {
            return "ImmutableEntry(key=" + this.key + ", value=" + this.value + ")";
        }
    }

    @Override
    public final void clear() {
        // Each mutating method from here on throws the same read-only exception, so the contents
        // are fixed once the constructor finishes.
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final Object compute(Object obj, BiFunction biFunction) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final Object computeIfAbsent(Object obj, Function function) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final Object computeIfPresent(Object obj, BiFunction biFunction) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean containsKey(Object obj) {
        // Any Boolean is a key, since both true and false are always mapped; every other type,
        // null included, is not a key.
        if (!(obj instanceof Boolean)) {
            return false;
        }
        ((Boolean) obj).booleanValue();
        return true;
    }

    @Override
    public final boolean containsValue(Object obj) {
        // A value matches if it equals either stored value, so null matches whenever either stored
        // value is null.
        return Intrinsics.areEqual(obj, this.trueValue) || Intrinsics.areEqual(obj, this.falseValue);
    }

    @Override
    public final Set<Map.Entry<Boolean, V>> entrySet() {
        return (Set) this.entries.getValue();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BooleanMap)) {
            return false;
        }
        BooleanMap booleanMap = (BooleanMap) obj;
        // Only another BooleanMap can be equal, compared value by value; a general Map with the
        // same two entries is not.
        return Intrinsics.areEqual(this.trueValue, booleanMap.trueValue) && Intrinsics.areEqual(this.falseValue, booleanMap.falseValue);
    }

    @Override
    public final V get(Object obj) {
        // Non-Boolean keys, null included, give null, which is also what a stored null value
        // gives, so a null result alone doesn't tell the two cases apart.
        if (!(obj instanceof Boolean)) {
            return null;
        }
        return ((Boolean) obj).booleanValue() ? this.trueValue : this.falseValue;
    }

    @Override
    public final int hashCode() {
        V v = this.trueValue;
        // Uses the same 31-multiplier scheme as the entry hash, with trueValue first and
        // falseValue second, so swapping the two values usually changes the hash.
        int iHashCode = (v == null ? 0 : v.hashCode()) * 31;
        V v2 = this.falseValue;
        return iHashCode + (v2 != null ? v2.hashCode() : 0);
    }

    @Override
    public final boolean isEmpty() {
        // Never empty, because both keys always exist.
        return false;
    }

    @Override
    public final Set<Boolean> keySet() {
        return (Set) this.keys.getValue();
    }

    @Override
    public final Object merge(Object obj, Object obj2, BiFunction biFunction) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final Object put(Object obj, Object obj2) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final void putAll(Map map) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final Object putIfAbsent(Object obj, Object obj2) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final V remove(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean remove(Object obj, Object obj2) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final Object replace(Object obj, Object obj2) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean replace(Object obj, Object obj2, Object obj3) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final void replaceAll(BiFunction biFunction) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final int size() {
        return this.size;
    }

    public final String toString() {
        // Always prints true before false, for example {true=a, false=b}.
        return "{true=" + this.trueValue + ", false=" + this.falseValue + "}";
    }

    @Override
    public final Collection<V> values() {
        return (Collection) this.values.getValue();
    }
}
