package app.render.gl;

/**
 * The text of a vertex and fragment shader pair, and the names of the attributes and uniforms
 * BasicRenderProgram sets in them.
 */
public class ShaderSource {
  public String vertexShaderSource;
  public String fragmentShaderSource;
  public String vertexAttribName;
  public String texCoordAttribName;
  public String modelMatrixUniformName;
  public String projectionMatrixUniformName;
  public String texMatrixUniformName;
  public String samplerUniformName;
}
