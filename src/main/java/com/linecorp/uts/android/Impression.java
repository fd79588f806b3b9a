/*
 * Gives Impression a toString of "Impression@" plus its hash code, the same in every environment.
 */
package com.linecorp.uts.android;

public final class Impression {

    @Override
    public String toString() {
        if (UtsConfig.environment != Environment.RELEASE) {
            return "Impression@" + hashCode();
        } else {
            return "Impression@" + hashCode();
        }
    }
}
