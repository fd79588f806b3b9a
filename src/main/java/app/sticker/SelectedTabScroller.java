/*
 * Scrolls the melderel list and pager to the view model's current package whenever a non-empty
 * string arrives. The string is only a trigger: the package is found by the view model's current
 * packageId and packageVersion. A position of zero or more is passed to the adapter's f(), to the
 * list's c0 and, after the pager's v0 flag is cleared, to the pager's v.
 */
package app.sticker;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import sticker.model.MelderelPackage;
import kotlin.jvm.internal.Intrinsics;

public final class SelectedTabScroller<T> implements Observer {
    public final LineMelderelBinder owner;

    public SelectedTabScroller(LineMelderelBinder lineMelderelBinder) {
        this.owner = lineMelderelBinder;
    }

    @Override
    public final void onChanged(Object t) {
        MelderelPackage stickerPackagePosition;
        Number number;
        Number index;
        Collection collection;
        Collection collection2;
        // Null and empty strings do nothing.
        if (t != null && ((String) t).length() > 0) {
            LineMelderelBinder binder = this.owner;
            // When the current package is "-2", only a melderel tab change event is sent and nothing
            // scrolls.
            if (Intrinsics.areEqual(binder.lineMelderelViewModel.packageId.d(), "-2")) {
                binder.layerViewModel.tabChangeEvent.postValue(StickerSource.LINE_MELDEREL);
                return;
            }
            Map map = (Map) binder.lineMelderelViewModel.stickerPackageMap.d();
            Object obj = null;
            if (map != null && (collection = map.values()) != null) {
                Iterator it = collection.iterator();
                while (true) {
                    if (it.hasNext()) {
                        Object next = it.next();
                        MelderelPackage melderelPackage = (MelderelPackage) next;
                        // packageId is read from the LiveData for each value tried. A package
                        // matches only when both its id and its version equal the current ones.
                        if (Intrinsics.areEqual(melderelPackage.packageId, binder.lineMelderelViewModel.packageId.d())) {
                            if (melderelPackage.packageVersion == binder.lineMelderelViewModel.packageVersion) {
                                obj = next;
                                break;
                            }
                        }
                    } else {
                        break;
                    }
                }
                stickerPackagePosition = (MelderelPackage) obj;
            } else {
                stickerPackagePosition = null;
            }
            Map map2 = (Map) binder.lineMelderelViewModel.stickerPackageMap.d();
            // A null map, null values or a null number from ns.s_2.j1 leaves the list and pager
            // where they were.
            if (!(map2 == null || (collection2 = map2.values()) == null || (index = ns.s_2.j1((Iterable) collection2, stickerPackagePosition)) == null)) {
                // Negative numbers are dropped.
                if (index.intValue() < 0) {
                    number = null;
                } else {
                    number = index;
                }
                if (number != null) {
                    int position = number.intValue();
                    RecyclerView recyclerView = binder.recyclerView;
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    if (adapter != null) {
                        adapter.f(position);
                    }
                    recyclerView.c0(position);
                    ViewPager viewPager = binder.viewPager;
                    // The same position index drives both the list and the pager.
                    viewPager.v0 = false;
                    viewPager.v(position, 0, true, false);
                }
            }
        }
    }
}
