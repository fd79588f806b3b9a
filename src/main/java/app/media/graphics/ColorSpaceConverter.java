/*
 * Converts color spaces both ways between the platform's android.graphics.ColorSpace and the
 * library's ColorSpace2 model. Each direction first recognises the sixteen shared named spaces: on
 * the library side by Kotlin equality, on the platform side by numeric id. Only after that does it
 * build an RGB space from its parts: primaries, white point, and either parametric transfer
 * parameters or transfer-function objects. A space that is neither named nor RGB becomes sRGB.
 */
package app.media.graphics;

import android.graphics.ColorSpace;

import color.space.ColorSpace2;
import color.space.NamedColorSpaces;
import color.space.Rgb2;
import color.space.TransferParameters2;
import color.space.WhitePoint2;
import kotlin.jvm.internal.Intrinsics;
public final class ColorSpaceConverter {

    public static final ColorSpace toColorSpace(
            ColorSpace2 colorSpace) {
        // Intrinsics.areEqual is a null-tolerant equals, so these tests use ColorSpace2's own
        // equality. A library space equal to a named constant gets the shared platform instance.
        if (Intrinsics.areEqual(colorSpace, NamedColorSpaces.srgb))
            return ColorSpace.get(ColorSpace.Named.SRGB);
        if (Intrinsics.areEqual(colorSpace, NamedColorSpaces.aces))
            return ColorSpace.get(ColorSpace.Named.ACES);
        if (Intrinsics.areEqual(colorSpace, NamedColorSpaces.acescg))
            return ColorSpace.get(ColorSpace.Named.ACESCG);
        if (Intrinsics.areEqual(colorSpace, NamedColorSpaces.adobeRgb))
            return ColorSpace.get(ColorSpace.Named.ADOBE_RGB);
        if (Intrinsics.areEqual(colorSpace, NamedColorSpaces.bt2020))
            return ColorSpace.get(ColorSpace.Named.BT2020);
        if (Intrinsics.areEqual(colorSpace, NamedColorSpaces.bt709))
            return ColorSpace.get(ColorSpace.Named.BT709);
        if (Intrinsics.areEqual(colorSpace, NamedColorSpaces.cieLab))
            return ColorSpace.get(ColorSpace.Named.CIE_LAB);
        if (Intrinsics.areEqual(colorSpace, NamedColorSpaces.cieXyz))
            return ColorSpace.get(ColorSpace.Named.CIE_XYZ);
        if (Intrinsics.areEqual(colorSpace, NamedColorSpaces.dciP3))
            return ColorSpace.get(ColorSpace.Named.DCI_P3);
        if (Intrinsics.areEqual(colorSpace, NamedColorSpaces.displayP3))
            return ColorSpace.get(ColorSpace.Named.DISPLAY_P3);
        if (Intrinsics.areEqual(colorSpace, NamedColorSpaces.extendedSrgb))
            return ColorSpace.get(ColorSpace.Named.EXTENDED_SRGB);
        if (Intrinsics.areEqual(colorSpace, NamedColorSpaces.linearExtendedSrgb))
            return ColorSpace.get(ColorSpace.Named.LINEAR_EXTENDED_SRGB);
        if (Intrinsics.areEqual(colorSpace, NamedColorSpaces.linearSrgb))
            return ColorSpace.get(ColorSpace.Named.LINEAR_SRGB);
        if (Intrinsics.areEqual(colorSpace, NamedColorSpaces.ntsc1953))
            return ColorSpace.get(ColorSpace.Named.NTSC_1953);
        if (Intrinsics.areEqual(colorSpace, NamedColorSpaces.proPhotoRgb))
            return ColorSpace.get(ColorSpace.Named.PRO_PHOTO_RGB);
        if (Intrinsics.areEqual(colorSpace, NamedColorSpaces.smpteC))
            return ColorSpace.get(ColorSpace.Named.SMPTE_C);

        // An unnamed library RGB space is rebuilt field by field as a new platform ColorSpace.Rgb.
        if (colorSpace instanceof Rgb2) {
            Rgb2 rgb = (Rgb2) colorSpace;
            // The platform Rgb constructors accept the white point either as xy chromaticity or as
            // an XYZ triple, so the XYZ array can be passed without further conversion.
            float[] whitePoint = rgb.whitePoint.toXyz();

            ColorSpace.Rgb.TransferParameters tp = null;
            TransferParameters2 t = rgb.transferParameters;
            if (t != null) {
                // Passed in the platform constructor's order: a, b, c, d, e, f, then gamma last.
                tp = new ColorSpace.Rgb.TransferParameters(
                        t.a, t.b, t.c, t.d, t.e, t.f, t.gamma);
            }

            // When parameters exist, the platform derives both transfer functions from them, so
            // the oetf and eotf fields are not read on this path.
            if (tp != null) {
                return new ColorSpace.Rgb(
                    rgb.name,
                    ((Rgb2) colorSpace).primaries,
                    whitePoint,
                    tp
                );
            } else {
                // Without parameters, the library's oetf and eotf are wrapped as operator objects.
                // This constructor takes a single min and max, so component 0's range is applied
                // to every component.
                return new ColorSpace.Rgb(
                    rgb.name,
                    ((Rgb2) colorSpace).primaries,
                    whitePoint,
                    new OetfOperator(
                        ((Rgb2) colorSpace).oetf),
                    new EotfOperator(
                        ((Rgb2) colorSpace).eotf),
                    colorSpace.getMinValue(0),
                    colorSpace.getMaxValue(0)
                );
            }
        }

        // Any other library space is reported as platform sRGB.
        return ColorSpace.get(ColorSpace.Named.SRGB);
    }

