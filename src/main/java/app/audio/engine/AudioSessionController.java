/*
 * Drives one audio stream's session through the AudioManager. The constructor primes the native
 * session worker and the stream's sample rate. activate() stops any alert, optionally takes audio
 * focus and sets the route, then hands the stream and configuration to the worker's handler to
 * open, while deactivate() posts the close. The worker is fetched under the manager's monitor, and
 * its opened flag and message fields are touched under the worker's lock.
 */
package app.audio.engine;

import android.content.Context;
import android.os.Binder;

import androidx.core.content.PermissionChecker;

import com.linecorp.andromeda.audio.AudioAttributes;
import com.linecorp.andromeda.audio.AudioManager;
import com.linecorp.andromeda.audio.AudioRouter;
import com.linecorp.andromeda.core.session.AudioStream;
import com.linecorp.andromeda.jni.AndromedaLoader;

import reference.Logger2;

public final class AudioSessionController {

    public final AudioManager manager;
    public final AudioStream stream;
    public boolean activated;
    public Boolean speakerPending;
    public boolean speakerOn;

    public AudioSessionController(AudioManager audioManager, AudioStream s) {
        manager = audioManager;
        stream = s;
        AudioSessionWorker audioSessionWorker;
        synchronized (audioManager) {
            audioSessionWorker = audioManager.sessionWorker;
        }
        AndromedaLoader.InstanceHolder.getInstance().audio.w(audioSessionWorker.nativeInstance.address);
        AndromedaLoader.InstanceHolder.getInstance().audio.A(audioSessionWorker.nativeInstance.address, false);
        int sampleRate = audioManager.getConfig().spr;
        boolean isLoaded = AndromedaLoader.InstanceHolder.isLoaded();
        if (isLoaded) {
            long address = s.nativeInstance.address;
            AndromedaLoader.InstanceHolder.getInstance().session.I(address, 3, sampleRate);
        }
    }

    /**
     * Class 1 selects the first value of each pair. For example, ordinal 2 gives 3 for class 1 and
     * 0 otherwise, ordinals 3 and 4 give 5 or 2, and ordinal 0 or any ordinal above 4 gives 6.
     */
    public static int resolveStreamType(AudioRoute route, int audioClass) {
        boolean primary = audioClass == 1;
        switch (route.ordinal()) {
            case 1:
                return primary ? 4 : 1;
            case 2:
                return primary ? 3 : 0;
            case 3:
            case 4:
                return primary ? 5 : 2;
            default:
                return 6;
        }
    }

    /**
     * When the worker is opened, any queued open message (1000) is dropped before the close (1002)
     * is posted, so a pending open cannot run after the close. activated is cleared whether or not
     * the worker was opened.
     */
    public final void deactivate() {
        if (activated) {
            AudioManager audioManager = manager;
            AudioSessionWorker audioSessionWorker;
            synchronized (audioManager) {
                audioSessionWorker = audioManager.sessionWorker;
            }
            synchronized (audioSessionWorker.lock) {
                if (audioSessionWorker.opened) {
                    audioSessionWorker.handler.removeMessages(1000);
                    audioSessionWorker.handler.sendEmptyMessage(1002);
                }
            }
            activated = false;
        }
    }

