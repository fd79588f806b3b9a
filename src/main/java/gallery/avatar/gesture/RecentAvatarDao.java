package gallery.avatar.gesture;

import app.media4.MediaFragmentCallback;

/**
 * Adds deleteAll on top of MediaFragmentCallback.
 */
public interface RecentAvatarDao extends MediaFragmentCallback<RecentTortaRen> {
    void deleteAll();
}
