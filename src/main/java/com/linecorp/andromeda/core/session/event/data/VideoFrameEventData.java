/*
 * Describes a video frame change for one user: the new width and height, the device id and the
 * source type. A bit mask records which of these aspects changed.
 */
package com.linecorp.andromeda.core.session.event.data;

import androidx.annotation.Keep;

import rendavio.SourceType;

@Keep
public final class VideoFrameEventData {

    // Bit flags of changed
    private static final int EVENT_SIZE = 0x1;
    private static final int EVENT_SOURCE = 0x2;

    /**
     * The event int is kept as the change mask. sourceType is matched against SourceType codes and
     * defaults to UNKNOWN when none matches, so deviceType is never null.
     */
    @Keep
    public VideoFrameEventData(int event, int width, int height, int deviceId, int sourceType, String userId) {
        this.changed = event;
        this.width = width;
        this.height = height;
        this.deviceId = deviceId;

        SourceType type = SourceType.UNKNOWN;
        for (SourceType item: SourceType.values()) {
            if (item.code == sourceType) {
                type = item;
                break;
            }
        }
        this.deviceType = type;
        this.userId = userId;
    }

    private final int changed;

    /**
     * Tests bit 0x1 of the mask. For a mask of 3, both isSizeChanged and isSourceChanged are true;
     * for 2, only isSourceChanged is.
     */
    public boolean isSizeChanged() {
        return (this.changed & EVENT_SIZE) != 0;
    }

    public boolean isSourceChanged() {
        return (this.changed & EVENT_SOURCE) != 0;
    }

    public final int width;
    public final int height;
    public final int deviceId;
    public final SourceType deviceType;
    public final String userId;

    @Override
    public String toString() {
        return "VideoFrameEventData{" +
                "width=" + width +
                ", height=" + height +
                ", userId='" + userId + '\'' +
                ", deviceId=" + deviceId +
                ", deviceType=" + deviceType +
                ", changed=" + changed +
                '}';
    }

}
