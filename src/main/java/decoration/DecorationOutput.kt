package decoration

import android.graphics.SurfaceTexture
import android.opengl.GLES11Ext
import android.view.Surface
import app.glrender.Texture
import app.render.gl.BasicRenderProgram
import app.render.gl.ExternalTextureShaderSource

/**
 * The canvas surface DecorationRenderer draws the decorations on: a Surface over an external
 * texture, and the program that copies that texture into the bound framebuffer.
 */
class DecorationOutput(width: Int, height: Int) {
    @JvmField
    val target = Texture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, width, height)
    @JvmField
    val surfaceTexture = SurfaceTexture(target.textureId).apply { setDefaultBufferSize(width, height) }
    @JvmField
    val surface = Surface(surfaceTexture)
    @JvmField
    val drawer = BasicRenderProgram(ExternalTextureShaderSource(true))
    @JvmField
    var released = false

    fun release() {
        released = true
        surface.release()
        surfaceTexture.release()
        drawer.release()
        target.delete()
    }
}
