package com.linecorp.uts.android;

/**
 * The collector phase. UtsConfig.getServerUrl picks the address by ordinal, so the order matters.
 */
public enum Environment {
    LOCAL,
    ALPHA,
    BETA,
    RC,
    RELEASE
}
