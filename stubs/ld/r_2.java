// Stand-in for Firebase components (not served).
package ld;

import java.util.Set;

/**
 * Firebase components' lazy set under its merged name: a holds the providers not yet evaluated, b
 * the values once the set has been read.
 */
public final class r_2 {
    public Set<je.b_2> a;
    public volatile Set<Object> b;

    public r_2(Set<je.b_2> providers) {
        this.a = providers;
    }
}
