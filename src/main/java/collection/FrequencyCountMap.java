package collection;

import java.util.LinkedHashMap;

/**
 * A count per key, in the order the keys were first counted (the cores of a device per CPU
 * frequency).
 */
public final class FrequencyCountMap<K, V> extends LinkedHashMap<K, V> {
}
