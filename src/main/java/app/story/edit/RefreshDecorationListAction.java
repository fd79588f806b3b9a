/*
 * Deferred action that installs a decoration list on the host fragment's decoration controller and
 * then restores the selected decoration.
 */
package app.story.edit;

import com.linecorp.line.media.editor.decoration.list.DecorationList;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class RefreshDecorationListAction implements Function0 {
    public final TextOverlayFragment host;
    public final DecorationList list;

    public RefreshDecorationListAction(TextOverlayFragment host, DecorationList list) {
        this.host = host;
        this.list = list;
    }

    @Override
    public final Object invoke() {
        TextOverlayFragment fragment = host;
        // Installing first means restoreDecoration runs with this list already in place.
        fragment.decorationController.setDecorations(list);
        // selectedIndex is read when invoke() runs, not when this action is created.
        fragment.restoreDecoration(fragment.selectedIndex);
        return Unit.INSTANCE;
    }
}
