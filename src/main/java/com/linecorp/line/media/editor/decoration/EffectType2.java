package com.linecorp.line.media.editor.decoration;

import effect.BaseFilter;
import effect.BasicEffect;
import effect.BlurEffect;
import effect.MosaicEffect;

public enum EffectType2 {
    MOSAIC,
    BLUR,
    BASIC;

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        /**
         * Every call returns a new filter instance. Callers own it, and nothing is shared between
         * renderers.
         */
        public final BaseFilter createEffect(EffectType2 effectType) {
            BaseFilter mosaicEffect;
            switch (effectType) {
                case MOSAIC:
                    mosaicEffect = new MosaicEffect();
                    break;
                case BLUR:
                    mosaicEffect = new BlurEffect();
                    break;
                case BASIC:
                    mosaicEffect = new BasicEffect();
                    break;
                // A null argument throws NullPointerException at the switch before reaching this
                // branch.
                default:
                    throw new IllegalStateException();
            }

            return mosaicEffect;
        }

    }
}
