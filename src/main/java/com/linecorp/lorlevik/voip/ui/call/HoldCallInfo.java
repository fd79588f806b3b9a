/*
 * Holds the two audio sessions used while a call is on hold, plus the holding flag that
 * CallMediaController sets and reads. Both sessions use the same hold resource, one in PLAY mode
 * and one in RECODE mode. Each is built only on the first call to its getter, so this object costs
 * little until hold is actually used.
 */
package com.linecorp.lorlevik.voip.ui.call;

import android.content.Context;

import com.linecorp.andromeda.AudioControl;
import com.linecorp.lorlevik.R;

import at.a_2;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class HoldCallInfo {
    private final Context context;

    private final Lazy playAudioControl;

    private final Lazy recordAudioControl;

    /**
     * Plain field with no synchronization; CallMediaController writes it after its attach or mute
     * calls.
     */
    private boolean holding;

    public HoldCallInfo(Context context) {
        this.context = context;
        // Kotlin's default lazy is synchronized, so each session is built at most once even if
        // getters race, and later calls return that same instance.
        playAudioControl =
                LazyKt.lazy(
                        new a_2<AudioControl.AudioSession>() {
                            public final AudioControl.AudioSession b() {
                                return new AudioControl.AudioSession(
                                        AudioControl.AudioSession.AudioMode.PLAY,
                                        context,
                                        R.raw.hold,
                                        -1
                                );
                            }
                        }
                );
        recordAudioControl =
                LazyKt.lazy(
                        new a_2<AudioControl.AudioSession>() {
                            public final AudioControl.AudioSession b() {
                                return new AudioControl.AudioSession(
                                        AudioControl.AudioSession.AudioMode.RECODE,
                                        context,
                                        R.raw.hold,
                                        -1
                                );
                            }
                        }
                );
    }

    public final AudioControl.AudioSession getRecordAudioControl() {
        return (AudioControl.AudioSession) recordAudioControl.getValue();
    }

    public final AudioControl.AudioSession getPlayAudioControl() {
        return (AudioControl.AudioSession) playAudioControl.getValue();
    }

    public final boolean isHolding() {
        return holding;
    }

    public final void setHolding(boolean holding) {
        this.holding = holding;
    }
}
