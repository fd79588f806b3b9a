/*
 * Wraps one at.l_2 function behind the kr.c_2 and kr.b_2 interfaces. apply returns the function's
 * result cast to an RxJava ObservableSource. b calls the function on the value and drops the
 * result, and kind only decides which class, if any, gets loaded before that call.
 */
package app.media;

import app.camera.editor.CameraVideoEditorFragment;

import app.gallery.folder.SelectedItemsBox;

import sticker.gallery.StickerPackageAdapter2;

public final class MapperAdapter implements kr.c_2, kr.b_2 {
    /**
     * Only changes which static field b reads first; every kind calls the function in the same
     * way.
     */
    public final int kind;
    public final at.l_2 function;

    public MapperAdapter(int kind, at.l_2 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final Object apply(Object obj) {
        // A non-null result that is not an ObservableSource fails the cast with ClassCastException. Null
        // passes through.
        return (io.reactivex.rxjava3.core.ObservableSource) function.c(obj);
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
                int value = CameraVideoEditorFragment.DEFAULT_FLAG;
                function.c(object);
                return;
            }
            case 3: {
                SelectedItemsBox.Companion companion = SelectedItemsBox.Companion;
                function.c(object);
                return;
            }
            case 4: {
                function.c(object);
                return;
            }
            case 5: {
                function.c(object);
                return;
            }
            case 6: {
                function.c(object);
                return;
            }
            case 7: {
                function.c(object);
                return;
            }
            case 8: {
                int value = StickerPackageAdapter2.Companion.value;
                function.c(object);
                return;
            }
            case 9: {
                function.c(object);
                return;
            }
            // Kinds outside 1 to 9, including 0 or negatives, go straight to the call.
            default: {
                function.c(object);
                return;
            }
        }
    }
}
