// Stand-in for the maker's APNG library (com.linecorp.apng, not to be had): decodes an animated PNG
// (its acTL, fcTL and fdAT chunks) into whole frames, each frame's PNG decoded by BitmapFactory and
// laid on the canvas by its blend and dispose operations, and plays them as an AnimatedDrawable.
package com.linecorp.apng.decoder;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import app.listener.AnimatedDrawable;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.CRC32;

/**
 * Decodes every frame up front and keeps each one as a full-canvas bitmap copy. Each frame becomes
 * a standalone PNG for BitmapFactory: the header is resized to the frame, followed by the chunks
 * that came after IHDR and before the first fcTL, then the frame's data as one IDAT. The playing
 * drawable moves to the next frame through scheduleSelf callbacks. A frame that BitmapFactory
 * cannot decode ends the whole decode with ApngException.
 */
public final class ApngDecoder {
    private static final byte[] SIGNATURE = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'};

    private ApngDecoder() {
    }

    /** Decodes [in] at the image's own size, or at [width] x [height] when both are above 0. */
    public static AnimatedDrawable decode(InputStream in, int width, int height) throws IOException, ApngException {
        DataInputStream data = new DataInputStream(in);
        byte[] signature = new byte[8];
        data.readFully(signature);
        if (!Arrays.equals(signature, SIGNATURE)) {
            throw new ApngException("not a PNG");
        }
        byte[] header = null;
        int plays = -1;
        List<byte[]> shared = new ArrayList<>();
        List<int[]> controls = new ArrayList<>();
        List<ByteArrayOutputStream> frameData = new ArrayList<>();
        while (true) {
            int length = data.readInt();
            byte[] type = new byte[4];
            data.readFully(type);
            byte[] body = new byte[length];
            data.readFully(body);
            data.readInt();
            String name = new String(type, "US-ASCII");
            ByteBuffer buffer = ByteBuffer.wrap(body);
            if (name.equals("IHDR")) {
                header = body;
            } else if (name.equals("acTL")) {
                buffer.getInt();
                plays = buffer.getInt();
            } else if (name.equals("fcTL")) {
                buffer.getInt();
                controls.add(new int[] {buffer.getInt(), buffer.getInt(), buffer.getInt(), buffer.getInt(),
                        buffer.getShort() & 0xffff, buffer.getShort() & 0xffff, body[24], body[25]});
                frameData.add(new ByteArrayOutputStream());
            } else if (name.equals("IDAT")) {
                // The default image is the first frame only when a frame control comes before it.
                if (!frameData.isEmpty()) {
                    frameData.get(frameData.size() - 1).write(body);
                }
            } else if (name.equals("fdAT")) {
                frameData.get(frameData.size() - 1).write(body, 4, length - 4);
            } else if (name.equals("IEND")) {
                break;
            } else if (header != null && frameData.isEmpty()) {
                shared.add(chunk(name, body));
            }
        }
        if (header == null || plays < 0 || controls.isEmpty()) {
            throw new ApngException("not an animated PNG");
        }
        int canvasWidth = ByteBuffer.wrap(header).getInt(0);
        int canvasHeight = ByteBuffer.wrap(header).getInt(4);
        Bitmap canvasBitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(canvasBitmap);
        Paint clear = new Paint();
        clear.setXfermode(new android.graphics.PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        Paint source = new Paint();
        source.setXfermode(new android.graphics.PorterDuffXfermode(PorterDuff.Mode.SRC));
        Bitmap[] frames = new Bitmap[controls.size()];
        int[] durations = new int[controls.size()];
        for (int i = 0; i < frames.length; i++) {
            int[] control = controls.get(i);
            Rect area = new Rect(control[2], control[3], control[2] + control[0], control[3] + control[1]);
            byte[] frameHeader = header.clone();
            ByteBuffer.wrap(frameHeader).putInt(0, control[0]).putInt(4, control[1]);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            png.write(SIGNATURE);
            png.write(chunk("IHDR", frameHeader));
            for (byte[] piece : shared) {
                png.write(piece);
            }
            png.write(chunk("IDAT", frameData.get(i).toByteArray()));
            png.write(chunk("IEND", new byte[0]));
            byte[] bytes = png.toByteArray();
            Bitmap frame = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (frame == null) {
                throw new ApngException("frame " + i + " can't be decoded");
            }
            Bitmap previous = control[6] == 2 ? canvasBitmap.copy(Bitmap.Config.ARGB_8888, false) : null;
            canvas.drawBitmap(frame, null, area, control[7] == 0 ? source : null);
            frames[i] = canvasBitmap.copy(Bitmap.Config.ARGB_8888, false);
            // The delay is a fraction of a second; a denominator of 0 means hundredths.
            durations[i] = control[4] * 1000 / (control[5] == 0 ? 100 : control[5]);
            if (control[6] == 1) {
                canvas.drawRect(area, clear);
            } else if (control[6] == 2 && previous != null) {
                canvas.drawBitmap(previous, 0, 0, source);
            }
        }
        return new FrameDrawable(frames, durations, plays,
                width > 0 && height > 0 ? width : canvasWidth, width > 0 && height > 0 ? height : canvasHeight);
    }

    private static byte[] chunk(String name, byte[] body) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] type = name.getBytes("US-ASCII");
        CRC32 crc = new CRC32();
        crc.update(type);
        crc.update(body);
        out.write(ByteBuffer.allocate(4).putInt(body.length).array());
        out.write(type);
        out.write(body);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
        return out.toByteArray();
    }

    /** Plays decoded frames, each for its duration, [plays] times (0: without end). */
    private static final class FrameDrawable extends AnimatedDrawable implements Runnable {
        private final Bitmap[] frames;
        private final int[] durations;
        private final int plays;
        private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        private int width;
        private int height;
        private int frame;
        private int played;
        private boolean running;

        FrameDrawable(Bitmap[] frames, int[] durations, int plays, int width, int height) {
            super(plays, durations);
            this.frames = frames;
            this.durations = durations;
            this.plays = plays;
            this.width = width;
            this.height = height;
            this.frameCount = frames.length;
        }

        @Override
        public void draw(Canvas canvas) {
            canvas.drawBitmap(frames[frame], null, getBounds(), paint);
        }

        @Override
        public void run() {
            if (frame == frames.length - 1) {
                played++;
                if (plays != 0 && played >= plays) {
                    running = false;
                    return;
                }
            }
            setFrame(frame + 1);
            scheduleSelf(this, SystemClock.uptimeMillis() + durations[frame]);
        }

        @Override
        public void start() {
            if (!running) {
                running = true;
                played = 0;
                scheduleSelf(this, SystemClock.uptimeMillis() + durations[frame]);
            }
        }

        @Override
        public void stop() {
            running = false;
            unscheduleSelf(this);
        }

        @Override
        public boolean isRunning() {
            return running;
        }

        @Override
        public void setSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        @Override
        public void setFrame(int frame) {
            this.frame = frame % frames.length;
            invalidateSelf();
        }

        @Override
        public void b(int frame) {
            setFrame(frame);
        }

        /** A new drawable over the same frames, from the first frame. */
        @Override
        public ConstantState getConstantState() {
            return new ConstantState() {
                @Override
                public Drawable newDrawable() {
                    return new FrameDrawable(frames, durations, plays, width, height);
                }

                @Override
                public int getChangingConfigurations() {
                    return 0;
                }
            };
        }

        @Override
        public int getIntrinsicWidth() {
            return width;
        }

        @Override
        public int getIntrinsicHeight() {
            return height;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
            invalidateSelf();
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
            invalidateSelf();
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