    public final void activate(boolean speakerMode) {
        AudioStream audioStream = stream;
        AudioManager audioManager = manager;
        audioManager.alertPlayer.stop();
        AudioAttributes audioAttributes = audioManager.getConfig();
        boolean isAcm = audioAttributes.acm;
        if (isAcm) {
            Logger2.log("AudioManager", "request audio focus");
            // A result other than 1 (AUDIOFOCUS_REQUEST_GRANTED) is only logged; focusState and
            // the audio mode are updated either way.
            if (audioManager.systemAudioManager.requestAudioFocus(null, 0, 2) != 1) {
                Logger2.log("AudioManager", "request audio focus failed");
            }
            audioManager.focusState = -2;
            audioManager.updateAudioMode();
        }
        if (audioManager.getConfig().acr) {
            AudioRouter audioRouteController = audioManager.routeController;
            audioRouteController.speakerMode = speakerMode;
            android.media.AudioManager systemAudioManager = audioRouteController.audioManager;
            // The route is forced only when neither Bluetooth nor a headset is reported;
            // speakerMode then picks SPEAKER or HANDSET.
            if (!AudioManager.isBluetoothConnected(systemAudioManager)
                    && !AudioManager.isHeadsetConnected(systemAudioManager)) {
                audioRouteController.route = AudioRoute.UNDEFINED;
                audioRouteController.setAudioRoute(!audioRouteController.speakerMode ? AudioRoute.HANDSET : AudioRoute.SPEAKER);
            }
            Logger2.log("a", "activate() : " + speakerMode);
        }
        audioManager.setState(AudioManager.State.ACTIVATED);
        boolean recordGranted;
        try {
            Context appContext = audioManager.context;
            // The package name is passed only when the caller is this process; if the check
            // throws, the permission counts as granted.
            String packageName = Binder.getCallingPid() == android.os.Process.myPid()
                    ? appContext.getPackageName() : null;
            recordGranted = PermissionChecker.checkPermission(appContext, "android.permission.RECORD_AUDIO",
                    Binder.getCallingPid(), Binder.getCallingUid(), packageName) == 0;
        } catch (Throwable e) {
            recordGranted = true;
        }
        // Without the record permission the microphone is muted once.
        if (!recordGranted) {
            Boolean pending = speakerPending;
            // speakerPending starts null, so the first activation without the permission runs this
            // block and sets it to FALSE, which skips it later.
            if (pending == null || pending) {
                AudioSessionWorker audioSessionWorker;
                synchronized (audioManager) {
                    audioSessionWorker = audioManager.sessionWorker;
                }
                AndromedaLoader.InstanceHolder.getInstance().audio.A(audioSessionWorker.nativeInstance.address, true);
                if (AndromedaLoader.InstanceHolder.isLoaded()) {
                    AndromedaLoader.InstanceHolder.getInstance().session.F(audioStream.nativeInstance.address, 1, true);
                }
                speakerPending = Boolean.FALSE;
            }
        }
        AudioSessionWorker audioSessionWorker2;
        synchronized (audioManager) {
            audioSessionWorker2 = audioManager.sessionWorker;
        }
        AudioAttributes audioAttributes4 = audioManager.getConfig();
        long address = audioStream.nativeInstance.address;
        // streamAddress and attributes are written under the lock before 1000 is posted, because
        // the worker's handler reads them to open the session. If the worker is not opened nothing
        // is posted, yet activated still becomes true.
        synchronized (audioSessionWorker2.lock) {
            if (audioSessionWorker2.opened) {
                audioSessionWorker2.streamAddress = address;
                audioSessionWorker2.attributes = audioAttributes4;
                audioSessionWorker2.handler.sendEmptyMessage(1000);
            }
        }
        activated = true;
    }

    /**
     * The route is reset with resetAudioRoute(false) only when the requested mode differs from the
     * router's current one.
     */
    public final void setSpeakerMode(boolean isSpeaker) {
        AudioManager audioManager = manager;
        AudioRouter audioRouteController = audioManager.routeController;
        if (audioRouteController.speakerMode != isSpeaker) {
            audioRouteController.speakerMode = isSpeaker;
            boolean isForced = false;
            audioRouteController.resetAudioRoute(isForced);
            Logger2.log("a", "setSpeakerMode : " + audioRouteController.speakerMode);
        }
        Logger2.log("AudioManager", "setSpeakerMode: " + isSpeaker);
    }

    /**
     * After switching speakerphone on, or restoring the audio mode, a defined route that disagrees
     * is corrected: on switches to SPEAKER, off calls resetAudioRoute(true). An UNDEFINED route is
     * left alone.
     */
    public final void setSpeakerOn(boolean on) {
        AudioManager audioManager = manager;
        if (on) {
            audioManager.enableSpeakerphone();
        } else {
            audioManager.updateAudioMode();
        }
        AudioRouter audioRouteController = audioManager.routeController;
        AudioRoute route = audioRouteController.route;
        if (route != AudioRoute.UNDEFINED) {
            if ((route == AudioRoute.SPEAKER) != on) {
                if (on) {
                    audioRouteController.setAudioRoute(AudioRoute.SPEAKER);
                } else {
                    audioRouteController.resetAudioRoute(true);
                }
            }
            Logger2.log("a", "setSpeakerOn : " + on);
        }
        Logger2.log("AudioManager", "setSpeakerOn : " + on);
    }
}
