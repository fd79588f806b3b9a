/*
 * Fills a ShaderSource for BasicRenderProgram. The vertex shader applies the model matrix, then
 * the projection, and transforms texture coordinates by the texture matrix. The fragment shader
 * samples either an external OES texture or a plain sampler2D, chosen by the constructor flag.
 */
package app.render.gl;

public class ExternalTextureShaderSource extends ShaderSource {
  public ExternalTextureShaderSource(boolean externalTexture) {
    super();
    vertexShaderSource = """
      attribute vec4 a_vertices;
      attribute vec4 a_texcoord;
      uniform mat4 u_modelMatrix;
      uniform mat4 u_projectionMatrix;
      uniform mat4 u_texMatrix;
      varying vec2 v_texcoord;
      void main() {
        vec4 temp_v = u_modelMatrix * a_vertices;
        gl_Position = u_projectionMatrix * temp_v;
        v_texcoord = (u_texMatrix * a_texcoord).xy;
      }
      """;
    // The external variant needs the GL_OES_EGL_image_external extension and a samplerExternalOES.
    // Otherwise the sampler2D source from createFragmentShader is used.
    fragmentShaderSource =
      externalTexture ? """
        #extension GL_OES_EGL_image_external : require
        precision mediump float;
        uniform samplerExternalOES tex_sampler;
        varying vec2 v_texcoord;
        void main() {
          gl_FragColor = texture2D(tex_sampler, v_texcoord);
        }
        """
        : createFragmentShader();
    vertexAttribName = "a_vertices";
    texCoordAttribName = "a_texcoord";
    modelMatrixUniformName = "u_modelMatrix";
    projectionMatrixUniformName = "u_projectionMatrix";
    texMatrixUniformName = "u_texMatrix";
    // These names must match the shader identifiers exactly, or BasicRenderProgram gets -1 for
    // that location.
    samplerUniformName = "tex_sampler";
  }

  public String createFragmentShader() {
    return """
      precision mediump float;
      uniform sampler2D tex_sampler;
      varying vec2 v_texcoord;
      void main() {
        gl_FragColor = texture2D(tex_sampler, v_texcoord);
      }
      """;
  }
}
