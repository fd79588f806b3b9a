/*
 * Attaches VR image metadata to a MediaInfo. applyMetaData decides from the dimensions whether to
 * read at all and calls readMetaData. It stores VrImageMetaData.EMPTY whenever nothing is read,
 * nothing is found or anything throws. readMetaData takes XMP from the file path in legacy storage
 * mode, or from the MediaStore image URI built from the item id otherwise, and passes it to
 * VrMetadataParser.
 */
package image.metadata;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import app.media.MediaInfo;
import app.aldatro.MediaUtils;

import kotlin.jvm.internal.Intrinsics;
import com.linecorp.opengl.filter.vr.metadata.VrImageMetaData;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

import xmpimpl.XmpMeta;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

import panorama.JpegXmpReader;
import panorama.VrMetadataParser;

public final class ImageMetaDataLoader {
    /**
     * Used only to get a ContentResolver when reading through MediaStore.
     */
    public final Context context;

    public ImageMetaDataLoader(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    public final void applyMetaData(MediaInfo data) {
        Object loader;
        Intrinsics.checkNotNullParameter(data, "data");
        try {
            // Only images of unknown size or with a 2:1 ratio are read for VR metadata.
            boolean sizeUnknown = data.width == 0 && data.height == 0;
            // Exact float comparison: 4000x2000 gives 2.0 and is read, 4000x3000 gives about 1.33
            // and is skipped, and 4001x2000 also fails the check.
            boolean twoToOneRatio = data.width > 0 && data.height > 0 && ((float) data.width / data.height) == 2.0f;
            VrImageMetaData vrImageMetaData = VrImageMetaData.EMPTY;
            if (!sizeUnknown && !twoToOneRatio) {
                vrImageMetaData = VrImageMetaData.EMPTY;
            } else {
                vrImageMetaData = readMetaData(data);
                if (vrImageMetaData == null) {
                    vrImageMetaData = VrImageMetaData.EMPTY;
                }
            }
            data.vrMetaData = vrImageMetaData;
            // Success and failure are recorded as in Kotlin's runCatching; a Throwable becomes a
            // Result.Failure.
            loader = Unit.INSTANCE;
        } catch (Throwable throwable) {
            loader = ResultKt.createFailure(throwable);
        }
        // Any throwable, including one from readMetaData, leaves EMPTY on the item rather than
        // whatever value it held before.
        if (loader instanceof Result.Failure) {
            data.vrMetaData = VrImageMetaData.EMPTY;
        }
    }

    public final VrImageMetaData readMetaData(MediaInfo mediaInfo) throws Exception {
        // Legacy mode opens the file by path. Exceptions other than FileNotFoundException leave
        // this method and are caught by applyMetaData.
        if (MediaUtils.isLegacyStorageMode()) {
            String path = mediaInfo.filePath;
            int parserNone = VrMetadataParser.FLAGS;
            int readerNone = JpegXmpReader.FLAGS;
            XmpMeta xmp = null;
            try {
                xmp = JpegXmpReader.readXmp(new FileInputStream(path));
            } catch (FileNotFoundException e) {
                // A missing file is parsed as having no metadata.
            }
            return VrMetadataParser.parseVrMetadata(xmp);
        }
        long id = mediaInfo.id;
        // An id of 0 is treated as absent, so no URI is built; the null result becomes EMPTY in
        // applyMetaData.
        if (id == 0) {
            return null;
        }
        // Content URI of the form EXTERNAL_CONTENT_URI/<id> for the image row.
        Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
        Intrinsics.checkNotNullExpressionValue(uri, "withAppendedId(\n        …NT_URI, data.id\n        )");
        ContentResolver contentResolver = this.context.getContentResolver();
        try {
            InputStream iStream = contentResolver.openInputStream(uri);
            int parserNone = VrMetadataParser.FLAGS;
            XmpMeta xmp = JpegXmpReader.readXmp(iStream);
            return VrMetadataParser.parseVrMetadata(xmp);
        } catch (Exception unused) {
            return null;
        }
    }
}
