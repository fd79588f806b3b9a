/*
 * Plays a folder of image files as a frame sequence over the destination frame buffer. The
 * constructor lists the folder, sorts the files and copies placement values from the decoration.
 * Each onDraw decodes the file at frameIndex, replaces the previous GL texture with it and blends
 * it with a model transform built from those values. frameIndex and lastFrameTime are not changed
 * here.
 */
package gl.effect;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Pair;
import android.opengl.GLES20;
import android.util.Log;

import com.linecorp.recorder.effect.VideoMultipleFramesDecoration;

import java.io.File;
import java.util.Arrays;

import matrix.Matrix4;
import app.glrender.RenderTarget;
import app.glrender.Texture;
import app.render3.ExternalTextureRenderer;
import basetransform.CropRect;
import textures.TextureLoader;

public final class FrameSequenceFilter extends ExternalTextureRenderer {
    public final File[] frameFiles;
    public final float[] positions;
    public final float scale;
    public final long[] timestamps;
    public final Pair<Integer, Integer> frameSize;

    public Texture frameTexture;
    public int frameIndex;
    public long lastFrameTime;

    public FrameSequenceFilter(VideoMultipleFramesDecoration decoration) {
        File dir = new File(decoration.getFilePath());
        File[] files = dir.listFiles();
        // listFiles gives null when the path is not a directory or cannot be read, and that aborts
        // construction with an Error.
        if (files == null) {
            throw new Error("This case shouldn't happen.");
        }
        Arrays.sort(files);

        frameFiles = files;
        positions = decoration.getTranslationCoords();
        scale = decoration.getRotationRadian();
        timestamps = decoration.getFrameDurationsUs();
        frameSize = new Pair<>(decoration.getResolution()[0], decoration.getResolution()[1]);
    }

    @Override
    public final void onDraw(RenderTarget dstFrameBuffer, Matrix4 srcTextureTransformMatrix) {
        if (dstFrameBuffer == null || srcTextureTransformMatrix == null) {
            throw new Error("dstFrameBuffer or srcTextureTransformMatrix should not be null.");
        }

        if (frameFiles.length == 0) {
            Log.d("T_Anim2dMediaFilter", "textureFilePaths is empty. It will never draw it.");
            return;
        }

        dstFrameBuffer.apply();

        GLES20.glEnable(GLES20.GL_BLEND);
        // Premultiplied-alpha blending gives output = src + dst * (1 - srcAlpha), so the frame is
        // composited over the content already in the target.
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        // The file is decoded on every draw, and a failed decode skips the draw while keeping the
        // previous texture.
        Bitmap bitmap = BitmapFactory.decodeFile(frameFiles[frameIndex].getAbsolutePath());
        Log.d("T_Anim2dMediaFilter", "onRender currentIdx=" + frameIndex + " absolutePath=" + frameFiles[frameIndex].getAbsolutePath());
        if (bitmap == null) {
            return;
        }

        if (frameTexture != null) {
            frameTexture.delete();
        }

        frameTexture = TextureLoader.load(bitmap);
        bitmap.recycle();

        if (frameTexture == null) {
            return;
        }

        frameTexture.bind();

        CropRect transform = new CropRect();
        transform.scaleX = 1f;
        transform.scaleY = 1f;
        transform.rotationRadian = scale;
        // These overwrite the 1f values above, so a 512x256 resolution gives scaleX 512 and scaleY
        // 256.
        transform.scaleX = frameSize.first;
        transform.scaleY = frameSize.second;
        transform.x = positions[0];
        transform.y = positions[1];

        glRenderer.setModelMatrix(transform.commit());
        glRenderer.draw(viewport);
    }
}
