/*
 * Declares the audio side of a call: attaching and muting sessions, speaker and mic state, and
 * reading PCM levels. PcmLevel collects one UserLevel entry per addUserLevel call alongside a
 * single overall level. AudioSession turns its play or record mode into a stream direction and
 * reports the end of mixing to its listener. MicMute and PcmData are event payloads whose
 * constructors keep none of their arguments.
 */
package com.linecorp.andromeda;

import android.content.Context;

import androidx.annotation.Keep;

import com.linecorp.andromeda.core.session.AudioStream;
import com.linecorp.andromeda.core.session.BaseStream;

import java.util.ArrayList;
import java.util.Collection;

public interface AudioControl {
    boolean attachSession(AudioSession session);

    void setSessionMuted(AudioSession session, boolean mute);

    void setSpeakerOn(boolean on);

    boolean isSpeakerOn();

    void setMicMuted(boolean mute);

    boolean isMicMuted();

    PcmLevel getPcmLevel();

    class MicMute {
        public MicMute(boolean micMute) {

        }
    }

    class PcmData {
        public PcmData(byte[] pcmData, int audioType) {

        }
    }

    class PcmLevel {

        private final Collection<UserLevel> userLevels = new ArrayList<>(16);

        private int level;

        public int getLevel() {
            return level;
        }

        @Keep
        void addUserLevel(String deviceId, int level) {
            userLevels.add(new UserLevel(deviceId, level));
        }

        @Keep
        void setLevel(int level) {
            this.level = level;
        }
    }

    final class AudioSession extends AudioStream.AudioMixable {
        private AudioSessionListener listener3;

        public AudioSession(AudioMode audioMode, Context context) {
            // PLAY selects the receive direction code, and RECODE selects transmit.
            super(context, audioMode == AudioMode.PLAY ? BaseStream.Direction.RX.code : BaseStream.Direction.TX.code);
        }

        @Override
        public void onMixEnded() {
            // With no listener set, the end of a mix is dropped without notice.
            if (listener3 != null) {
                listener3.onSessionChanged(this);
            }
        }

        public interface AudioSessionListener {
            void onSessionChanged(AudioSession audioSession);
        }

        public enum AudioMode {
            PLAY, RECODE
        }
    }

    class UserLevel {
        private UserLevel(String deviceId, int level) {

        }
    }

}
