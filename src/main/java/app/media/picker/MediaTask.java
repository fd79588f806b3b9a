/*
 * Serves two separate jobs through one set of fields, picked by the constructor. Built with a
 * picker controller, activity and item, d renders an image item onto a 720 by 1280 canvas, writes
 * it as a JPEG in the cache directory and passes the file to the emitter. Built with a
 * LocationSearcher, subscribe runs a location search with the stored arguments and reports the
 * list or the exception to an RxJava SingleEmitter. Each path casts the fields to the types its
 * constructor stored, so calling the other path's method throws ClassCastException.
 */
package app.media.picker;

import androidx.appcompat.app.AppCompatActivity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.location.Location;
import android.net.Uri;
import android.os.Parcelable;
import android.util.Log;

import app.diagnostics.Logger2;
import focus.FocusUtils;
import app.location.picker.LocationSearcher;
import image.BitmapWriter;
import app.media.io.MediaItemFiles;
import app.aldatro.MediaUtils;

import com.linecorp.line.common.PickerMediaItem;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

import app.search.GalleryPlaceSearchInfo;

import java.io.File;
import java.util.List;

public final class MediaTask implements hr.j_2, SingleOnSubscribe<List<GalleryPlaceSearchInfo>> {
    public final Object owner;
    /**
     * Holds the activity in media mode and the search text in search mode; item likewise holds the
     * picker item or the Location.
     */
    public final Object context;
    public final Parcelable item;
    /**
     * Target canvas size in media mode (720 and 1280); in search mode these carry the first and
     * second int search arguments.
     */
    public final int width;
    public final int height;

    public MediaTask(MediaPickerController mediaPickerController, AppCompatActivity activity, PickerMediaItem pickerMediaItem) {
        this.owner = mediaPickerController;
        this.context = activity;
        this.item = pickerMediaItem;
        this.width = 720;
        this.height = 1280;
    }

    public MediaTask(LocationSearcher locationSearcher, int first, String searchText, Location location, int second) {
        this.owner = locationSearcher;
        this.width = first;
        this.context = searchText;
        this.item = location;
        this.height = second;
    }

    @Override
    public final void subscribe(SingleEmitter<List<GalleryPlaceSearchInfo>> searchEmitter) {
        LocationSearcher locationSearcher = (LocationSearcher) owner;
        int first = this.width;
        String searchText = (String) context;
        Location location = (Location) item;
        int second = this.height;
        try {
            // The search runs synchronously on the subscribing thread. Any Exception it throws is
            // logged and sent to onError instead of onSuccess.
            searchEmitter.onSuccess(locationSearcher.searchLocations(first, searchText, location, second));
        } catch (Exception e) {
            Log.e("LocationSearchCTRL", "searchAsync exception : " + e);
            searchEmitter.onError(e);
        }
    }

    @Override
    public final void d(qr.b_2.a_2 emitter) {
        Context context = (Context) this.context;
        PickerMediaItem pickerMediaItem = (PickerMediaItem) item;
        int width = this.width;
        int height = this.height;
        // Only media type 0 is rendered. Other types, an unusable uri or an undecodable file all
        // end with b() and no file.
        if (pickerMediaItem.getMediaType() != 0) {
            emitter.b();
            return;
        }
        Uri uri = pickerMediaItem.editedFileUri;
        if (uri == null) {
            uri = Uri.fromFile(new File(pickerMediaItem.filePath));
        }
        if (uri == null || uri.getPath() == null) {
            emitter.b();
            return;
        }
        // A bounds-only decode checks that the uri reads as an image without loading its pixels.
        // If it fails or throws, outWidth or outHeight is not positive and the method stops below.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try {
            if (MediaUtils.isScopedStorageActive()) {
                BitmapFactory.decodeStream(context.getContentResolver().openInputStream(uri), null, options);
            } else {
                BitmapFactory.decodeFile(uri.getPath(), options);
            }
        } catch (Exception e) {
            Logger2.warn("MP_FileManager", "can not decode resultUri", e);
        }
        int outHeight = options.outHeight;
        if (options.outWidth <= 0 || outHeight <= 0) {
            emitter.b();
            return;
        }
        String path = pickerMediaItem.getFileUri().getPath();
        Bitmap canvasBitmap = null;
        Bitmap sourceBitmap = null;
        File file = null;
        try {
            // Glide scales the image to fit inside width by height, and get() blocks the calling
            // thread until the load finishes or throws.
            sourceBitmap = com.bumptech.glide.Glide.with(context).asBitmap().load(path).apply(new com.bumptech.glide.request.RequestOptions().fitCenter().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)).submit(width, height).get();
            canvasBitmap = FocusUtils.createGradientBitmap(width, height, sourceBitmap);
            // Center the loaded image on the target-sized canvas
            int left = width > sourceBitmap.getWidth() ? (width - sourceBitmap.getWidth()) / 2 : 0;
            int top = height > sourceBitmap.getHeight() ? (height - sourceBitmap.getHeight()) / 2 : 0;
            Canvas canvas = new Canvas(canvasBitmap);
            canvas.drawColor(855638016);
            canvas.drawBitmap(sourceBitmap, left, top, null);
            File cacheDir = MediaItemFiles.getCacheDir(context);
            String filePath;
            if (cacheDir == null) {
                filePath = null;
            } else {
                // The file is named by the current time in milliseconds inside the cache directory
                // from MediaItemFiles.
                filePath = new File(cacheDir, String.valueOf(System.currentTimeMillis())).getAbsolutePath();
            }
            if (filePath == null) {
                throw new RuntimeException("Generating a cache filePath fails.");
            }
            file = new File(filePath);
            BitmapWriter.writeToFile(Bitmap.CompressFormat.JPEG, file, canvasBitmap);
        } catch (Exception e) {
            Logger2.debug("MP_FileManager", "fillImageBlankBySpecificResolution : " + e.getMessage());
            emitter.b();
            return;
        } finally {
            MediaPickerController.recycleBitmap(canvasBitmap);
            MediaPickerController.recycleBitmap(sourceBitmap);
        }
        emitter.a(file);
        emitter.b();
    }
}
