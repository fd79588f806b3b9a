/*
 * When the package map becomes a non-null Map, calls adapter.e() on the tab RecyclerView's adapter
 * and sets the pager's a1 from the map size. It then installs a new LineStickerPagerAdapter built
 * from the host's layer view model, LINE sticker view model, lifecycle owner and Glide manager.
 */
package app.sticker;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;

import sticker.gallery.LineStickerPagerAdapter;

/** Updates sticker list adapter when package map changes */
public final class StickerListObserver<T> implements androidx.lifecycle.Observer {
    public final LineStickerBinder host;

    public StickerListObserver(LineStickerBinder host) {
        this.host = host;
    }

    @Override
    public final void onChanged(Object packageMap) {
        if (packageMap != null) {
            Map stickerPackages = (Map) packageMap;
            
            // Update recycler view (package selection tabs)
            RecyclerView.Adapter adapter = this.host.recyclerView.getAdapter();
            if (adapter != null) {
                adapter.e();
            }
            
            // Setup ViewPager for sticker packages
            this.host.viewPager.a1 = stickerPackages.size() - 1;
            // Each non-null map creates a new adapter that replaces the pager's previous one.
            this.host.viewPager.setAdapter(
                new LineStickerPagerAdapter(
                    this.host.layerViewModel,
                    this.host.lineStickerViewModel,
                    this.host.lifecycleOwner,
                    this.host.glideManager
                )
            );
        }
    }
}
