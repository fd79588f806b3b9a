/*
 * Manages native audio mixables for a stream, each backed by a fixed raw resource. An
 * AudioMixable's open() duplicates the resource's file descriptor and encodes it into a
 * file-descriptor URI stored in resource. It then creates a native mixable through session.B and
 * passes its handle to session.D. release() hands the handle to session.C and closes the
 * descriptor. When native code reports the end through onMixFinish, the mixable drops its
 * listener, removes itself from the owning stream's mixables set under that set's lock, releases
 * itself and calls the onMixEnded hook.
 */
package com.linecorp.andromeda.core.session;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.linecorp.andromeda.jni.AndromedaLoader;
import com.linecorp.lorlevik.R;

import java.io.IOException;
import java.util.HashSet;

import app.media.delegate.DelegatingLocationHolder;
import app.media.picker.PickerConstants;
import reference.Logger2;

public final class AudioStream extends DelegatingLocationHolder {
    /**
     * Access is synchronized on the set itself, as onMixFinish does when removing a finished
     * mixable.
     */
    public final HashSet<AudioMixable> mixables;
    public final AudioStreamMixListener mixListener;

    public static final class MixableSource {
        public final Context context;
        /**
         * Non-null only between a successful open() and release(); startOffset and length locate
         * the resource's bytes inside the file the descriptor refers to, as openRawResourceFd
         * reports them.
         */
        public ParcelFileDescriptor descriptor;
        public long length;
        public final int rawResId;
        public long startOffset;

        public MixableSource(Context context) {
            this.context = context;
            this.rawResId = R.raw.hold;
        }
    }

    public static class AudioMixable {
        public MixableListener listener;
        /**
         * Zero means no native mixable exists; isActive, open and release all test it.
         */
        @Keep
        private long nativeInstance;
        @Keep
        private String resource;
        public final MixableSource source;
        @Keep
        private final int loopCount = -1;
        @Keep
        private final int direction;

        public interface MixableListener {
        }

        /**
         * The listener is nulled before removal, so a repeated call skips the set update; the cast
         * means any listener other than AudioStreamMixListener throws ClassCastException.
         */
        @Keep
        private void onMixFinish() {
            Logger2.debug("AudioMixable", "onMixFinish - " + this);
            if (this.listener != null) {
                MixableListener mixableListener = this.listener;
                this.listener = null;
                AudioStreamMixListener audioStreamMixListener = (AudioStreamMixListener) mixableListener;
                synchronized (audioStreamMixListener.audioStream.mixables) {
                    audioStreamMixListener.audioStream.mixables.remove(this);
                }
            }
            release();
            onMixEnded();
        }

        public void onMixEnded() {
        }

        public final long getNativeInstance() {
            return this.nativeInstance;
        }

        public AudioMixable(Context context, int mode) {
            this.source = new MixableSource(context);
            this.direction = PickerConstants.toValue(mode);
            Logger2.debug("AudioMixable", "created - " + this);
        }

        // Exposes the raw resource to native code as a file descriptor URI and creates the native mixable.
        public final long open() {
            MixableSource mixableSource = this.source;
            String resourceUri = null;
            if (mixableSource.descriptor == null) {
                AssetFileDescriptor assetFileDescriptor = null;
                // If openRawResourceFd or dup throws an Exception it is swallowed, descriptor
                // stays null and open() returns 0; other throwables close the asset descriptor and
                // propagate.
                try {
                    assetFileDescriptor = mixableSource.context.getResources().openRawResourceFd(mixableSource.rawResId);
                    // dup yields an independent descriptor, so closing the AssetFileDescriptor
                    // below leaves the stored copy open.
                    mixableSource.descriptor = ParcelFileDescriptor.dup(assetFileDescriptor.getFileDescriptor());
                    mixableSource.startOffset = assetFileDescriptor.getStartOffset();
                    mixableSource.length = assetFileDescriptor.getLength();
                } catch (Exception e) {
                } catch (Throwable t) {
                    if (assetFileDescriptor != null) {
                        try {
                            assetFileDescriptor.close();
                        } catch (IOException e2) {
                        }
                    }
                    throw t;
                }
                if (assetFileDescriptor != null) {
                    try {
                        assetFileDescriptor.close();
                    } catch (IOException e3) {
                    }
                }
            }
            ParcelFileDescriptor parcelFileDescriptor = mixableSource.descriptor;
            if (parcelFileDescriptor != null) {
                resourceUri = "file.descriptor://" + parcelFileDescriptor.getFd() + "?offset=" + mixableSource.startOffset + "&length=" + mixableSource.length;
            }
            this.resource = resourceUri;
            if (TextUtils.isEmpty(this.resource)) {
                return 0;
            }
            // Repeated open() calls reuse the existing native mixable instead of creating another.
            if (this.nativeInstance == 0) {
                this.nativeInstance = AndromedaLoader.InstanceHolder.getInstance().session.B(this);
                AndromedaLoader.InstanceHolder.getInstance().session.D(this.nativeInstance);
            }
            return this.nativeInstance;
        }

        public final boolean isActive() {
            return this.nativeInstance != 0;
        }

        /**
         * Repeat calls do no further native work since the handle is zeroed; the finally block
         * resets the source even if close throws.
         */
        public final void release() {
            if (this.nativeInstance != 0) {
                AndromedaLoader.InstanceHolder.getInstance().session.C(this.nativeInstance);
                this.nativeInstance = 0;
            }
            MixableSource mixableSource = this.source;
            try {
                if (mixableSource.descriptor != null) {
                    mixableSource.descriptor.close();
                }
            } catch (IOException e) {
            } finally {
                mixableSource.descriptor = null;
                mixableSource.startOffset = 0;
                mixableSource.length = 0;
            }
            this.resource = null;
        }

        @Override
        public final String toString() {
            return "AudioMixable - src : " + this.source + ", to : " + this.direction + ", loop : " + this.loopCount + ", muted : false @" + Integer.toHexString(hashCode());
        }
    }

    // Removes finished mixables from the owning stream.
    public static final class AudioStreamMixListener implements AudioMixable.MixableListener {
        final AudioStream audioStream;

        AudioStreamMixListener(AudioStream audioStream) {
            this.audioStream = audioStream;
        }
    }

    /**
     * The native peer is created by the factory in the super call, before the mixables set and
     * listener exist.
     */
    public AudioStream() {
        super(AndromedaLoader.InstanceHolder.getInstance().factory.create(AudioStream.class));
        this.mixables = new HashSet<>();
        this.mixListener = new AudioStreamMixListener(this);
    }
}
