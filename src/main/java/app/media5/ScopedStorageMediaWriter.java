/*
 * Saves images and videos through MediaStore on API 29 and later, naming items by display name and
 * relative path instead of file path. createContentValues queries existing display names that
 * contain the base name and takes the first numbered variant not among them. insertMedia inserts
 * the row marked pending and clears the mark afterward, except for notifications. findUniqueName
 * looks for a free numbered relative path under the category's "LINE" folder by querying
 * relative_path values.
 */
package app.media5;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import androidx.core.content.ContentValuesKt;
import app.core.TextBuilders;
import c3.ConfigFormatter;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.ranges.IntRange;
import kotlin.sequences.Sequence;
import kotlin.sequences.TransformingSequence;
import kotlin.text.StringsKt;

@TargetApi(29)
public final class ScopedStorageMediaWriter extends MediaWriterBase {
    public ScopedStorageMediaWriter(ContentResolver resolver) {
        super(resolver);
    }

    /**
     * Joins parent and child around File.separator, after passing parent through
     * TextBuilders.stripTrailingSeparator.
     */
    public static String joinPath(String parent, String child) {
        return ConfigFormatter.join(TextBuilders.stripTrailingSeparator(parent), File.separator, child);
    }

    @Override
    public final Uri insertMedia(Uri sourceFileUri, Uri mediaDirectoryUri, ContentValues contentValues) {
        // A row counts as a notification only when is_notification is exactly 1; such rows skip
        // the pending step.
        boolean isNotification = false;
        Integer asInteger = contentValues.getAsInteger("is_notification");
        if (asInteger != null && asInteger.intValue() == 1) {
            isNotification = true;
        }
        // Regular media stays pending until the insert has finished
        if (!isNotification) {
            // This writes into the caller's ContentValues, so that object still holds is_pending 1
            // after the call.
            contentValues.put("is_pending", Integer.valueOf(1));
        }
        Uri insert = insert(sourceFileUri, mediaDirectoryUri, contentValues);
        // A failed insert returns null, and there is no pending flag left to clear.
        if (insert == null) {
            return null;
        }
        Integer notificationFlag = contentValues.getAsInteger("is_notification");
        if (notificationFlag == null || notificationFlag.intValue() != 1) {
            // Setting is_pending back to 0 releases the finished item from its pending state.
            ContentValues pendingValues = ContentValuesKt.contentValuesOf(new Pair<>("is_pending", Integer.valueOf(0)));
            this.resolver.update(insert, pendingValues, null, null);
        }
        return insert;
    }

