package gallery.avatar.gesture;

import a5.v_2;

import app.media4.MediaFragmentCallback;

/**
 * Writes go through the inherited process; reads and trimming are declared here.
 */
public interface GalleryRecentAvatarDao extends MediaFragmentCallback<GalleryRecentTortaRen> {
    void deleteOldAvatars();

    v_2 getRecentAvatars();
}
