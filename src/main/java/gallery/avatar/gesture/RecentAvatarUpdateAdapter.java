/*
 * Supplies an update statement for RecentTortaRen with six placeholders: 1 to 5 set the five
 * columns, and 6 is the stickerId in the WHERE clause; e never reads the row object.
 */
package gallery.avatar.gesture;

import a5.h_2;
import a5.r_2;

import f5.f_2;

public final class RecentAvatarUpdateAdapter extends h_2 {
    public RecentAvatarUpdateAdapter(r_2 database, int mode) {
        super(database, mode);
    }

    @Override
    public final String c() {
        return "UPDATE OR ABORT `RecentTortaRen` SET `stickerId` = ?,`thumbUrl` = ?,`thumbRoundUrl` = ?,`downloadType` = ?,`badgeType` = ? WHERE `stickerId` = ?";
    }

    // Every column, including the key in the WHERE clause, is bound to NULL
    @Override
    public final void e(f_2 statement, Object obj) {
        statement.u0(1);
        statement.u0(2);
        statement.u0(3);
        statement.u0(4);
        statement.u0(5);
        statement.u0(6);
    }
}