    @Override
    public final ContentValues createContentValues(MediaCategory<? extends MediaMetadata> mediaCategory, MediaMetadata mediaMetaData, String path) {
        Uri targetUri = getContentUri(mediaCategory);
        String baseName = mediaMetaData.baseName();
        // The LIKE pattern matches any display name containing the base name; base "img" matches
        // both "img_1.jpg" and "my_img.png".
        String[] selectionArgs = {"%" + baseName + '%'};
        Set<String> existingNames = (Set<String>) new LinkedHashSet();
        Cursor cursor = this.resolver.query(targetUri, new String[]{"_display_name"}, "_display_name LIKE ?", selectionArgs, null);
        if (cursor != null) {
            try {
                int columnIndex = cursor.getColumnIndex("_display_name");
                while (cursor.moveToNext()) {
                    // getColumnIndex returns -1 when the column is absent, and then every row is
                    // skipped.
                    if (columnIndex >= 0) {
                        String column = cursor.getString(columnIndex);
                        // Cuts at the first dot, so "a.b.jpg" is stored as "a", matching
                        // candidates that carry no extension.
                        int dotIndex = StringsKt.indexOf(column, ".", 0, false);
                        if (dotIndex != -1) {
                            column = column.substring(0, dotIndex);
                        }
                        existingNames.add(column);
                    }
                }
            } catch (Throwable error) {
                CloseableKt.closeFinally(cursor, error);
                throw error;
            }
            CloseableKt.closeFinally(cursor, null);
        }
        // The range is inclusive, giving 1001 candidates, which are mapped lazily until the first
        // name missing from the queried set.
        Sequence candidates = CollectionsKt.asSequence(new IntRange(0, 1000));
        DisplayNameCandidates function = new DisplayNameCandidates(this, baseName);
        Iterator it = new TransformingSequence(candidates, function).iterator();
        Object found;
        while (true) {
            if (!it.hasNext()) {
                found = null;
                break;
            }
            Object next = it.next();
            if (!existingNames.contains((String) next)) {
                found = next;
                break;
            }
        }
        String displayName = (String) found;
        // If every candidate is taken, the plain base name is used even though it already exists.
        if (displayName == null) {
            displayName = mediaMetaData.baseName();
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put("_display_name", displayName);
        contentValues.put("mime_type", mediaMetaData.mimeType().value());
        // relative_path is written only when a path is given.
        if (path != null) {
            contentValues.put("relative_path", path);
        }
        return contentValues;
    }

    @Override
    public final Uri getContentUri(MediaCategory<? extends MediaMetadata> mediaCategory) {
        // Both collections are taken on the "external_primary" volume; any other category throws.
        if (mediaCategory instanceof MediaCategory.ImageCategory) {
            Uri contentUri = MediaStore.Images.Media.getContentUri("external_primary");
            return contentUri;
        } else if (mediaCategory instanceof MediaCategory.VideoCategory) {
            Uri videoContentUri = MediaStore.Video.Media.getContentUri("external_primary");
            return videoContentUri;
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * The base relative path is the category's directory type joined with "LINE", and an overwrite
     * returns it unchanged. Rename collects every stored relative_path containing it and returns
     * the first RelativePathCandidates result for 1 to 1000 absent from that set, or null if all
     * are taken. Any other resolution throws.
     */
    @Override
    public final String findUniqueName(MediaCategory<? extends MediaMetadata> mediaCategory, ConflictStrategy.ConflictResolution resolution) {
        Uri targetUri = getContentUri(mediaCategory);
        String relativePath = joinPath(MediaWriterBase.directoryTypeFor(mediaCategory), "LINE");
        if (!(resolution instanceof ConflictStrategy.ConflictResolution.OverwriteResolution)) {
            if (!(resolution instanceof ConflictStrategy.ConflictResolution.RenameResolution)) {
                throw new NoWhenBranchMatchedException();
            }
            ConflictStrategy.ConflictResolution.RenameResolution renameResolution = (ConflictStrategy.ConflictResolution.RenameResolution) resolution;
            String candidate = null;
            String baseRelativePath = joinPath(relativePath, null);
            String[] selectionArgs = {"%" + baseRelativePath + '%'};
            Set<String> pathsInDir = (Set<String>) new LinkedHashSet();
            Cursor cursor = this.resolver.query(targetUri, new String[]{"relative_path"}, "relative_path LIKE ?", selectionArgs, null);
            if (cursor != null) {
                try {
                    int columnIndex = cursor.getColumnIndex("relative_path");
                    while (cursor.moveToNext()) {
                        if (columnIndex >= 0) {
                            pathsInDir.add(cursor.getString(columnIndex));
                        }
                    }
                } catch (Throwable error) {
                    CloseableKt.closeFinally(cursor, error);
                    throw error;
                }
                CloseableKt.closeFinally(cursor, null);
            }
            Sequence candidates = CollectionsKt.asSequence(new IntRange(1, 1000));
            RelativePathCandidates function = new RelativePathCandidates(this, baseRelativePath);
            Iterator it = new TransformingSequence(candidates, function).iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                String nextCandidate = (String) it.next();
                // Each candidate is joined with an empty child before the lookup, and it counts as
                // taken only when that exact string is among the queried relative_path values.
                if (!pathsInDir.contains(joinPath(nextCandidate, ""))) {
                    candidate = nextCandidate;
                    break;
                }
            }
            return candidate;
        }
        return relativePath;
    }
}
