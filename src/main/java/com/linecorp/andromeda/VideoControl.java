/*
 * Declares video control for a session: getting and setting the video source, adding and removing
 * views, and starting, stopping and releasing video. Personal adds attaching and detaching a
 * preview. Each of Personal's event classes is tagged as coming from the local or the peer stream,
 * and FirstFrameEvent is always tagged PEER_STREAM. StreamInfo holds a stream's width, height,
 * device id and source type, taken from frame event data or defaulted to zeros and UNKNOWN.
 * VideoOpenEvent and VideoSessionEvent carry open and session states.
 */
package com.linecorp.andromeda;

import androidx.annotation.Keep;

import com.linecorp.andromeda.core.session.constant.VideoCallReason;
import com.linecorp.andromeda.core.session.event.data.VideoFrameEventData;
import image.scale.ImageOptions;
import rendavio.SourceType;
import rendavio.VideoSource;

public interface VideoControl {

    VideoSource getVideoOptions();

    void setVideoOptions(VideoSource videoSource);

    void addView(ImageOptions view);

    void removeView(ImageOptions view);

    void startVideo();

    void stopVideo();

    void releaseVideo();

    boolean isVideoPaused();

    boolean isVideoStarted();

    interface Personal extends VideoControl {
        void attachPreview(ImageOptions view);

        void detachPreview(ImageOptions view);

        abstract class PersonalEvent {
            public final EventSource source;

            /**
             * Because this constructor is private, only classes nested inside VideoControl can
             * extend PersonalEvent.
             */
            private PersonalEvent(EventSource source) {
                this.source = source;
            }

            public enum EventSource {
                MY_STREAM, PEER_STREAM
            }
        }

        final class PauseEvent extends PersonalEvent {
            /**
             * The on flag is not stored, so only the source survives.
             */
            public PauseEvent(EventSource source, boolean on) {
                super(source);
            }

        }

        final class StreamInfoEvent extends PersonalEvent {
            public final StreamInfo streamInfo;

            public StreamInfoEvent(EventSource source, StreamInfo streamInfo) {
                super(source);
                this.streamInfo = streamInfo;
            }
        }

        final class StreamChangeEvent extends PersonalEvent {
            public StreamChangeEvent(EventSource source, StreamInfo streamInfo) {
                super(source);
            }
        }

        final class FirstFrameEvent extends PersonalEvent {
            public FirstFrameEvent() {
                super(EventSource.PEER_STREAM);
            }
        }
    }

    class StreamInfo {

        @Keep
        private int width;
        @Keep
        private int height;
        @Keep
        private int id;
        private SourceType type;

        public StreamInfo() {
            this.width = 0;
            this.height = 0;
            this.id = 0;
            this.type = SourceType.UNKNOWN;
        }

        public StreamInfo(VideoFrameEventData eventData) {
            this.width = eventData.width;
            this.height = eventData.height;
            this.id = eventData.deviceId;
            this.type = eventData.deviceType;
        }

        public int getHeight() {
            return height;
        }

        public int getWidth() {
            return width;
        }

        /**
         * Maps the raw device type through SourceType.fromValue.
         */
        @Keep
        void setType(int deviceType) {
            this.type = SourceType.fromValue(deviceType);
        }

        @Override
        public String toString() {
            // Only the dimensions appear: 640 by 480 gives "w=640, h=480", and the id and type are
            // left out.
            return "w=" + getWidth() + ", h=" + getHeight();
        }
    }

    class VideoOpenEvent {
        public final OpenState state;

        public VideoOpenEvent(OpenState state, VideoSource videoSource) {
            // Only the state is kept; the video source argument is not stored.
            this.state = state;

        }

        public enum OpenState {
            Opened, Closed, OpenFailed
        }
    }

    class VideoSessionEvent {
        public VideoSessionEvent(SessionState state) {
            this(state, null);
        }

        public VideoSessionEvent(SessionState state, VideoCallReason reason2) {

        }

        public enum SessionState {
            Ready, Connected, Disconnected, Released
        }
    }
}
