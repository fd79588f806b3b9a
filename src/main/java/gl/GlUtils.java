/*
 * Static helpers for GLES2 that turn a pending GL error or a failed shader compile into a
 * GLException, and that create textures with clamp-to-edge wrapping.
 */
package gl;

import static android.opengl.GLES20.*;

import android.opengl.GLES20;
import android.opengl.GLException;
import android.util.Log;

import app.glrender.TextureParams;

import javax.microedition.khronos.opengles.GL10;

public final class GlUtils {
  public static void checkGlError(String op) throws GLException {
    int error;
    // glGetError returns one pending flag per call, so only the first error found is reported.
    if ((error = glGetError()) != GL_NO_ERROR) {
      throw new GLException(error, op + " glGetError: " + error);
    }
  }

  /** Loads a shader for use in GLES2 */
  public static int loadShader(int type, String shaderCode) throws GLException {
    int shader = glCreateShader(type);
    GlUtils.checkGlError("glCreateShader");

    // add the source code to the shader and compile it
    glShaderSource(shader, shaderCode);
    glCompileShader(shader);

    int[] compiled = new int[1];
    glGetShaderiv(shader, GL_COMPILE_STATUS, compiled, 0);
    if (compiled[0] == 0) {
      // The info log is read before glDeleteShader, because it belongs to the shader object. The
      // exception's code is the compile status, which is 0 here.
      String info = glGetShaderInfoLog(shader);
      glDeleteShader(shader);
      throw new GLException(compiled[0], "Could not compile gl shader. [compileStatus]: " + compiled[0] + " [shaderInfoLog]: " + type + ": " + info);
    }

    return shader;
  }

  public static int genTexture(TextureParams params) throws GLException {
    int handle[] = new int[1];

    // Reading the error here clears an earlier pending flag, so the check after glGenTextures
    // reports only errors from that call. The earlier one is just logged.
    int startGlError = GLES20.glGetError();
    if (0 != startGlError) {
      Log.d("GLES2Utils", "genTextureAndBind, start glGetError = 0x" + Integer.toHexString(startGlError));
    }

    glGenTextures(1, handle, 0);
    GlUtils.checkGlError("genTexture");
    glBindTexture(params.width, handle[0]);
    glTexParameteri(params.width, GL10.GL_TEXTURE_MAG_FILTER, params.magFilter);
    glTexParameteri(params.width, GL10.GL_TEXTURE_MIN_FILTER, params.minFilter);
    // Both axes clamp to the edge, whatever the params hold.
    glTexParameteri(params.width, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
    glTexParameteri(params.width, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
    return handle[0];
  }

  public static Integer glErrorCount = null;
}
