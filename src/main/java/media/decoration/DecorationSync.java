/*
 * Keeps a set of MediaDecoration items that wait for a transform. Each time the draw listener
 * fires, the current decoration's MergeMinMax2DTransform is copied onto those items that have no
 * base transform. The pending set is shared between callers and the listener and is guarded by
 * locking on the set itself. LinkedHashSet keeps insertion order and drops duplicate additions of
 * the same item.
 */
package media.decoration;

import com.linecorp.line.media.editor.decoration.BaseDecoration;
import com.linecorp.line.media.editor.decoration.core.MediaDecoration;
import com.linecorp.line.media.editor.transform.MergeMinMax2DTransform;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.Unit;

public final class DecorationSync {
    public BaseDecoration decoration;
    /**
     * The listener iterates and clears this set only while holding its monitor, so any other code
     * that changes it must lock the same object to avoid concurrent modification.
     */
    public final LinkedHashSet<MediaDecoration> pending;
    public final BaseDecoration.DrawListener listener;

    public DecorationSync() {
        pending = new LinkedHashSet();
        this.listener =new BaseDecoration.DrawListener() {
                        @Override
                        public final void onDraw() {
                            // apply the current decoration's transform to pending decorations without a base transform
                            MediaDecoration current = decoration;
                            MergeMinMax2DTransform transform = current != null ? current.transform : null;
                            Float deltaScaleX = null;
                            if (transform != null) {
                                deltaScaleX = transform.getDeltaScaleX();
                            }
                            // nothing to apply while the scale is unchanged
                            if (deltaScaleX != null && deltaScaleX.floatValue() == 1.0f
                                    && transform.getDeltaScaleY() == 1.0f) {
                                return;
                            }
                            synchronized (pending) {
                                Iterable source = pending;
                                Collection filtered = new ArrayList();

                                // Items whose transform already has a baseTransform keep their own
                                // transform and are left out of the copy.
                                for (Object element : source) {
                                    MediaDecoration item = (MediaDecoration) element;
                                    if (item.transform.baseTransform == null) {
                                        filtered.add(element);
                                    }
                                }

                                source = (Iterable) ((List) filtered);

                                Iterator<MediaDecoration> iterator = source.iterator();
                                while (iterator.hasNext()) {
                                    iterator.next().setTransform(transform);
                                }

                                // Clearing after the loop drops every pending item, including
                                // those filtered out, so each item is handled by at most one draw.
                                pending.clear();
                                Unit unit = Unit.INSTANCE;
                            }
                        }
                    };
    }
}
