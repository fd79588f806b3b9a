package com.linecorp.andromeda;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.session.BaseConnectionInfo;

import app.audio.engine.AudioBandwidth;
import app.audio.engine.AudioRoute;
import com.linecorp.andromeda.core.session.constant.MediaType;
import com.linecorp.andromeda.core.session.event.data.FeatureShareMicEventData;

/**
 * Combines connection and audio control, personal video and data session handling.
 */
public interface Session2 extends Connection, VideoControl.Personal, DataSessionEvents {
    MediaType getMediaType();

    void startCall();

    boolean isCallActive();

    void addSubscriber(Session2.EventSubscriber subscriber);

    void removeSubscriber(Session2.EventSubscriber subscriber);

    BaseConnectionInfo getSessionConfig();

    abstract class BaseSessionEvent {

        public BaseSessionEvent(EventType eventType) {

        }

        enum EventType {
            Message, StreamUnstable, AccessNetwork
        }
    }

    class AccessNetworkEvent extends BaseSessionEvent {

        public AccessNetworkEvent(ReconnectState state, NetworkLocation location) {
            super(EventType.AccessNetwork);
        }

        public enum NetworkLocation {
            Local, Remote
        }

        public enum ReconnectState {
            Reconnecting, Reconnected
        }
    }

    class MessageEvent extends BaseSessionEvent {

        public MessageEvent(MessageType type, String data) {
            super(EventType.Message);
        }

        public enum MessageType {
            MessageReceived, NegotiateMessageReceived, NegotiateMessageCompleted, NegotiateMessageFailed
        }
    }

    class StreamUnstableEvent extends BaseSessionEvent {
        public StreamUnstableEvent() {
            super(EventType.StreamUnstable);
        }
    }

    /**
     * Every handler is a no-op by default; override only the events you need. Most run on the main
     * thread.
     */
    abstract class EventSubscriber {

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void audioRouteEvent(AudioRoute route) {
            // Override this method if you wish to receive audio route changed message
        }

        /**
         * MAIN_ORDERED queues delivery on the main thread even when posted from it, keeping
         * session events in order. Sticky means a newly added subscriber gets the last posted
         * SessionEvent at once.
         */
        @Subscribe(threadMode = ThreadMode.MAIN_ORDERED, sticky = true)
        public void callSessionEvent(Connection.SessionEvent event) throws InterruptedException {
            // Override this method if you wish to receive session event for each call
        }

        /**
         * BACKGROUND runs off the main thread, on the posting thread when it is not the main one.
         * Frames come continuously, so keep this short.
         */
        @Subscribe(threadMode = ThreadMode.BACKGROUND)
        public void pcmEvent(AudioControl.PcmData audioData) {
            // Override this method if you wish to receive each raw audio frame as a byte buffer
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void micMuteEvent(AudioControl.MicMute micMute) {
            // Override this method if you wish to receive mic mute state changed event
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void videoSourceEvent(VideoControl.VideoOpenEvent openEvent) {
            // Override this method if you wish to receive video source open/close/error event
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void videoSessionEvent(VideoControl.VideoSessionEvent sessionEvent) {
            // Override this method if you wish to receive video session's event
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void streamInfoEvent(VideoControl.Personal.StreamInfoEvent streamInfoEvent) {
            // Override this method if you wish to receive the device, width and height of an opened stream
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void pauseEvent(VideoControl.Personal.PauseEvent pauseEvent) {
            // Override this method to receive paused event
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void firstFrameEvent(VideoControl.Personal.FirstFrameEvent firstFrameEvent) {
            // Override this method to receive the first frame event
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void accessNetworkEvent(AccessNetworkEvent accessNetworkEvent) {
            // Override this method to receive the event for local or remote has access network
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void streamUnstableEvent(StreamUnstableEvent unstableEvent) {
            // Override this method to receive the unstable send or receive stream
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void bandwidthEvent(AudioBandwidth audioBandwidth) {
            // Override this method to receive the audio bandwidth event
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void mediaTypeEvent(MediaType mediaType) {
            // Override this method to receive the media type event
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void streamSourceEvent(VideoControl.Personal.StreamChangeEvent streamChangeEvent) {
            // Override this method to receive device changed event
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void messageEvent(MessageEvent messageEvent) {
            // Override this method to receive the message event
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void featureShareMicEvent(FeatureShareMicEventData audioData) {
            // Override this method if you wish to receive feature share mic event
        }
    }
}
