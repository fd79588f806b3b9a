package app.sticker;

import androidx.lifecycle.Observer;

import kotlin.Unit;

/**
 * Observer that scrolls the tab list to the pager's current page.
 *
 * @param <T> The observed value type.
 */
public final class PageSelectedObserver<T> implements Observer {

	public final GalleryStickerBinder host;

	public PageSelectedObserver(GalleryStickerBinder binder) {
		host = binder;
	}

	@Override
	public final void onChanged(Object t) {
		// Null is ignored. Any other value must be a Unit, or the cast throws ClassCastException.
		if (t == null) return;
		Unit unit = (Unit) t;
		GalleryStickerBinder binder = host;
		int currentItem = binder.viewPager.getCurrentItem();
		binder.recyclerView.c0(currentItem);
		GalleryStickerBinder.resetScroll(binder, currentItem);
	}
}
