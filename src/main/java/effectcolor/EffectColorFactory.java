/*
 * Builds lists of editor color entries (Highlight, SingleText, SingleTextWithShadow) from lists of
 * color ints. getColorsFromResource turns an int-array resource into a list that can feed the
 * builders. The builders pair elements by index, so every list read alongside the first must be at
 * least as long at each index it is read. Only createSingleTextWithShadows uses a factory
 * instance, for its Context when it looks up the shadow color of black text.
 */
package effectcolor;

import android.content.Context;
import android.graphics.Color;

import app.lifecycle.DrawableLoader;
import app.aldatro.MediaUtils;

import com.linecorp.line.camera.controller.function.story.EffectColorResource;
import com.linecorp.lorlevik.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

public final class EffectColorFactory {
    /**
     * Used only to resolve color resources; the constructor rejects null.
     */
    public final Context context;

    public EffectColorFactory(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    /**
     * Keeps the array's order and length; an empty array yields an empty list.
     */
    public static List<Integer> getColorsFromResource(Context context, int arrayResourceId) {
        int[] intArray = context.getResources().getIntArray(arrayResourceId);
        Intrinsics.checkNotNullExpressionValue(intArray, "resources.getIntArray(arrayResourceId)");
        return ArraysKt.toList(intArray);
    }

    /**
     * The first list decides how many entries are built and its elements are only cast to Number;
     * the values come from list, list2 and list3 at the same index. If list2 or list3 is shorter,
     * List.get throws IndexOutOfBoundsException, e.g. sizes 3, 3 and 2 fail at index 2.
     */
    public static ArrayList<EffectColorResource.EditorType.Highlight> createHighlights(List list, List list2, List list3) {
        Iterable iterable = (Iterable) list;
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        int i = 0;
        for (Object obj : iterable) {
            int next = i + 1;
            // The counter only turns negative after wrapping past Integer.MAX_VALUE elements.
            if (i < 0) {
                MediaUtils.throwIndexOverflow();
                throw null;
            }
            ((Number) obj).intValue();
            arrayList.add(new EffectColorResource.EditorType.Highlight(((Number) list.get(i)).intValue(), ((Number) list2.get(i)).intValue(), ((Number) list3.get(i)).intValue()));
            i = next;
        }
        return arrayList;
    }

    /**
     * One SingleText per element, in order; a non-Number element fails the cast.
     */
    public static ArrayList<EffectColorResource.EditorType.SingleText> createSingleTexts(List list) {
        Iterable iterable = (Iterable) list;
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            arrayList.add(new EffectColorResource.EditorType.SingleText(((Number) it.next()).intValue()));
        }
        return arrayList;
    }

    public static ArrayList<EffectColorResource.EditorType.SingleTextWithShadow> createSingleTextWithShadows(EffectColorFactory effectColorFactory, List textColors, List shadowColors, int defaultsMask) {
        // Bits 1 and 2 of the mask select the default text and shadow colors.
        if ((defaultsMask & 1) != 0) {
            // The defaults hold 19 entries, so with bit 1 set the result has 19 entries whatever
            // textColors held.
            ArrayList defaultTextColors = new ArrayList(19);
            textColors = defaultTextColors;
            for (int j = 0; j < 19; j++) {
                defaultTextColors.add(Integer.valueOf(-1));
            }
        }
        if ((defaultsMask & 2) != 0) {
            ArrayList defaultShadowColors = new ArrayList(19);
            shadowColors = defaultShadowColors;
            for (int j = 0; j < 19; j++) {
                defaultShadowColors.add(Integer.valueOf(Color.BLACK));
            }
        }
        // These checks come after the defaults are substituted, so a null list is accepted when
        // its bit is set.
        Intrinsics.checkNotNullParameter(textColors, "textColors");
        Intrinsics.checkNotNullParameter(shadowColors, "shadowColors");
        Iterable iterable = (Iterable) textColors;
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        int i = 0;
        for (Object obj : iterable) {
            int next = i + 1;
            if (i < 0) {
                MediaUtils.throwIndexOverflow();
                throw null;
            }
            ((Number) obj).intValue();
            // shadowColors is read only where the text is not black, so for textColors [BLACK, c]
            // and shadowColors [s] index 0 succeeds and index 1 throws IndexOutOfBoundsException.
            int intValue = ((Number) textColors.get(i)).intValue();
            // Black text gets its shadow color from resources instead of the given list.
            int shadowColor = ((Number) textColors.get(i)).intValue() == Color.BLACK ? DrawableLoader.Colors.getColor(effectColorFactory.context, R.color.media_picker_edit_color_19) : ((Number) shadowColors.get(i)).intValue();
            arrayList.add(new EffectColorResource.EditorType.SingleTextWithShadow(intValue, shadowColor));
            i = next;
        }
        return arrayList;
    }
}
