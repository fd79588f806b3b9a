package app.view;

import android.os.Bundle;

import we.a_2;

/**
 * Wrapper holding a copy of a {@link Bundle}.
 */
public final class SavedBundle {
	public final Bundle bundle;

	public SavedBundle() {
		this(new Bundle());
	}

	public SavedBundle(Bundle bundle) {
		// Shallow clone, so later puts on the caller's Bundle do not show here. A null bundle
		// throws.
		this.bundle = (Bundle) bundle.clone();
	}

	public static final a_2 LOGGER = a_2.d();
}
