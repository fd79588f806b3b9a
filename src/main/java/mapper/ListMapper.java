package mapper;

import gallery.avatar.gesture.GalleryRecentTortaRen;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * A merged list mapper; kind 21 is TortaRenViewModel's recent ids: the key frame of each recent
 * avatar row, in the rows' order.
 */
public final class ListMapper implements Function1<Object, Object> {
    public final int kind;

    public ListMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 21: {
                List<Integer> ids = new ArrayList<>();
                for (Object row : (List<?>) value) {
                    ids.add(((GalleryRecentTortaRen) row).keyFrame);
                }
                return ids;
            }
            default:
                throw new IllegalStateException("kind " + kind);
        }
    }
}
