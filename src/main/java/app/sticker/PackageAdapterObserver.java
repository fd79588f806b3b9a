/*
 * When a non-null package map arrives, it calls e() on the list's current adapter if one is set,
 * and stores the map size minus one in the pager's a1 field. It then installs a new pager adapter
 * built from the binder's tab state, melderel view model and lifecycle owner.
 */
package app.sticker;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.Map;

import sticker.gallery.LineMelderelPagerAdapter;
import sticker.viewmodel.LineMelderelViewModel;
import sticker.viewmodel.StickerTabState;

public final class PackageAdapterObserver<T> implements Observer {
    public final LineMelderelBinder owner;

    public PackageAdapterObserver(LineMelderelBinder owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object t) {
        // Each non-null map rebuilds the melderel pager.
        if (t != null) {
            Map map = (Map) t;
            LineMelderelBinder lineMelderelBinder = this.owner;
            RecyclerView.Adapter adapter = lineMelderelBinder.recyclerView.getAdapter();
            // A list with no adapter skips the call and still rebuilds the pager.
            if (adapter != null) {
                adapter.e();
            }
            // For example, a map of 4 entries stores 3, and an empty map stores -1.
            lineMelderelBinder.viewPager.a1 = map.size() - 1;
            ViewPager viewPager = lineMelderelBinder.viewPager;
            StickerTabState layerViewModel = lineMelderelBinder.layerViewModel;
            LineMelderelViewModel lineMelderelViewModel = lineMelderelBinder.lineMelderelViewModel;
            // A new adapter is created on every call, not reused.
            viewPager.setAdapter(new LineMelderelPagerAdapter(layerViewModel, lineMelderelViewModel, lineMelderelBinder.lifecycleOwner));
        }
    }
}
