/*
 * Adds a user id to the paused and blocked video send state held by VideoSendStateEventData.
 * toString reads that state back through isPaused and isBlocked.
 */
package com.linecorp.andromeda.core.session.event.data;

import androidx.annotation.Keep;

@Keep
public class UserVideoSendStateEventData extends VideoSendStateEventData {

    @Keep
    public UserVideoSendStateEventData(String id, int paused, int blocked) {
        // The paused and blocked ints are handed to the parent unchanged.
        super(paused, blocked);
        this.id = id;
    }

    public final String id;

    @Override
    public String toString() {
        return "UserVideoSendStateEventData{" +
                "id='" + id + '\'' +
                ", isPaused=" + isPaused() +
                ", isBlocked=" + isBlocked() +
                '}';
    }

}
