package gallery.avatar.gesture;

import androidx.lifecycle.LiveData;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Writes go through process; reads and trimming are declared here.
 */
public interface GalleryRecentAvatarDao {
    Object process(GalleryRecentTortaRen item, Continuation<? super Unit> continuation);

    void deleteOldAvatars();

    LiveData getRecentAvatars();
}
