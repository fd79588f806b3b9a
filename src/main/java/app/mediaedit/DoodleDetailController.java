/*
 * Supplies an AldaTroHostFragment bound to this controller as the doodle screen's config, and
 * opens the doodle editor on the same item whenever a detail screen is started.
 */
package app.mediaedit;

import androidx.appcompat.app.AppCompatActivity;

import app.ocr.AldaTroHostFragment;

import com.linecorp.line.common.PickerMediaItem;
import com.linecorp.line.media.picker.MediaPickerHelper.MediaPickerParams;
import com.linecorp.line.media.picker.base.item.MediaItemList;

import mediapicker.events.ViewIds;

public final class DoodleDetailController extends MediaEditFragment {
    public DoodleDetailController(AppCompatActivity activity, MediaPickerParams params, ViewIds viewIds) {
        super(activity, params, viewIds);
    }

    @Override
    public final AldaTroHostFragment newDoodleConfig() {
        return new AldaTroHostFragment(this);
    }

    @Override
    public final void startDetailFragment2(MediaItemList itemList, int position, String tab1, String tab2) {
        // The base detail step runs first, and then the doodle editor opens for the item at
        // position. As a result, one tap starts both the pager and the doodle screen.
        super.startDetailFragment2(itemList, position, tab1, tab2);
        PickerMediaItem item = itemList.get(position);
        startDoodleFragment(item);
    }
}
