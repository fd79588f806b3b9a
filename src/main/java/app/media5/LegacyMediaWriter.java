/*
 * Saves images and videos as files under a "LINE" folder in the public storage directory for their
 * category, addressing each file by absolute path. createContentValues picks a free file name and
 * stores the full path in the _data column. insertMedia then creates the parent folders, inserts
 * the row, waits for a media scan of that path, and stamps datetaken on videos. getContentUri
 * selects the MediaStore collection. findUniqueName probes numbered names in the same public
 * folder.
 */
package app.media5;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Iterator;
import java.util.concurrent.CountDownLatch;

import androidx.core.content.ContentValuesKt;
import app.core.TextBuilders;
import c3.ConfigFormatter;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.sequences.Sequence;
import kotlin.sequences.TransformingSequence;

public final class LegacyMediaWriter extends MediaWriterBase {
    /**
     * Only its application context is used, to connect the media scanner in insertMedia.
     */
    public final Context appContext;
    /**
     * Maps a MIME type to the file extension appended to every candidate name.
     */
    public final MimeTypeMap mimeTypeMap;

    public LegacyMediaWriter(ContentResolver contentResolver, Context context) {
        super(contentResolver);
        MimeTypeMap singleton = MimeTypeMap.getSingleton();
        this.appContext = context;
        this.mimeTypeMap = singleton;
    }

    /**
     * Creates the folder if absent, then returns null if it still is not a directory, for example
     * when mkdirs failed or a plain file holds that name.
     */
    public static File getPublicDirectory(MediaCategory<? extends MediaMetadata> mediaCategory) {
        File outputDir = new File(Environment.getExternalStoragePublicDirectory(MediaWriterBase.directoryTypeFor(mediaCategory)), "LINE");
        if (!outputDir.exists()) {
            outputDir.mkdirs();
        }
        return !outputDir.isDirectory() ? null : outputDir;
    }

    @Override
    public final Uri insertMedia(Uri sourceFileUri, Uri mediaDirectoryUri, ContentValues contentValues) {
        try {
            // Expects the _data path that createContentValues sets; without it, get returns null
            // and toString throws, which the catch passes on through rethrow.
            String outputFilePath = contentValues.get("_data").toString();
            File outPutSaveFile = new File(outputFilePath);
            File dir = outPutSaveFile.getParentFile();
            if (dir != null && !dir.exists()) {
                File parentFile = outPutSaveFile.getParentFile();
                if (parentFile != null) {
                    // mkdirs creates every missing level of the parent directory.
                    parentFile.mkdirs();
                }
            }
            outPutSaveFile.getParentFile();
            // The row is inserted only after the parent folder exists, so the path it names can be
            // written.
            Uri insert = insert(sourceFileUri, mediaDirectoryUri, contentValues);
            Context context = this.appContext;
            Context applicationContext = context.getApplicationContext();
            // The latch starts at one, and await blocks the calling thread until the scan
            // connection counts it down; if that never happens, this call never returns.
            CountDownLatch syncLatch = new CountDownLatch(1);
            new MediaScanConnection(applicationContext, outputFilePath, null, syncLatch).connection.connect();
            syncLatch.await();
            // Only rows added to the external video collection get datetaken set to the current
            // time in milliseconds; a null insert skips the update.
            if (insert != null && Intrinsics.areEqual(mediaDirectoryUri, MediaStore.Video.Media.EXTERNAL_CONTENT_URI)) {
                ContentValues dateValues = ContentValuesKt.contentValuesOf(new Pair<>("datetaken", Long.valueOf(System.currentTimeMillis())));
                this.resolver.update(insert, dateValues, null, null);
            }
            return insert;
        } catch (Throwable error) {
            // Any failure, including an InterruptedException from await, leaves unwrapped through
            // rethrow.
            throw rethrow(error);
        }
    }

