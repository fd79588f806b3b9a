/*
 * Static helpers: list index and range checks that throw with descriptive messages, and packing of
 * float or int pairs into one long. The rest covers feature support lookup, editor hint
 * inheritance from a parent view, nullable JSON string reads, and a few Compose geometry and
 * resource conversions. As a gson ObjectConstructor it supplies an empty TreeMap.
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.compose.runtime.ParcelableSnapshotMutableIntState;

import app.util4.GetJsonStringFunction;
import app.util4.JsonOptionalFieldReader;
import app.aldatro.MediaUtils;
import app.ocr.LogFormatter;

import com.google.android.gms.internal.measurement.d1_2;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;

public final class j_2 implements com.google.gson.internal.ObjectConstructor {
    public static final boolean h(int i, int i2) {
        return i == i2;
    }

    /**
     * Order is checked before bounds, so (3, 2) throws IllegalArgumentException even inside the
     * list; toIndex may equal the size, so (0, size) passes.
     */
    public static final void f(int i, int i2, List list) {
        int size = list.size();
        if (i > i2) {
            throw new IllegalArgumentException("Indices are out of order. fromIndex (" + i + ") is greater than toIndex (" + i2 + ").");
        }
        if (i < 0) {
            throw new IndexOutOfBoundsException(LogFormatter.format("fromIndex (", i, ") is less than 0."));
        }
        if (i2 > size) {
            throw new IndexOutOfBoundsException("toIndex (" + i2 + ") is more than than the list size (" + size + ")");
        }
    }

    // Packs the raw bits of two floats into one long, the first in the high half.
    public static final long c(float f, float f2) {
        // The mask keeps the low float's bits without sign extension into the high half.
        long packed = Float.floatToRawIntBits(f2) & 4294967295L | ((long) Float.floatToRawIntBits(f) << 32);
        int pairDefault = units.PackedFloats.PAIR_DEFAULT;
        return packed;
    }

    // Packs a non-negative start/end pair into one long, start in the high half.
    public static final long b(int i, int i2) {
        // Only negatives are rejected; end below start is accepted. Example: b(2, 5) gives (2 <<
        // 32) | 5.
        if (i < 0) {
            throw new IllegalArgumentException(("start cannot be negative. [start: " + i + ", end: " + i2 + ']').toString());
        }
        if (i2 >= 0) {
            int rangeDefault = text.TextRanges.RANGE_DEFAULT;
            return i2 & 4294967295L | ((long) i << 32);
        }
        throw new IllegalArgumentException(("end cannot be negative. [start: " + i + ", end: " + i2 + ']').toString());
    }

    /**
     * Collects every feature with this exact name and throws for a name with no match; returns
     * true if any match reports support.
     */
    public static boolean j(String str) {
        features.Features.Group group = features.FeatureDefaults.GROUP;
        Collection<features.Feature> collection = Collections.unmodifiableSet(features.Features.ALL);
        HashSet<features.Feature> matches = new HashSet<>();
        for (features.Feature feature : collection) {
            if (feature.getName().equals(str)) {
                matches.add(feature);
            }
        }
        if (matches.isEmpty()) {
            throw new RuntimeException("Unknown feature ".concat(str));
        }
        for (features.Feature feature : matches) {
            if (feature.isSupported()) {
                return true;
            }
        }
        return false;
    }

    public static void l(View view, EditorInfo editorInfo, InputConnection inputConnection) {
        // Runs only when a connection exists and no hint is set; it stops at the first WithHint
        // ancestor and takes its hint even if that is null.
        if (inputConnection != null && editorInfo.hintText == null) {
            // Take the hint text from the nearest parent that provides one.
            for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
                if (parent instanceof WithHint) {
                    editorInfo.hintText = ((WithHint) parent).getHint();
                    return;
                }
            }
        }
    }

    public static final void e(int i, List list) {
        int size = list.size();
        // Valid indices are 0 to size − 1, so an empty list rejects every index.
        if (i < 0 || i >= size) {
            throw new IndexOutOfBoundsException("Index " + i + " is out of bounds. The list has " + size + " elements.");
        }
    }

    @Override
    public final Object construct() {
        // Each call returns a new, empty TreeMap.
        return new TreeMap();
    }

    public static final String m(String str, JSONObject jSONObject) {
        Intrinsics.checkNotNullParameter(jSONObject, "<this>");
        // isNull is true both for a missing key and for JSON null, and both give null; other
        // values come back through optString as their string form.
        if (jSONObject.isNull(str)) {
            return null;
        }
        return jSONObject.optString(str);
    }

    public static final String n(String str, JSONObject jSONObject) {
        Intrinsics.checkNotNullParameter(jSONObject, "<this>");
        return (String) new JsonOptionalFieldReader(GetJsonStringFunction.GET_STRING, jSONObject).invoke(str);
    }

    public static final String o(int i, androidx.compose.runtime.Composer composer) {
        // Reading the configuration local ties the composition to configuration changes, so the
        // string is looked up again after, for example, a locale change.
        composer.consume(androidx.compose.ui.platform.AndroidCompositionLocals_androidKt.getLocalConfiguration());
        return composer.consume(androidx.compose.ui.platform.AndroidCompositionLocals_androidKt.getLocalContext()).getResources().getString(i);
    }

    public static final long p(long j, androidx.compose.foundation.layout.LayoutOrientation orientation) {
        // A horizontal orientation keeps the width and height bounds in place; any other
        // orientation swaps the two pairs.
        return orientation == androidx.compose.foundation.layout.LayoutOrientation.Horizontal ? units.ConstraintsFactory.create(units.ConstraintUtils.getMinWidth(j), units.ConstraintUtils.getMaxWidth(j), units.ConstraintUtils.getMinHeight(j), units.ConstraintUtils.getMaxHeight(j)) : units.ConstraintsFactory.create(units.ConstraintUtils.getMinHeight(j), units.ConstraintUtils.getMaxHeight(j), units.ConstraintUtils.getMinWidth(j), units.ConstraintUtils.getMaxWidth(j));
    }

    public static final ParcelableSnapshotMutableIntState k(int i) {
        int stateDefault = l0.IntStateDefaults.STATE_DEFAULT;
        return new ParcelableSnapshotMutableIntState(i);
    }

    public static final Object i(Context context, Class cls) {
        Intrinsics.checkNotNullParameter(context, "context");
        return d1_2.o(cls, MediaUtils.getApplication(context.getApplicationContext()));
    }

    public static final boolean g(Object obj, Object obj2) {
        // True only for the exact same runtime class; a subclass does not match, and a null
        // argument throws NullPointerException.
        return obj.getClass() == obj2.getClass();
    }

    public static final androidx.compose.ui.geometry.Rect a(long j, long j2) {
        // j gives the top-left corner and j2 the size: offset (10, 20) with size (30, 40) gives
        // Rect(10, 20, 40, 60).
        float left = geometry.PackedPoint.getX(j);
        float top = geometry.PackedPoint.getY(j);
        float right = geometry.PackedPoint.getX(j) + geometry.UnitScale.getWidth(j2);
        float bottom = geometry.PackedPoint.getY(j) + geometry.UnitScale.getHeight(j2);
        return new androidx.compose.ui.geometry.Rect(left, top, right, bottom);
    }
}
