package app.audio.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.linecorp.andromeda.audio.AudioAttributes;
import com.linecorp.andromeda.jni.AndromedaLoader;

import nativeinstance.NativeInstance;
import nativeinstance.NativeRepresentable;
import reference.Logger2;

public final class AudioSessionWorker implements NativeRepresentable {

    public final NativeInstance nativeInstance =
            AndromedaLoader.InstanceHolder.getInstance().factory.create(AudioSessionWorker.class);
    public Handler handler;

    /** Guards the session state below. */
    public final Object lock = new Object();

    /** Whether the audio session is currently opened. */
    public boolean opened;

    /** Time of the last session update; release() resets it. */
    public long lastUpdateTime;

    /** Native address of the stream passed to the native layer when the session opens. */
    public long streamAddress;

    /** Audio engine configuration applied when the session opens. */
    public AudioAttributes attributes;

    public static final int DEFAULT_STATE = 0;
    /**
     * Runs on the handler's looper thread. 1000 opens, 1002 closes and 1003 closes and ends the
     * thread.
     */
    public final Handler.Callback callback = new Handler.Callback() {
        @Override
        public final boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1000: // MESSAGE_AUDIO_OPEN
                    // streamAddress and attributes are written under lock before 1000 is sent, so
                    // this reads the values of the latest activation.
                    AndromedaLoader.InstanceHolder.getInstance().audio.x(nativeInstance.address, streamAddress, attributes);
                    Logger2.log("e", "MESSAGE_AUDIO_OPEN : " + attributes);
                    return true;
                case 1002: // MESSAGE_AUDIO_CLOSE
                    AndromedaLoader.InstanceHolder.getInstance().audio.v(nativeInstance.address);
                    Logger2.log("e", "MESSAGE_AUDIO_CLOSE");
                    return true;
                case 1003: // MESSAGE_AUDIO_RELEASE
                    AndromedaLoader.InstanceHolder.getInstance().audio.v(nativeInstance.address);
                    // Quitting the looper drops any messages still queued on this handler.
                    Looper.myLooper().quit();
                    Logger2.log("e", "MESSAGE_AUDIO_RELEASE");
            }
            // Unknown codes are also reported as handled.
            return true;
        }
    };
}
