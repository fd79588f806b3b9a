/*
 * Logs how the user finished a doodle session. It collects every doodle decoration and turns each
 * one into a palette color and a draw style. For each kind it collapses consecutive repeats and
 * joins the result into an id string. It counts the doodles and runs both strings through
 * resolveDoodleText. If either result's flag is set, it stores the raw strings on the media item
 * and sends a DOODLE_DONE story event with the resolved strings.
 */
package app.doodle.edit;

import android.content.Context;

import app.brush.BrushType;
import app.aldatro.MediaUtils;
import app.util2.HostUtils;

import kotlin.jvm.internal.Intrinsics;

import com.linecorp.line.media.editor.decoration.doodle.DoodleDecoration;
import com.linecorp.line.media.editor.decoration.list.DecorationList;
import com.linecorp.line.media.picker.fragment.doodle.DoodleEditDataForTs;

import editor.DrawStyle;
import editor.EditAction;
import editor.PaintColor;
import editor.PickerTsLogger;

import java.util.ArrayList;

import ms.g_2;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import com.linecorp.line.media.editor.decoration.doodle.figure.DrawingShapeType;

public final class DoodleDoneAction implements at.a_2 {
    public final DoodleEditFragment fragment;
    public final Context context;
    public final DecorationList decorationList;

    public DoodleDoneAction(DoodleEditFragment fragment, Context context, DecorationList decorationList) {
        this.fragment = fragment;
        this.context = context;
        this.decorationList = decorationList;
    }

    @Override
    public final Object b() {
        Context context;
        g_2 doodleColorIdsPair;
        int doodleCount;
        g_2 doodleBrushIdsPair;
        Object result;
        int defaultValue = DoodleEditFragment.DEFAULT_VALUE;
        DoodleEditFragment fragment = this.fragment;
        fragment.getClass();
        DecorationList list = this.decorationList;
        Intrinsics.checkNotNullParameter(list, "<this>");
        context = this.context;
        Intrinsics.checkNotNullParameter(context, "context");
        // The fragment's palette, against which each brush color is looked up.
        PaintColor[] colorEnumArray = fragment.colorValues;
        Intrinsics.checkNotNullParameter(colorEnumArray, "colorEnumArray");
        Iterable decorations = list.decorations;
        // Keeps only the DoodleDecoration items, in list order; other decoration types do not
        // affect colors or styles.
        ArrayList doodles = CollectionsKt.filterIsInstanceTo(decorations, new ArrayList(), DoodleDecoration.class);
        ArrayList colors = new ArrayList();
        for (DoodleDecoration decoration : (ArrayList<DoodleDecoration>) doodles) {
            PaintColor color = HostUtils.findColor(context, decoration.enabled, decoration.brush.getColor(), colorEnumArray);
            // A brush color that is not found in the palette is skipped, so the color id list can
            // have fewer entries than there are doodles.
            if (color != null) {
                colors.add(color);
            }
        }
        String doodleColorIds = MediaUtils.joinIds(MediaUtils.removeConsecutiveDuplicates(colors));
        ArrayList doodlesForStyles = CollectionsKt.filterIsInstanceTo(decorations, new ArrayList(), DoodleDecoration.class);
        ArrayList styles = new ArrayList(ns.n_2.P0(doodlesForStyles, 10));

        // Each doodle yields exactly one style. For example, a BASIC brush whose shape ordinal is
        // 2 gives FIGURE_OVAL, a NEON brush drawing DOODLE gives NEON, and a NEON brush drawing
        // any other shape keeps NORMAL.
        for (DoodleDecoration decoration2 : (ArrayList<DoodleDecoration>) doodlesForStyles) {
            DrawingShapeType shapeType = decoration2.shape.getShapeType();
            BrushType type = decoration2.brush.getType();
            Intrinsics.checkNotNullParameter(type, "<this>");
            Intrinsics.checkNotNullParameter(shapeType, "drawingShapeType");
            DrawStyle drawStyle = DrawStyle.NORMAL;
            if (type == BrushType.BASIC) {
                // Ordinal 0 leaves NORMAL, ordinals 1 to 4 select a figure style, and any higher
                // ordinal throws.
                switch (shapeType.ordinal()) {
                    case 0:
                        break;
                    case 1:
                        drawStyle = DrawStyle.FIGURE_RECTANGLE;
                        break;
                    case 2:
                        drawStyle = DrawStyle.FIGURE_OVAL;
                        break;
                    case 3:
                        drawStyle = DrawStyle.FIGURE_LINE;
                        break;
                    case 4:
                        drawStyle = DrawStyle.FIGURE_ARROW;
                        break;
                    default:
                        throw new b.e_2();
                }
            } else if (type == BrushType.NEON && shapeType == DrawingShapeType.DOODLE) {
                drawStyle = DrawStyle.NEON;
            }

            styles.add(drawStyle);
        }

        String doodleBrushIds = MediaUtils.joinIds(MediaUtils.removeConsecutiveDuplicates(styles));
        // Counted on the whole decoration list, not on the filtered lists.
        doodleCount = MediaUtils.countInstances(list, DoodleDecoration.class);
        doodleColorIdsPair = fragment.resolveDoodleText(doodleColorIds, doodleCount, 43);
        doodleBrushIdsPair = fragment.resolveDoodleText(doodleBrushIds, doodleCount, 40);

        // Nothing is stored or sent unless at least one of the two resolved pairs has its X flag
        // set.
        if (((Boolean) doodleColorIdsPair.X).booleanValue() || ((Boolean) doodleBrushIdsPair.X).booleanValue()) {
            // The stored data keeps the unresolved joined strings, while the event parameters
            // below use the resolved Y strings.
            fragment.mediaItem.doodleEditData = new DoodleEditDataForTs(doodleBrushIds, doodleCount, doodleColorIds);
            PickerTsLogger doodleRequest = fragment.createDoodleRequest();
            doodleRequest.setClickTarget(EditAction.DOODLE_DONE);
            String brushIdsStr = (String) doodleBrushIdsPair.Y;
            Intrinsics.checkNotNullParameter(brushIdsStr, "doodleBrushIdsStr");
            doodleRequest.params.put("doodleBrushId", brushIdsStr);
            String colorIdsStr = (String) doodleColorIdsPair.Y;
            Intrinsics.checkNotNullParameter(colorIdsStr, "doodleColorIdsStr");
            doodleRequest.params.put("doodleColorId", colorIdsStr);
            // The event is sent with the story data from the presenter's request parameters.
            doodleRequest.sendStoryEvent(fragment.presenter.requestParams.storyData);
        }

        result = Unit.INSTANCE;
        return result;


    }

}
