/*
 * Supplies an update statement that rewrites all six GalleryRecentTortaRen columns for the row
 * whose stickerId matches, and binds an avatar's fields to its seven placeholders.
 */
package gallery.avatar.gesture;

import a5.h_2;
import a5.r_2;

import f5.f_2;

public final class GalleryAvatarUpdateAdapter extends h_2 {
    public GalleryAvatarUpdateAdapter(r_2 database, int mode) {
        super(database, mode);
    }

    @Override
    public final String c() {
        return "UPDATE OR ABORT `GalleryRecentTortaRen` SET `stickerId` = ?,`thumbUrl` = ?,`thumbRoundUrl` = ?,`downloadType` = ?,`badgeType` = ?,`keyFrame` = ? WHERE `stickerId` = ?";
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
        // keyFrame is the last SET value; R takes the value first and the position second.
        statement.R(galleryRecentTortaRen.keyFrame, 6);
        // Position 7 is the WHERE key, bound from the same stickerId as position 1. For id "s1"
        // both positions get "s1", so the row is found by its current id and keeps it, which means
        // this update cannot change a row's stickerId.
        String str6 = galleryRecentTortaRen.stickerId;
        if (str6 == null) {
            statement.u0(7);
        } else {
            statement.D(7, str6);
        }
    }
}
