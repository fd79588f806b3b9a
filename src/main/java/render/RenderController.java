/*
 * Owns a GLRenderThread and the GLTextureProducer it draws from, and tracks the ScaleController
 * outputs fed by that producer. Surface add and remove work is queued to the render thread, while
 * the public methods synchronize on the controller. start() resets the producer size and resumes,
 * and pause() pauses the thread and clears running. Every method is a no-op once destroyed is set.
 */
package render;

import com.linecorp.andromeda.render.common.RenderFrameInfo;

import java.util.HashSet;
import java.util.concurrent.locks.ReentrantLock;

import gl.render.AddSurfaceTask;
import gl.render.GLRenderThread;
import gl.render.GLTextureConsumer;
import gl.render.GLTextureProducer;
import gl.render.RemoveSurfaceTask;
import gl.render.ReplaceResourceTask;

import reference.Logger;

public final class RenderController {

    public final int mode;
    public final GLTextureProducer renderer;
    public final GLRenderThread renderThread = new GLRenderThread();
    public final HashSet<ScaleController> effects = new HashSet<>();
    public final HashSet<Object> filters = new HashSet<>();
    public boolean paused = false;
    public boolean destroyed = false;
    public boolean running = false;

    public RenderController(int mode, int rotation) {
        new HashSet<>();
        new RenderFrameInfo();
        this.mode = mode;
        this.renderer = new GLTextureProducer(mode, rotation);
        // Only mode 3 registers for frame callbacks from the producer's SurfaceTexture.
        if (mode == 3) {
            renderer.surfaceTexture.setOnFrameAvailableListener(new FrameListener(this));
        }
        GLRenderThread render = this.renderThread;
        // The thread is paused before it starts and stays paused until resume() clears
        // render.paused. The producer is handed to the thread as the first queued task.
        render.pause();
        render.start();
        render.runOnRenderThread(new ReplaceResourceTask(render, this.renderer));
    }

    public final synchronized void addEffect(final ScaleController view) {
        if (this.destroyed) {
            return;
        } else if (view == null) {
            return;
        } else if (effects.contains(view)) {
            return;
        }
        GLRenderThread render = this.renderThread;
        GLTextureConsumer res = view.state;
        render.runOnRenderThread(new AddSurfaceTask(render, res));
        effects.add(view);
    }

    public final synchronized void removeEffect(final ScaleController effect) {
        if (destroyed) {
            return;
        } else if (effect == null) {
            return;
        } else if (!effects.contains(effect)) {
            return;
        }
        effects.remove(effect);
        GLRenderThread render = this.renderThread;
        GLTextureConsumer res = effect.state;
        render.runOnRenderThread(new RemoveSurfaceTask(render, res));
    }

    public final synchronized void resume() {
        if (this.destroyed) {
            return;
        } else if (!(this.running)) {
            return;
        }
        GLRenderThread render = this.renderThread;
        synchronized (render.lock) {
            Logger.log(render.toString(), "resumeThread");
            render.paused = false;
            // Setting renderRequested and calling notifyAll wakes any thread waiting on
            // render.lock with a draw already requested.
            render.renderRequested = true;
            render.lock.notifyAll();
        }
        this.paused = false;
    }

    public final synchronized void start() {
        if (destroyed)
            return;
        if (running)
            this.pause();
        running = true;
        GLTextureProducer res = this.renderer;
        ReentrantLock lock = res.updateLock;
        lock.lock();
        // Width and height of -1 with sizeDirty make the producer take a fresh size. running is
        // set before this because resume() returns early without it.
        res.width = (-1);
        res.height = (-1);
        res.sizeDirty = true;
        lock.unlock();
        this.resume();
    }

    public final synchronized void pause() {
        if (this.destroyed) {
            return;
        } else if (!(this.running)) {
            return;
        }
        this.renderThread.pause();
        this.paused = true;
        this.running = false;
    }
}
