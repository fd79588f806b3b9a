/*
 * Describes one user in a service: the user's id, connection status and media type, and whether
 * the user has unsupported media. All four are read through getters.
 */
package com.linecorp.andromeda.core.session.event.data;

import androidx.annotation.Keep;

import com.linecorp.andromeda.core.session.constant.MediaType;

import com.linecorp.andromeda.core.session.constant.ConnectionStatus;

@Keep
public class ServiceUserInfoData {

    /**
     * Public constant fixing the maximum user count at 500.
     */
    public static final int MAX_USER_COUNT = 500;

    @Keep
    public ServiceUserInfoData(String id, int userState, int media, boolean hasUnsupportedMedia) {
        this.id = id;

        // Starts from ConnectionStatus.UNKNOWN, so a userState matching no code still gives a
        // non-null state.
        ConnectionStatus callUserState = ConnectionStatus.UNKNOWN;
        for (ConnectionStatus item: ConnectionStatus.values()) {
            if (item.code == userState) {
                callUserState = item;
                break;
            }
        }
        this.state = callUserState;

        // Unknown media ids become AUDIO through MediaType.fromId, so media is never null either.
        this.media = MediaType.fromId(media);
        this.hasUnsupportedMedia = hasUnsupportedMedia;
    }

    public String getId() {
        return id;
    }

    private String id;

    public MediaType getMedia() {
        return media;
    }

    private MediaType media;

    public ConnectionStatus getState() {
        return state;
    }

    private ConnectionStatus state;

    public boolean hasUnsupportedMedia() {
        return hasUnsupportedMedia;
    }

    private boolean hasUnsupportedMedia;

    @Override
    public String toString() {
        // State and media are non-null when built by this constructor, so both name() calls have a
        // constant to read.
        return "ServiceUserInfoData[" + this.state.name() + ", " + this.id + ", " + this.media.name() + ", " + this.hasUnsupportedMedia + "]";
    }
}
