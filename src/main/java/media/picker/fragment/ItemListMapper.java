/*
 * Provides two mappings chosen by `kind`. Kind 0 turns a loaded `MediaItemList` into a media
 * fragment result, and `queryItems` uses this kind. Any other value wraps a single
 * `PickerMediaItem` in a `CallableSource` built from a `MediaPickerCallback`.
 */
package media.picker.fragment;

import app.media.metrics.MediaPickerCallback;
import app.media4.MediaFragmentHelper;

import com.linecorp.line.common.PickerMediaItem;
import com.linecorp.line.media.picker.base.item.MediaItemList;

import operators.ResultFunction;

import picker.controller.MediaPickerController;

import sources.CallableSource;

public final class ItemListMapper implements ResultFunction {

	public final MediaPickerFragmentBase owner;
	public final int kind;


	public ItemListMapper(MediaPickerFragmentBase owner, int kind) {
		this.kind = kind;
		this.owner = owner;
	}


	@Override
	public final Object apply(Object result) {
		// Every kind other than 0, negatives included, falls into the default branch. The input
		// type must match the branch, or the cast fails.
		switch (kind) {
			default: {
				PickerMediaItem item = (PickerMediaItem) result;
				MediaPickerController owner = this.owner;
				// The callback is built with the constant 7 and the item. The returned source runs
				// that callback when subscribed.
				return new CallableSource<>(new MediaPickerCallback(owner, 7, item));
			}

			case 0: {
				MediaItemList itemList = (MediaItemList) result;
				return MediaFragmentHelper.createMediaFragmentResult(owner.activity, itemList);
			}
		}
	}
}
