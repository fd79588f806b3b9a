package gl.effect;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.util.Log;

import com.linecorp.recorder.effect.VideoMultipleFramesDecoration;

import java.io.File;
import java.util.Arrays;

import matrix.Matrix4;
import app.glrender.RenderTarget;
import app.glrender.Texture;
import app.render3.ExternalTextureRenderer;
import textures.TextureUtils;
import transform.CropRect;
import tuple.Pair2;

public final class FrameSequenceFilter extends ExternalTextureRenderer {
    public final File[] frameFiles;
    public final float[] positions;
    public final float scale;
    public final long[] timestamps;
    public final Pair2<Integer, Integer> frameSize;

    public Texture frameTexture;
    public int frameIndex;
    public long lastFrameTime;

    public FrameSequenceFilter(VideoMultipleFramesDecoration decoration) {
        File dir = new File(decoration.filePath);
        // listFiles returns null when the path is not a readable directory, and that case throws.
        File[] files = dir.listFiles();
        if (files == null) {
            throw new Error("This case shouldn't happen.");
        }
        // File ordering compares path names lexically, so "frame10" plays before "frame2" unless
        // names are zero-padded.
        Arrays.sort(files);

        frameFiles = files;
        positions = decoration.translationCoords;
        scale = decoration.rotationRadian;
        timestamps = decoration.frameDurationsUs;
        // resolution must hold at least two entries: width first, then height.
        frameSize = new Pair2<>(decoration.resolution[0], decoration.resolution[1]);
    }

    @Override
    public final void draw(RenderTarget dstFrameBuffer, Matrix4 srcTextureTransformMatrix) {
        if (dstFrameBuffer == null || srcTextureTransformMatrix == null) {
            throw new Error("dstFrameBuffer or srcTextureTransformMatrix should not be null.");
        }

        // An empty directory logs and draws nothing on every frame instead of failing.
        if (frameFiles.length == 0) {
            Log.d("T_Anim2dMediaFilter", "textureFilePaths is empty. It will never draw it.");
            return;
        }

        dstFrameBuffer.apply();

        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        // Every draw decodes the file at frameIndex from disk.
        Bitmap bitmap = BitmapFactory.decodeFile(frameFiles[frameIndex].getAbsolutePath());
        Log.d("T_Anim2dMediaFilter", "onRender currentIdx=" + frameIndex + " absolutePath=" + frameFiles[frameIndex].getAbsolutePath());

        // The previous frame's texture is deleted first, so at most one frame texture is alive at
        // a time.
        if (frameTexture != null) {
            frameTexture.delete();
        }

        frameTexture = TextureUtils.createTextureFromBitmap(bitmap);
        bitmap.recycle();

        if (frameTexture == null) {
            return;
        }

        frameTexture.bind();

        // The frame is sized to frameSize, placed at positions[0] and positions[1] (both must
        // exist), and rotated by the value held in scale.
        CropRect transform = new CropRect(0);
        transform.width = 1f;
        transform.height = 1f;
        transform.baseMatrix = transformHelper.baseMatrix;
        transform.rotation = scale;
        transform.width = frameSize.first;
        transform.height = frameSize.second;
        transform.x = positions[0];
        transform.y = positions[1];

        glRenderer.setModelMatrix(transform.toMatrix());
        glRenderer.draw(viewport);
    }
}
