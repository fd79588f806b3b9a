/*
 * Models the color settings of a story text effect as immutable value objects that Android can
 * pass through a Parcel. Two abstract families extend the base: editor types hold only int colors,
 * and camera types add an EffectStyle and an int background resource. Each concrete class writes
 * its fields to a Parcel in a fixed order, and its CREATOR reads them back in that same order. Its
 * equals, hashCode and toString cover every field. The factory picks an editor type and its colors
 * from an EffectType's ordinal and a chosen text color.
 */
package com.linecorp.line.camera.controller.function.story;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import exceptions.UnreachableBranchException;

import kotlin.jvm.internal.Intrinsics;
import com.linecorp.line.camera.controller.function.story.view.EffectType;

import hashing.HashHelpers;

import effects.EffectStyle;

import text.StringBuilderUtils;

/**
 * Base of both color families. Callers can hold any variant as this type and call getTextColor to
 * get the color that variant draws text in.
 */
public abstract class EffectColorResource implements Parcelable {
    /**
     * Fallback that returns the white set in the constructor. Each of the seven concrete
     * subclasses overrides it with its own textColor field, so this body only runs for a subclass
     * that does not override it.
     */
    public int getTextColor() {
        return this.defaultTextColor;
    }
    /**
     * Always Color.WHITE, the int -1. It is set once by the only constructor and is public, so
     * subclasses and callers can read it directly.
     */
    public final int defaultTextColor;

    /**
     * Takes no arguments. Every subclass constructor shown calls it first through super() before
     * assigning its own fields.
     */
    public EffectColorResource() {
        // Every subclass shown overrides
        // getTextColor and never returns this field.
        defaultTextColor = Color.WHITE;
    }

    /**
     * Editor-side variants. They store only packed ARGB ints and no style or background, so they
     * can be rebuilt from ints alone.
     */
    public static abstract class EditorType extends EffectColorResource {
        /**
         * Plain text color with no extra effect color. It is the smallest variant, with one int
         * field and one int in its parcel.
         */
        public static final class SingleText extends EditorType {
            /**
             * Android looks up this static field by name when unparceling, so it must stay public,
             * static and named CREATOR.
             */
            public static final Creator<SingleText> CREATOR = new SingleTextCreator();
            public static final class SingleTextCreator implements Creator<SingleText> {
                @Override
                public final SingleText createFromParcel(Parcel parcel) {
                    Intrinsics.checkNotNullParameter(parcel, "parcel");
                    // Reads the single int that writeToParcel wrote. A parcel written by another
                    // variant would be misread without any error, because only ints are involved.
                    return new SingleText(parcel.readInt());
                }

                @Override
                public final SingleText[] newArray(int i) {
                    return new SingleText[i];
                }
            }
            /**
             * Packed ARGB color returned by getTextColor.
             */
            public final int textColor;

            public SingleText(int textColor) {
                super();
                this.textColor = textColor;
            }

            @Override
            public final int getTextColor() {
                return textColor;
            }

            @Override
            public final int describeContents() {
                // Zero tells Android the parcel holds no file descriptors; every field here is a
                // plain int.
                return 0;
            }

            @Override
            public final boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                // The class is final, so instanceof accepts only exact SingleText instances, and
                // equals stays symmetric.
                if (!(other instanceof SingleText)) {
                    return false;
                }
                return textColor == ((SingleText) other).textColor;
            }

            @Override
            public final int hashCode() {
                // Integer.hashCode returns the int itself, so the hash equals the color. For
                // example, Color.WHITE hashes to -1.
                return Integer.hashCode(textColor);
            }

            @Override
            public final String toString() {
                StringBuilder sb = new StringBuilder();
                sb.append("SingleText(");
                sb.append("textColor=");
                // The builder already holds "SingleText(textColor=", and the helper receives the
                // color and the closing parenthesis, and its return value is the string.
                return StringBuilderUtils.finishWith(sb, textColor, ')');
            }

            @Override
            public final void writeToParcel(Parcel out, int i) {
                Intrinsics.checkNotNullParameter(out, "out");
                // One int only; createFromParcel must read exactly one int back.
                out.writeInt(textColor);
            }
        }

