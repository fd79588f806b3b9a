package com.linecorp.uts.android;

public final class Impression {

    @Override
    public String toString() {
        // Output is identical in every environment: the class label plus hashCode.
        boolean b = UtsConfig.environment != Environment.RELEASE;
        if (b) {
            return "Impression@" + hashCode();
        } else {
            return "Impression@" + hashCode();
        }
    }
}
