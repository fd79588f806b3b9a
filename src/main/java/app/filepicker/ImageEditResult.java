/*
 * Models the outcome of turning a picked media item into a Uri other apps can read.
 * ImageEditSuccess carries that Uri, and three singleton failures mark an unusable original Uri, a
 * failed image edit and a failed video edit. ImageEditResultFactory.fromItem picks the result by
 * calling toShareableUri for the original file and, when present, the edited file. That conversion
 * keeps content URIs as they are and maps existing local files through LineCommonFileProvider,
 * renaming some of them first.
 */
package app.filepicker;

import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;


import java.io.File;
import java.util.regex.Pattern;

import jp.quatenex.line.android.common.LineCommonFileProvider;
import app.picker.MediaPickerItem;
import kotlin.jvm.internal.Intrinsics;

public abstract class ImageEditResult {
    public static final ImageEditResultFactory Companion = new ImageEditResultFactory();

    /*
     * Subclass definitions
     */

    public static final class ImageEditFailure extends ImageEditResult {
        /**
         * All ImageEditFailure objects compare equal and share one fixed hash code, so this single
         * shared instance stands for every image edit failure.
         */
        public static final ImageEditFailure instance = new ImageEditFailure();

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ImageEditFailure)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 184549149;
        }

        @Override
        public final String toString() {
            return "ImageEditFailure";
        }
    }

    public static final class ImageEditSuccess extends ImageEditResult {
        public final Uri uri;
        public ImageEditSuccess(Uri uri, String mimeType) {
            Intrinsics.checkNotNullParameter(mimeType, "mimeType");
            this.uri = uri;
        }
    }

    public static final class InvalidUriFailure extends ImageEditResult {
        public static final InvalidUriFailure instance = new InvalidUriFailure();

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof InvalidUriFailure)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 945112957;
        }

        @Override
        public final String toString() {
            return "InvalidUriFailure";
        }
    }

    public static final class VideoEditFailure extends ImageEditResult {
        public static final VideoEditFailure instance = new VideoEditFailure();

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof VideoEditFailure)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 763256829;
        }

        @Override
        public final String toString() {
            return "VideoEditFailure";
        }
    }

    public static final class ImageEditResultFactory {

        /*
         * Functions
         */

        public static ImageEditResult fromItem(Context context, MediaPickerItem item) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(item, "item");
            Uri uri = item.contentOrFileUri;
            String mimeTypeString = item.mimeType;
            // The original Uri is converted even when the item was edited, so toShareableUri may
            // rename the original file on disk whichever result is returned.
            Uri shareableUri = toShareableUri(context, uri, mimeTypeString);
            Uri editedUri = item.editedFileUri;
            // An edited GIF is treated as image/png, both when choosing a file extension and for
            // the MIME type given to ImageEditSuccess.
            Uri shareableEditedUri = editedUri != null ? toShareableUri(context, editedUri, (Intrinsics.areEqual(mimeTypeString, "image/gif") ? "image/png" : mimeTypeString)) : null;
            // MediaType.get parses the MIME string and throws on a malformed one. Its type() is
            // the part before the slash, so video/mp4 gives video.
            boolean isVideo = Intrinsics.areEqual(okhttp3.MediaType.get(mimeTypeString).type(), "video");
            boolean edited = item.isEdited;
            // If the item is not edited, a shareable original gives success with the original
            // type, and a missing one gives InvalidUriFailure. If it is edited, a shareable edited
            // Uri gives success; otherwise the result is VideoEditFailure for video and
            // ImageEditFailure for anything else. For example, an edited image/gif item whose
            // edited file converts succeeds with type image/png.
            if (edited || shareableUri == null) {
                if (!edited) {
                    return InvalidUriFailure.instance;
                }
                if (shareableEditedUri != null) {
                    String mimeType = Intrinsics.areEqual(mimeTypeString, "image/gif") ? "image/png" : mimeTypeString;
                    return new ImageEditSuccess(shareableEditedUri, mimeType);
                }
                if (isVideo) {
                    sv.a_2.a.c("Video edit failure to ".concat(mimeTypeString));
                    return VideoEditFailure.instance;
                }
                return ImageEditFailure.instance;
            }
            return new ImageEditSuccess(shareableUri, mimeTypeString);
        }

        /**
         * Returns uri unchanged for the content scheme. For a file Uri whose path exists, returns
         * what LineCommonFileProvider.getUriForFile gives. Returns null for any other scheme, a
         * null scheme or path, a missing file, or a failed rename.
         */
        public static Uri toShareableUri(Context context, Uri uri, String mimeType) {
            String scheme = uri.getScheme();
            if (scheme != null) {
                // The scheme's hash code only narrows the choice; equals confirms it, so a
                // different scheme with a matching hash still returns null.
                int hashCode = scheme.hashCode();
                if (hashCode == 951530617) {
                    if (scheme.equals("content")) {
                        return uri;
                    }
                } else if (hashCode == 3143036) {
                    if (scheme.equals("file")) {
                        Intrinsics.checkNotNullParameter(context, "context");
                        Intrinsics.checkNotNullParameter(mimeType, "mimeTypeString");
                        if (Intrinsics.areEqual(uri.getScheme(), "file")) {
                            String path = uri.getPath();
                            if (path != null) {
                                File file = new File(path);
                                if (file.exists()) {
                                    // When ys.a_2.K(file) yields an empty string, the file is
                                    // renamed with an extension taken from the MIME type before a
                                    // Uri is made.
                                    boolean isEmpty = ys.a_2.K(file).length() == 0;
                                    File file2 = file;
                                    if (isEmpty) {

                                        /*
                                         * Look up the extension for the MIME type.
                                         */

                                        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
                                        // A missing or empty extension leaves file2 null, so no
                                        // Uri is returned.
                                        if (extension == null || extension.length() == 0) {
                                            file2 = null;
                                        }
                                        else {

                                            /*
                                             * Rename path.
                                             */

                                            file2 = new File(file.getPath() + '.' + extension);
                                            // renameTo reports failure by returning false, in
                                            // which case no Uri is made. For example,
                                            // /data/x/photo with image/jpeg is renamed to
                                            // /data/x/photo.jpg.
                                            if (!file.renameTo(file2)) {
                                                sv.a_2.a.c(
                                                        "Failed to append extension (" + extension + ")");
                                                file2 = null;
                                            }
                                        }
                                    }
                                    if (file2 != null) {
                                        return LineCommonFileProvider.Companion.getUriForFile(context, file2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return null;
        }
    }
}
