/*
 * AvatarDecoration is a media decoration that draws an avatar picture, held as raw RGBA pixels, as
 * an OpenGL texture on the editor surface and carries its own state through a Parcel.
 * writeToParcel writes the fields in a fixed order, and the Parcel constructor reads them back in
 * that same order. The first draw, a surface change or a resize calls updateTexture, which sets up
 * the program holder and picks the pixels. These come from the wrapper's decoded buffer or from
 * inflating its compressed cache file, and are uploaded as a new texture. draw then binds that
 * texture with a matrix built from the wrapper's transform merged with the transform last given to
 * setTransform. release and releaseTexture free the GL objects, and detach drops the renderer and
 * its pending tasks.
 */
package com.linecorp.line.media.yuki.decoration;

import android.graphics.Canvas;
import android.opengl.GLES20;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;

import androidx.fragment.app.s_2;

import app.core.ActionTask;
import app.core.DeferredTask;
import app.core.TaskRunner;
import app.core.TextBuilders;
import app.diagnostics.Logger2;
import app.glrender.EglRenderer;
import app.glrender.FramebufferTarget;
import app.glrender.Texture;
import app.aldatro.MediaUtils;
import app.util.LogSink;

import avatar.AvatarInfo;

import com.linecorp.line.media.editor.decoration.core.MediaDecoration;
import com.linecorp.line.media.editor.transform.MergeMinMax2DTransform;
import com.linecorp.line.media.editor.transform.MinMax2DTransform;
import com.linecorp.line.media.yuki.datamodel.AvatarType;

import decoration.DecorationRenderer;

import c3.ConfigFormatter;

import matrix.Matrix4;

import mesh.Mesh;

import basetransform.CropRect;

import hashcodes.IntHashCombiner;

import hashing.HashCombiner;

import java.util.Collections;

import aldatro.ParcelCompat;

import programs.ProgramHolder;

import aldatro.DecorationClearTask;
import aldatro.GlTextureFragment;
import aldatro.ParcelListCompat;
import kotlin.text.StringsKt;


import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.Serializable;
import java.nio.ByteBuffer;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.zip.InflaterOutputStream;

/**
 * The renderer field stays null until the decoration is attached, and most methods below do
 * nothing without it.
 */
public final class AvatarDecoration extends MediaDecoration {

    /**
     * Fixed at construction and round-tripped through the parcel as a plain int.
     */
    public final int avatarType;
    /**
     * Set only after a successful upload in updateTexture, and cleared again by releaseTexture;
     * draw skips drawing while it is null.
     */
    public Texture texture;

    public int xOffset;

    /**
     * Holds the transform last passed to setTransform; draw pushes it into the wrapper's transform
     * before merging.
     */
    public MinMax2DTransform transform2;

    /**
     * Uptime in milliseconds, stamped by resetStartTime and kept across parcel round trips.
     */
    public long lastResetTime;

    /**
     * One of three tasks that detach removes from the renderer.
     */
    public final Runnable updateTask;
    public ProgramHolder renderer2;

    public long elapsedTime;
    public final String sourceUrl;
    /**
     * Written with writeSerializable; when read back, anything other than an AvatarMainInfo
     * becomes null.
     */
    public AvatarInfo.AvatarMainInfo state;
    /**
     * Describes the pixel data; while null, updateTexture uploads nothing and draw draws nothing.
     */
    public DefaultBufferWrapper bufferWrapper;
    public List<? extends AvatarType> avatarTypes;
    public int yOffset;

    public final Runnable releaseTask;
    /**
     * Starts at 0 in the value constructor and accumulates degrees in onRotationChanged.
     */
    public float rotationDegrees;
    public String assetId;

    public final Runnable prepareTask;
    /**
     * Defaults to -1 in both constructors and is only changed by reading a parcel.
     */
    public long versionStamp;
    public final boolean flipped;
    public String label;

    /**
     * Rebuilds through the Parcel constructor, so the reads there must match writeToParcel field
     * for field.
     */
    public static final Parcelable.Creator<AvatarDecoration> CREATOR = new Parcelable.Creator<AvatarDecoration>() {
        @Override
        public final AvatarDecoration createFromParcel(Parcel source) {
            return new AvatarDecoration(source);
        }

        @Override
        public final AvatarDecoration[] newArray(int i) {
            return new AvatarDecoration[i];
        }
    };

