/*
 * Holds a Context, two LazyValue-wrapped audio sessions built from it in PLAY and RECODE modes,
 * and three flags for recording, playing and mute state that callers set directly.
 */
package call.session;

import android.content.Context;

import app.function.Supplier;

import com.linecorp.andromeda.AudioControl;

import lazy.LazyValue;

public final class HoldCallInfo {

    public final Context context;

    public HoldCallInfo(Context context) {
        this.context = context;
    }

    public final LazyValue playControl =
            new LazyValue<>(new Supplier() {
                @Override
                public final Object invoke() {
                    // Reads the context field when invoked, and field initializers run before the
                    // constructor assigns it, so the supplier must not run during construction.
                    return new AudioControl.AudioSession(AudioControl.AudioSession.AudioMode.PLAY, context);
                }
            });

    public final LazyValue recordControl =
            new LazyValue<>(new Supplier() {
                @Override
                public final Object invoke() {
                    return new AudioControl.AudioSession(AudioControl.AudioSession.AudioMode.RECODE, context);
                }
            });

    public boolean isRecording;
    public boolean isPlaying;
    public boolean isMuted;
}
