/*
 * Wraps one at.l_2 function behind the kr.d_2 and kr.b_2 interfaces. a returns the function's
 * result as a boolean. b calls the function and drops its result, after reading a static field for
 * kinds 2, 3 and 6.
 */
package app.media;

import com.linecorp.line.media.picker.fragment.location.LocationTracker;

import app.gallery.folder.MediaChangeWatcher;

import sticker.gallery.StickerPackageAdapter3;

public final class PredicateAdapter implements kr.d_2, kr.b_2 {
    public final int kind;
    public final at.l_2 function;

    public PredicateAdapter(int kind, at.l_2 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final boolean a(Object obj) {
        // A null result fails when unboxed, and a non-Boolean result fails the cast.
        return (Boolean) function.c(obj);
    }

    @Override
    public final void b(Object object) {
        // Some cases read a static field first, which loads the class that owns it.
        switch (kind) {
            case 1: {
                function.c(object);
                return;
            }
            case 2: {
                int value = MediaChangeWatcher.MediaStoreObserver.DEFAULT_INDEX;
                function.c(object);
                return;
            }
            case 3: {
                int value = LocationTracker.DEFAULT_INDEX;
                function.c(object);
                return;
            }
            case 4: {
                function.c(object);
                return;
            }
            case 6: {
                int value = StickerPackageAdapter3.Companion.value;
                function.c(object);
                return;
            }
            // Kind 5 has no case of its own and lands here with the other unlisted kinds.
            default: {
                function.c(object);
                return;
            }
        }
    }
}
