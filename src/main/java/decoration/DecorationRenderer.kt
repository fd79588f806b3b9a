/*
 * Draws a list of media decorations each frame and composites them to a screen target through GL
 * framebuffers. Changes to the DecorationList reach ListChangeListener, which queues them in
 * pending added and removed sets; draw applies these under the list's lock before rendering, so
 * attach, release and detach happen on the render path. recreateBuffers runs on surface creation
 * and on resize. It builds the two textures with their framebuffers, the compositor and the
 * DecorationOutput, and draw returns false while any of them is null. Decoration lifecycle events
 * are posted to renderHandler and passed on to the listener in handleCustomMessage.
 */
package decoration

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.opengl.GLES20
import android.opengl.GLException
import android.os.Message
import app.diagnostics.Logger2
import com.linecorp.line.media.editor.decoration.core.MediaDecoration
import com.linecorp.line.media.editor.decoration.list.DecorationList
import com.linecorp.line.media.editor.transform.MinMax2DTransform
import com.linecorp.line.media.yuki.decoration.AvatarDecoration
import app.glrender.EglRenderer
import app.glrender.FramebufferTarget
import app.glrender.ScreenRenderTarget
import app.glrender.Texture
import gl.GlUtils
import app.render2.RenderDefaults
import java.nio.ByteBuffer
import java.nio.ByteOrder

