/*
 * Lists 23 preset effects, each paired with a lowercase string key and an EffectType category,
 * with presets of the same category kept next to each other: six REGULAR, six DOWNLOAD_FONT, three
 * HIGHLIGHT, three GRADIENT, two UNDERLINE and three CARTOON.
 */
package com.linecorp.line.camera.controller.function.story.view;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum EffectPreset {
    /**
     * Each key is the constant name lowercased with the underscore removed, so BASIC_BLUE gives
     * "basicblue".
     */
    BASIC_BLUE("basicblue", EffectType.REGULAR),
    BASIC_PURPLE("basicpurple", EffectType.REGULAR),
    BASIC_RED("basicred", EffectType.REGULAR),
    BASIC_ORANGE("basicorange", EffectType.REGULAR),
    BASIC_YELLOW("basicyellow", EffectType.REGULAR),
    BASIC_GREEN("basicgreen", EffectType.REGULAR),
    DOWNLOAD_BLUE("downloadblue", EffectType.DOWNLOAD_FONT),
    DOWNLOAD_PURPLE("downloadpurple", EffectType.DOWNLOAD_FONT),
    DOWNLOAD_RED("downloadred", EffectType.DOWNLOAD_FONT),
    DOWNLOAD_ORANGE("downloadorange", EffectType.DOWNLOAD_FONT),
    DOWNLOAD_YELLOW("downloadyellow", EffectType.DOWNLOAD_FONT),
    DOWNLOAD_GREEN("downloadgreen", EffectType.DOWNLOAD_FONT),
    STRONG_ORANGE("strongorange", EffectType.HIGHLIGHT),
    STRONG_BLUE("strongblue", EffectType.HIGHLIGHT),
    STRONG_GREEN("stronggreen", EffectType.HIGHLIGHT),
    GRADATION_BLUE("gradationblue", EffectType.GRADIENT),
    GRADATION_PINK("gradationpink", EffectType.GRADIENT),
    GRADATION_YELLOW("gradationyellow", EffectType.GRADIENT),
    UNDERLINE_GRAY("underlinegray", EffectType.UNDERLINE),
    UNDERLINE_BLACK("underlineblack", EffectType.UNDERLINE),
    CARTOON_GREEN("cartoongreen", EffectType.CARTOON),
    CARTOON_PINK("cartoonpink", EffectType.CARTOON),
    CARTOON_PURPLE("cartoonpurple", EffectType.CARTOON);
    
    static {
        // Runs once at class initialization, after every enum constant has been constructed.
        new Companion(null);
    }

    /**
     * Called once per constant, in declaration order, during class initialization.
     */
    EffectPreset(String key, EffectType type) {
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker argument is not read; it only selects this public overload, which delegates
         * to the private constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