    /**
     * Equality goes through Float.compare, so NaN equals NaN while 0.0 and -0.0 differ;
     * Float.hashCode follows the same rule, which keeps hashCode in line with equals.
     */
    public static final class AvatarTransform implements Serializable {
        public final float y;
        public final float x;
        public final float scale;
        public final float yRotateDegree;
        public final float zRotateDegree;

        /**
         * Arguments come in the order scale, yRotateDegree, zRotateDegree, x, y, which differs
         * from the order the fields are declared in.
         */
        public AvatarTransform(float f, float f2, float f3, float f4, float f5) {
            this.scale = f;
            this.yRotateDegree = f2;
            this.zRotateDegree = f3;
            this.x = f4;
            this.y = f5;
        }

        public final boolean equals(Object obj) {
            if (this != obj) {
                if (!(obj instanceof AvatarTransform)) {
                    return false;
                }
                AvatarTransform avatarTransform = (AvatarTransform) obj;
                if (Float.compare(this.scale, avatarTransform.scale) != 0) {
                    return false;
                }
                if (Float.compare(this.yRotateDegree, avatarTransform.yRotateDegree) != 0) {
                    return false;
                }
                if (Float.compare(this.zRotateDegree, avatarTransform.zRotateDegree) != 0) {
                    return false;
                }
                if (Float.compare(this.x, avatarTransform.x) != 0) {
                    return false;
                }
                if (Float.compare(this.y, avatarTransform.y) != 0) {
                    return false;
                }
                return true;
            }
            return true;
        }

        public final int hashCode() {
            // Folds the fields in constructor order with multiplier 31, starting from scale and
            // ending with y added last.
            return Float.hashCode(this.y) + HashCombiner.combineFloatHash(this.x, HashCombiner.combineFloatHash(this.zRotateDegree, HashCombiner.combineFloatHash(this.yRotateDegree, Float.hashCode(this.scale) * 31, 31), 31), 31);
        }

        public final String toString() {
            StringBuilder sb = new StringBuilder("AvatarTransform(scale=");
            sb.append(this.scale);
            sb.append(", yRotateDegree=");
            sb.append(this.yRotateDegree);
            sb.append(", zRotateDegree=");
            sb.append(this.zRotateDegree);
            sb.append(", x=");
            sb.append(this.x);
            sb.append(", y=");
            return ConfigFormatter.finishWith(sb, this.y, ')');
        }
    }

    /**
     * Describes one pixel buffer: its size, a transform, the path of a deflated cache file and
     * that file's compressed byte count. decodedBuffer is neither parcelled nor compared, so it
     * acts as a per-instance cache.
     */
    public static final class DefaultBufferWrapper implements Parcelable {

        public static final Parcelable.Creator<DefaultBufferWrapper> CREATOR = new WrapperCreator();
        public final String cacheFilePath;

        /**
         * Sets the size of the byte array read from the cache file before inflation.
         */
        public final int compressionSize;
        public final int width;
        public final int height;
        /**
         * Assigned after every load attempt in updateTexture; a null result means the next call
         * reads the file again.
         */
        public ByteBuffer decodedBuffer;

        public final MergeMinMax2DTransform transform;

        public DefaultBufferWrapper(int i, int i2, MergeMinMax2DTransform mergeMinMax2DTransform, String str, int i3) {
            this.width = i;
            this.height = i2;
            this.transform = mergeMinMax2DTransform;
            this.cacheFilePath = str;
            this.compressionSize = i3;
        }

        public final int describeContents() {
            return 0;
        }

