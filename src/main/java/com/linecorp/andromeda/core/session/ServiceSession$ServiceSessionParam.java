/*
 * Parameter holder for a service session, extending the shared session parameters with kind, case,
 * video limits, media endpoints and feature-share settings, each marked @Keep so its name survives
 * shrinking.
 */
package com.linecorp.andromeda.core.session;

import androidx.annotation.Keep;

import com.linecorp.andromeda.core.session.constant.ServiceCase;
import com.linecorp.andromeda.core.session.constant.ServiceKind;
import com.linecorp.andromeda.core.session.constant.VideoResolution;

public class ServiceSession$ServiceSessionParam extends Session.SessionParam {
    @Keep
    public boolean enableHDVideo;
    @Keep
    public boolean[] featureShareExclusives;
    @Keep
    public int[] featureShareIds;
    @Keep
    public ServiceKind kind;
    @Keep
    public VideoResolution maxResolution;
    @Keep
    public String mixAddress;
    @Keep
    public int mixPort;
    @Keep
    public String mixZone;
    @Keep
    public ServiceCase svcCase;
    @Keep
    public String targetUri;
    @Keep
    public String vdsAddress;

    public ServiceSession$ServiceSessionParam() {
        // Only maxResolution gets a non-default start value, HD_720P.
        this.maxResolution = VideoResolution.HD_720P;
    }
}
