package gallery.avatar.gesture;

/**
 * Trims the recent avatars with deleteAll.
 */
public interface RecentAvatarDao {
    void deleteAll();
}