    /**
     * Tries base-name variants for the numbers 0 to 99 through DisplayNameMapper and keeps the
     * first whose file, with the extension, is absent from the target folder. TransformingSequence
     * maps lazily, so probing stops at the first free name. If all 100 exist, it falls back to the
     * plain base name, which may name an existing file.
     */
    @Override
    public final ContentValues createContentValues(MediaCategory<? extends MediaMetadata> mediaCategory, MediaMetadata mediaMetaData, String path) {
        String finalDisplayName;
        File publicDirectory = getPublicDirectory(mediaCategory);
        String empty = "";
        String directoryPath = publicDirectory == null ? null : publicDirectory.getAbsolutePath();
        // Without a public directory the folder becomes the empty string, so the later joins never
        // receive null.
        if (directoryPath == null) {
            directoryPath = empty;
        }
        // An optional path is appended below the public folder.
        if (path != null) {
            directoryPath = ConfigFormatter.join(TextBuilders.stripTrailingSeparator(directoryPath), File.separator, path);
        }
        String extension = this.mimeTypeMap.getExtensionFromMimeType(mediaMetaData.mimeType().value());
        // With no known extension the suffix is empty and names end in a bare dot, for example
        // "photo.".
        String suffix = extension == null ? empty : extension;
        String baseName = mediaMetaData.baseName();
        Sequence candidates = CollectionsKt.asSequence(new IntRange(0, 99));
        DisplayNameMapper function = new DisplayNameMapper(this, baseName);
        Iterator it = new TransformingSequence(candidates, function).iterator();
        while (true) {
            if (!it.hasNext()) {
                finalDisplayName = null;
                break;
            }
            String nextCandidate = (String) it.next();
            File nextFileCandidate = new File(directoryPath, nextCandidate + '.' + suffix);
            if (!nextFileCandidate.exists()) {
                finalDisplayName = nextCandidate;
                break;
            }
        }
        if (finalDisplayName == null) {
            finalDisplayName = mediaMetaData.baseName();
        }
        // The chosen name is rebuilt with its extension to form the absolute _data path.
        String fileName = finalDisplayName + '.' + suffix;
        String filePath = ConfigFormatter.join(TextBuilders.stripTrailingSeparator(directoryPath), File.separator, fileName);
        ContentValues contentValues = new ContentValues();
        contentValues.put("_display_name", finalDisplayName);
        contentValues.put("mime_type", mediaMetaData.mimeType().value());
        contentValues.put("_data", filePath);
        return contentValues;
    }

    /**
     * Only image and video categories are handled; any other category throws
     * NoWhenBranchMatchedException.
     */
    @Override
    public final Uri getContentUri(MediaCategory<? extends MediaMetadata> mediaCategory) {
        if (mediaCategory instanceof MediaCategory.ImageCategory) {
            Uri imageContentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            return imageContentUri;
        } else if (mediaCategory instanceof MediaCategory.VideoCategory) {
            Uri videoContentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            return videoContentUri;
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Overwrite returns null. Rename tries names from FileNameMapper for 1 to 1000 and returns the
     * first that exists neither as a file nor as a folder in the public directory, or null if all
     * are taken. Any other resolution throws.
     */
    @Override
    public final String findUniqueName(MediaCategory<? extends MediaMetadata> mediaCategory, ConflictStrategy.ConflictResolution resolution) {
        String absolutePath;
        File publicDirectory = getPublicDirectory(mediaCategory);
        String relativePath = null;
        if (publicDirectory != null) {
            absolutePath = publicDirectory.getAbsolutePath();
        } else {
            absolutePath = null;
        }
        if (absolutePath == null) {
            absolutePath = "";
        }
        // An overwrite skips both branches and returns the still-null relativePath.
        if (!(resolution instanceof ConflictStrategy.ConflictResolution.OverwriteResolution)) {
            if (resolution instanceof ConflictStrategy.ConflictResolution.RenameResolution) {
                ConflictStrategy.ConflictResolution.RenameResolution renameResolution = (ConflictStrategy.ConflictResolution.RenameResolution) resolution;
                Sequence candidates = CollectionsKt.asSequence(new IntRange(1, 1000));
                FileNameMapper function = new FileNameMapper(this);
                Iterator it = new TransformingSequence(candidates, function).iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    String nextCandidate = (String) it.next();
                    if (!new File(absolutePath, nextCandidate).exists()) {
                        relativePath = nextCandidate;
                        break;
                    }
                }
                return relativePath;
            }
            throw new NoWhenBranchMatchedException();
        }
        return relativePath;
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