    /**
     * Mirrors toColorSpace. Named platform spaces map to the library's shared constants, and other
     * RGB spaces are copied into a new Rgb2.
     */
    public static final ColorSpace2 fromColorSpace(ColorSpace systemCS) {
        int id = systemCS.getId();
        // A platform named space carries an id equal to its Named ordinal, so comparing getId with
        // each ordinal identifies it without calling equals.
        if (id == ColorSpace.Named.SRGB.ordinal())
            return NamedColorSpaces.srgb;
        if (id == ColorSpace.Named.ACES.ordinal())
            return NamedColorSpaces.aces;
        if (id == ColorSpace.Named.ACESCG.ordinal())
            return NamedColorSpaces.acescg;
        if (id == ColorSpace.Named.ADOBE_RGB.ordinal())
            return NamedColorSpaces.adobeRgb;
        if (id == ColorSpace.Named.BT2020.ordinal())
            return NamedColorSpaces.bt2020;
        if (id == ColorSpace.Named.BT709.ordinal())
            return NamedColorSpaces.bt709;
        if (id == ColorSpace.Named.CIE_LAB.ordinal())
            return NamedColorSpaces.cieLab;
        if (id == ColorSpace.Named.CIE_XYZ.ordinal())
            return NamedColorSpaces.cieXyz;
        if (id == ColorSpace.Named.DCI_P3.ordinal())
            return NamedColorSpaces.dciP3;
        if (id == ColorSpace.Named.DISPLAY_P3.ordinal())
            return NamedColorSpaces.displayP3;
        if (id == ColorSpace.Named.EXTENDED_SRGB.ordinal())
            return NamedColorSpaces.extendedSrgb;
        if (id == ColorSpace.Named.LINEAR_EXTENDED_SRGB.ordinal())
            return NamedColorSpaces.linearExtendedSrgb;
        if (id == ColorSpace.Named.LINEAR_SRGB.ordinal())
            return NamedColorSpaces.linearSrgb;
        if (id == ColorSpace.Named.NTSC_1953.ordinal())
            return NamedColorSpaces.ntsc1953;
        if (id == ColorSpace.Named.PRO_PHOTO_RGB.ordinal())
            return NamedColorSpaces.proPhotoRgb;
        if (id == ColorSpace.Named.SMPTE_C.ordinal())
            return NamedColorSpaces.smpteC;

        if (systemCS instanceof ColorSpace.Rgb) {
            ColorSpace.Rgb rgb = (ColorSpace.Rgb) systemCS;
            float[] primaries = rgb.getPrimaries();

            ColorSpace.Rgb.TransferParameters tp = rgb.getTransferParameters();

            WhitePoint2 whitePoint;
            float[] wp = rgb.getWhitePoint();
            if (wp.length == 3) {
                // XYZ white point, converted to xy chromaticity
                float w1 = wp[0];
                float w2 = wp[1];
                float w3 = wp[2];
                // Dividing X and Y by X+Y+Z gives x and y. For example, XYZ (0.9505, 1.0, 1.0891)
                // sums to 3.0396 and yields about x 0.3127, y 0.3290.
                float wTotal = w1 + w2 + w3;
                whitePoint = new WhitePoint2(w1 / wTotal, w2 / wTotal);
            } else {
                whitePoint = new WhitePoint2(wp[0], wp[1]);
            }

            TransferParameters2 params;
            if (tp != null) {
                // Gamma is passed first here, whereas the platform constructor in toColorSpace
                // takes it last.
                params = new TransferParameters2(
                        tp.g, tp.a, tp.b, tp.c, tp.d, tp.e, tp.f);
            } else {
                params = null;
            }

            // The SwitchAdapter of kind 0 forwards each value to systemCS's EOTF, so the copy
            // keeps evaluating through the platform space. Only component 0's range is carried
            // over, and params stays null for a non-parametric space.
            return new Rgb2(
                rgb.getName(),
                primaries,
                whitePoint,
                rgb.getTransform(),
                new ColorSelectListenerImpl(0, systemCS),
                new SwitchAdapter(0, systemCS),
                systemCS.getMinValue(0),
                systemCS.getMaxValue(0),
                params,
                rgb.getId()
            );
        }

        // Any other platform space comes back as the library's sRGB.
        return NamedColorSpaces.srgb;
    }
}
