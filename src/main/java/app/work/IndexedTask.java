package app.work;

import app.glrender.RenderTarget;
import app.render3.FilterPipeline;

/**
 * Runs its target's step, chosen by kind; kind 3 has a WorkScheduler schedule the work that is due;
 * kind 23 resizes a FilterPipeline's buffers to its new target size on the GL thread.
 */
public final class IndexedTask implements Runnable {
    public final int kind;
    public final Object target;

    public IndexedTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 23:
                FilterPipeline pipeline = (FilterPipeline) target;
                // Before updateSize the pipeline has no destination; updateSize reads the size then.
                RenderTarget destFrame = pipeline.destFrame;
                if (destFrame != null) {
                    pipeline.resize(destFrame);
                }
                return;
            default:
                ((Runnable) target).run();
        }
    }
}
