/*
 * Decodes a service-state event. The connection state, service kind and end reason arrive as int
 * codes. Each is resolved by a linear scan of CallConnectionState, ServiceKind or CallEndReason
 * and left null when nothing matches. The stat-info and user-config strings and the retry and
 * end-to-end encryption flags are stored exactly as given.
 */
package com.linecorp.andromeda.core.session.event.data;

import androidx.annotation.Keep;

import com.linecorp.andromeda.core.session.constant.ServiceKind;

import com.linecorp.andromeda.core.session.constant.CallConnectionState;
import com.linecorp.andromeda.core.session.constant.CallEndReason;

@Keep
public class ServiceStateEventData {

    @Keep
    public ServiceStateEventData(
            int serviceStateInt,
            int serviceKindInt,
            int terminationCodeInt,
            String statInfo,
            String userConfig,
            boolean isRetry,
            boolean e2ee
    ) {
        CallConnectionState serviceState = null;
        for(CallConnectionState item:CallConnectionState.values()) {
            if (item.code == serviceStateInt) {
                serviceState = item;
                break;
            }
        }
        this.state = serviceState;

        // Matched on ServiceKind ids 0 to 3. For example, 2 yields CONF and 5 yields null.
        ServiceKind serviceKind = null;
        for(ServiceKind item: ServiceKind.values()) {
            if (item.id == serviceKindInt) {
                serviceKind = item;
                break;
            }
        }
        this.kind = serviceKind;

        CallEndReason code = null;
        for (CallEndReason item: CallEndReason.values()) {
            if (item.code == terminationCodeInt) {
                code = item;
                break;
            }
        }
        this.terminationCode = code;

        this.statInfo = statInfo;
        this.userConfig = userConfig;
        this.isRetry = isRetry;
        this.e2ee = e2ee;
    }

    public final CallConnectionState state;
    public final ServiceKind kind;
    public final CallEndReason terminationCode;
    public final String statInfo;
    public final String userConfig;
    public final boolean isRetry;
    public final boolean e2ee;

    /**
     * The end-reason name and its trailing comma appear only when terminationCode is set.
     * Otherwise the output is the state name followed by userConfig in parentheses. statInfo,
     * isRetry and e2ee are not printed.
     */
    @Override
    public String toString() {
        return "ServiceStateEventData[" + state.name() + ", " +
                (this.terminationCode!=null ? this.terminationCode.name() + ", " : "") +
                "userConfig("+ userConfig + ")" +
                "]";
    }

}
