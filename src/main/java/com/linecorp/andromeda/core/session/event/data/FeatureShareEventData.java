/*
 * Payload for a received shared feature. It holds a set or unset type, a feature id, the sending
 * user's id, a feature data string and a long age value.
 */
package com.linecorp.andromeda.core.session.event.data;

import androidx.annotation.Keep;

import com.linecorp.andromeda.core.session.constant.FeatureShareReceiveType;

@Keep
public class FeatureShareEventData {

    /**
     * The type int is matched against FeatureShareReceiveType ids: 0 gives SET, 1 gives UNSET, and
     * any other value leaves type null. The remaining arguments are stored as passed, without
     * checks.
     */
    @Keep
    public FeatureShareEventData(int type, int fid, String userId, String featureData, long age) {
        FeatureShareReceiveType subType = null;

        for (FeatureShareReceiveType item: FeatureShareReceiveType.values()) {
            if (item.id == type) {
                subType = item;
                break;
            }
        }
        this.type = subType;

        this.fid = fid;
        this.userId = userId;
        this.featureData = featureData;
        this.age = age;
    }

    public final FeatureShareReceiveType type;
    public final int fid;
    public final String userId;
    public final String featureData;
    public final long age;

    @Override
    public String toString() {
        return "FeatureShareEventData{" +
                "fid=" + fid +
                ", userId=" + userId +
                ", featureData=" + featureData +
                ", type=" + type +
                ", age=" + age +
                "}";
    }
}
