/*
 * Statement adapter that deletes one RecentGallerySticker row by uniqueId. c supplies the SQL, and
 * e binds the entry's uniqueId to the single placeholder, taking the u0 branch when the id is
 * null.
 */
package app.taltetra.dao;

import androidx.room.RoomDatabase;

import sticker.TalteTraEntry;

public final class TalteTraDeleteAdapter extends a5.h_2 {

    public TalteTraDeleteAdapter(RoomDatabase database, int id) {
        super(database, id);
    }

    @Override
    public final String c() {
        return "DELETE FROM `RecentGallerySticker` WHERE `uniqueId` = ?";
    }

    @Override
    public final void e(f5.f_2 statement, Object value) {
        String str = ((TalteTraEntry) value).uniqueId;
        if (str == null) {
            statement.u0(1);
        } else {
            statement.D(1, str);
        }
    }
}
