/*
 * Renders the group's input texture into its frame buffer after running tasks queued from other
 * threads, then draws its child renderers. attachSurface records the incoming texture and forwards
 * it to onAttachSurface with the child group target when one exists, and with the input target
 * otherwise. detachSurface only clears references. release tears down the children and their
 * shared target before releasing its own program.
 */
package gl.effect;

import android.opengl.GLES20;

import com.linecorp.opengl.jni.EGLRendererJNI;

import matrix.Matrix4;
import app.glrender.RenderTarget;
import app.glrender.Texture;
import app.render3.Renderer;

public final class QueuedRenderer extends TransformRenderer {

    public QueuedRenderer() {
        // The native EGL renderer library is loaded as soon as an instance is created.
        EGLRendererJNI.loadLibrary();
    }

    @Override
    public final void attachSurface(RenderTarget dstFrameBuffer, Texture surfaceRequest) {
        pendingSurface = surfaceRequest;
        RenderTarget p = (childGroupInfo == null) ? inputInfo : childGroupInfo;
        onAttachSurface(p, surfaceRequest);
    }

    @Override
    public final void detachSurface(RenderTarget dstFrameBuffer, Texture surfaceRequest) {
        inputTexture = null;
        pendingSurface = null;
    }

    @Override
    public final void updateSize(RenderTarget dstFrameBuffer, boolean forceSetTransform) {
        super.updateSize(dstFrameBuffer, forceSetTransform);
    }

    @Override
    public final void onDraw(RenderTarget dstFrameBuffer, Matrix4 srcTextureTransformMatrix) {
        // Run the tasks queued by other threads on the GL thread first.
        while (!pendingTasks.isEmpty()) {
            // Null entries are skipped, so a missing task does not stop the queue from draining.
            Runnable runnable = (Runnable) pendingTasks.poll();
            if (runnable != null) {
                runnable.run();
            }
        }

        // With no input attached, queued tasks still run but nothing is cleared or drawn.
        if (inputTexture != null) {
            frameBuffer.apply();
            GLES20.glClearColor(0f, 0f, 0f, 0f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

            inputTexture.bind();
            renderer.setTexMatrix(srcTextureTransformMatrix);
            renderer.draw(geometry);
        }
    }

    @Override
    public final void release() {
        // Each child is detached from the shared child target and released before that target is
        // disposed, so no child keeps drawing into a disposed target.
        if (hasChildren(children) && childGroupInfo != null) {
            for (Renderer r : children) {
                r.detachSurface(inputInfo, childGroupInfo.texture);
                r.release();
            }
            childGroupInfo.dispose();
        }

        onReleaseRenderer();
        inputInfo = null;
    }

    @Override
    public final void drawChildren(RenderTarget parentInputInfo, Matrix4 parentTransform) {
        RenderTarget p = (childGroupInfo == null) ? inputInfo : childGroupInfo;
        // This renderer draws its own content before any child draws.
        onDraw(p, parentTransform);

        if (hasChildren(children)) {
            for (Renderer r : children) {
                r.drawChildren(parentInputInfo, defaultPaint);
            }
        }
    }
}
