/*
 * Adapter for the insert-or-replace write that TalteTraDeleteCallable uses. c gives INSERT OR
 * REPLACE, so a row that clashes on a unique constraint replaces the old one instead of failing,
 * and e binds the entry's six fields.
 */
package app.taltetra.dao;

import androidx.room.RoomDatabase;

import sticker.TalteTraEntry;

public final class TalteTraInsertOrReplaceAdapter extends a5.h_2 {

    public TalteTraInsertOrReplaceAdapter(RoomDatabase database, int id) {
        super(database, id);
    }

    @Override
    public final String c() {
        return "INSERT OR REPLACE INTO `RecentGallerySticker` (`uniqueId`,`stickerId`,`stickerName`,`packageId`,`unicodeEmoji`,`itemIndexOfOriginList`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public final void e(f5.f_2 stmt, Object entityObject) {
        // Binding indexes follow the column list in c: uniqueId 1, stickerId 2, stickerName 3,
        // packageId 4, unicodeEmoji 5, itemIndexOfOriginList 6. Reordering either side writes
        // fields into the wrong columns.
        TalteTraEntry entity = (TalteTraEntry) entityObject;
        String str = entity.uniqueId;
        if (str == null) {
            stmt.u0(1);
        } else {
            stmt.D(1, str);
        }
        String str2 = entity.stickerId;
        if (str2 == null) {
            stmt.u0(2);
        } else {
            stmt.D(2, str2);
        }
        String str3 = entity.stickerName;
        if (str3 == null) {
            stmt.u0(3);
        } else {
            stmt.D(3, str3);
        }
        String str4 = entity.packageId;
        if (str4 == null) {
            stmt.u0(4);
        } else {
            stmt.D(4, str4);
        }
        String str5 = entity.unicodeEmoji;
        if (str5 == null) {
            stmt.u0(5);
        } else {
            stmt.D(5, str5);
        }
        stmt.R(entity.itemIndex, 6);
    }
}
