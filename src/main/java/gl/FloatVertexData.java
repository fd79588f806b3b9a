/*
 * Holds two-component float vertex coordinates for GLES20 as a FloatBuffer of GL_FLOAT data.
 * Either an existing buffer is wrapped with stride 0, or an array is copied into a new direct
 * buffer in native byte order with an 8-byte stride.
 */
package gl;

import android.opengl.GLES20;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public final class FloatVertexData {
  public final int coordsPerVertex;
  public final FloatBuffer buffer;
  public final int componentType;
  public final int stride;

  public FloatVertexData(FloatBuffer buffer) {
    this.buffer = buffer;
    this.coordsPerVertex = 2;
    this.stride = 0;
    this.componentType = GLES20.GL_FLOAT;
  }

  public FloatVertexData(float[] coords) {
    // 4 bytes per float. For example, 8 coordinates take 32 bytes and describe 4 vertices.
    this.buffer = ByteBuffer.allocateDirect(coords.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
    this.coordsPerVertex = 2;
    this.stride = this.coordsPerVertex * 4;
    this.componentType = GLES20.GL_FLOAT;
    ((Buffer) this.buffer).position(0);
    this.buffer.put(coords);
    ((Buffer) this.buffer).position(0);
    ((Buffer) this.buffer).limit(coords.length);
  }
}
