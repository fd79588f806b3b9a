/*
 * Cancels the image-resource request future it holds each time it is invoked, with true so that a
 * running load may be interrupted. The Throwable cause is never read.
 */
package app.file.image;

import app.function.Function1;

import app.image.ImageResource;

import app.request.ImageFuture;
import app.request.RequestFuture;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class CancelThumbnailFutureHandler extends Lambda implements Function1 {
    public final ImageFuture<ImageResource> future;

    public CancelThumbnailFutureHandler(RequestFuture request) {
        super(1);
        this.future = request;
    }

    @Override
    public Object invoke(Object cause) {
        this.invoke(((Throwable)cause));
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable cause) {
        this.future.cancel(true);
    }
}
