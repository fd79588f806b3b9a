/*
 * Reacts to a selected melderel package id; null and empty strings are ignored. While the view
 * model's current package is "-2", the id goes straight to setSelectedPackage with the previous
 * version. Otherwise the package with that id and version is looked up in the package map. A
 * position found for it goes to the list adapter's f() and to the binder's resetScroll.
 */
package app.sticker;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import sticker.model.MelderelPackage;
import kotlin.jvm.internal.Intrinsics;

public final class SelectedStickerObserver<T> implements Observer {
    public final LineMelderelBinder owner;

    public SelectedStickerObserver(LineMelderelBinder lineMelderelBinder) {
        this.owner = lineMelderelBinder;
    }

    @Override
    public final void onChanged(Object t) {
        MelderelPackage stickerPackagePosition;
        Number number;
        Number index;
        Collection collection;
        Collection collection2;
        if (t != null) {
            String packageId = (String) t;
            LineMelderelBinder binder = this.owner;
            // Read once before branching. Both paths use the previous version, not the current
            // packageVersion.
            long version = binder.lineMelderelViewModel.previousPackageVersion;
            if (packageId.length() > 0) {
                if (Intrinsics.areEqual(binder.lineMelderelViewModel.packageId.d(), "-2")) {
                    binder.lineMelderelViewModel.setSelectedPackage(version, packageId);
                    return;
                }
                Map map = (Map) binder.lineMelderelViewModel.stickerPackageMap.d();
                Object obj = null;
                if (map != null && (collection = map.values()) != null) {
                    Iterator it = collection.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        Object next = it.next();
                        MelderelPackage melderelPackage = (MelderelPackage) next;
                        // Both id and version must match. The first match in map order is taken,
                        // and with none the package stays null.
                        if (Intrinsics.areEqual(melderelPackage.packageId, packageId) && melderelPackage.packageVersion == version) {
                            obj = next;
                            break;
                        }
                    }
                    stickerPackagePosition = (MelderelPackage) obj;
                } else {
                    stickerPackagePosition = null;
                }
                Map map2 = (Map) binder.lineMelderelViewModel.stickerPackageMap.d();
                // The map is read again. A null map, null values or a null number from ns.s_2.j1
                // ends the call without scrolling.
                if (!(map2 == null || (collection2 = map2.values()) == null || (index = ns.s_2.j1((Iterable) collection2, stickerPackagePosition)) == null)) {
                    // A negative number is dropped, so only positions of zero or more reach the
                    // adapter.
                    if (index.intValue() < 0) {
                        number = null;
                    } else {
                        number = index;
                    }
                    if (number != null) {
                        // The same position goes to the adapter and to resetScroll, so both refer
                        // to one index in the map's values.
                        int position = number.intValue();
                        RecyclerView.Adapter adapter = binder.recyclerView.getAdapter();
                        if (adapter != null) {
                            adapter.f(position);
                        }
                        binder.resetScroll(position);
                    }
                }
            }
        }
    }
}
