/*
 * Supplies the SQL that GalleryRecentAvatarDaoImpl.deleteOldAvatars runs to trim
 * GalleryRecentTortaRen to its newest rows by rowid, the same window that getRecentAvatars reads.
 */
package gallery.avatar.gesture;

import a5.r_2;
import a5.x_2;

public final class DeleteExcessGalleryAvatarsQuery extends x_2 {
    public DeleteExcessGalleryAvatarsQuery(r_2 database) {
        super(database);
    }

    // Keeps only the 50 most recently inserted rows
    @Override
    public final String c() {
        return "\n            DELETE from GalleryRecentTortaRen where stickerId NOT IN\n            (SELECT stickerId from GalleryRecentTortaRen ORDER BY rowid DESC LIMIT 50)\n            ";
    }
}
