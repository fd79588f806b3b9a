/*
 * Supplies an insert-or-abort statement for the five RecentTortaRen columns, with placeholders 1
 * to 5 in column-list order, which e fills without reading the row object.
 */
package gallery.avatar.gesture;

import a5.h_2;
import a5.r_2;

import f5.f_2;

public final class RecentAvatarInsertAdapter extends h_2 {
    public RecentAvatarInsertAdapter(r_2 database, int mode) {
        super(database, mode);
    }

    @Override
    public final String c() {
        return "INSERT OR ABORT INTO `RecentTortaRen` (`stickerId`,`thumbUrl`,`thumbRoundUrl`,`downloadType`,`badgeType`) VALUES (?,?,?,?,?)";
    }

    // Every column is bound to NULL
    @Override
    public final void e(f_2 statement, Object obj) {
        statement.u0(1);
        statement.u0(2);
        statement.u0(3);
        statement.u0(4);
        statement.u0(5);
    }
}
