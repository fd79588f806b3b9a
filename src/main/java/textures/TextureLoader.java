package textures;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import app.glrender.Texture;

/**
 * Uploads a bitmap into a new 2D texture of its size.
 */
public final class TextureLoader {
    private TextureLoader() {
    }

    public static Texture load(Bitmap bitmap) {
        Texture texture = new Texture(GLES20.GL_TEXTURE_2D, bitmap.getWidth(), bitmap.getHeight());
        texture.bind();
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        texture.allocated = true;
        return texture;
    }
}
