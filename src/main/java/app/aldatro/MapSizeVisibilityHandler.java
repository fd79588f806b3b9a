/*
 * Updates the bottom bar when the selection map changes. The map's size becomes the selected
 * count, and the count label shows only while the owner is visible and the count is above zero.
 */
package app.aldatro;

import kotlin.Unit;
import android.view.View;

import java.util.Map;

public final class MapSizeVisibilityHandler extends bt.o_2 implements at.l_2 {
    public final DefaultBottomController owner;

    public MapSizeVisibilityHandler(DefaultBottomController owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final Object c(Object p1) {
        int selectedCount = ((Map) p1).size();
        AldaTroBottomBar bottomBar = this.owner.bottomPresenter;
        bottomBar.updateSelectedCount(selectedCount);
        // For example, a visible owner with an empty map hides the label.
        boolean visibleFlag = this.owner.visible && selectedCount > 0;
        View countLabel = bottomBar.selectedCountLabel;
        if (countLabel != null) {
            int gone = (visibleFlag == false) ? View.GONE : View.VISIBLE;
            countLabel.setVisibility(gone);
        }
        // The send button is updated with true on every change, whatever the count.
        bottomBar.updateSendButton(true);
        return Unit.INSTANCE;
    }
}
