/*
 * Observer that takes an Integer index and ignores null. It calls f on the binder's recycler view
 * adapter with that index, when an adapter is set, and then resets the binder's scroll for the
 * same index.
 */
package app.sticker;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

public final class AdapterRefreshObserver<T> implements Observer {

    public final GalleryStickerBinder host;

    public AdapterRefreshObserver(GalleryStickerBinder binder) {
        this.host = binder;
    }

    @Override
    public final void onChanged(Object param1Object) {
        if (param1Object == null) return;
        // Any non-Integer value throws ClassCastException here.
        Integer index = (Integer) param1Object;
        GalleryStickerBinder binder = this.host;
        RecyclerView.Adapter adapter = binder.recyclerView.getAdapter();
        if (adapter != null) adapter.f(index.intValue());
        GalleryStickerBinder.resetScroll(binder, index);
    }
}
