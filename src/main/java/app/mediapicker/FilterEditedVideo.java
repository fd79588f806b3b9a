/*
 * Selects the video items from a collection, in their original order, as a coroutine body that
 * never suspends. With keepAll set, every video is kept; otherwise a video is kept only when it
 * has a decoration list with visible content. Items that are not videos are always dropped, and an
 * empty input gives an empty list.
 */
package app.mediapicker;

import com.linecorp.line.common.PickerMediaItem;
import com.linecorp.line.media.editor.decoration.list.DecorationList;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.linecorp.line.media.picker.controller.PickerDecorationFrameExtractingTask$filterEditedVideo$2", f = "PickerDecorationFrameExtractingTask.kt", l = {}, m = "invokeSuspend")
public final class FilterEditedVideo extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Collection<PickerMediaItem> items;
    public final boolean keepAll;

    public FilterEditedVideo(Collection<? extends PickerMediaItem> collection, boolean keepAll, Continuation<? super FilterEditedVideo> continuation) {
        super(2, (Continuation) continuation);
        this.items = (Collection<PickerMediaItem>) collection;
        this.keepAll = keepAll;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Each call makes a new instance for the given continuation and runs it straight away with
        // Unit as the result.
        return ((FilterEditedVideo) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new FilterEditedVideo(this.items, this.keepAll, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown before filtering begins.
        ResultKt.throwOnFailure(result);
        Iterable iterable = this.items;
        ArrayList arrayList = new ArrayList();
        for (Object element : iterable) {
            PickerMediaItem pickerMediaItem = (PickerMediaItem) element;
            if (pickerMediaItem.isVideo()) {
                if (!this.keepAll) {
                    DecorationList decorationList = pickerMediaItem.decorationList;
                    // Videos with no decoration list, or with one that has no visible content, are
                    // skipped here only when keepAll is false.
                    if (decorationList == null || decorationList == null || !decorationList.hasVisibleContent()) {
                        continue;
                    }
                }
                arrayList.add(element);
            }
        }
        // The result is a new ArrayList, and the input collection is not changed.
        return arrayList;
    }
}
