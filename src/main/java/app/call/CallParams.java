/*
 * Holds the settings for one call, its kind, subsystem, label and on/off flag, on top of the
 * media, bitrate, video and quality fields it inherits from BaseCallParams. toString renders all
 * of them as one line of text.
 */
package app.call;

import com.linecorp.andromeda.core.session.constant.CallKind;
import com.linecorp.andromeda.core.session.constant.CallSubSystem;
import com.linecorp.andromeda.core.session.constant.Entertainment;
import com.linecorp.andromeda.core.session.constant.MediaType;
import com.linecorp.andromeda.core.session.constant.VideoBitrateMode;

public final class CallParams extends BaseCallParams {
    public CallKind callKind;
    public CallSubSystem callSubSystem;
    public boolean enabled;
    public final Entertainment entertainment = Entertainment.NORMAL;
    public String label;

    /**
     * A new instance starts as an audio call with the default bitrate mode, video allowed and the
     * call enabled; callKind, callSubSystem and label stay null until assigned.
     */
    public CallParams() {
        this.mediaType = MediaType.AUDIO;
        this.bitrateMode = VideoBitrateMode.DEFAULT;
        this.videoEnabled = true;
        this.enabled = true;
    }

    @Override
    public final String toString() {
        return super.toString() + ", CallParam[" + this.id + ", " + this.callKind + ", " + this.callSubSystem + ", " + this.quality + ", " + this.label + ", null, " + this.entertainment + ", " + this.bitrateMode + ", " + this.videoEnabled + ", " + this.enabled + ", null]";
    }
}
