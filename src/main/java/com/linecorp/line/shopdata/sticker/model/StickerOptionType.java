/*
 * Lists the sticker option kinds with a numeric value for each, which StickerInfo writes when
 * parcelled. The constructor keeps only that value, so fromValue and the static finder look up by
 * number alone. The code letters, type names and icon resource ids passed to each constant are not
 * held by the enum.
 */
package com.linecorp.line.shopdata.sticker.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import stickerres.StickerOptionIcons;

public enum StickerOptionType {
    STATIC("", "STATIC", 0, android.R.color.transparent, android.R.color.transparent, android.R.color.transparent),
    ANIMATION_TYPE("A", "ANIMATION", 1, StickerOptionIcons.animationPrimary, StickerOptionIcons.animationSecondary, StickerOptionIcons.animationTertiary),
    SOUND_TYPE("S", "SOUND", 2, StickerOptionIcons.soundPrimary, StickerOptionIcons.soundSecondary, StickerOptionIcons.soundTertiary),
    ANIMATION_SOUND_TYPE("AS", "ANIMATION_SOUND", 3, StickerOptionIcons.animationSoundPrimary, StickerOptionIcons.animationSoundSecondary, StickerOptionIcons.animationSoundTertiary),
    POPUP_TYPE("P", "POPUP", 4, StickerOptionIcons.popupPrimary, StickerOptionIcons.popupSecondary, StickerOptionIcons.popupTertiary),
    POPUP_SOUND_TYPE("PS", "POPUP_SOUND", 5, StickerOptionIcons.popupSoundPrimary, StickerOptionIcons.popupSoundSecondary, StickerOptionIcons.popupSoundTertiary),
    NAME_TEXT_TYPE("T", "NAME_TEXT", 6, StickerOptionIcons.nameTextPrimary, StickerOptionIcons.nameTextSecondary, StickerOptionIcons.nameTextTertiary),
    MESSAGE_STICKER_TYPE("CT", "PER_STICKER_TEXT", 7, StickerOptionIcons.messageStickerPrimary, StickerOptionIcons.messageStickerSecondary, StickerOptionIcons.messageStickerTertiary),
    EFFECT_TYPE("P", "POPUP", 8, StickerOptionIcons.effectPrimary, StickerOptionIcons.effectSecondary, StickerOptionIcons.effectTertiary),
    EFFECT_SOUND_TYPE("PS", "POPUP_SOUND", 9, StickerOptionIcons.effectSoundPrimary, StickerOptionIcons.effectSoundSecondary, StickerOptionIcons.effectSoundTertiary);
    
    public static final StickerOptionTypeFinder finder = new StickerOptionTypeFinder(null);
    /**
     * The only state each constant keeps. It is public, so StickerInfo writes it straight into a
     * Parcel.
     */
    public final int value;

    /**
     * Values run from 0 to 9 in declaration order, one per constant.
     */
    StickerOptionType(String code, String typeName, int value, int primaryResId, int secondaryResId, int tertiaryResId) {
        this.value = value;
    }

    public static final class StickerOptionTypeFinder {
        private StickerOptionTypeFinder() {
        }

        public StickerOptionTypeFinder(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        // Falls back to STATIC when no type has the given value.
        public final StickerOptionType findByValue(int i) {
            StickerOptionType stickerOptionType;
            // Returns the first constant whose value equals i; the index is advanced before the
            // test. Running off the end sets null, which the return turns into STATIC, so this
            // never returns null. For example, fromValue(5) gives POPUP_SOUND_TYPE and
            // fromValue(42) gives STATIC.
            StickerOptionType[] values = StickerOptionType.values();
            int length = values.length;
            int i2 = 0;
            while (true) {
                if (i2 >= length) {
                    stickerOptionType = null;
                    break;
                }
                stickerOptionType = values[i2];
                i2++;
                if (stickerOptionType.value == i) {
                    break;
                }
            }
            return stickerOptionType == null ? StickerOptionType.STATIC : stickerOptionType;
        }
    }

    public static final StickerOptionType fromValue(int i) {
        return finder.findByValue(i);
    }
}
