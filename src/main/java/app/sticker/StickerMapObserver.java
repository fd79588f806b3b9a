/*
 * On each non-null Unit signal, if the package map has at least one entry, passes the pager's
 * current item to the tab RecyclerView's c0 and then to the host's resetScroll.
 */
package app.sticker;

import java.util.Map;

import kotlin.Unit;

/** Scrolls the sticker list to the current pager item when packages are available */
public final class StickerMapObserver<T> implements androidx.lifecycle.Observer {
    public final LineStickerBinder host;

    public StickerMapObserver(LineStickerBinder host) {
        this.host = host;
    }

    @Override
    public final void onChanged(Object data) {
        if (data != null) {
            // A value other than Unit throws ClassCastException; the Unit itself carries no data.
            Unit unit = (Unit) data;
            Map packageMap = this.host.lineStickerViewModel.packageMap.getValue();
            
            if (packageMap != null && !packageMap.isEmpty()) {
                int currentPosition = this.host.viewPager.getCurrentItem();
                this.host.recyclerView.c0(currentPosition);
                this.host.resetScroll(currentPosition);
            }
        }
    }
}