        public final boolean equals(Object obj) {
            if (this != obj) {
                if (!(obj instanceof DefaultBufferWrapper)) {
                    return false;
                }
                DefaultBufferWrapper defaultBufferWrapper = (DefaultBufferWrapper) obj;
                if (this.width != defaultBufferWrapper.width) {
                    return false;
                }
                if (this.height != defaultBufferWrapper.height) {
                    return false;
                }
                if (!Objects.equals(this.transform, defaultBufferWrapper.transform)) {
                    return false;
                }
                if (!Objects.equals(this.cacheFilePath, defaultBufferWrapper.cacheFilePath)) {
                    return false;
                }
                if (this.compressionSize != defaultBufferWrapper.compressionSize) {
                    return false;
                }
                return true;
            }
            return true;
        }

        public final int hashCode() {
            // Combines the same fields equals compares, leaving out decodedBuffer; a null cache
            // path adds 0.
            int hashCode = (this.transform.hashCode() + IntHashCombiner.combineIntHash(this.height, Integer.hashCode(this.width) * 31, 31)) * 31;
            String str = this.cacheFilePath;
            return Integer.hashCode(this.compressionSize) + ((hashCode + (str == null ? 0 : str.hashCode())) * 31);
        }

        public final String toString() {
            StringBuilder sb = new StringBuilder("DefaultBufferWrapper(width=");
            sb.append(this.width);
            sb.append(", height=");
            sb.append(this.height);
            sb.append(", transform=");
            sb.append(this.transform);
            sb.append(", cacheFilePath=");
            sb.append(this.cacheFilePath);
            sb.append(", compressionSize=");
            return TextBuilders.finishWith(sb, this.compressionSize, ')');
        }

        /**
         * The order width, height, transform, path, size must match the reads in WrapperCreator.
         */
        public final void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(this.width);
            parcel.writeInt(this.height);
            parcel.writeParcelable(this.transform, i);
            parcel.writeString(this.cacheFilePath);
            parcel.writeInt(this.compressionSize);
        }

        public static final class WrapperCreator implements Parcelable.Creator<DefaultBufferWrapper> {
            @Override
            public final DefaultBufferWrapper createFromParcel(Parcel parcel) {
                // Java evaluates arguments left to right, so the reads run in the order
                // writeToParcel wrote them.
                return new DefaultBufferWrapper(parcel.readInt(), parcel.readInt(),
                        (MergeMinMax2DTransform) parcel.readParcelable(DefaultBufferWrapper.class.getClassLoader()),
                        parcel.readString(), parcel.readInt());
            }

