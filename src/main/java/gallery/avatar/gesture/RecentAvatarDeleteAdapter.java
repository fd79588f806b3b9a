/*
 * Supplies a delete-by-stickerId statement for RecentTortaRen; e ignores the row object and passes
 * only position 1 to u0.
 */
package gallery.avatar.gesture;

import a5.h_2;
import a5.r_2;

import f5.f_2;

public final class RecentAvatarDeleteAdapter extends h_2 {
    public RecentAvatarDeleteAdapter(r_2 database, int mode) {
        super(database, mode);
    }

    @Override
    public final String c() {
        return "DELETE FROM `RecentTortaRen` WHERE `stickerId` = ?";
    }

    @Override
    public final void e(f_2 statement, Object obj) {
        statement.u0(1);
    }
}
