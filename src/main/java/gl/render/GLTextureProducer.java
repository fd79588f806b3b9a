/*
 * Owns a SurfaceTexture backed by an external OES GL texture and feeds texture and size updates to
 * the native object behind handle through renderJni. The texture is created in onInitGLResource
 * and deleted in onReleaseGLResource. onAttach links the native object to the render thread's
 * handle and onDetach unlinks it. onDrawFrame pushes any pending size and frame updates flagged by
 * sizeDirty and frameDirty.
 */
package gl.render;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import app.core.CropRatioLabels;
import app.media.metrics.EnumLabels;
import app.orientation.Orientation;

import reference.Logger2;

import java.util.concurrent.locks.ReentrantLock;

public final class GLTextureProducer extends FilterGroup {
    /**
     * onDrawFrame only tries this lock, so while another holder has it, that frame's whole update
     * is skipped rather than waiting.
     */
    public final ReentrantLock updateLock = new ReentrantLock();
    public final SurfaceTexture surfaceTexture = new SurfaceTexture(0);
    public int width;
    public int height;
    public final int texWidth;
    public final int texHeight;
    public final Orientation orientation;
    public final int mode;
    public boolean attached;
    public int textureId;
    public boolean frameDirty;
    public boolean sizeDirty;
    public long lastHandle;

    public GLTextureProducer(int mode, int cropRatio) {
        // Mode 3 forces the crop ratio to 3 whatever cropRatio was passed; labelRatio below
        // repeats this choice only for the log line.
        super(EnumLabels.toValue(mode), CropRatioLabels.toValue(mode == 3 ? 3 : cropRatio));
        this.attached = true;
        this.textureId = 0;
        this.lastHandle = 0L;
        this.texWidth = 0;
        this.texHeight = 0;
        this.orientation = Orientation.ORIENTATION_0;
        this.frameDirty = false;
        this.sizeDirty = false;
        this.mode = mode;
        int labelRatio;
        if (mode == 3) {
            labelRatio = 3;
        } else {
            labelRatio = cropRatio;
        }

        Logger2.log(this.toString(), "created - " + EnumLabels.toName(mode) + ", " + CropRatioLabels.toName(labelRatio));
    }

    @Override
    public final void onInitGLResource() {
        // The texture starts marked attached from construction, so it is detached before being
        // attached to the newly generated texture; after a release the flag is already false and
        // this step is skipped.
        if (this.attached) {
            this.surfaceTexture.detachFromGLContext();
            this.attached = false;
        }

        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        // SurfaceTexture images are bound to the external OES target, here clamped at the edges
        // and linearly filtered.
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textures[0]);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        Logger2.log(this.toString(), "createGLTexture : " + textures[0]);
        this.textureId = textures[0];
        this.surfaceTexture.attachToGLContext(this.textureId);
        this.attached = true;
        super.onInitGLResource();
    }

    @Override
    public final void onReleaseGLResource() {
        // The parent releases first. The texture is detached and deleted only if one exists, and
        // textureId 0 then marks it gone.
        super.onReleaseGLResource();
        if (this.textureId != 0) {
            this.surfaceTexture.detachFromGLContext();
            GLES20.glDeleteTextures(1, new int[]{this.textureId}, 0);
            this.attached = false;
            this.textureId = 0;
        }

    }

    @Override
    public final void onAttach(GLRenderThread glRenderThread) {
        this.renderJni.nativeImpl.J0(this.handle.address, glRenderThread.getHandle().address);
    }

    @Override
    public final void onDetach(GLRenderThread glRenderThread) {
        this.renderJni.nativeImpl.J0(this.handle.address, 0L);
    }

    public final void onDrawFrame() {
        if (this.updateLock.tryLock()) {
            if (this.sizeDirty) {
                this.sizeDirty = false;
                this.renderJni.nativeImpl.M0(this.handle.address, this.width, this.height);
            }

            // Mode 3 latches the newest image into the texture and passes its id to K0; other
            // modes call L0 without a texture id.
            if (this.frameDirty) {
                this.frameDirty = false;
                if (this.mode == 3) {
                    this.surfaceTexture.updateTexImage();
                    this.renderJni.nativeImpl.K0(this.handle.address, this.textureId, this.texWidth, this.texHeight, this.orientation.degrees, false);
                } else {
                    this.renderJni.nativeImpl.L0(this.handle.address, this.texWidth, this.texHeight, this.orientation.degrees, false);
                }
            }

            this.updateLock.unlock();
        }
    }

    @Override
    public final String toString() {
        return "GLTextureProducer(" + this.handle + ")";
    }




}
