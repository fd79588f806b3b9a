package decoration

import android.opengl.GLES20
import android.opengl.Matrix
import app.glrender.RenderTarget
import app.glrender.Texture
import app.shader.DimShader
import matrix.Matrix4
import mesh.Quad
import render.shader.DimRenderProgram

/**
 * Puts DecorationRenderer's two canvas textures on the screen target: the decorations through
 * primaryDim, and the hidden decorations' pass through secondaryDim when there is one, both placed
 * by the list's merged transform.
 */
class DecorationCompositor(
    private val hiddenTexture: Texture,
    private val texture: Texture,
    private val target: RenderTarget
) {
    @JvmField
    var flipY = false
    @JvmField
    val drawer = Quad(false)
    @JvmField
    val primaryDim = DimRenderProgram(DimShader())
    @JvmField
    val secondaryDim = DimRenderProgram(DimShader())
    private val flipMatrix = Matrix4().also {
        Matrix.translateM(it.values, 0, 0f, 1f, 0f)
        Matrix.scaleM(it.values, 0, 1f, -1f, 1f)
    }

    fun render(transform: Matrix4, hasHiddenDecorations: Boolean) {
        target.apply()
        GLES20.glClearColor(0f, 0f, 0f, 0f)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        draw(primaryDim, texture, transform)
        if (hasHiddenDecorations) {
            draw(secondaryDim, hiddenTexture, transform)
        }
    }

    private fun draw(dim: DimRenderProgram, texture: Texture, transform: Matrix4) {
        val program = dim.renderProgram ?: return
        texture.bind()
        program.setOrthoProjection(target.width.toFloat(), target.height.toFloat())
        program.setModelMatrix(transform)
        program.setTexMatrix(if (flipY) flipMatrix else null)
        program.draw(drawer)
    }
}
