/*
 * Supplies a full-screen quad to the render library as MeshData: four 2D vertices drawn as a
 * triangle strip, plus one of two texture-coordinate sets picked in the constructor. Both arrays
 * are copied into direct, native-order float buffers and wrapped as two-component float
 * attributes, which getVertices and getTexCoords hand to the renderer.
 */
package com.linecorp.line.media.editor.decoration.effect.mesh;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import app.render.gl.FloatAttribBuffer;
import app.render.mesh.MeshData;

import kotlin.jvm.internal.Intrinsics;

public final class SquareMesh implements MeshData {
    /**
     * Clip-space corners in strip order: bottom-left, bottom-right, top-left, top-right, giving
     * triangles (0,1,2) and (1,2,3) that cover -1..1 on both axes.
     */
    private final float[] squareCoords = new float[]{
            -1.0f,
            -1.0f,
            1.0f,
            -1.0f,
            -1.0f,
            1.0f,
            1.0f,
            1.0f,
    };
    /**
     * Same corners with v inverted, so the vertex at y = -1 samples v = 1 and the image appears
     * upside down relative to the default set.
     */
    private final float[] flippedTextureCoords = new float[]{
            0.0f,
            1.0f,
            1.0f,
            1.0f,
            0.0f,
            0.0f,
            1.0f,
            0.0f,
    };

    private final float[] textureCoords;
    private final FloatBuffer squareBuffer;
    private final FloatBuffer textureBuffer;
    private final FloatAttribBuffer squareVertices;
    private final FloatAttribBuffer textureVertices;


    /**
     * true selects textureCoords (v = 0 at the bottom vertices); false selects
     * flippedTextureCoords.
     */
    public SquareMesh(final boolean useDefaultCoords) {
        this.textureCoords = new float[]{
                0.0f,
                0.0f,
                1.0f,
                0.0f,
                0.0f,
                1.0f,
                1.0f,
                1.0f,
        };
        // 8 floats × 4 bytes = 32 bytes. put advances the position to 8, so it is reset to 0
        // afterwards; otherwise GL would read from the end of the buffer.
        final FloatBuffer asFloatBuffer = ByteBuffer.allocateDirect(this.squareCoords.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer().put(this.squareCoords);
        Intrinsics.checkExpressionValueIsNotNull(asFloatBuffer, "ByteBuffer.allocateDirec\u2026       .put(squareCoords)");
        this.squareBuffer = asFloatBuffer;
        ((Buffer) this.squareBuffer).position(0);
        float[] textureCoordsArray;
        if (useDefaultCoords) {
            textureCoordsArray = this.textureCoords;
        } else {
            textureCoordsArray = this.flippedTextureCoords;
        }
        // Built the same way as the position buffer, from whichever coordinate set was chosen
        // above.
        final FloatBuffer textureBuffer = ByteBuffer.allocateDirect(textureCoordsArray.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer().put(textureCoordsArray);
        Intrinsics.checkExpressionValueIsNotNull(textureBuffer, "ByteBuffer.allocateDirec\u2026 .put(textureCoordsArray)");
        this.textureBuffer = textureBuffer;
        ((Buffer) this.textureBuffer).position(0);
        // 5126 is GL_FLOAT
        this.squareVertices = new FloatAttribBuffer(this.squareBuffer, 2, 0, 5126, false);
        // Two floats per vertex with stride 0, meaning tightly packed pairs.
        this.textureVertices = new FloatAttribBuffer(this.textureBuffer, 2, 0, 5126, false);
    }


    @Override
    public FloatAttribBuffer getVertices() {
        return this.squareVertices;
    }

    @Override
    public int getVertexCount() {
        // Four vertices, matching 8 position floats divided by 2 components.
        return 4;
    }

    @Override
    public FloatAttribBuffer getTexCoords() {
        return this.textureVertices;
    }

    // 5 is GL_TRIANGLE_STRIP
    @Override
    public int getDrawMode() {
        return 5;
    }
}
