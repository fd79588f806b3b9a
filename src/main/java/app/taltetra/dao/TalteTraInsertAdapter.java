/*
 * Adapter for a plain insert into RecentGallerySticker. c gives the INSERT OR ABORT statement, and
 * e binds an entry's six fields in column order. With OR ABORT, a row that breaks a table
 * constraint makes the statement fail rather than replace the existing row.
 */
package app.taltetra.dao;

import androidx.room.RoomDatabase;

import sticker.TalteTraEntry;

public final class TalteTraInsertAdapter extends a5.h_2 {

    public TalteTraInsertAdapter(RoomDatabase database, int id) {
        super(database, id);
    }

    @Override
    public final String c() {
        return "INSERT OR ABORT INTO `RecentGallerySticker` (`uniqueId`,`stickerId`,`stickerName`,`packageId`,`unicodeEmoji`,`itemIndexOfOriginList`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public final void e(f5.f_2 statement, Object value) {
        // Placeholders 1 to 5 take the five string fields in the order of the column list in c,
        // each taking the u0 branch when null. Placeholder 6 takes itemIndex.
        TalteTraEntry sticker = (TalteTraEntry) value;
        String str = sticker.uniqueId;
        if (str == null) {
            statement.u0(1);
        } else {
            statement.D(1, str);
        }
        String str2 = sticker.stickerId;
        if (str2 == null) {
            statement.u0(2);
        } else {
            statement.D(2, str2);
        }
        String str3 = sticker.stickerName;
        if (str3 == null) {
            statement.u0(3);
        } else {
            statement.D(3, str3);
        }
        String str4 = sticker.packageId;
        if (str4 == null) {
            statement.u0(4);
        } else {
            statement.D(4, str4);
        }
        String str5 = sticker.unicodeEmoji;
        if (str5 == null) {
            statement.u0(5);
        } else {
            statement.D(5, str5);
        }
        // R takes the value first and the index second, the reverse of D.
        statement.R(sticker.itemIndex, 6);
    }
}
