/*
 * Maps a raw `List` into a media fragment result for the owner's activity, and is handed to
 * `MediaChangeWatcher` as its listener. The base controller also uses it in `isReady` to map an
 * empty list.
 */
package media.picker.fragment;

import java.util.List;

import app.gallery.folder.MediaChangeWatcher;
import app.media4.MediaFragmentHelper;

import operators.ResultFunction;

public final class ItemListFunction implements ResultFunction, MediaChangeWatcher.Listener {

	public final MediaPickerFragmentBase owner;

	public ItemListFunction(MediaPickerFragmentBase owner) {
		this.owner = owner;
	}

	@Override
	public final Object apply(Object oResult) {
		// The cast throws `ClassCastException` for any input that is not a `List`.
		List result = (List) oResult;
		return MediaFragmentHelper.createMediaFragmentResult(owner.activity, result);
	}
}
