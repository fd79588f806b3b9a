package gl;

import matrix.Matrix4;

public final class Quads {
  /**
   * Built once when the class loads, and shared by every user of Quads.
   */
  public static final Matrix4 fullScreenQuadFlipY;

  static {
    // The first quad is built but not kept.
    new Matrix4(-1f, -1f, 1f, 1f, 1f, 1f);
    fullScreenQuadFlipY = new Matrix4(1.0f, -1.0f, 1f, 0f, 1f, 1f);
  }
}
