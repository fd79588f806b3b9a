/*
 * Binds a presentation session to a FilterManager and a NativeVideoSink that both render into the
 * session's mediaStream, and picks the listener that reacts when presentations start and stop. The
 * passive listener clears the whole stream's presentation and stops the tracker's remote endpoint.
 * The tracking listener records user ids, clears per-user presentations, and removes and releases
 * that user's endpoint.
 */
package rendavio;

import android.text.TextUtils;

import com.linecorp.andromeda.core.session.SessionExtension;
import com.linecorp.andromeda.core.session.extension.PresentationStopData;
import com.linecorp.andromeda.jni.AndromedaLoader;

import app.media.delegate.RenderTarget;

import java.util.HashMap;
import java.util.HashSet;

public final class SessionController {
  public final SessionExtension session;
  public final SessionListener listener;
  public final FilterManager tracker;

  public SessionController(SessionExtension sessionExtension) {
    session = sessionExtension;
    NativeVideoSink sink = new NativeVideoSink();
    tracker = new FilterManager(true);
    RenderTarget mediaStream = sessionExtension.mediaStream;
    sink.setRenderTarget(mediaStream);
    tracker.setRenderTarget(mediaStream);
    // Session type 1 gets the passive listener, which allows every id; any other type gets the
    // tracking listener.
    if (sessionExtension.sessionType == 1) {
      listener = new PassiveSessionListener();
    } else {
      listener = new TrackingSessionListener();
    }
  }

  public final class PassiveSessionListener implements SessionListener {
    @Override
    public final void onStop(PresentationStopData presentationStopData) {
      RenderTarget mediaStream = session.mediaStream;
      // Only a shared stream is cleared here, with null as the user, and only when the native
      // library is loaded.
      if (!mediaStream.perUser && AndromedaLoader.InstanceHolder.isLoaded()) {
        AndromedaLoader.InstanceHolder.getInstance()
            .videoApi.clearPresentation(mediaStream.nativeObject.address, null);
      }
      tracker.remoteEndpoint.stop();
    }

    @Override
    public final void onStart(String str) {}

    @Override
    public final boolean isAllowed(String str) {
      return true;
    }
  }

  public final class TrackingSessionListener implements SessionListener {
    public final HashSet userIds;
    public final HashMap cache;

    public TrackingSessionListener() {
      userIds = new HashSet();
      cache = new HashMap();
    }

    @Override
    public final void onStop(PresentationStopData presentationStopData) {
      userIds.remove(presentationStopData.userId);
      RenderTarget mediaStream = session.mediaStream;
      String str = presentationStopData.userId;
      // A per-user stream clears just this user's presentation; a null or empty id skips the
      // native call.
      if (mediaStream.perUser && AndromedaLoader.InstanceHolder.isLoaded()) {
        if (!TextUtils.isEmpty(str)) {
          AndromedaLoader.InstanceHolder.getInstance()
              .videoApi.clearPresentation(mediaStream.nativeObject.address, str);
        }
      }
      FilterManager filterManager = tracker;
      String userId = presentationStopData.userId;
      FilterManager.Endpoint endpoint;
      // The endpoint is removed under the map's lock but released after it, so release never runs
      // while holding endpoints.
      synchronized (filterManager.endpoints) {
        endpoint = (FilterManager.Endpoint) filterManager.endpoints.remove(userId);
      }
      if (endpoint != null) {
        endpoint.release();
      }
    }

    @Override
    public final void onStart(String str) {
      userIds.add(str);
      // The check goes through the controller's stored listener; a rejected id still stays in
      // userIds.
      if (!listener.isAllowed(str)) {
        SessionExtension sessionExtension = session;
        AndromedaLoader.InstanceHolder.getInstance()
            .sessionApi.rejectPresentation(sessionExtension.nativeHandle.pointer, str);
      }
    }

    @Override
    public final boolean isAllowed(String str) {
      // An id with no cached entry counts as allowed; only a cached false rejects it.
      Boolean cached = (Boolean) cache.get(str);
      if (cached != null) {
        return cached;
      } else {
        return true;
      }
    }
  }

  public interface SessionListener {
    void onStart(String str);

    void onStop(PresentationStopData presentationStopData);

    boolean isAllowed(String str);
  }
}
