/*
 * Returns a folder named "resized" inside the app cache directory, creating it first if it is
 * absent, as a coroutine body. invoke builds a copy bound to the given continuation and runs it
 * straight away.
 */
package app.file.image;

import android.content.Context;

import java.io.File;

import app.function.Function2;

import app.runtime.ErrorLogger;
import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.linecorp.lorlevik.fileupload.file.FileImageUtil$getResizedFolder$2", f = "FileImageUtil.kt", l = {}, m = "invokeSuspend")
public final class ResizedFolderContinuation extends SuspendLambda implements Function2 {
    public final Context context;

    public ResizedFolderContinuation(Context context, Continuation cont) {
        super(2, cont);
        this.context = context;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return ((ResizedFolderContinuation)this.create(((CoroutineScope)scope), ((Continuation)continuation))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ResizedFolderContinuation(this.context, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons state = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before touching the file system.
        ErrorLogger.throwOnFailure(result);
        File folder = new File(this.context.getCacheDir(), "resized");
        if(!folder.exists()) {
            // mkdir creates only this one level, with the cache directory as its parent.
            folder.mkdir();
        }

        // Every call returns the same path, so all callers share one folder.
        return folder;
    }
}
