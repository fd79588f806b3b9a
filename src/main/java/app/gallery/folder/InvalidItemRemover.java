/*
 * Deselects picker media items that arrive as lists through a reactive chain set up in the
 * constructor. The constructor stores the context and session, wraps a FunctionAdapter over this
 * instance in two chained stages, and hands a consumer built from InvalidItemHandler and
 * ThrowableIgnorer to that chain before returning. Nothing returned by that call is stored.
 */
package app.gallery.folder;

import kotlin.Unit;
import android.annotation.SuppressLint;
import android.content.Context;

import app.camera.editor.DecorationCallback;
import com.linecorp.line.common.PickerMediaItem;
import functions.FunctionAdapter;
import app.media.MapperAdapter;
import app.media.MediaItemManager;
import app.media.picker.PickerSession;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

@SuppressLint("CheckResult")
public final class InvalidItemRemover {
    public final Context context;
    public final PickerSession mediaContext;

    public InvalidItemRemover(Context context, PickerSession mediaContext) {
        this.context = context;

        // Throws when mediaContext is null; context is stored before this check and is never
        // checked itself.
        Intrinsics.checkNotNullParameter(mediaContext, "mediaContext");
        this.mediaContext = mediaContext;

        FunctionAdapter source = new FunctionAdapter(1, this);
        rr.d_2 subscribeOn = new rr.b_2<>(source).c(xr.a_2.c);
        hr.m_2 mainThread = gr.b_2.a();
        hr.n_2 pipeline = new rr.c_2<>(
                subscribeOn,
                mainThread);

        final class InvalidItemHandler extends bt.o_2 implements at.l_2 {
            public InvalidItemHandler() {
                super(1);
            }

            @Override
            public final Object c(Object obj) {
                // An empty list deselects nothing; each item goes to the session repository's
                // deselectMediaItem2 with true, and the repository is read again from mediaContext
                // on every pass.
                List<PickerMediaItem> invalidItemList = (List) obj;
                Intrinsics.checkNotNullExpressionValue(invalidItemList, "invalidItemList");
                for (PickerMediaItem item : invalidItemList) {
                    // 자동으로 해제한다
                    MediaItemManager manager = InvalidItemRemover.this.mediaContext.repository;
                    Intrinsics.checkNotNullExpressionValue(manager, "mediaContext.repository");
                    manager.deselectMediaItem2(item, true);
                }
                return Unit.INSTANCE;
            }
        }

        nr.e_2 lambdaConsumer = new nr.e_2<>(
                new MapperAdapter(
                        4,
                        new InvalidItemHandler()
                ),
                new DecorationCallback(
                        1,
                        ThrowableIgnorer.INSTANCE));
        pipeline.a(lambdaConsumer);
    }
}
