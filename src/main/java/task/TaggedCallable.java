package task;

import app.media.transcoding.ImpressionLock;

import media.transcoding.TranscodingServiceRequestData;

/**
 * Merged source of single-value streams; kind picks the body.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class TaggedCallable implements hr.j_2 {
    public final Object target;
    public final int kind;
    public final Object arg;

    public TaggedCallable(Object target, int kind, Object arg) {
        this.target = target;
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public final void d(qr.b_2.a_2 emitter) {
        switch (this.kind) {
            case 8:
                // Starts the request on the service; the emitter fires when it completes.
                ((ImpressionLock) this.target).startTranscoding((TranscodingServiceRequestData) this.arg, emitter);
                break;
            default:
                throw new IllegalStateException("kind " + this.kind);
        }
    }
}
