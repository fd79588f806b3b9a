/*
 * Binds an Android Surface, supplied from outside the render thread, to an EGL window surface that
 * a native render target draws into. The surface callbacks record the latest surface and size in
 * surfaceState under its lock and, when a render thread is attached, post a SurfaceChangeTask to
 * it. onAttach and onDetach call updateEglSurface directly, with the recorded state or with no
 * surface. updateEglSurface compares each request with appliedState to decide whether to create,
 * release or rebuild the EGL surface, and keeps the render thread's surfaceCount and pending
 * surface list in step.
 */
package gl.render;

import android.view.Surface;

import app.core.CropRatioLabels;

import collection.ResourceList;

import reference.Logger2;

public final class GLTextureConsumer extends FilterGroup {
    /**
     * Latest requested surface and size. The surface callbacks write it and onAttach reads it,
     * always while holding a lock on this object.
     */
    public final SurfaceState surfaceState = new SurfaceState();
    /**
     * The last state updateEglSurface acted on; only that method reads or writes it, and it takes
     * no lock.
     */
    public final SurfaceState appliedState = new SurfaceState();
    public int scaleX = 1;
    public int scaleY = 1;
    /**
     * True while this consumer is counted in renderThread.surfaceCount, so each bind adds one and
     * each unbind removes one, exactly once.
     */
    public boolean surfaceBound = false;
    public long eglSurfaceHandle = 0L;
    public int scaleType;
    public int flipType;

    public GLTextureConsumer() {
        super(CropRatioLabels.toValue(3));
        Logger2.log(this.toString(), "created : ".concat(CropRatioLabels.toName(3)));
    }

    private void onPostDraw(int tag, int textureId, int width, int height, int outWidth, int outHeight, boolean full) {
    }

    @Override
    public final void onAttach(GLRenderThread renderThread) {
        Surface surface;
        int width;
        int height;
        synchronized (this.surfaceState) {
            surface = this.surfaceState.surface;
            width = this.surfaceState.width;
            height = this.surfaceState.height;
        }
        updateEglSurface(renderThread, surface, width, height);
    }

    @Override
    public final void onDetach(GLRenderThread renderThread) {
        this.updateEglSurface(renderThread, null, 0, 0);
    }

    public final long initEglSurface(GLRenderThread renderThread, Surface surface, int width, int height) {
        // On success, the new handle is passed to the native target with its size, added to
        // pendingContexts, and a render is requested. On failure, the error is logged and 0 is
        // returned, so the caller stores 0.
        long createdSurface = renderThread.eglCore.createSurface(surface);
        if (createdSurface != 0L) {
            Logger2.log(this.toString(), "Init egl surface - " + createdSurface + ", width: " + width + ", height: " + height);
            this.renderJni.nativeImpl.U(this.handle.address, createdSurface, width, height);

            if (createdSurface != 0L) {
                renderThread.pendingContexts.add(createdSurface);
                renderThread.requestRender();
            }
        } else {
            Logger2.log(this.toString(), "Fail to create egl surface - " + surface + ", " + width + ", " + height);
        }

        return createdSurface;
    }

    public final void onSurfaceCreated(Surface surface, int width, int height) {
        Logger2.log(this.toString(), "onSurfaceCreated : " + surface + ", " + width + ", " + height);

        synchronized (this.surfaceState) {
            this.surfaceState.surface = surface;
            this.surfaceState.width = width;
            this.surfaceState.height = height;
        }

        GLRenderThread renderThread = this.getAttachedThread();
        if (renderThread != null) {
            renderThread.runOnRenderThread(new SurfaceChangeTask(this, renderThread, surface, width, height));
        }

    }

    public final void onSurfaceDestroyed(Surface surface) {
        Logger2.log(this.toString(), "onSurfaceDestroyed : " + surface);

        synchronized (this.surfaceState) {
            this.surfaceState.surface = null;
            this.surfaceState.width = 0;
            this.surfaceState.height = 0;
        }

        GLRenderThread renderThread = this.getAttachedThread();
        if (renderThread != null) {
            renderThread.runOnRenderThread(new SurfaceChangeTask(this, renderThread, null, 0, 0));
        }

    }

    public final void onSurfaceSizeChanged(Surface surface, int width, int height) {
        Logger2.log(this.toString(), "onSurfaceSizeChanged : " + surface + ", " + width + ", " + height);
        boolean updated = false;

        synchronized (this.surfaceState) {
            // Posts a task only when something differs: a repeated call with the same surface at
            // 1080x1920 posts nothing, while a change to 1080x1080 posts one.
            if (this.surfaceState.surface != surface || this.surfaceState.width != width || this.surfaceState.height != height) {
                this.surfaceState.surface = surface;
                this.surfaceState.width = width;
                this.surfaceState.height = height;
                updated = true;
            }
        }

        if (updated) {
            GLRenderThread renderThread = this.getAttachedThread();
            if (renderThread != null) {
                renderThread.runOnRenderThread(new SurfaceChangeTask(this, renderThread, surface, width, height));
            }
        }

    }

