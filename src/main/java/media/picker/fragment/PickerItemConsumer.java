/*
 * Consumes picker results by `kind`. Kind 0 passes a loaded `MediaItemList` to
 * `onItemListLoaded2`, and `queryItems` uses this kind. Any other kind opens the detail view on a
 * single item and clears the session's pending flag.
 */
package media.picker.fragment;

import com.linecorp.line.common.PickerMediaItem;
import com.linecorp.line.media.picker.base.item.InstanceTypeItemList;
import com.linecorp.line.media.picker.base.item.MediaItemList;

import java.util.Collections;
import java.util.List;

public final class PickerItemConsumer implements kr.b_2 {

	public final MediaPickerFragmentBase owner;
	public final int kind;


	public PickerItemConsumer(MediaPickerFragmentBase owner, int kind) {
		this.kind = kind;
		this.owner = owner;
	}


	@Override
	public final void b(Object targetPickerItem) {
		// Any `kind` other than 0 takes the default branch, so the argument must then be a
		// `PickerMediaItem`.
		switch (kind) {
			default: {
				PickerMediaItem item = (PickerMediaItem) targetPickerItem;

				MediaPickerFragmentBase owner = this.owner;
				List<PickerMediaItem> itemList = Collections.singletonList(item);

				InstanceTypeItemList instanceTypeItemList = new InstanceTypeItemList(itemList);

				int i = 0;
				// The single item is wrapped in a one-element list and opened at index 0. The
				// pending flag is cleared only after that navigation call returns.
				owner.navigateToItem(instanceTypeItemList, i);
				owner.pickerSession.pendingFlag.pending = false;
				return;
			}

			case 0: {
				MediaItemList mediaItemList = (MediaItemList) targetPickerItem;
				owner.onItemListLoaded2(mediaItemList);
				return;
			}
		}
	}
}
