/*
 * Compiles a vertex and a fragment shader from a ShaderSource, links them into one GL program, and
 * looks up the attribute and uniform locations by the names the source supplies. Construction also
 * binds the program and sets the model, projection and texture matrices to identity and the
 * sampler to texture unit 0. The setters upload one uniform each and return early when its
 * location is -1, meaning the linked program lacks that variable. draw feeds a Mesh's vertex and
 * texture-coordinate buffers to the attributes and draws one quad. All calls go through GLES20, so
 * they need a current GL context on the calling thread.
 */
package app.render.gl;

import android.opengl.GLES20;
import android.opengl.GLException;
import android.opengl.Matrix;

import mesh.Mesh;

import gl.GlUtils;

import matrix.Matrix4;

public final class BasicRenderProgram {
  public int programId;

  public final int vertexLocation;
  public final int texCoordLocation;
  public final int modelMatrixLocation;
  public final int projectionMatrixLocation;
  public final int texMatrixLocation;

  public Matrix4 projectionMatrix;

  public BasicRenderProgram(ShaderSource shaderSource) throws GLException {
    String vertexShaderSource = shaderSource.vertexShaderSource;
    String fragmentShaderSource = shaderSource.fragmentShaderSource;
    int vertexShader, fragmentShader;

    vertexShader = GlUtils.loadShader(GLES20.GL_VERTEX_SHADER,
        vertexShaderSource);
    fragmentShader = GlUtils.loadShader(GLES20.GL_FRAGMENT_SHADER,
        fragmentShaderSource);


    // create programId and link shaders
    programId = GLES20.glCreateProgram();
    // glCreateProgram returns 0 on failure, and only a nonzero id gets shaders attached and
    // linked.
    if (programId != 0) {
      GLES20.glAttachShader(programId, vertexShader);
      GlUtils.checkGlError("glAttachShader");
      GLES20.glAttachShader(programId, fragmentShader);
      GlUtils.checkGlError("glAttachShader");
      GLES20.glLinkProgram(programId);
      int[] linkStatus = new int[1];
      GLES20.glGetProgramiv(programId, GLES20.GL_LINK_STATUS,
          linkStatus, 0);
      // On a failed link the program is deleted before throwing, and the GLException message
      // carries the status and the program info log.
      if (linkStatus[0] != GLES20.GL_TRUE) {
        String programInfoLog = GLES20.glGetProgramInfoLog(programId);
        GLES20.glDeleteProgram(programId);
        throw new GLException(linkStatus[0],
            "Could not link gl program. [linkStatus]: " + linkStatus[0] + " [programInfoLog]: " + programInfoLog);
      }
    }

    // A lookup yields -1 when the shader has no active variable of that name, and the code below
    // and the setters treat -1 as "skip".
    texCoordLocation = GLES20.glGetAttribLocation(programId, shaderSource.texCoordAttribName);
    vertexLocation = GLES20.glGetAttribLocation(programId, shaderSource.vertexAttribName);

    modelMatrixLocation = GLES20.glGetUniformLocation(programId, shaderSource.modelMatrixUniformName);
    projectionMatrixLocation = GLES20.glGetUniformLocation(programId, shaderSource.projectionMatrixUniformName);
    texMatrixLocation = GLES20.glGetUniformLocation(programId, shaderSource.texMatrixUniformName);
    int samplerLocation = GLES20.glGetUniformLocation(programId, shaderSource.samplerUniformName);

    // Any GLException from this check is discarded, so a GL error raised during the location
    // lookups does not abort construction.
    try {
      GlUtils.checkGlError("create BasicRenderProgram");
    } catch (GLException e) {
      // ignored
    }

    // glUniform calls apply to the program in use, so it is bound before the default values are
    // uploaded.
    GLES20.glUseProgram(programId);
    if ( modelMatrixLocation != -1 ) {
      GLES20.glUniformMatrix4fv(modelMatrixLocation, 1, false, Matrix4.IDENTITY.values, 0);
    }

    if ( projectionMatrixLocation != -1 ) {
      GLES20.glUniformMatrix4fv(projectionMatrixLocation, 1, false, Matrix4.IDENTITY.values, 0);
    }

    if ( texMatrixLocation != -1 ) {
      GLES20.glUniformMatrix4fv(texMatrixLocation, 1, false, Matrix4.IDENTITY.values, 0);
    }

    // set sampler uniform [so shader knows what texture unit is what sampler uses]
    if ( samplerLocation != -1 ) {
      // Unit 0 is the only one the sampler is set to, so textures must be bound on GL_TEXTURE0 for
      // draw to sample them.
      GLES20.glUniform1i(samplerLocation, 0 /*GL_TEXTURE0*/);
    }

    GlUtils.checkGlError("init BasicRenderProgram");
  }

  /**
   * Setting programId to -1 makes repeated release calls, and later draw calls, do no GL program
   * work.
   */
  public final void release() {
    if (programId != -1) {
      GLES20.glDeleteProgram(programId);
      programId = -1;
    }
  }

  /**
   * The mesh is updated and bound before its buffers are read. Exactly four vertices are drawn as
   * a triangle strip, i.e. one quad. After release the mesh is still updated and bound, but
   * nothing is drawn.
   */
  public final void draw(Mesh mesh) {
    mesh.update();
    mesh.bind();
    var vertexData = mesh.getVertexBuffer();
    var texCoordData = mesh.getTextureBuffer();

    if ( programId != -1 ) {
      GLES20.glUseProgram(programId);
      GLES20.glVertexAttribPointer(vertexLocation, vertexData.coordsPerVertex, vertexData.componentType, false, vertexData.stride, vertexData.buffer);
      GLES20.glEnableVertexAttribArray(vertexLocation);

      GLES20.glVertexAttribPointer(texCoordLocation, texCoordData.coordsPerVertex, texCoordData.componentType, false, texCoordData.stride, texCoordData.buffer);
      GLES20.glEnableVertexAttribArray(texCoordLocation);
      GLES20.glDrawArrays( GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }
  }

  /**
   * Passing null uploads the identity matrix.
   */
  public final void setModelMatrix(Matrix4 value) {
    if ( modelMatrixLocation == -1 ) return;

    GLES20.glUseProgram(programId);
    GLES20.glUniformMatrix4fv(modelMatrixLocation, 1, false, ( value == null ? Matrix4.IDENTITY : value ).values, 0);
  }

  /**
   * Builds an orthographic projection centred on the origin: width 800 and height 600 give left
   * -400, right 400, bottom -300, top 300. Near and far at ±1e9 keep depth from clipping normal
   * geometry. The matrix is allocated on first use and reused afterwards.
   */
  public final void setOrthoProjection(float width, float height) {
    float left = -width / 2;
    float right = width / 2;
    float bottom = -height / 2;
    float top = height / 2;

    if ( projectionMatrixLocation == -1 ) return;

    GLES20.glUseProgram(programId);
    if (projectionMatrix == null) {
      projectionMatrix = new Matrix4();
    }

    Matrix.orthoM(projectionMatrix.values, 0, left, right, bottom, top, -1e9f, 1e9f);
    GLES20.glUniformMatrix4fv(projectionMatrixLocation, 1, false, projectionMatrix.values, 0);
  }

  /**
   * Passing null uploads the identity matrix.
   */
  public final void setTexMatrix(Matrix4 value) {
    if (texMatrixLocation == -1) return;

    GLES20.glUseProgram(programId);
    GLES20.glUniformMatrix4fv(texMatrixLocation, 1, false, ( value == null ? Matrix4.IDENTITY : value ).values, 0);
  }
}
