/*
 * Lists three brand levels, each paired with the string used for it in JSON. It also builds a map
 * from that string back to its constant, so a received value resolves in one lookup; parse falls
 * back to UNVERIFIED when the lookup misses.
 */
package com.linecorp.lorlevik.voip.push;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum BrandType {
    UNVERIFIED("UNVERIFIED"),
    VERIFIED("VERIFIED"),
    PREMIUM("PREMIUM");
    
    private static final EnumEntries<BrandType> $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion();
    static final Map<String, BrandType> JSON_VALUE_TO_TYPE_MAP;
    
    private final String jsonValue;
    
    // Lookup table from the JSON value to its constant.
    static {
        Iterable $this$associateBy$iv = getEntries();
        // With three constants the computed capacity is below 16, so the floor of 16 is used.
        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault($this$associateBy$iv, 10));
        if (capacity < 16) {
            capacity = 16;
        }
        Map destination$iv = new LinkedHashMap(capacity);
        for (Object element$iv : $this$associateBy$iv) {
            BrandType type = (BrandType) element$iv;
            // Keys are the JSON strings, which here equal the constant names; if two constants
            // shared a JSON value, the later one would replace the earlier.
            destination$iv.put(type.jsonValue, element$iv);
        }
        JSON_VALUE_TO_TYPE_MAP = destination$iv;
    }
    
    private BrandType(String jsonValue) {
        this.jsonValue = jsonValue;
    }
    
    public static EnumEntries<BrandType> getEntries() {
        return $ENTRIES;
    }
    
    public final String getJsonValue() {
        return this.jsonValue;
    }
    
    public static final class Companion {
    }
}
