/*
 * Drives a presentation video session from extension events and source callbacks. dispatchEvent
 * routes start, stop and start-failure events into tx and rx flags or an event strategy, and the
 * source listener starts or stops the presentation through the SessionExtension and forwards frame
 * info and frames to a private native sink. The strategy is fixed at construction: CALL sessions
 * handle a single default stream, all other session types track streams per user. This object's
 * monitor guards the flags and the strategy calls made from events.
 */
package com.linecorp.andromeda.video;

import com.linecorp.andromeda.ConnectionOption;
import com.linecorp.andromeda.ErrorCode;
import com.linecorp.andromeda.core.session.BaseStream;
import com.linecorp.andromeda.core.session.Session;
import com.linecorp.andromeda.core.session.SessionExtension;
import com.linecorp.andromeda.core.session.event.data.VideoFrameEventData;
import com.linecorp.andromeda.core.session.extension.ExtensionEvent;
import com.linecorp.andromeda.core.session.extension.PresentationStopData;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class VideoSessionController {

    /**
     * Per-session-type handling of non-TX presentation start and stop, and the per-user check
     * behind isEnabledFor.
     */
    private interface EventStrategy {
        void onStart(BaseStream.Direction direction, String userId);
        boolean isEnabled(String userId);
        void onStop(BaseStream.Direction direction, PresentationStopData stopData);
    }

    private class CallStrategy implements EventStrategy {

        /**
         * Starts true and ignores user ids, so isEnabled gives the same answer for every user.
         */
        private boolean enabled = true;

        @Override
        public void onStart(BaseStream.Direction direction, String userId) {
            // Only when disabled is the string option set, and in this strategy it is set to null.
            if (!isEnabled(userId)) {
                sessionExtension.setStringOption(null);
            }
        }

        @Override
        public boolean isEnabled(String userId) {
            return enabled;
        }

        @Override
        public void onStop(BaseStream.Direction direction, PresentationStopData stopData) {
            // Removes the default stream from the session and stops default output whichever user
            // the stop data names.
            sessionExtension.getType().removeDefaultStream();
            outputManager.stopDefault();
        }

    }

    private class MultiUserStrategy implements EventStrategy {

        /**
         * A HashSet, so repeated starts for one user keep a single entry.
         */
        private final Set<String> activeUsers = new HashSet<>();

        /**
         * A user missing from this map counts as enabled.
         */
        private final Map<String, Boolean> userEnabled = new HashMap<>();

        @Override
        public void onStart(BaseStream.Direction direction, String userId) {
            activeUsers.add(userId);
            // A disabled user's id is passed as the extension's string option.
            if (!isEnabledFor(userId)) {
                sessionExtension.setStringOption(userId);
            }
        }

        @Override
        public boolean isEnabled(String userId) {
            final Boolean b = userEnabled.get(userId);
            return b == null || b;
        }

        @Override
        public void onStop(BaseStream.Direction direction, PresentationStopData stopData) {
            // Keys every step on stopData.userId; an id never started is simply absent from the
            // set.
            activeUsers.remove(stopData.userId);
            sessionExtension.getType().removeStream(stopData.userId);
            outputManager.removeStream(stopData.userId);
        }

    }

    private final VideoNativeSink renderer;

    /**
     * Together with txActive, decides in the source listener's onStop whether a presentation is
     * running and must be stopped.
     */
    private boolean rxActive;
    private boolean txActive;

    private VideoSource source;

    private final VideoSinkManager outputManager;

    private final SessionExtension sessionExtension;
    private final EventStrategy eventStrategy;

    private void onVideoFrameInfo(BaseStream.Direction direction, VideoFrameEventData eventData) {
    }

    /**
     * A TX start marks txActive and clears rxActive; any other direction goes to the strategy with
     * the event's string as the user id.
     */
    private synchronized void onPresentationStart(BaseStream.Direction direction, String callId) {
        if (direction == BaseStream.Direction.TX) {
            txActive = true;
            rxActive = false;
        } else {
            eventStrategy.onStart(direction, callId);
        }
    }

    /**
     * The tracked source is disabled and forgotten, so its later callbacks no longer match and are
     * ignored.
     */
    private synchronized void onStartFailed(ErrorCode errorCode) {
        rxActive = false;
        stopSource(source);
        source = null;
    }

    private synchronized void onPresentationStop(BaseStream.Direction direction, PresentationStopData stopData) {
        if (direction == BaseStream.Direction.TX) {
            txActive = false;
        } else {
            eventStrategy.onStop(direction, stopData);
        }
    }

    private void stopSource(VideoSource source) {
        if (source == null) {
            return;
        }
        source.disable();
    }

    private VideoSourceListener sourceListener = new VideoSourceListener() {

        @Override
        public void onStop(VideoSource source) {
            synchronized (VideoSessionController.this) {
                renderer.onStop(source);
                outputManager.setSharedMirror(true);
                // The presentation is stopped only for the tracked source while either flag is
                // set; renderer and mirror updates happen for any source.
                if (VideoSessionController.this.source == source && (txActive || rxActive)) {
                    sessionExtension.stopPresentation(ConnectionOption.DEFAULT);
                }
            }
        }

        @Override
        public void onStart(VideoSource source) {
            synchronized (VideoSessionController.this) {
                if (VideoSessionController.this.source != source) {
                    return;
                }
                // A presentation is started only when no TX presentation is active, and rxActive
                // is then set.
                if (!txActive) {
                    sessionExtension.startPresentation();
                    rxActive = true;
                }
                renderer.onStart(source);
                outputManager.setSharedMirror(source.isSuspended());
            }
        }

        @Override
        public void onFrame(VideoSource source, VideoSource.VideoFrame frame) {
            // Reads the fields without the monitor; frames pass only for the tracked source while
            // txActive, otherwise they are dropped without reaching the renderer.
            if (VideoSessionController.this.source == source && VideoSessionController.this.txActive) {
                renderer.onFrame(source, frame);
            }
        }

        @Override
        public void onFrameInfo(VideoSource source, VideoSource.ColorFormat colorFormat, int originWidth, int originHeight, int rotatedDegree, boolean mirrored) {
            synchronized (VideoSessionController.this) {
                if (VideoSessionController.this.source == source) {
                    renderer.onFrameInfo(source, colorFormat, originWidth, originHeight, rotatedDegree, mirrored);
                }
            }
        }

    };

    public VideoSessionController(SessionExtension sessionExtension) {
        this.sessionExtension = sessionExtension;
        renderer = new VideoNativeSink();
        // Unlike VideoController, the sink manager here is always created with true.
        outputManager = new VideoSinkManager(true);

        // The native sink and the sink manager are both bound to the extension's session before
        // any event arrives.
        renderer.setSessionConfig(sessionExtension.getType());
        outputManager.setSession(sessionExtension.getType());
        this.eventStrategy = sessionExtension.getSessionType() == Session.SessionType.CALL ? new CallStrategy() : new MultiUserStrategy();
    }

    public boolean isEnabledFor(String userId) {
        return eventStrategy.isEnabled(userId);
    }

    /**
     * START data is cast to String, STOP to PresentationStopData, FRAME_INFO to
     * VideoFrameEventData and START_FAIL to ErrorCode; a mismatched payload throws
     * ClassCastException, and other event types are ignored.
     */
    public void dispatchEvent(ExtensionEvent ev) {
        switch (ev.type) {
            case START:
                onPresentationStart(ev.direction, (String) ev.data);
                break;
            case STOP:
                onPresentationStop(ev.direction, (PresentationStopData) ev.data);
                break;
            case FRAME_INFO:
                onVideoFrameInfo(ev.direction, (VideoFrameEventData) ev.data);
                break;
            case START_FAIL:
                onStartFailed((ErrorCode) ev.data);
                break;
        }
    }

}
