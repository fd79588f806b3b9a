/*
 * Takes frame event data and a stream direction but keeps neither, since the class has no fields.
 */
package com.linecorp.andromeda;

import com.linecorp.andromeda.core.session.BaseStream;
import com.linecorp.andromeda.core.session.event.data.VideoFrameEventData;

public final class VideoFrameInfo {
  public VideoFrameInfo(VideoFrameEventData eventData, BaseStream.Direction direction) {
  }
}