    public final void updateEglSurface(GLRenderThread renderThread, Surface surface, int width, int height) {
        SurfaceState appliedState = this.appliedState;
        Surface appliedSurface = appliedState.surface;
        // From no surface to a surface: creation waits for a positive size. Returning here also
        // skips the appliedState update, so a later call with a valid size takes this branch
        // again.
        if (appliedSurface == null && surface != null) {
            if (width <= 0 || height <= 0) {
                return;
            }
            if (!this.surfaceBound) {
                ++renderThread.surfaceCount;
                this.surfaceBound = true;
            }

            this.eglSurfaceHandle = this.initEglSurface(renderThread, surface, width, height);
        } else if (appliedSurface != null && surface == null) {
            if (this.surfaceBound) {
                --renderThread.surfaceCount;
                this.surfaceBound = false;
            }

            long releasedSurface = this.eglSurfaceHandle;
            if (releasedSurface != 0L) {
                Logger2.log(this.toString(), "Release egl surface - " + releasedSurface);
                if (releasedSurface != 0L) {
                    ResourceList contexts = renderThread.pendingContexts;
                    contexts.remove(releasedSurface);
                    EglCore eglCore = renderThread.eglCore;
                    // Switch to another pending surface if the released one was current
                    if (eglCore.getCurrentSurface() == releasedSurface) {
                        // When addCallCounter is above zero, the cursor's first entry is tried. If
                        // making it current fails, or the counter is zero, the render thread
                        // releases its current context.
                        if (contexts.addCallCounter > 0) {
                            if (!eglCore.makeCurrent(renderThread.eglContext, (Long) contexts.new Cursor().next())) {
                                renderThread.releaseCurrentContext();
                            }
                        } else {
                            renderThread.releaseCurrentContext();
                        }
                    }
                }
                this.renderJni.nativeImpl.U(this.handle.address, 0L, 0, 0);
                renderThread.eglCore.destroySurface(releasedSurface);
                this.eglSurfaceHandle = 0L;
            }
        } else {
            // Both null means nothing was applied and nothing is requested, so the method returns
            // without touching appliedState.
            if (appliedSurface == null) {
                return;
            }
            // Same or new surface with a positive size: the old EGL surface is torn down and a new
            // one created, so every call reaching here rebuilds it, even at an unchanged size.
            if (width > 0 && height > 0) {
                if (!this.surfaceBound) {
                    ++renderThread.surfaceCount;
                    this.surfaceBound = true;
                }

                long oldSurface = this.eglSurfaceHandle;
                if (oldSurface != 0L) {
                    if (oldSurface != 0L) {
                        ResourceList contexts = renderThread.pendingContexts;
                        contexts.remove(oldSurface);
                        EglCore eglCore = renderThread.eglCore;
                        // Unlike the release branch, losing the current surface here calls
                        // makeCurrent(0, 0) and marks the render thread's context as lost.
                        if (eglCore.getCurrentSurface() == oldSurface) {
                            if (contexts.addCallCounter > 0) {
                                if (!eglCore.makeCurrent(renderThread.eglContext, (Long) contexts.new Cursor().next())) {
                                    eglCore.makeCurrent(0L, 0L);
                                    renderThread.contextLost = true;
                                }
                            } else {
                                eglCore.makeCurrent(0L, 0L);
                                renderThread.contextLost = true;
                            }
                        }
                    }
                    this.renderJni.nativeImpl.U(this.handle.address, 0L, 0, 0);
                    renderThread.eglCore.destroySurface(oldSurface);
                }

                long newSurface = renderThread.eglCore.createSurface(surface);
                if (newSurface != 0L) {
                    Logger2.log(this.toString(), "Resize egl surface - " + newSurface + ", width: " + width + ", height: " + height);
                    this.renderJni.nativeImpl.U(this.handle.address, newSurface, width, height);
                    // The render thread is told in both outcomes, with 0 when creation failed, and
                    // eglSurfaceHandle takes the same value.
                    renderThread.onSurfaceCreated(newSurface);
                } else {
                    Logger2.log(this.toString(), "Fail to resize egl surface - " + surface + ", " + width + ", " + height);
                    renderThread.onSurfaceCreated(newSurface);
                }

                this.eglSurfaceHandle = newSurface;
            } else {
                if (this.surfaceBound) {
                    --renderThread.surfaceCount;
                    this.surfaceBound = false;
                }

                long disabledSurface = this.eglSurfaceHandle;
                Logger2.log(this.toString(), "Egl surface disabled - " + disabledSurface);
                this.renderJni.nativeImpl.U(this.handle.address, 0L, 0, 0);
            }
        }

        // Recorded only after a branch completes, so the next call is compared against what was
        // actually applied.
        appliedState.surface = surface;
        appliedState.width = width;
        appliedState.height = height;
    }

    @Override
    public final String toString() {
        return "GLTextureConsumer(" + this.handle + ")";
    }

    public static final class SurfaceState {
        public Surface surface;
        public int width;
        public int height;

    }


}
