/*
 * Renderer listener that asks a MediaCropView to recompute its crop bounds once the EGL renderer
 * has initialized. The other three callbacks only check their arguments.
 */
package app.media.editor;

import app.glrender.EglRenderer;

import com.linecorp.line.media.picker.fragment.crop.MediaCropView;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;

public final class WeakCropCallback implements EglRenderer.RendererListener {
    /**
     * Held weakly so this listener does not keep the view alive. get returns null once the view
     * has been collected, and the update is then skipped.
     */
    public final WeakReference<MediaCropView> cropFragment;

    public WeakCropCallback(MediaCropView mediaCropView) {
        this.cropFragment = new WeakReference<>(mediaCropView);
    }

    @Override
    public final void onInitialized(EglRenderer eglRenderer) {
        Intrinsics.checkNotNullParameter(eglRenderer, "eglRenderer");
        MediaCropView mediaCropView = this.cropFragment.get();
        if (mediaCropView != null) {
            mediaCropView.updateCropBounds();
        }
    }

    @Override
    public final void onReleased(EglRenderer eglRenderer) {
        Intrinsics.checkNotNullParameter(eglRenderer, "eglRenderer");
    }

    @Override
    public final void onInitializeStarted(EglRenderer eglRenderer) {
        Intrinsics.checkNotNullParameter(eglRenderer, "eglRenderer");
    }

    @Override
    public final void onInitializeFailed(EglRenderer eglRenderer, Throwable throwable) {
        Intrinsics.checkNotNullParameter(eglRenderer, "eglRenderer");
        Intrinsics.checkNotNullParameter(throwable, "throwable");
    }
}