class DecorationRenderer(@JvmField val decorationList: DecorationList, context: EglRenderer.RendererListener?) :
    EglRenderer(context) {
    /**
     * Every decoration is drawn with firstFramebuffer, which renders into firstTexture;
     * recreateBuffers rebuilds the two together.
     */
    private var firstTexture: Texture? = null
    private var firstFramebuffer: FramebufferTarget? = null
    /**
     * Target used only for hidden decorations; it is passed to the compositor as its first texture
     * argument.
     */
    private var secondTexture: Texture? = null
    private var secondFramebuffer: FramebufferTarget? = null
    /**
     * Null until recreateBuffers builds it, and set back to null if its construction throws; draw
     * and drawDecorations return false while it is null.
     */
    private var surfaceOutput: DecorationOutput? = null
    var listener: RendererListener? = null
    /**
     * Copied into the compositor only when recreateBuffers builds one, so a change takes effect on
     * the next rebuild.
     */
    var flipY: Boolean = false
    var compositor: DecorationCompositor? = null
        private set
    private var screenTarget: ScreenRenderTarget? = null
    /**
     * Pending sets filled by ListChangeListener and drained in draw; because they are sets, a
     * decoration queued twice before a frame is handled once.
     */
    private val addedDecorations: MutableSet<MediaDecoration> = HashSet()
    private val removedDecorations: MutableSet<MediaDecoration> = HashSet()
    /**
     * Reused every frame to hold a copy of the list's merged transform before commit.
     */
    private val transform: MinMax2DTransform = MinMax2DTransform()
    @JvmField
    var lastWidth: Int = -1
    @JvmField
    var lastHeight: Int = -1
    /**
     * scaleX and scaleY are handed to the compositor's primaryDim and secondaryDim through setDim,
     * and only in recreateBuffers.
     */
    var scaleX: Float = 1f
    var scaleY: Float = 1f
    /** The overlay told of the renderer's scale (DeferredTask kind 14); none is set unless a screen adds one. */
    @JvmField
    var overlay: RenderOverlay? = null
    @JvmField
    var scale: Float = 1f
    /** The alpha the decorations other than the base are drawn at; 1 draws them as they are. */
    @JvmField
    var dimAlpha: Float = 1f

    /**
     * handleCustomMessage drives these callbacks from posted messages; drawDecorations also calls
     * onDecorationFailed directly when a decoration throws GLException.
     */
    interface RendererListener {
        fun onDecorationStarted(decoration: MediaDecoration)
        fun onDecorationInitialized(decoration: MediaDecoration)
        fun onDecorationFailed(decoration: MediaDecoration, e: Exception)
        fun onDecorationCompleted(decoration: MediaDecoration)
    }

    /**
     * The change listener is registered before the current decorations are copied into
     * addedDecorations, so the first draw attaches them. The lock order here, list first and then
     * the added set, is the same one draw uses.
     */
    init {
        decorationList.setListener(ListChangeListener())
        synchronized(decorationList) {
            synchronized(addedDecorations) {
                addedDecorations.addAll(decorationList.decorations)
            }
        }
    }

    /**
     * Rebuilds every buffer at the new size; unlike onResize, it does not resize the decorations
     * themselves.
     */
    override fun onSurfaceSizeChanged(w: Int, h: Int) {
        Logger2.debug("DecorationRenderer", "onCreate w: $w h: $h")
        recreateBuffers(w, h)
    }

    /**
     * Runs when renderHandler dispatches a message. msg.obj is cast to MediaDecoration for each
     * known code, unknown codes are ignored, and nothing is called if no listener is set.
     */
    override fun handleCustomMessage(msg: Message) {
        Logger2.debug(
            "DecorationRenderer",
            "onHandleOutgoingEvent msg.what: ${msg.what}. msg.obj:${msg.obj}"
        )
        listener.let {
            when (msg.what) {
                MSG_NOTIFY_DECORATION_INIT_START -> {
                    listener?.onDecorationStarted(msg.obj as MediaDecoration)
                }
                MSG_NOTIFY_DECORATION_INIT_COMPLETED -> {
                    listener?.onDecorationInitialized(msg.obj as MediaDecoration)
                }
                MSG_NOTIFY_DECORATION_INIT_FAILED -> {
                    // The message carries only the decoration, so the listener gets a new
                    // exception with a fixed message instead of the underlying error.
                    listener?.onDecorationFailed(
                        msg.obj as MediaDecoration,
                        Exception("Failed to load MediaDecoration.")
                    )
                }
                MSG_NOTIFY_DECORATION_COMPLETED -> {
                    listener?.onDecorationCompleted(msg.obj as MediaDecoration)
                }
            }
        }
    }

    /**
     * Pending removals are flushed first, so queued decorations are released and detached. After
     * that, every decoration still in the list is released, followed by the textures,
     * framebuffers, compositor programs and the output.
     */
    override fun onRelease() {
        Logger2.debug("DecorationRenderer", "onRelease")
        flushRemovedDecorations()
        synchronized(decorationList) {
            for (decoration in decorationList.decorations) {
                decoration.release()
            }
        }
        firstTexture?.delete()
        firstTexture = null
        firstFramebuffer?.clearListeners()
        firstFramebuffer = null
        secondTexture?.delete()
        secondTexture = null
        secondFramebuffer?.clearListeners()
        secondFramebuffer = null
        // Same teardown as in recreateBuffers: each dim program is released and its id reset to
        // -1.
        compositor?.let {
            it.drawer.release()
            it.primaryDim.renderProgram?.release()
            it.primaryDim.renderProgram = null
            it.primaryDim.programId = -1
            it.secondaryDim.renderProgram?.release()
            it.secondaryDim.renderProgram = null
            it.secondaryDim.programId = -1
        }
        compositor = null
        screenTarget?.clearListeners()
        screenTarget = null
        surfaceOutput?.release()
        surfaceOutput = null
    }

    /**
     * Returns false until recreateBuffers has produced the framebuffer, the compositor and the
     * output.
     */
    override fun draw(force: Boolean): Boolean {
        val fbo = firstFramebuffer ?: return false
        val compositor = compositor ?: return false
        if (surfaceOutput == null) {
            return false
        }

        synchronized(decorationList) {
            // Removals are applied before additions, and an added decoration is attached only if
            // the list still contains it.
            flushRemovedDecorations()
            flushAddedDecorations()
            val hiddenDecorations = ArrayList<MediaDecoration>()
            for (decoration in decorationList.decorations) {
                if (decoration.isHidden) {
                    hiddenDecorations.add(decoration)
                }
            }

            // Hidden decorations are additionally drawn into the second framebuffer.
            var hasHiddenDecorations = false
            // If the second framebuffer is missing, hidden decorations are drawn only in the main
            // pass and the compositor is told there are none.
            if (hiddenDecorations.isNotEmpty()) {
                val hiddenFbo = secondFramebuffer
                if (hiddenFbo != null) {
                    hasHiddenDecorations = true
                    hiddenFbo.apply()
                    GLES20.glClearColor(0f, 0f, 0f, 0f)
                    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
                    drawDecorations(
                        hiddenDecorations,
                        hiddenFbo,
                    )
                }
            }

            // The main pass draws every decoration, hidden ones included.
            fbo.apply()
            GLES20.glClearColor(0f, 0f, 0f, 0f)
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
            if (drawDecorations(decorationList.decorations, fbo)) {
                // When the list is not dirty, the position is zeroed, so the compositor gets the
                // merged transform without its translation.
                transform.copyFrom(decorationList.mergeTransform.merge2())
                if (!decorationList.dirty) {
                    transform.setPosition(0f, 0f)
                }

                // Returns true only when the main pass drew; the result of the hidden pass is not
                // checked.
                compositor.render(transform.commit(), hasHiddenDecorations)
                return true
            }

            return false
        }
    }

    /**
     * Unlike onSurfaceSizeChanged, this also resizes each decoration under the list lock once the
     * buffers exist.
     */
    override fun onResize(w: Int, h: Int) {
        Logger2.debug("DecorationRenderer", "onResize w: $w h: $h")
        recreateBuffers(w, h)
        synchronized(decorationList) {
            for (decoration in decorationList.decorations) {
                decoration.resize(w, h)
            }
        }
    }

    @Synchronized
    override fun setSize(width: Int, height: Int) {
        Logger2.debug(
            "DecorationRenderer",
            "resize() called with: width = [$width], height = [$height]"
        )
        super.setSize(width, height)
    }

    /**
     * Called from draw under the decorationList lock. Each queued decoration still in the list is
     * attached, given the current surface size, and announced with
     * MSG_NOTIFY_DECORATION_COMPLETED. Queued decorations no longer in the list are dropped when
     * the set is cleared.
     */
    private fun flushAddedDecorations() {
        synchronized(addedDecorations) {
            if (addedDecorations.isNotEmpty()) {
                for (decoration in addedDecorations) {
                    if (decorationList.contains(decoration)) {
                        decoration.attach(this)
                        if (decoration is AvatarDecoration) {
                            decoration
                        }
                        decoration.onSurfaceChanged(width, height)
                        renderHandler.sendMessage(
                            renderHandler.obtainMessage(
                                MSG_NOTIFY_DECORATION_COMPLETED,
                                decoration
                            )
                        )
                    }
                }
                addedDecorations.clear()
            }
        }
    }

    /**
     * Each queued decoration is released before it is detached, and then the set is emptied.
     */
    private fun flushRemovedDecorations() {
        synchronized(removedDecorations) {
            if (removedDecorations.isNotEmpty()) {
                for (decoration in removedDecorations) {
                    decoration.release()
                    decoration.detach(this)
                }
                removedDecorations.clear()
            }
        }
    }

    /**
     * Decorations draw onto a canvas locked from the output's surface, and each also receives the
     * framebuffer. If the lock fails or the output is released, the method returns false without
     * drawing. The canvas is posted and the surface texture updated before the output's drawer
     * renders into its target.
     */
    private fun drawDecorations(
        decorations: List<MediaDecoration>,
        framebuffer: FramebufferTarget,
    ): Boolean {
        val out = surfaceOutput ?: return false
        // runCatching turns an exception from lockCanvas into null, which is handled as a failure.
        val canvas: Canvas? = runCatching {
            if (out.released) null else out.surface.lockCanvas(null)
        }.getOrNull()
        if (canvas == null)
            return false
        canvas.drawColor(0, PorterDuff.Mode.CLEAR)
        for (decoration in decorations) {
            // A non-base decoration gets an alpha layer when dimmed; for example, dimAlpha 0.5
            // gives a layer alpha of (0.5*255).toInt() = 127. Each save is matched by the restore
            // below.
            if (dimAlpha < 1f && decoration !== decorationList.baseDecoration) {
                canvas.saveLayerAlpha(null, (dimAlpha * 255).toInt())
            } else {
                canvas.save()
            }
            try {
                // A decoration returning false ends the frame. The canvas is still posted so the
                // surface is unlocked, and false is returned.
                if (!decoration.draw(canvas, framebuffer)) {
                    if (!out.released) {
                        out.surface.unlockCanvasAndPost(canvas)
                        out.surfaceTexture.updateTexImage()
                    }
                    return false
                }
            } catch (decorationFailed: GLException) {
                Logger2.error(
                    "DecorationRenderer",
                    decorationFailed.message!!,
                    decorationFailed
                )
                listener?.onDecorationFailed(decoration, decorationFailed)
            }
            canvas.restore()
        }
        // Posting the canvas and calling updateTexImage latch the drawn frame into the surface
        // texture; any failure here returns false.
        try {
            if (!out.released) {
                out.surface.unlockCanvasAndPost(canvas)
                out.surfaceTexture.updateTexImage()
            }
        } catch (e2: Throwable) {
            return false
        }
        if (!out.released) {
            out.target.bind()
        }
        if (!out.released) {
            out.drawer.draw(RenderDefaults.defaultOptions)
        }
        return true
    }

    /**
     * Deletes and reallocates both w×h textures and their framebuffers. It then rebuilds the
     * compositor with secondTexture first and firstTexture second, reading flipY, scaleX and
     * scaleY as they are at this moment.
     */
    private fun recreateBuffers(w: Int, h: Int) {
        firstTexture?.delete()
        firstTexture =
            Texture(GLES20.GL_TEXTURE_2D, w, h).also {
                it.allocate()
                GlUtils.checkGlError("createTexture with width height")
            }
        firstFramebuffer?.clearListeners()
        firstFramebuffer =
            FramebufferTarget(
                firstTexture!!,
            )
        secondTexture?.delete()
        secondTexture =
            Texture(GLES20.GL_TEXTURE_2D, w, h).also {
                it.allocate()
                GlUtils.checkGlError("createTexture with width height")
            }
        secondFramebuffer?.clearListeners()
        secondFramebuffer =
            FramebufferTarget(
                secondTexture!!,
            )
        screenTarget = null
        screenTarget = ScreenRenderTarget(w, h)
        compositor?.let {
            it.drawer.release()
            it.primaryDim.renderProgram?.release()
            it.primaryDim.renderProgram = null
            it.primaryDim.programId = -1
            it.secondaryDim.renderProgram?.release()
            it.secondaryDim.renderProgram = null
            it.secondaryDim.programId = -1
        }
        compositor =
            DecorationCompositor(secondTexture!!, firstTexture!!, screenTarget!!).also {
                it.flipY = flipY
                it.primaryDim.setDim(scaleX)
                it.secondaryDim.setDim(scaleY)
            }
        // The old output is released first. If the DecorationOutput constructor throws, the output
        // stays null, O_EVENT_FAIL_INIT is posted, and draw returns false until a later rebuild
        // succeeds.
        surfaceOutput?.release()
        surfaceOutput = null
        renderHandler.sendMessage(renderHandler.obtainMessage(O_EVENT_PROGRESS_INIT))
        try {
            renderHandler.sendMessage(
                renderHandler.obtainMessage(
                    O_EVENT_COMPLETE_INIT
                )
            )
            surfaceOutput = DecorationOutput(w, h)
        } catch (e: Exception) {
            surfaceOutput = null
            renderHandler.sendMessage(renderHandler.obtainMessage(O_EVENT_FAIL_INIT))
        }
        // ONE, ONE_MINUS_SRC_ALPHA blending treats colors as premultiplied by alpha.
        GLES20.glEnable(GLES20.GL_BLEND)
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA)
    }

    /**
     * Reads the first framebuffer through GLES20, so it must run on the thread where the GL
     * context is current. The buffer holds width*height*4 RGBA bytes; for example, 100x50 gives
     * 20000. Heap allocation lets array() be used for the row copies below.
     */
    fun copyToBitmap(bitmap: Bitmap) {
        firstFramebuffer?.let {
            it.apply()
            val pixelAmount =
                it.width * it.height
            val pixelsBuffer = ByteBuffer.allocate(pixelAmount * 4)
            pixelsBuffer.order(ByteOrder.LITTLE_ENDIAN)
            GLES20.glReadPixels(
                0,
                0,
                it.width,
                it.height,
                GLES20.GL_RGBA,
                GLES20.GL_UNSIGNED_BYTE,
                pixelsBuffer
            )

            pixelsBuffer.rewind()
            // For a height of 50 the loop runs 25 times; with an odd height, the middle row is not
            // moved.
            val midLine = it.height / 2
            val widthInBytes = it.width * 4
            val array = ByteArray(widthInBytes)
            // Swap rows top to bottom, since glReadPixels returns the image bottom-up.
            for (top in 0 until midLine) {
                pixelsBuffer.get(array)
                System.arraycopy(
                    pixelsBuffer.array(),
                    pixelsBuffer.limit() - pixelsBuffer.position(),
                    pixelsBuffer.array(),
                    pixelsBuffer.position() - widthInBytes, widthInBytes
                )
                System.arraycopy(
                    array,
                    0,
                    pixelsBuffer.array(),
                    pixelsBuffer.limit() - pixelsBuffer.position(), widthInBytes
                )
            }

            pixelsBuffer.rewind()
            // copyPixelsFromBuffer throws if the bitmap needs more bytes than the buffer holds, so
            // the bitmap should match the framebuffer size at 4 bytes per pixel.
            bitmap.copyPixelsFromBuffer(pixelsBuffer)
        }
    }


    /**
     * Runs on whichever thread changes the list. It only queues the decoration and requests one
     * frame, so the attach or release happens in the next draw.
     */
    private inner class ListChangeListener : DecorationList.DecorationListener {
        @Synchronized
        override fun onDecorationRemoved(decoration: MediaDecoration) {
            synchronized(removedDecorations) { removedDecorations.add(decoration) }
            requestFrames(1)
        }

        @Synchronized
        override fun onDecorationAdded(decoration: MediaDecoration) {
            synchronized(addedDecorations) { addedDecorations.add(decoration) }
            requestFrames(1)
        }
    }

    companion object {
        /**
         * These codes are posted through renderHandler and dispatched in
         * handleCustomMessage; msg.obj must be a MediaDecoration.
         */
        private const val MSG_NOTIFY_DECORATION_INIT_START = 4
        private const val MSG_NOTIFY_DECORATION_INIT_COMPLETED = 5
        /**
         * The only code this class posts itself, sent by flushAddedDecorations after a decoration
         * is attached.
         */
        private const val MSG_NOTIFY_DECORATION_COMPLETED = 6
        private const val MSG_NOTIFY_DECORATION_INIT_FAILED = 7
    }
}
