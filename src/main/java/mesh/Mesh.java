package mesh;

import gl.FloatVertexData;

/**
 * Vertex and texture coordinates of a shape the render programs draw as a triangle strip. The
 * buffers are client-side, so there is nothing to upload or bind before a draw.
 */
public interface Mesh {
    FloatVertexData getVertexBuffer();

    FloatVertexData getTextureBuffer();

    void release();

    void releaseTexture();

    default void update() {
    }

    default void bind() {
    }
}