        /**
         * Text color paired with a separate shadow color. The factory builds it for two effect
         * types, with the colors assigned in different ways.
         */
        public static final class SingleTextWithShadow extends EditorType {
            public static final Creator<SingleTextWithShadow> CREATOR = new SingleTextWithShadowCreator();
            public final int shadowColor;
            public static final class SingleTextWithShadowCreator implements Creator<SingleTextWithShadow> {
                @Override
                public final SingleTextWithShadow createFromParcel(Parcel parcel) {
                    Intrinsics.checkNotNullParameter(parcel, "parcel");
                    // Java evaluates arguments left to right, so the first readInt becomes
                    // textColor and the second becomes shadowColor, which matches the write order.
                    return new SingleTextWithShadow(parcel.readInt(), parcel.readInt());
                }

                @Override
                public final SingleTextWithShadow[] newArray(int i) {
                    return new SingleTextWithShadow[i];
                }
            }
            public final int textColor;

            public SingleTextWithShadow(int textColor, int shadowColor) {
                super();
                this.textColor = textColor;
                this.shadowColor = shadowColor;
            }

            @Override
            public final int getTextColor() {
                return this.textColor;
            }

            @Override
            public final int describeContents() {
                return 0;
            }

            @Override
            public final boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof SingleTextWithShadow)) {
                    return false;
                }
                SingleTextWithShadow singleTextWithShadow = (SingleTextWithShadow) other;
                // Two objects are equal only when both the text and the shadow color match. The
                // first mismatch on textColor returns false before shadowColor is checked.
                return this.textColor != singleTextWithShadow.textColor ? false : this.shadowColor == singleTextWithShadow.shadowColor;
            }

            @Override
            public final int hashCode() {
                // Order-sensitive mix of the two colors. For example, text Color.WHITE (-1) with
                // shadow Color.BLACK (-16777216) gives -31 + -16777216 = -16777247, and int
                // overflow just wraps.
                return (Integer.hashCode(this.textColor) * 31) + Integer.hashCode(this.shadowColor);
            }

            @Override
            public final String toString() {
                StringBuilder sb = new StringBuilder();
                sb.append("SingleTextWithShadow(");
                sb.append("textColor=").append(this.textColor).append(", ");
                sb.append("shadowColor=");
                // The text color has already been appended, and the shadow color closes the
                // string.
                return StringBuilderUtils.finishWith(sb, this.shadowColor, ')');
            }

            @Override
            public final void writeToParcel(Parcel parcel, int i) {
                // The string "out" only labels the exception thrown when the parcel is null. The
                // two writes below must keep this order to match the creator.
                Intrinsics.checkNotNullParameter(parcel, "out");
                parcel.writeInt(this.textColor);
                parcel.writeInt(this.shadowColor);
            }
        }

        /**
         * Editor variant with a text color, an effect color and a key color. The factory gives it
         * the chosen color as both effect and key, and a contrasting text color.
         */
        public static final class Highlight extends EditorType {
            public static final Creator<Highlight> CREATOR = new HighlightCreator();
            public final int effectColor;
            public final int keyColor;
            public static final class HighlightCreator implements Creator<Highlight> {
                @Override
                public final Highlight createFromParcel(Parcel parcel) {
                    Intrinsics.checkNotNullParameter(parcel, "parcel");
                    // The three reads map in order to textColor, effectColor and keyColor, the
                    // same order that writeToParcel uses.
                    return new Highlight(parcel.readInt(), parcel.readInt(), parcel.readInt());
                }

                @Override
                public final Highlight[] newArray(int i) {
                    return new Highlight[i];
                }
            }
            public final int textColor;

            public Highlight(int textColor, int effectColor, int keyColor) {
                super();
                this.textColor = textColor;
                this.effectColor = effectColor;
                this.keyColor = keyColor;
            }

            @Override
            public final int getTextColor() {
                return this.textColor;
            }

            @Override
            public final int describeContents() {
                return 0;
            }

            @Override
            public final boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof Highlight)) {
                    return false;
                }
                Highlight highlight = (Highlight) other;
                // Checks fields in declaration order and stops at the first one that differs. The
                // result is true only when all three ints match.
                return this.textColor != highlight.textColor ? false : this.effectColor != highlight.effectColor ? false : this.keyColor == highlight.keyColor;
            }

            @Override
            public final int hashCode() {
                // textColor times 31 and effectColor go to the helper, and keyColor is added last,
                // so all three fields that equals compares feed the hash.
                return Integer.hashCode(this.keyColor) + HashHelpers.combine(this.effectColor, Integer.hashCode(this.textColor) * 31, 31);
            }

            @Override
            public final String toString() {
                StringBuilder sb = new StringBuilder();
                sb.append("Highlight(");
                sb.append("textColor=").append(this.textColor).append(", ");
                sb.append("effectColor=").append(this.effectColor).append(", ");
                sb.append("keyColor=");
                return StringBuilderUtils.finishWith(sb, this.keyColor, ')');
            }

            @Override
            public final void writeToParcel(Parcel parcel, int i) {
                // Write order text, effect, key must stay aligned with the three readInt calls in
                // HighlightCreator.
                Intrinsics.checkNotNullParameter(parcel, "out");
                parcel.writeInt(this.textColor);
                parcel.writeInt(this.effectColor);
                parcel.writeInt(this.keyColor);
            }
        }
    }

    /**
     * Stateless holder for the static mapping from an effect type to an editor color variant.
     */
    public static final class EditorTypeFactory {
        /**
         * Throws through the Kotlin null check when effectType is null. Otherwise it always
         * returns a new object and never returns null, because the default branch throws.
         */
        public static EditorType createEditorType(int textColor, EffectType effectType) {
            Intrinsics.checkNotNullParameter(effectType, "type");
            // Branches on the effect type's position in its enum
            switch (effectType.ordinal()) {
                // Ordinals 0 and 1 keep only the chosen color as the text color. Because the
                // switch uses ordinals, reordering EffectType constants changes this mapping.
                case 0:
                case 1:
                    return new EditorType.SingleText(textColor);
                case 2:
                // Ordinal 3 sits between 2 and 4 but has its own branch below, so the two
                // highlight ordinals are not contiguous.
                case 4:
                    // The text color is picked to contrast with the effect color. For example,
                    // white (-1) gives Highlight(BLACK, WHITE, WHITE), and red gives
                    // Highlight(WHITE, red, red). The comparison is exact, so a semi-transparent
                    // white takes the second branch.
                    return textColor == Color.WHITE ? new EditorType.Highlight(Color.BLACK, textColor, textColor) : new EditorType.Highlight(Color.WHITE, textColor, textColor);
                case 3:
                    // The chosen color becomes the shadow, and the text itself is always white.
                    // For example, blue gives SingleTextWithShadow(WHITE, blue).
                    return new EditorType.SingleTextWithShadow(Color.WHITE, textColor);
                case 5:
                    // The chosen color is the text color here. Black text gets the color parsed
                    // from the hex string as its shadow, and any other color gets a black shadow.
                    // parseColor runs on each call that reaches the black case.
                    return textColor == Color.BLACK ? new EditorType.SingleTextWithShadow(textColor, Color.parseColor("#B7B7B7")) : new EditorType.SingleTextWithShadow(textColor, Color.BLACK);
                default:
                    // Any ordinal above 5 lands here and throws, so adding an EffectType constant
                    // needs a new case.
                    throw new UnreachableBranchException();
            }
        }
    }

    /**
     * Camera-side variants. Each adds an EffectStyle and an int background resource to its colors,
     * and each stores the style in a parcel by name.
     */
    public static abstract class CameraType extends EffectColorResource {
        /**
         * Text color drawn over a background resource chosen together with an EffectStyle.
         */
        public static final class SingleBackground extends CameraType {
            public static final Creator<SingleBackground> CREATOR = new SingleBackgroundCreator();
            /**
             * Never null; the constructor checks it and the creator rebuilds it through valueOf.
             */
            public final EffectStyle effectStyle;
            /**
             * Int identifier of a background resource. It is stored and compared as a plain int.
             */
            public final int backgroundResource;
            public static final class SingleBackgroundCreator implements Creator<SingleBackground> {
                @Override
                public final SingleBackground createFromParcel(Parcel parcel) {
                    Intrinsics.checkNotNullParameter(parcel, "parcel");
                    // valueOf throws IllegalArgumentException when the string is not an
                    // EffectStyle constant name. Storing the name means reordering the enum does
                    // not affect parcels, but renaming a constant does.
                    return new SingleBackground(parcel.readInt(), EffectStyle.valueOf(parcel.readString()), parcel.readInt());
                }

                @Override
                public final SingleBackground[] newArray(int i) {
                    return new SingleBackground[i];
                }
            }
            public final int textColor;

            public SingleBackground(int textColor, EffectStyle effectStyle, int backgroundResource) {
                super();
                // The Kotlin null check throws before any field is set if effectStyle is null.
                Intrinsics.checkNotNullParameter(effectStyle, "effectStyle");
                this.textColor = textColor;
                this.effectStyle = effectStyle;
                this.backgroundResource = backgroundResource;
            }

            @Override
            public final int getTextColor() {
                return this.textColor;
            }

            @Override
            public final int describeContents() {
                return 0;
            }

            @Override
            public final boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof SingleBackground)) {
                    return false;
                }
                SingleBackground singleBackground = (SingleBackground) other;
                // Enum constants are singletons, so != on effectStyle compares identity and is
                // enough for equality.
                return this.textColor != singleBackground.textColor ? false : this.effectStyle != singleBackground.effectStyle ? false : this.backgroundResource == singleBackground.backgroundResource;
            }

            @Override
            public final int hashCode() {
                // The standard 31-multiplier chain over the three fields. effectStyle.hashCode is
                // the enum's identity hash, so it can differ between process runs, and only ints
                // are parceled.
                return (((Integer.hashCode(this.textColor) * 31) + this.effectStyle.hashCode()) * 31) + Integer.hashCode(this.backgroundResource);
            }

            @Override
            public final String toString() {
                StringBuilder sb = new StringBuilder();
                sb.append("SingleBackground(");
                sb.append("textColor=").append(this.textColor).append(", ");
                sb.append("effectStyle=").append(this.effectStyle).append(", ");
                sb.append("backgroundResource=");
                return StringBuilderUtils.finishWith(sb, this.backgroundResource, ')');
            }

            @Override
            public final void writeToParcel(Parcel parcel, int i) {
                Intrinsics.checkNotNullParameter(parcel, "out");
                parcel.writeInt(this.textColor);
                // Writes the enum's name as a string, between the two ints. The creator reads int,
                // string, int in that order.
                parcel.writeString(this.effectStyle.name());
                parcel.writeInt(this.backgroundResource);
            }
        }

        /**
         * Camera variant that combines a style and background with a highlight's effect and key
         * colors.
         */
        public static final class HighlightWithBackground extends CameraType {
            public static final Creator<HighlightWithBackground> CREATOR = new HighlightWithBackgroundCreator();
            public final int keyColor;
            public final EffectStyle effectStyle;
            public final int backgroundResource;
            public final int effectColor;
            public static final class HighlightWithBackgroundCreator implements Creator<HighlightWithBackground> {
                @Override
                public final HighlightWithBackground createFromParcel(Parcel parcel) {
                    Intrinsics.checkNotNullParameter(parcel, "parcel");
                    // Five reads in the order text, style name, background, effect, key. This
                    // matches the five writes and the constructor's parameter order.
                    return new HighlightWithBackground(parcel.readInt(), EffectStyle.valueOf(parcel.readString()), parcel.readInt(), parcel.readInt(), parcel.readInt());
                }

                @Override
                public final HighlightWithBackground[] newArray(int i) {
                    return new HighlightWithBackground[i];
                }
            }
            public final int textColor;

            public HighlightWithBackground(int textColor, EffectStyle effectStyle, int backgroundResource, int effectColor, int keyColor) {
                super();
                Intrinsics.checkNotNullParameter(effectStyle, "effectStyle");
                this.textColor = textColor;
                this.effectStyle = effectStyle;
                this.backgroundResource = backgroundResource;
                this.effectColor = effectColor;
                this.keyColor = keyColor;
            }

            @Override
            public final int getTextColor() {
                return textColor;
            }

            @Override
            public final int describeContents() {
                return 0;
            }

            @Override
            public final boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof HighlightWithBackground)) {
                    return false;
                }
                HighlightWithBackground highlightWithBackground = (HighlightWithBackground) other;
                // All five fields must match for equality. The chain returns false at the first
                // field that differs.
                return this.textColor != highlightWithBackground.textColor ? false : this.effectStyle != highlightWithBackground.effectStyle ? false : this.backgroundResource != highlightWithBackground.backgroundResource ? false : this.effectColor != highlightWithBackground.effectColor ? false : this.keyColor == highlightWithBackground.keyColor;
            }

            @Override
            public final int hashCode() {
                // Partial hash over the text color and style, already multiplied by 31 for the
                // next step.
                int styleHash = ((Integer.hashCode(this.textColor) * 31) + this.effectStyle.hashCode()) * 31;
                // The background and then the effect color are folded in through the helper, and
                // keyColor is added last, so all five compared fields contribute.
                return Integer.hashCode(this.keyColor) + HashHelpers.combine(this.effectColor, HashHelpers.combine(this.backgroundResource, styleHash, 31), 31);
            }

            @Override
            public final String toString() {
                StringBuilder sb = new StringBuilder();
                sb.append("HighlightWithBackground(");
                sb.append("textColor=").append(this.textColor).append(", ");
                sb.append("effectStyle=").append(this.effectStyle).append(", ");
                sb.append("backgroundResource=").append(this.backgroundResource).append(", ");
                sb.append("effectColor=").append(this.effectColor).append(", ");
                sb.append("keyColor=");
                return StringBuilderUtils.finishWith(sb, this.keyColor, ')');
            }

            @Override
            public final void writeToParcel(Parcel parcel, int i) {
                Intrinsics.checkNotNullParameter(parcel, "out");
                parcel.writeInt(this.textColor);
                // The style travels as its name string, so readers call EffectStyle.valueOf to
                // rebuild the same constant.
                parcel.writeString(this.effectStyle.name());
                parcel.writeInt(this.backgroundResource);
                parcel.writeInt(this.effectColor);
                parcel.writeInt(this.keyColor);
            }
        }

        /**
         * Camera variant with a style, a background and a separate shadow color behind the text.
         */
        public static final class SingleBackgroundWithTextShadow extends CameraType {
            public static final Creator<SingleBackgroundWithTextShadow> CREATOR = new SingleBackgroundWithTextShadowCreator();
            public final int shadowColor;
            public final EffectStyle effectStyle;
            public final int backgroundResource;
            public static final class SingleBackgroundWithTextShadowCreator implements Creator<SingleBackgroundWithTextShadow> {
                @Override
                public final SingleBackgroundWithTextShadow createFromParcel(Parcel parcel) {
                    Intrinsics.checkNotNullParameter(parcel, "parcel");
                    // Reads int, string, int, int into textColor, effectStyle, backgroundResource
                    // and shadowColor, the same order that writeToParcel uses.
                    return new SingleBackgroundWithTextShadow(parcel.readInt(), EffectStyle.valueOf(parcel.readString()), parcel.readInt(), parcel.readInt());
                }

                @Override
                public final SingleBackgroundWithTextShadow[] newArray(int i) {
                    return new SingleBackgroundWithTextShadow[i];
                }
            }
            public final int textColor;

            public SingleBackgroundWithTextShadow(int textColor, EffectStyle effectStyle, int backgroundResource, int shadowColor) {
                super();
                Intrinsics.checkNotNullParameter(effectStyle, "effectStyle");
                this.textColor = textColor;
                this.effectStyle = effectStyle;
                this.backgroundResource = backgroundResource;
                this.shadowColor = shadowColor;
            }

            @Override
            public final int getTextColor() {
                return this.textColor;
            }

            @Override
            public final int describeContents() {
                return 0;
            }

            @Override
            public final boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof SingleBackgroundWithTextShadow)) {
                    return false;
                }
                SingleBackgroundWithTextShadow singleBackgroundWithTextShadow = (SingleBackgroundWithTextShadow) other;
                return this.textColor != singleBackgroundWithTextShadow.textColor ? false : this.effectStyle != singleBackgroundWithTextShadow.effectStyle ? false : this.backgroundResource != singleBackgroundWithTextShadow.backgroundResource ? false : this.shadowColor == singleBackgroundWithTextShadow.shadowColor;
            }

            @Override
            public final int hashCode() {
                // The same text-and-style prefix as the other camera hashes, multiplied by 31
                // before the background is mixed in.
                int styleHash = ((Integer.hashCode(this.textColor) * 31) + this.effectStyle.hashCode()) * 31;
                // shadowColor is added after the background is folded into the prefix, so all four
                // compared fields feed the hash.
                return Integer.hashCode(this.shadowColor) + HashHelpers.combine(this.backgroundResource, styleHash, 31);
            }

            @Override
            public final String toString() {
                StringBuilder sb = new StringBuilder();
                sb.append("SingleBackgroundWithTextShadow(");
                sb.append("textColor=").append(this.textColor).append(", ");
                sb.append("effectStyle=").append(this.effectStyle).append(", ");
                sb.append("backgroundResource=").append(this.backgroundResource).append(", ");
                sb.append("shadowColor=");
                return StringBuilderUtils.finishWith(sb, this.shadowColor, ')');
            }

            @Override
            public final void writeToParcel(Parcel parcel, int i) {
                Intrinsics.checkNotNullParameter(parcel, "out");
                parcel.writeInt(this.textColor);
                parcel.writeString(this.effectStyle.name());
                parcel.writeInt(this.backgroundResource);
                parcel.writeInt(this.shadowColor);
            }
        }

        /**
         * Camera variant that adds an effect button color and a shadow color to the style and
         * background.
         */
        public static final class Gradient extends CameraType {
            public static final Creator<Gradient> CREATOR = new GradientCreator();
            public final int shadowColor;
            public final EffectStyle effectStyle;
            public final int backgroundResource;
            /**
             * Stored, compared, hashed and parceled like the other colors. The shown code gives no
             * other use for it.
             */
            public final int effectButtonColor;
            public static final class GradientCreator implements Creator<Gradient> {
                @Override
                public final Gradient createFromParcel(Parcel parcel) {
                    Intrinsics.checkNotNullParameter(parcel, "parcel");
                    // The two trailing ints are effectButtonColor and then shadowColor, so
                    // swapping those writes would silently swap the two colors on read.
                    return new Gradient(parcel.readInt(), EffectStyle.valueOf(parcel.readString()), parcel.readInt(), parcel.readInt(), parcel.readInt());
                }

                @Override
                public final Gradient[] newArray(int i) {
                    return new Gradient[i];
                }
            }
            public final int textColor;

            public Gradient(int textColor, EffectStyle effectStyle, int backgroundResource, int effectButtonColor, int shadowColor) {
                super();
                Intrinsics.checkNotNullParameter(effectStyle, "effectStyle");
                this.textColor = textColor;
                this.effectStyle = effectStyle;
                this.backgroundResource = backgroundResource;
                this.effectButtonColor = effectButtonColor;
                this.shadowColor = shadowColor;
            }

            @Override
            public final int getTextColor() {
                return this.textColor;
            }

            @Override
            public final int describeContents() {
                return 0;
            }

            @Override
            public final boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof Gradient)) {
                    return false;
                }
                Gradient gradient = (Gradient) other;
                // Equality needs all five fields to match, checked in declaration order.
                return this.textColor != gradient.textColor ? false : this.effectStyle != gradient.effectStyle ? false : this.backgroundResource != gradient.backgroundResource ? false : this.effectButtonColor != gradient.effectButtonColor ? false : this.shadowColor == gradient.shadowColor;
            }

            @Override
            public final int hashCode() {
                int styleHash = ((Integer.hashCode(this.textColor) * 31) + this.effectStyle.hashCode()) * 31;
                // The background and effect button color are folded into the prefix through the
                // helper, and shadowColor is added last.
                return Integer.hashCode(this.shadowColor) + HashHelpers.combine(this.effectButtonColor, HashHelpers.combine(this.backgroundResource, styleHash, 31), 31);
            }

            @Override
            public final String toString() {
                StringBuilder sb = new StringBuilder();
                sb.append("Gradient(");
                sb.append("textColor=").append(this.textColor).append(", ");
                sb.append("effectStyle=").append(this.effectStyle).append(", ");
                sb.append("backgroundResource=").append(this.backgroundResource).append(", ");
                sb.append("effectButtonColor=").append(this.effectButtonColor).append(", ");
                sb.append("shadowColor=");
                return StringBuilderUtils.finishWith(sb, this.shadowColor, ')');
            }

            @Override
            public final void writeToParcel(Parcel parcel, int i) {
                Intrinsics.checkNotNullParameter(parcel, "out");
                parcel.writeInt(this.textColor);
                // The int, string, int, int, int layout must stay in step with GradientCreator;
                // the parcel carries no field names or type tags to catch a mismatch.
                parcel.writeString(this.effectStyle.name());
                parcel.writeInt(this.backgroundResource);
                parcel.writeInt(this.effectButtonColor);
                parcel.writeInt(this.shadowColor);
            }
        }
    }
}
