/*
 * After the base fragment's done handling, reports event 89 with a parameter map that records
 * whether the decoration list holds at least one DoodleDecoration.
 */
package app.camera.editor;

import android.content.Context;

import app.doodle.edit.DoodleEditFragment;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import com.linecorp.line.media.editor.decoration.core.MediaDecoration;
import com.linecorp.line.media.editor.decoration.doodle.DoodleDecoration;
import com.linecorp.line.media.editor.decoration.list.DecorationList;

import focus.FocusUtils;

import java.util.Iterator;
import java.util.Map;

public final class MediaDecorationFragment extends DoodleEditFragment {

    @Override
    public final void onDoneClicked() {
        super.onDoneClicked();

        DecorationList decorationList = editorController.decorationList;
        Context context = getContext();
        // Without a context nothing is reported, although super.onDoneClicked() has already run.
        if (context == null) {
            return;
        }

        Intrinsics.checkNotNullParameter(decorationList, "decorationList");
        // Stays null when there is no doodle, so the event is then reported with null parameters.
        Map<Integer, Object> map = null;
        Iterator<MediaDecoration> it = decorationList.decorations.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            // The scan stops at the first DoodleDecoration, so two doodles give the same map as
            // one: key 56 mapped to "1".
            if (it.next() instanceof DoodleDecoration) {
                map = MapsKt.mapOf(new Pair<Integer, Object>(Integer.valueOf(56), "1"));
                break;
            }
        }

        FocusUtils.reportEventWithParams(89, context, null, map);
    }
}
