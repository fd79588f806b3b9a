/*
 * Supplies an insert statement for all six GalleryRecentTortaRen columns and binds a row's fields
 * to it in column order. Under OR ABORT, a constraint conflict makes SQLite undo that statement
 * and report an error instead of replacing the existing row.
 */
package gallery.avatar.gesture;

import a5.h_2;
import a5.r_2;

import f5.f_2;

public final class GalleryAvatarInsertAdapter extends h_2 {
    public GalleryAvatarInsertAdapter(r_2 database, int mode) {
        super(database, mode);
    }

    @Override
    public final String c() {
        return "INSERT OR ABORT INTO `GalleryRecentTortaRen` (`stickerId`,`thumbUrl`,`thumbRoundUrl`,`downloadType`,`badgeType`,`keyFrame`) VALUES (?,?,?,?,?,?)";
    }

    /**
     * Positions 1 to 5 take the five strings in the column list's order, with null ones going
     * through u0. keyFrame goes to R at position 6, with the value passed before the position,
     * unlike D.
     */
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
        statement.R(galleryRecentTortaRen.keyFrame, 6);
    }
}
