/*
 * Builds the session user and call parameters for a call from a push-delivered session info,
 * acting as a ConnectionProvider. Each getConnectionInfo call creates fresh objects. It copies
 * ids, token, addresses, ports, zones, the comm parameter and sid from the info, fixes protocol,
 * subsystem and call kind, and returns the user and parameters wrapped in a MediaConnectionInfo.
 * The app info string comes from the provider's lazy value, so the first call computes it and
 * later calls reuse it.
 */
package app.voip.session;

import android.net.Uri;

import app.audio2.UriSource;
import app.call.CallParams;
import app.call.CallStateHolder;
import kotlin.jvm.internal.Intrinsics;
import app.session.BaseConnection;
import app.session.ConnectionProvider;
import app.session.DefaultConnection;
import app.session.MediaConnectionInfo;

import com.linecorp.andromeda.core.session.Session;
import com.linecorp.andromeda.core.session.constant.CallKind;
import com.linecorp.andromeda.core.session.constant.CallSubSystem;
import com.linecorp.andromeda.core.session.constant.MediaType;
import com.linecorp.andromeda.core.session.constant.Protocol;
import com.linecorp.andromeda.core.session.constant.VideoBitrateMode;
import com.linecorp.lorlevik.voip.push.OaCallSessionInfo;

public final class CallSessionConfigProvider implements ConnectionProvider {
    public final OaCallSessionInfo sessionInfo;
    public final LorleVikCallAppInfoProvider stringProvider;
    public final boolean videoEnabled;

    public CallSessionConfigProvider(OaCallSessionInfo sessionInfo, LorleVikCallAppInfoProvider oaCallApplicationStringProvider, boolean videoEnabled) {
        Intrinsics.checkNotNullParameter(sessionInfo, "sessionInfo");
        Intrinsics.checkNotNullParameter(oaCallApplicationStringProvider, "oaCallApplicationStringProvider");
        this.sessionInfo = sessionInfo;
        this.stringProvider = oaCallApplicationStringProvider;
        this.videoEnabled = videoEnabled;
    }

    @Override // app.session.ConnectionProvider
    public final MediaConnectionInfo getConnectionInfo() {
        // videoEnabled only picks the bitrate mode: true gives HIGH, false gives NORMAL. The media
        // type is set to audio either way.
        VideoBitrateMode videoBitrateMode = this.videoEnabled ? VideoBitrateMode.HIGH : VideoBitrateMode.NORMAL;
        CallStateHolder stateHolder = new CallStateHolder();
        Uri uri = Uri.parse("android.resource://com.linecorp.lorlevik/2131886094");
        // The ring sound goes in the ring slot (stateTwo, the engine's ring tone), only when parsing gives a non-null Uri.
        if (uri != null) {
            stateHolder.stateTwo = new UriSource(uri);
        }
        BaseConnection defaultConnection = new DefaultConnection();
        Session.SessionUser sessionUser = new Session.SessionUser();
        // defaultConnection.session is the same object as sessionUser, so writes through session
        // further down land on sessionUser.
        defaultConnection.session = sessionUser;
        CallParams callParams = new CallParams();
        callParams.protocol = Protocol.PLANET;
        callParams.callSubSystem = CallSubSystem.PURE;
        // kind keeps NORMAL, so the later assignment from kind leaves callKind as it is.
        CallKind kind = callParams.callKind = CallKind.NORMAL;
        callParams.appInfo = (String) this.stringProvider.appInfo.getValue();
        callParams.holdVideo = false;
        OaCallSessionInfo info = this.sessionInfo;
        sessionUser.userId = info.myID;
        callParams.targetId = info.targetID;
        callParams.mediaType = MediaType.AUDIO;
        // This bit test reads only the AUDIO_VIDEO constant, so hasVideo does not depend on the
        // session info or on videoEnabled.
        callParams.hasVideo = (MediaType.AUDIO_VIDEO.id & 2) != 0;
        sessionUser.userName = info.callToken;
        sessionUser.userUri = info.voipAddresses;
        sessionUser.userTypeCode = info.voipUdpPort;
        sessionUser.userFlags = info.voipTcpPort;
        Session.SessionUser session = defaultConnection.session;
        // Both fields first hold fromZone; the zone assignment below reads userZone before the
        // last two lines replace both fields with toZone.
        session.userZone = session.userExtra = info.fromZone;
        String zone2 = info.toZone;
        callParams.zone = zone2;
        callParams.callKind = kind;
        callParams.commParam = info.commParam;
        callParams.label = info.sid;
        callParams.ec = true;
        callParams.bitrateMode = videoBitrateMode;
        callParams.stateHolder = stateHolder;
        // Order matters. zone here takes userZone, which still holds fromZone. Only afterwards are
        // userZone and userExtra overwritten with toZone. For example, from "A" and to "B" give
        // callParams.zone "A" and userZone = userExtra = "B".
        callParams.zone = sessionUser.userZone;
        session.userExtra = zone2;
        session.userZone = zone2;
        return new MediaConnectionInfo(sessionUser, callParams);
    }
}
