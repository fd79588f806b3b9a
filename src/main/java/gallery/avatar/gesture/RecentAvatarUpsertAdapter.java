/*
 * Supplies an insert-or-replace statement for the five RecentTortaRen columns; under OR REPLACE, a
 * uniqueness conflict replaces the old row instead of failing, and e never reads the row object.
 */
package gallery.avatar.gesture;

import a5.h_2;
import a5.r_2;

import f5.f_2;

public final class RecentAvatarUpsertAdapter extends h_2 {
    public RecentAvatarUpsertAdapter(r_2 database, int mode) {
        super(database, mode);
    }

    @Override
    public final String c() {
        return "INSERT OR REPLACE INTO `RecentTortaRen` (`stickerId`,`thumbUrl`,`thumbRoundUrl`,`downloadType`,`badgeType`) VALUES (?,?,?,?,?)";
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
