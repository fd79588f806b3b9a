/*
 * Supplies a delete-by-stickerId statement for GalleryRecentTortaRen rows and binds the row's
 * stickerId as its one parameter.
 */
package gallery.avatar.gesture;

import a5.h_2;
import a5.r_2;

import f5.f_2;

public final class GalleryAvatarDeleteAdapter extends h_2 {
    public GalleryAvatarDeleteAdapter(r_2 database, int mode) {
        super(database, mode);
    }

    @Override
    public final String c() {
        return "DELETE FROM `GalleryRecentTortaRen` WHERE `stickerId` = ?";
    }

    @Override
    public final void e(f_2 statement, Object obj) {
        String str = ((GalleryRecentTortaRen) obj).stickerId;
        // Position 1 is the only placeholder; a null id goes to u0, and any other id goes to D.
        if (str == null) {
            statement.u0(1);
        } else {
            statement.D(1, str);
        }
    }
}
