/*
 * Bundles the state shared by users of r4_2: one atomic flag, typed value maps keyed by String,
 * and a few fields that start out null or false.
 */
package com.google.android.gms.internal.measurement;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class u4_2 implements r4_2 {
    public final AtomicBoolean a = new AtomicBoolean();
    public HashMap<String, String> b = null;
    /**
     * With capacity 16 and load factor 1.0, each map resizes only once it holds more than 16
     * entries.
     */
    public final HashMap<String, Boolean> c = new HashMap<>(16, 1.0f);
    public final HashMap<String, Integer> d = new HashMap<>(16, 1.0f);
    public final HashMap<String, Long> e = new HashMap<>(16, 1.0f);
    public final HashMap<String, Float> f = new HashMap<>(16, 1.0f);
    public Object g = null;
    public boolean h = false;
    public final String[] i = new String[0];
    public final z0_2 j = new z0_2();
}
