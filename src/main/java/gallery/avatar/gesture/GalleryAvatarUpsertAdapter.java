/*
 * Supplies the insert-or-replace statement that GalleryRecentAvatarDaoImpl uses for every write to
 * GalleryRecentTortaRen, and binds an avatar's six fields to it. Under OR REPLACE, when a new row
 * conflicts with a uniqueness constraint, SQLite deletes the old row and inserts the new one
 * instead of failing.
 */
package gallery.avatar.gesture;

import a5.h_2;
import a5.r_2;

import f5.f_2;

/**
 * Binds a GalleryRecentTortaRen for insert-or-replace. The bind positions must match the
 * column list in the statement.
 */
public final class GalleryAvatarUpsertAdapter extends h_2 {
    public GalleryAvatarUpsertAdapter(r_2 database, int mode) {
        super(database, mode);
    }

    @Override
    public final String c() {
        return "INSERT OR REPLACE INTO `GalleryRecentTortaRen` (`stickerId`,`thumbUrl`,`thumbRoundUrl`,`downloadType`,`badgeType`,`keyFrame`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public final void e(f_2 statement, Object obj) {
        GalleryRecentTortaRen galleryRecentTortaRen = (GalleryRecentTortaRen) obj;
        String str = galleryRecentTortaRen.stickerId;
        if (str == null) {
            statement.u0(1);
        } else {
            statement.D(1, str);
        }
        String str2 = galleryRecentTortaRen.thumbUrl;
        if (str2 == null) {
            statement.u0(2);
        } else {
            statement.D(2, str2);
        }
        String str3 = galleryRecentTortaRen.thumbRoundUrl;
        if (str3 == null) {
            statement.u0(3);
        } else {
            statement.D(3, str3);
        }
        String str4 = galleryRecentTortaRen.downloadType;
        if (str4 == null) {
            statement.u0(4);
        } else {
            statement.D(4, str4);
        }
        String str5 = galleryRecentTortaRen.badgeType;
        if (str5 == null) {
            statement.u0(5);
        } else {
            statement.D(5, str5);
        }
        // Column 6 takes the int keyFrame through R, value first; the string columns above go
        // through D or, when null, through u0.
        statement.R(galleryRecentTortaRen.keyFrame, 6);
    }
}