            @Override
            public final DefaultBufferWrapper[] newArray(int i) {
                return new DefaultBufferWrapper[i];
            }
        }
    }

    /**
     * Defaults are set first, so label, assetId and avatarTypes are never null even before the
     * parcel fields are read over them.
     */
    public AvatarDecoration(Parcel parcel) {
        super(parcel);
        AvatarInfo.AvatarMainInfo avatarMainInfo;
        this.versionStamp = -1L;
        this.xOffset = -1;
        this.yOffset = -1;
        this.releaseTask = new DecorationClearTask(this, 0);
        this.prepareTask = new ActionTask(19, this);
        this.updateTask = new DecorationClearTask(this, 1);
        this.label = "";
        this.avatarTypes = Collections.emptyList();
        this.assetId = "";
        this.xOffset = parcel.readInt();
        this.yOffset = parcel.readInt();
        this.avatarType = parcel.readInt();
        this.rotationDegrees = parcel.readFloat();
        // The flag travels as an int; only 1 reads back as true.
        this.flipped = parcel.readInt() == 1;
        this.sourceUrl = parcel.readString();
        this.lastResetTime = parcel.readLong();
        this.elapsedTime = parcel.readLong();
        ClassLoader classLoader = AvatarDecoration.class.getClassLoader();
        int i = Build.VERSION.SDK_INT;
        DefaultBufferWrapper defaultBufferWrapper;
        // Below API 33 the untyped readParcelable is used and any other type is dropped to null;
        // from 33 on the typed overload is used.
        if (i < 33) {
            Parcelable readParcelable = parcel.readParcelable(classLoader);
            if (!(readParcelable instanceof DefaultBufferWrapper)) {
                readParcelable = null;
            }
            defaultBufferWrapper = (DefaultBufferWrapper) readParcelable;
        } else {
            defaultBufferWrapper = parcel.readParcelable(classLoader, DefaultBufferWrapper.class);
        }
        this.bufferWrapper = defaultBufferWrapper;
        // The stamp sits between the wrapper and the serialized state in the stream.
        this.versionStamp = parcel.readLong();
        if (i < 33) {
            Serializable readSerializable = parcel.readSerializable();
            if (readSerializable instanceof AvatarInfo.AvatarMainInfo) {
                avatarMainInfo = (AvatarInfo.AvatarMainInfo) readSerializable;
            } else {
                avatarMainInfo = null;
            }
        } else {
            avatarMainInfo = (AvatarInfo.AvatarMainInfo) ParcelCompat.readSerializableCompat(parcel, AvatarDecoration.class.getClassLoader());
        }
        this.state = avatarMainInfo;
        String readString = parcel.readString();
        // A null string from the parcel becomes an empty label.
        this.label = readString == null ? "" : readString;
        // A new mutable list is filled in place, replacing the shared empty list set above.
        ArrayList<AvatarType> arrayList = new ArrayList<>();
        this.avatarTypes = arrayList;
        ClassLoader classLoader2 = AvatarDecoration.class.getClassLoader();
        if (i < 33) {
            parcel.readList(arrayList, classLoader2);
        } else {
            ParcelListCompat.readAvatarTypeList(parcel, arrayList, classLoader2);
        }
        String readString2 = parcel.readString();
        // Like the label, a missing asset id becomes an empty string.
        this.assetId = readString2 != null ? readString2 : "";
    }

    /**
     * An empty synchronized block returns as soon as the monitor is free, and acquiring it makes
     * writes done under that monitor by other threads visible to the caller.
     */
    public final void awaitRenderLock() {
        // Briefly takes this decoration's monitor, waiting for any current holder.
        synchronized (this) {
        }
    }

    /**
     * The arguments are the surface width and height. Nothing happens without a renderer;
     * otherwise the GL objects are prepared, then the texture is rebuilt from the buffer wrapper,
     * and the decoration transform is merged at the end.
     */
    public final void updateTexture(int i, int i2) {
        DecorationRenderer decorationRenderer = this.renderer;
        if (decorationRenderer == null) {
            return;
        }
        if (StringsKt.isBlank(this.assetId)) {
            this.avatarTypes.isEmpty();
        }
        // The program holder is created and set up with the size only once; later calls just pass
        // the new size on to its program.
        if (this.renderer2 == null) {
            this.renderer2 = new ProgramHolder(new GlTextureFragment());
            ProgramHolder frameRenderer4 = this.renderer2;
            if (frameRenderer4 != null) {
                frameRenderer4.setup(i, i2);
            }
        }
        ProgramHolder frameRenderer5 = this.renderer2;
        if (frameRenderer5 != null) {
            float f = i;
            float f2 = i2;
            s_2 player = frameRenderer5.program;
            if (player != null) {
                player.q1(f, f2);
            }
        }
        // Runs only on the first pass. Both scales are set to 525 under the renderer's lock, the
        // decoration is marked dirty so draw stops calling here, and the start time is stamped.
        if (!this.isDirty) {
            synchronized (decorationRenderer.lock) {
                this.transform.setScale(525.0f, 525.0f);
                this.isDirty = true;
            }
            this.isDirty = true;
            resetStartTime();
        }
        EglRenderer eglRenderer = this.renderer;
        if (eglRenderer != null) {
            // The previous texture is deleted before a new one is built, so repeated resizes do
            // not stack up GL textures.
            releaseTexture();
            DefaultBufferWrapper defaultBufferWrapper = this.bufferWrapper;
            if (defaultBufferWrapper != null) {
                int width = defaultBufferWrapper.width;
                int height = defaultBufferWrapper.height;
                // Messages 4 and 5 are posted to the render handler with this decoration before
                // the texture is made.
                Handler handler = eglRenderer.renderHandler;
                Message obtainMessage = handler.obtainMessage(4, this);
                handler.sendMessage(obtainMessage);
                Texture texture;
                try {
                    Message obtainMessage2 = handler.obtainMessage(5, this);
                    handler.sendMessage(obtainMessage2);
                    // On failure the error is logged, message 7 is posted,
                    // and the upload below is skipped.
                    texture = new Texture(GLES20.GL_TEXTURE_2D, width, height);
                } catch (Exception e) {
                    Logger2.error("DecorationRenderer", "failed to create texture. ", e);
                    Message obtainMessage3 = handler.obtainMessage(7, this);
                    handler.sendMessage(obtainMessage3);
                    texture = null;
                }
                // An already decoded buffer is reused; only when it is missing is the cache file
                // read and inflated.
                ByteBuffer byteBuffer = defaultBufferWrapper.decodedBuffer;
                if (byteBuffer == null) {
                    ByteBuffer decoded = null;
                    String str = defaultBufferWrapper.cacheFilePath;
                    if (str != null) {
                        // Reads the deflated pixel cache under a shared file lock and inflates it.
                        try {
                            byte[] bArr = new byte[defaultBufferWrapper.compressionSize];
                            FileInputStream fileInputStream = new FileInputStream(str);
                            try {
                                // A shared lock over the whole file range is held only while the
                                // compressed bytes are read, then released before the stream is
                                // closed.
                                FileLock lock = fileInputStream.getChannel().lock(0L, Long.MAX_VALUE, true);
                                fileInputStream.read(bArr);
                                lock.release();
                            } catch (Throwable th) {
                                LogSink.closeWithSuppressed(fileInputStream, th);
                                throw th;
                            }
                            LogSink.closeWithSuppressed(fileInputStream, null);
                            // The whole inflated result is collected in memory and wrapped.
                            // glTexImage2D with RGBA and unsigned bytes reads width times height
                            // times 4 bytes, so a 100 by 50 buffer needs 20000 inflated bytes.
                            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                            ByteBuffer wrap;
                            try {
                                InflaterOutputStream inflaterOutputStream = new InflaterOutputStream(byteArrayOutputStream);
                                try {
                                    inflaterOutputStream.write(bArr);
                                    inflaterOutputStream.flush();
                                } catch (Throwable th) {
                                    LogSink.closeWithSuppressed(inflaterOutputStream, th);
                                    throw th;
                                }
                                LogSink.closeWithSuppressed(inflaterOutputStream, null);
                                wrap = ByteBuffer.wrap(byteArrayOutputStream.toByteArray());
                            } catch (Throwable th) {
                                LogSink.closeWithSuppressed(byteArrayOutputStream, th);
                                throw th;
                            }
                            LogSink.closeWithSuppressed(byteArrayOutputStream, null);
                            decoded = wrap;
                        } catch (Exception unused) {
                            // An unreadable cache leaves the buffer empty.
                        }
                    }
                    byteBuffer = decoded;
                }
                defaultBufferWrapper.decodedBuffer = byteBuffer;
                // The upload happens only when both the texture and the pixels exist. Otherwise
                // the start time is stamped again, and texture stays null because releaseTexture
                // cleared it above.
                if (texture != null && byteBuffer != null) {
                    int i5 = defaultBufferWrapper.width;
                    int i6 = defaultBufferWrapper.height;
                    texture.bind();
                    GLES20.glTexImage2D(texture.target, 0, GLES20.GL_RGBA, i5, i6, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, byteBuffer);
                    this.texture = texture;
                } else {
                    resetStartTime();
                }
            }
        }
        // Runs even when no renderer or wrapper was available.
        this.transform.merge2();
    }

    @Override
    public final void detach(DecorationRenderer decorationRenderer) {
        this.renderer = null;
        decorationRenderer.removeTask(this.releaseTask);
        decorationRenderer.removeTask(this.prepareTask);
        decorationRenderer.removeTask(this.updateTask);
    }

    @Override
    public final boolean draw(Canvas canvas, FramebufferTarget framebufferTarget) {
        EglRenderer eglRenderer = this.renderer;
        if (eglRenderer == null) {
            return false;
        }
        if (!this.isDirty) {
            updateTexture(eglRenderer.width, eglRenderer.height);
        }
        DefaultBufferWrapper defaultBufferWrapper = this.bufferWrapper;
        if (defaultBufferWrapper != null) {
            MergeMinMax2DTransform mergeMinMax2DTransform = defaultBufferWrapper.transform;
            if (mergeMinMax2DTransform != null) {
                Texture texture = this.texture;
                if (texture != null) {
                    int i = texture.textureId;
                    // If setTransform was never called, null is passed here.
                    mergeMinMax2DTransform.setTransform(this.transform2);
                    CropRect renderTransform = mergeMinMax2DTransform.merge2();
                    ProgramHolder frameRenderer = this.renderer2;
                    if (frameRenderer != null) {
                        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, i);
                        // The merged rectangle is committed to a 4x4 matrix that is handed to the
                        // program before the textured mesh is drawn.
                        Matrix4 commit = renderTransform.commit();
                        s_2 player = frameRenderer.program;
                        if (player != null) {
                            player.p1(commit);
                        }
                        s_2 player2 = frameRenderer.program;
                        if (player2 != null) {
                            player2.e1(null);
                            player2.Q0(frameRenderer.mesh, i);
                        }
                    }
                }
            }
        }
        return true;
    }

    @Override
    public final int getType() {
        return 2;
    }

    @Override
    public final boolean needsRender() {
        // Always true, so the renderer treats this decoration as needing a render on every check.
        return true;
    }

    @Override
    public final void onRotationChanged(float f) {
        MergeMinMax2DTransform mergeMinMax2DTransform = this.transform;
        mergeMinMax2DTransform.merge2();
        if (mergeMinMax2DTransform.getScaleX() < 0.0f) {
            f = -f;
        }
        this.rotationDegrees += (float) Math.toDegrees(f);
    }

    @Override
    public final void onSurfaceChanged(int i, int i2) {
        updateTexture(i, i2);
        this.label = "";
    }

    @Override
    public final void release() {
        releaseTexture();
        ProgramHolder frameRenderer = this.renderer2;
        if (frameRenderer != null) {
            s_2 player = frameRenderer.program;
            if (player != null) {
                player.P0(false);
            }
            frameRenderer.program = null;
        }
        this.renderer2 = null;
    }

    public final void releaseTexture() {
        // Clearing the field after delete means a second call finds null and deletes nothing.
        Texture texture = this.texture;
        if (texture != null) {
            texture.delete();
        }
        this.texture = null;
    }

    public final void resetStartTime() {
        this.lastResetTime = SystemClock.uptimeMillis();
    }

    @Override
    public final void resize(int i, int i2) {
        updateTexture(i, i2);
    }

    @Override
    public final void setTransform(MinMax2DTransform minMax2DTransform) {
        super.setTransform(minMax2DTransform);
        this.transform2 = minMax2DTransform;
    }

    @Override
    public final boolean shouldClip() {
        return false;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeInt(this.xOffset);
        parcel.writeInt(this.yOffset);
        parcel.writeInt(this.avatarType);
        parcel.writeFloat(this.rotationDegrees);
        parcel.writeInt(this.flipped ? 1 : 0);
        parcel.writeString(this.sourceUrl);
        parcel.writeLong(this.lastResetTime);
        parcel.writeLong(this.elapsedTime);
        parcel.writeParcelable(this.bufferWrapper, i);
        parcel.writeLong(this.versionStamp);
        parcel.writeSerializable(this.state);
        parcel.writeString(this.label);
        parcel.writeList(this.avatarTypes);
        parcel.writeString(this.assetId);
    }

    /**
     * Takes x offset, y offset, avatar type, flipped flag and source URL. The wrapper and state
     * start null, and both times start at 0.
     */
    public AvatarDecoration(int i, int i2, int i3, boolean z, String str) {
        List<? extends AvatarType> list;
        this.versionStamp = -1L;
        this.releaseTask = new TaskRunner(18, this);
        this.prepareTask = new ActionTask(19, this);
        this.updateTask = new DecorationClearTask(this, 1);
        this.label = "";
        list = Collections.emptyList();
        this.avatarTypes = list;
        this.assetId = "";
        this.xOffset = i;
        this.yOffset = i2;
        this.avatarType = i3;
        this.rotationDegrees = 0.0f;
        this.flipped = z;
        this.sourceUrl = str;
    }
}
