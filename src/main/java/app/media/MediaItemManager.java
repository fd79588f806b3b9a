/*
 * Keeps the picker's selection and edit state in memory and turns content uris into
 * PickerMediaItem objects with their metadata filled in. createMediaItem resolves a uri to an item
 * through a direct file read, a MediaStore lookup or a copy into the cache dir, and
 * readMediaMetadata fills title, MIME type, duration, dates and video size from the file.
 * Selection calls change selectedItems, each item's selectedIndex and selectionCounts together,
 * then publish each touched item on itemChanges through notifyItemChanges2. Except for a deselect
 * with notify false, they also pass the selection map to selectionSubject. Edit calls keep
 * editedItems in step with each item's edit flags and schedule follow-up tasks on RxJava
 * schedulers. The session's progressListener, when set, is told of selection and edit changes.
 */
package app.media;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import app.call.ui.ByteUtils;

import app.check.ValueChecks;

import app.ui.ToastUtils;

import app.diagnostics.Logger2;

import com.linecorp.line.media.picker.subjects.param.ActionItemState;
import com.linecorp.line.media.picker.subjects.param.ActionItemState.ActionType;

import app.gallery.MediaPickerCallbacks;

import image.BitmapWriter;
import app.io.StreamUtils;

import app.logging.ItemLogger;

import jp.quatenex.gallery.android.media.MediaStoreLoader;

import app.media.io.MediaCacheDirs;
import app.media.io.MediaItemFiles;

import app.media.metrics.MediaPickerCallback;

import app.media.picker.MediaPickerController;
import app.media.picker.PickerSession;

import com.linecorp.line.media.policy.SelectionResult;

import app.consume.SelectionResultConsumer;

import app.aldatro.MediaUtils;

import app.plugin.AppSettingsStore;

import app.tooltip2.DialogBuilder;

import app.util4.UriUtil;

import color.space.CallbackDispatcher;

import gallery.VideoEditData;

import image.metadata.ImageMetaDataLoader;

import jp.quatenex.gallery.android.media.MediaItem;

import kotlin.jvm.internal.Intrinsics;

import video.VideoResolution2;

import com.google.android.gms.internal.measurement.d1_2;
import com.linecorp.line.common.PickerMediaItem;
import com.linecorp.line.media.editor.decoration.list.DecorationList;
import com.linecorp.line.media.picker.PickerTsParam;
import com.linecorp.line.media.policy.MaxSelectionPolicy;
import com.linecorp.lorlevik.R;

import io.reactivex.rxjava3.core.Completable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Holds the picker's selected and edited media items and publishes their changes.
 * */
public final class MediaItemManager {


	/**
	 * Publishes the selected items
	 * */
	public final yr.a_2<Map<Long, PickerMediaItem>> selectionSubject;

	/**
	 * Session whose requestParams (selection policy, warning level, video duration limit,
	 * preprocessing flag), processor and progressListener drive the selection, trimming and edit
	 * methods.
	 */
	public final PickerSession mediaContext;

	public final PickerItemRegistry mediaState;

	/**
	 * The selected items by id, in selection order
	 * */
	public final LinkedHashMap<Long, PickerMediaItem> selectedItems;

	/**
	 * The number of selected items per bucket
	 */
	public HashMap<Long, Integer> selectionCounts;

	/**
	 * The change event that is reused for every notification
	 * */
	public final ActionItemState notifier;

	/**
	 * the item changes stream
	 * */
	public final yr.b_2<ActionItemState> itemChanges;

	public File outputFile,tempFile;

	/**
	 * The edited items by id
	 * */
	public final HashMap<Long, PickerMediaItem> editedItems;

	/**
	 * Starts with empty selection, edit and count maps; mediaContext must not be null.
	 */
	public MediaItemManager(PickerSession mediaContext) {
		Intrinsics.checkNotNullParameter(mediaContext, "mediaContext");
		this.mediaContext = mediaContext;
		mediaState = new PickerItemRegistry();
		selectedItems = new LinkedHashMap<>();
		notifier = new ActionItemState();
		itemChanges = new yr.b_2<>();
		selectionSubject = new yr.a_2<>();
		editedItems = new HashMap<>();
		selectionCounts = new HashMap<>();

		// The selection map created above is the instance handed to selectionSubject here and
		// again after later changes, so it is passed on before any item is selected.
		selectionSubject.a(selectedItems);
	}


	public static final String getFormattedString(MediaItemManager manager, Context context, int resourceId, Object... formatArgs) {
		// Resolves resourceId through the context's resources, passing a copy of the varargs array
		// as the format arguments.
		String string = context.getResources().getString(resourceId, Arrays.copyOf(formatArgs, formatArgs.length));
		Intrinsics.checkNotNullExpressionValue(string, "context.resources.getString(resId, *formatArgs)");
		return string;
	}



	/**
	 * Creates the picker item for the given uri, copying the content into the cache
	 * when there is no local file for it.
	 * */
	public static PickerMediaItem createMediaItem(final Context context, Uri contentUri, int type, MediaItem.Source itemSource,
			 Map extraBundle, boolean finishedDownloading, PickerTsParam  param) {
		// Three paths build the item: a uri containing "file:/" is read directly from its path;
		// any other uri is looked up through MediaStoreLoader; and an image or video whose loaded
		// file path is missing or absent on disk is copied into the cache dir. After that, the
		// fields taken from the arguments are set and type-specific metadata is filled in.
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(contentUri, "uri");
		String  uri = contentUri.toString();
		Intrinsics.checkNotNullExpressionValue(uri, "uri.toString()");
		Logger2.debug("MP_ItemManager", "CreateMediaItemTask.doInBackground: contentUri=".concat(uri));

		PickerMediaItem extention = null;

		// The test is a substring match, so "file:/" anywhere in the uri string selects this
		// branch, not only a leading scheme.
		if (kotlin.text.StringsKt.contains(uri, "file:/", false)) {
			extention = new PickerMediaItem();
			extention.contentUri = uri;
			String path = contentUri.getPath();
			Intrinsics.checkNotNull(path);
			extention.filePath = path;
			// Type 1 reads metadata from the file when its path is non-empty; type 0 reads
			// rotation, MIME type and dates here; other types get only the uri and path.
			if (type != 0) {
				if (type == 1 && !TextUtils.isEmpty(path)) {
				    String extentionKey = extention.filePath;
					Intrinsics.checkNotNullExpressionValue(extentionKey, "item.filePath");
					readMediaMetadata(extentionKey, type, extention);
				}
			} else {
				String path2 = contentUri.getPath();
				Intrinsics.checkNotNull(path2);
				File file = new File(path2);
				extention.rotation = BitmapWriter.readRotation(file);
				extention.mimeType = UriUtil.getMimeType(context.getContentResolver(), Uri.fromFile(file));
				extention.originalRotation = extention.rotation;
				// lastModified is in milliseconds and toSeconds truncates, so 5,999 ms becomes 5
				// s; both dates get the same value.
				TimeUnit unit = TimeUnit.MILLISECONDS;
				extention.dateAdded = unit.toSeconds(file.lastModified());
				extention.dateModified = unit.toSeconds(file.lastModified());
			}
		} else {
			// Media document ids such as "image:33" are mapped to a MediaStore content uri
			if (DocumentsContract.isDocumentUri(context, contentUri)) {
				try {
					String docId = DocumentsContract.getDocumentId(contentUri);
					Intrinsics.checkNotNullExpressionValue(docId, "docId");
					// Example: document id "video:42" splits on ":" into ["video", "42"]; the
					// first part contains "video", so with type 1 the uri becomes the Video
					// EXTERNAL_CONTENT_URI with "42" appended. The MediaStore table is chosen by
					// type, not by the id's prefix.
					String[] resolvedSegments = (String[]) ((Collection) new kotlin.text.Regex(":").split(docId, 0)).toArray(new String[0]);
					String finalSegment2 = resolvedSegments[resolvedSegments.length - 1];
					if (resolvedSegments.length != 0 && (kotlin.text.StringsKt.contains(resolvedSegments[0], "video", false) || kotlin.text.StringsKt.contains(resolvedSegments[0], "image", false))) {
						// the last part of the document id is the row id
						finalSegment2 = resolvedSegments[resolvedSegments.length - 1];
						Uri contentAddress = type == 0 ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
								: MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
						Uri fullPath = Uri.withAppendedPath(contentAddress, finalSegment2);
						String productPath = fullPath.toString();
						Intrinsics.checkNotNullExpressionValue(productPath, "adjustedContentUri.toString()");
						uri = productPath;
					}
					// A failure while converting is only logged; uri keeps its previous value and
					// the lookup below still runs with it.
					Logger2.debug("MP_ItemManager", "doInBackground:docId=" + finalSegment2 + " /contentUri=" + uri);
				} catch (Exception e2) {
					Logger2.logException("MP_ItemManager", "CreateMediaItemTask.occur error while coverting document uri", e2);
				}
			}
			// fis, fos and copiedPath are only set by the cache copy below; copiedPath stays null
			// unless the copy finishes.
			InputStream fis = null;
			FileOutputStream fos = null;
			String copiedPath = null;
			try {
				// A loader failure leaves extention null, which the next check treats like a
				// missing file for images and videos.
				extention = new PickerMediaItem(MediaStoreLoader.load(context, type, uri));
			} catch (Exception e3) {
				Logger2.logException("MP_ItemManager", "CreateMediaItemTask.doInBackground: ", e3);
			}
			// Images and videos without an existing local file are copied into the cache
			if ((type == 0 || type == 1)
					&& (extention == null || extention.filePath == null || !new File(extention.filePath).exists())) {
				File directoryPosition = MediaItemFiles.getCacheDir(context);

				String MusicDirMedia = directoryPosition == null ? null : new File(directoryPosition, String.valueOf(System.currentTimeMillis())).getAbsolutePath();
				// With no cache dir the method returns an empty item that has no uri, path or
				// media type, skipping the common field setup below.
				if (MusicDirMedia == null) {
					Logger2.warn("MP_ItemManager", "CreateMediaItemTask.doInBackground: " + "generating a cache file path fails.");
					return new PickerMediaItem();
				}
				File translation = new File(MusicDirMedia);
				ContentResolver contentResolver = context.getContentResolver();
				try {
					fis = contentResolver.openInputStream(Uri.parse(uri));
					fos = new FileOutputStream(translation);
					// Any exception while opening or copying leaves copiedPath null, so the loaded
					// item, possibly null, is kept; both streams are closed either way.
					StreamUtils.copy(fis, fos);
					copiedPath = translation.getAbsolutePath();
				} catch (Exception e4) {
					// the copy failed; the item created above is kept
				} finally {
					StreamUtils.closeQuietly(fis);
					StreamUtils.closeQuietly(fos);
				}
				// After a successful copy the loaded item is discarded and a new one is built from
				// the cache file's uri, so the id and any other loader fields are dropped and only
				// path, uri and the type-specific fields are set.
				if (!TextUtils.isEmpty(copiedPath)) {
					Uri imageUri = Uri.fromFile(translation);
					String newExtension = imageUri.toString();
					Intrinsics.checkNotNullExpressionValue(newExtension, "fromFile(file).toString()");
					extention = new PickerMediaItem();
					extention.contentUri = newExtension;
					String path3 = Uri.parse(newExtension).getPath();
					Intrinsics.checkNotNull(path3);
					extention.filePath = path3;
					if (type != 0) {
						if (type == 1) {
							readMediaMetadata(path3, type, extention);
						}
					} else {
						extention.rotation = BitmapWriter.readRotation(new File(extention.filePath));
						// The copy is named without an extension: its type is the copied content's.
						extention.mimeType = UriUtil.getMimeType(context.getContentResolver(), Uri.parse(uri));
						extention.originalRotation = extention.rotation;
					}
				}
			} else if (extention != null && !TextUtils.equals(contentUri.getAuthority(), "media")) {
				extention.contentUri = uri;
				extention.id = 0L;
				if (!TextUtils.isEmpty(extention.filePath)) {
					String extentionKey3 = extention.filePath;
					Intrinsics.checkNotNullExpressionValue(extentionKey3, "item.filePath");
					readMediaMetadata(extentionKey3, type, extention);
				}
			}
			if (extention != null) {
				// mediaType is set here from the argument, even for an item that came from the
				// loader.
				extention.mediaType = type;
			}
		}
		if (extention != null) {
			extention.finishedDownloading = finishedDownloading;
			extention.tsParam = param;
			extention.source = itemSource;
			// Extras are attached only for CUSTOM_CAMERA items and only when the map has at least
			// one entry; otherwise extras keeps whatever the item already had.
			if (itemSource == MediaItem.Source.CUSTOM_CAMERA) {
				if (!(extraBundle == null || extraBundle.isEmpty())) {
					extention.extras = extraBundle;
				}
			}

			// The image branch keys on the item's own media type, while the video branch keys on
			// the type argument.
			int extentionValue = extention.getMediaType();
			if (extentionValue == 0) {
				// MediaInfo gets a copy of the item's id, location, size, path, rotation and
				// dimensions, with extraId and flags set to zero; only vrMetaData is taken back
				// from it after applyMetaData.
				ImageMetaDataLoader metaDataReader = new ImageMetaDataLoader(context);
				MediaInfo mediaInfos = new MediaInfo();

				long mediaIdentifier = extention.id;
				double arguments = extention.latitude;
				double resolution = extention.longitude;
				long requestTimestampMillis = extention.fileSize;
				String extentionPath = extention.filePath;
				float oldRate = extention.rotation;
				int imageMediaWidth = extention.width;
				int imageMediaHeight = extention.height;



				mediaInfos.id = mediaIdentifier;
				mediaInfos.latitude = arguments;
				mediaInfos.longitude = resolution;
				mediaInfos.fileSize = requestTimestampMillis;
				mediaInfos.filePath = extentionPath;
				mediaInfos.rotation = oldRate;
				mediaInfos.width = imageMediaWidth;
				mediaInfos.height = imageMediaHeight;
				mediaInfos.extraId = 0L;
				mediaInfos.flags = 0;
				metaDataReader.applyMetaData(mediaInfos);
				extention.vrMetaData = mediaInfos.vrMetaData;
			} else if (type == 1) {// To Video
				String extentionKey4 = extention.filePath;
				if (extentionKey4 != null) {
					readMediaMetadata(extentionKey4, type, extention);
				}
			}
			MediaUtils.updateItem(extention, context);
		}
		// When no item was built, for example when the loader and the cache copy both failed, or
		// the loader failed for a type other than 0 or 1, this check throws instead of returning
		// null.
		Intrinsics.checkNotNull(extention);
		return extention;
	}




	/**
	 * Fills fields of extention from the file's container metadata only where they are still empty
	 * or non-positive, so values that are already set are kept; width and height are replaced for
	 * type 1. Any exception, including an unparsable duration, is logged and skips the remaining
	 * reads, and the retriever is released in every case.
	 */
	public static void readMediaMetadata(String filePath, int mediaType, PickerMediaItem extention) {
		String duration;

		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		try {
			retriever.setDataSource(filePath);
			if (TextUtils.isEmpty(extention.title)) {
				extention.title = retriever.extractMetadata(7);
			}
			if (TextUtils.isEmpty(extention.mimeType)) {
				extention.mimeType = retriever.extractMetadata(12);
			}
			// The duration string is parsed as an int of milliseconds; a value such as "12.5"
			// throws NumberFormatException and ends the reads through the outer catch.
			if (extention.duration <= 0) {
				duration = retriever.extractMetadata(9);
				if (!TextUtils.isEmpty(duration)) {
					Intrinsics.checkNotNull(duration);
					Number valueOf = Integer.valueOf(duration);
					Intrinsics.checkNotNullExpressionValue(valueOf, "valueOf(duration!!)");
					extention.duration = valueOf.intValue();
				}
			}
			// The pattern expects a value shaped like yyyyMMddThhmmss.SSSZ. A missing value
			// becomes "0", which fails to parse, and a ParseException leaves the timestamp at 0.
			SimpleDateFormat dateFormatters = new SimpleDateFormat("yyyyMMdd'T'hhmmss.SSS'Z'", Locale.ROOT);
			String extentionValue = retriever.extractMetadata(5);
			long j2 = 0;
			try {
				if (extentionValue == null) {
					extentionValue = "0";
				}
				Date parseDate = dateFormatters.parse(extentionValue);
				if (parseDate == null) {
					parseDate = new Date(0);
				}
				j2 = TimeUnit.MILLISECONDS.toSeconds(parseDate.getTime());
			} catch (ParseException e) {
			}
			// The dates take the parsed seconds only when they are not already positive, so
			// lastModified values set by the file branch are kept.
			if (extention.dateAdded <= 0) {
				extention.dateAdded = j2;
			}
			if (extention.dateModified <= 0) {
				extention.dateModified = j2;
			}


			// Video dimensions
			if (mediaType == 1) {
				// For type 1 the dimensions come from the retriever result and replace any earlier
				// width and height.
				VideoResolution2 imageValidator = d1_2.z(retriever);
				extention.width = imageValidator.videoWidth;
				extention.height = imageValidator.videoHeight;
			}
		} catch (Exception e2) {
			Logger2.error("MP_ItemManager", "Failed to extract media metadata. filePath:" + filePath);
		} finally {
			try {
				// Release failures are ignored so they can't replace the outcome of the reads
				// above.
				retriever.release();
			} catch (Exception e3) {
			}
		}
	}

	// Stores the cache file's uri in the bundle and starts a background task with the file and the items.
	public static File prepareOutputFile(HashMap map, Bundle bundle, String key, MediaCacheDirs.Kind cacheDir) {
		File outFile = null;
		int kindOrdinal = cacheDir.ordinal();
		// Kind ordinal 0 maps to the "edited_items" cache file and ordinal 1 to "selected_items";
		// any other ordinal throws.
		if (kindOrdinal != 0) {
			if (kindOrdinal != 1) {
				throw new b.e_2();
			}
			outFile = MediaCacheDirs.getFile("selected_items");
		} else {
			outFile = MediaCacheDirs.getFile("edited_items");
		}

		// With no file, nothing is written to the bundle and null is returned. Otherwise the
		// file's uri goes into the bundle under key before the save task is launched with the map
		// as given.
		if (outFile != null) {
			Uri fileUri = Uri.fromFile(outFile);
			Intrinsics.checkNotNullExpressionValue(fileUri, "fromFile(this)");
			bundle.putParcelable(key, fileUri);
			File file = outFile;
			mt.g_2.c(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(mt.w0_2.a), null, null, (kotlin.jvm.functions.Function2<Object, Object, Object>) (scope, continuation) -> SaveFilesTaskKt.saveFilesTask(file, map, (kotlin.coroutines.Continuation) continuation), 3);
		}
		return outFile;
	}



	public void applyDecorationList2(PickerMediaItem mediaItem, DecorationList  decorationList) {
		Intrinsics.checkNotNullParameter(mediaItem, "item");
		Logger2.debug("MP_ItemManager", "applyDecorationList() " + mediaItem.describe() + ", decorationList:" + decorationList);

		// An empty decoration list is stored as null, so applyEditChanges2 counts the item as
		// decorated only when it has at least one decoration; the revision is bumped either way.
		if(decorationList != null && !decorationList.isEmpty()) {

			mediaItem.decorationList =  decorationList;
		} else {

			mediaItem.decorationList = null;
		}
		applyEditChanges2(mediaItem, true);
	}

	/**
	 * Marks the item as edited or not, updates the edited items
	 * and informs the callbacks
	 * */

	public void applyEditChanges2(PickerMediaItem mediaItem, boolean editCountIncrement) {
		Intrinsics.checkNotNullParameter(mediaItem, "item");
		ItemLogger.log(mediaItem, new StringBuilder("applyEditChanges() "), "MP_ItemManager");

		boolean isImageEdited = !ValueChecks.isEmpty(mediaItem.imageEdits);

		// An item counts as edited when it has a trim, a mute, image edits, an extra edit or a
		// decoration list with items. Only when none apply is the edit state, including video edit
		// data, cleared and the item removed from editedItems.
		if (!mediaItem.isDecoded && !mediaItem.isMuted() && !isImageEdited && mediaItem.extraEdit == null) {
			DecorationList decorationList = mediaItem.decorationList;
			if (decorationList == null || decorationList.isEmpty()) {
				mediaItem.editedFileUri = null;
				mediaItem.isEdited = false;
				mediaItem.isEdited2 = false;
				mediaItem.videoEditData = null;
				editedItems.remove(Long.valueOf(mediaItem.id));
			} else {
				mediaItem.isEdited = true;
				mediaItem.isEdited2 = true;
				editedItems.put(mediaItem.id,mediaItem);
			}
		} else {
			mediaItem.isEdited = true;
			mediaItem.isEdited2 = true;
			editedItems.put(mediaItem.id,mediaItem);
		}

		// editRevision grows by one for each call with true; applyDecorationList2 and
		// applyTrimmingData both pass true.
		if (editCountIncrement) {
			mediaItem.editRevision++;
		}
		// Runs the update task through a timed, re-scheduled stream
		Completable source = Completable.complete();
		TimeUnit unit = TimeUnit.MICROSECONDS;
		hr.m_2 scheduler = xr.a_2.b;
		Objects.requireNonNull(unit, "unit is null");
		Objects.requireNonNull(scheduler, "scheduler is null");
		// A zero delay on a scheduler still moves completion onto that scheduler, so the task
		// built with code 7 does not run inline in this call; it is observed on observeScheduler.
		Completable timed = source.delay(0L, unit, scheduler.scheduler);
		hr.m_2 observeScheduler = gr.b_2.a();
		Completable observed = timed.observeOn(observeScheduler.scheduler);
		MediaPickerCallback observeOnTask = new MediaPickerCallback(this, 7, mediaItem);
		observed.subscribe(observeOnTask::run);

		//Inform the callback if exist
		MediaPickerCallbacks callbacks = mediaContext.progressListener;
		if (callbacks != null) {
			callbacks.onItemEdited(mediaItem);
			// onEditCleared follows onItemEdited only when the checks above cleared the edit
			// state.
			if (!mediaItem.isEdited) {
				callbacks.onEditCleared(mediaItem);
			}
		}

	}


	public int validateMediaItem(Context context, PickerMediaItem item, int toastPolicy) {
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(item, "item");
		Intrinsics.checkNotNullParameter(toastPolicy, "toastPolicy");
		// Hands the suspending itemValidityCheck, with an empty coroutine context, to mt.g_2.d and
		// unboxes its result as an int; selectMediaItem2 treats any non-zero result as a
		// rejection.
		return ((Number) mt.g_2.d(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (kotlin.jvm.functions.Function2<Object, Object, Object>) (scope, continuation) -> ItemValidityCheckKt.itemValidityCheck(this, context, item, toastPolicy, (kotlin.coroutines.Continuation) continuation))).intValue();
	}


	/**
	 * Clear the Selection
	 *
	 */
	public void clearSelectedItems2() {
		Logger2.debug("MP_ItemManager", "clearSelectedItems()");
		LinkedHashMap<Long, PickerMediaItem> hashMap = selectedItems;

		// Each item gets index -1, its change event and its callback before the maps are cleared,
		// so during those calls selectedItems still holds the old selection.
		for (PickerMediaItem mediaItem : hashMap.values()) {
			mediaItem.selectedIndex = -1;
			notifyItemChanges2(mediaItem, ActionType.ACTION_ITEM_SELECTION_CHANGED, null);

			MediaPickerCallbacks callbacks = mediaContext.progressListener;
			if (callbacks != null) {
				callbacks.onSelectionChanged(mediaItem);
			}
		}
		// Bucket counts are cleared as a whole rather than decremented, and selectionSubject gets
		// the now empty map once at the end.
		hashMap.clear();
		selectionCounts.clear();
		selectionSubject.a(hashMap);
	}

	/**
	 * Removes the item from the selection and shifts the indexes of the items after it
	 * */
	public boolean deselectMediaItem2(PickerMediaItem mediaItem, boolean notify) {
		Intrinsics.checkNotNullParameter(mediaItem, "item");
		ItemLogger.log(mediaItem, new StringBuilder("deselectMediaItem() "), "MP_ItemManager");
		LinkedHashMap<Long, PickerMediaItem> hashMap = selectedItems;
		// An item that is not in the selection returns false, and no counts, indexes or
		// notifications change.
		if (!(hashMap.remove(Long.valueOf(mediaItem.id)) != null)) {
			return false;
		} else {
			long bucketId = mediaItem.bucketId;
			HashMap simpleMapTail = selectionCounts;
			// The bucket count is decremented only when the bucket has an entry; a count that
			// reaches 0 stays in the map.
			if (simpleMapTail.containsKey(bucketId)) {
				Object itemUpdate = simpleMapTail.get(bucketId);
				Intrinsics.checkNotNull(itemUpdate);
				int moveFirst = ((Number) itemUpdate).intValue();
				Long key3 = bucketId;
				simpleMapTail.put(key3, moveFirst - 1);
			}
			long compareRange = mediaItem.selectedIndex;
			mediaItem.selectedIndex = -1;
			ActionType changeKind = ActionType.ACTION_ITEM_SELECTION_CHANGED;
			notifyItemChanges2(mediaItem,changeKind, null);
			// Example: with indexes 0, 1 and 2, removing the item at 1 moves the item at 2 to 1
			// and notifies it, while the item at 0 is untouched, so indexes stay contiguous from
			// 0.
			for (PickerMediaItem mediaItem4 : hashMap.values()) {
				int selectedIndex = mediaItem4.selectedIndex;
				if (selectedIndex > compareRange) {
					mediaItem4.selectedIndex = selectedIndex - 1;
					notifyItemChanges2(mediaItem4,changeKind, null);
				}
			}
			// selectMediaItem2 passes false when it makes room for a new item, so that deselection
			// is not passed to selectionSubject on its own; the callback below fires regardless of
			// notify.
			if (notify) {
				selectionSubject.a(hashMap);
			}
			MediaPickerCallbacks callbacks = mediaContext.progressListener;
			if (callbacks != null) {
				callbacks.onSelectionChanged(mediaItem);
			}
		}
		return true;
	}
	public void applyTrimmingData(PickerMediaItem mediaItem) {
		Intrinsics.checkNotNullParameter(mediaItem, "mediaItem");

		// A start of -1 becomes 0, and an end of -1, also used when there is no videoEditData,
		// becomes the duration in microseconds; for example, a duration of 4,500 ms gives
		// endPointInUs 4,500,000.
		long extensionTestType = ByteUtils.getStartPointUs(mediaItem.videoEditData);
		long presentTime = mediaItem.videoEditData != null ? mediaItem.videoEditData.endPointInUs : -1;

		if (extensionTestType == -1) {
			extensionTestType = 0;
		}
		if (presentTime == -1) {
			presentTime = TimeUnit.MILLISECONDS.toMicros(mediaItem.duration);
		}

		long startPointInUs = extensionTestType;
		long endPointInUs = presentTime;
		// Mute is carried over from existing edit data and is false without it.
		boolean isMute = mediaItem.videoEditData != null && mediaItem.videoEditData.isMute;
		boolean isDecoded =  true;

		//Logging for Trimming Data.
		String logMessage = "\n     applyTrimmingData:\n     startPointInUs : " + startPointInUs + "\n     endPointInUs : " + endPointInUs + "\n     isMute : " + isMute + "\n     isDecoded : " + isDecoded + "\n            ";
		Logger2.debug("MP_ItemManager", kotlin.text.StringsKt.trimIndent(logMessage));

		if (mediaItem.videoEditData == null) {
			mediaItem.videoEditData = new VideoEditData();
		}

		mediaItem.videoEditData.startPointInUs = startPointInUs;
		if (mediaItem.videoEditData == null) {
			mediaItem.videoEditData = new VideoEditData();
		}
		mediaItem.videoEditData.endPointInUs = endPointInUs;

		if (mediaItem.videoEditData == null) {
			mediaItem.videoEditData = new VideoEditData();
		}
		mediaItem.videoEditData.isMute = isMute;

		// Setting isDecoded makes applyEditChanges2 count the item as edited, even when the trim
		// covers the whole clip and mute is off.
		mediaItem.isDecoded = true;

		applyEditChanges2(mediaItem, true);
	}



	/**
	 * The edited images by id
	 * */
	public HashMap<Long,PickerMediaItem> getPhotoItems() {

		// A new map is built on each call, holding only edited items of media type 0, so changing
		// it does not touch editedItems, though the items themselves are shared.
		HashMap<Long,PickerMediaItem>  TempList = new HashMap<Long,PickerMediaItem>();
		for (PickerMediaItem mediaItem : editedItems.values()) {
			if (mediaItem.getMediaType() == 0) {
				TempList.put(mediaItem.id,mediaItem);
			}
		}
		return TempList;
	}

	/**
	 * The changes of the item with the given id
	 * @see #itemChanges
	 * */
	public qr.e_2 getItemObservable(long uid) {
		ItemIdEventFilter idFilter = new ItemIdEventFilter(uid);
		PredicateAdapter predicate = new PredicateAdapter(0, idFilter);
		return new qr.e_2<>(itemChanges, predicate);
	}

	/**
	 * Whether the video is longer than the allowed duration
	 * */
	public boolean needsTrimming(PickerMediaItem item) {
		boolean requiresTrimming = false;
		if (item != null && item.getMediaType() == 1) {
			//Seconds to Millis
			long maxDuration = mediaContext.requestParams.videoDurationLimitSeconds;
			// One second of slack is added: a 60 s limit gives 61,000 ms, so a 60,800 ms video
			// passes and a 61,200 ms one is over.
			long MillisecondDuration = TimeUnit.SECONDS.toMillis(1 + maxDuration);

			long startTime = 0;
			boolean overLimitDuration =  false;
			if (item.useTrimmedDuration || item.duration > MillisecondDuration) {
				overLimitDuration = true;
			}

			// With useTrimmedDuration the earlier result is replaced. The length compared is the
			// trimmed duration when the edit data has a trim range, otherwise the full duration,
			// or 0 when the item has no duration, and 0 never exceeds the limit.
			if(item.useTrimmedDuration) {
				if(item.hasDuration()) {
					startTime = item.duration;
				}

				if(item.hasDuration()) {
					VideoEditData editData = item.videoEditData;
					if(editData != null) {

						if(ByteUtils.hasTrimRange(editData)) {
							startTime = ByteUtils.getTrimmedDuration(item.videoEditData);
						}
					}
				}

				if(startTime > MillisecondDuration) {
					overLimitDuration = true;
				}else {
					overLimitDuration = false;
				}
			}


			// A zero limit never needs trimming
			requiresTrimming = maxDuration != 0 && overLimitDuration;

		}

		return requiresTrimming;
	}

	public void notifyItemChange(PickerMediaItem item, ActionType changeKind) {
		Intrinsics.checkNotNullParameter(item, "item");
		notifyItemChanges2(item, changeKind, null);
	}

	/**
	 * Publishes a change of the item on the item changes stream
	 * */
	public void notifyItemChanges2(PickerMediaItem item, ActionType changeKind, Long extra) {
		Intrinsics.checkNotNullParameter(item, "item");
		ItemLogger.log(item, new StringBuilder("notifyItemChanges() "), "MP_ItemManager");
		// The single notifier instance is overwritten on each call, so a consumer that keeps a
		// reference to the event sees the values set by later calls; extra becomes the event's id
		// and is null from every caller shown.
		ActionItemState  notifier = this.notifier;
		notifier.setAction(changeKind);
		notifier.setMediaItem(item);
		notifier.setId(extra);
		itemChanges.a(notifier);
	}

	/**
	 * Runs the reset task for the item through a timed, re-scheduled stream
	 * */
	public void resetScale2(PickerMediaItem item) {
		TimeUnit unit;
		Intrinsics.checkNotNullParameter(item, "item");
		ItemLogger.log(item, new StringBuilder("resetScale() "), "MP_ItemManager");
		Completable source = Completable.complete();
		unit = TimeUnit.MICROSECONDS;
		hr.m_2 scheduler = xr.a_2.b;
		Objects.requireNonNull(unit, "unit is null");
		Objects.requireNonNull(scheduler, "scheduler is null");
		Completable timed = source.delay(0L, unit, scheduler.scheduler);
		hr.m_2 observeScheduler = gr.b_2.a();
		Completable observed = timed.observeOn(observeScheduler.scheduler);
		// This method changes no item state and no maps itself; apart from logging, its only
		// effect is the scheduled task built with code 4.
		MediaPickerCallback ObservableTask = new MediaPickerCallback(this, 4, item);
		observed.subscribe(ObservableTask::run);
	}

	public int selectMediaItemDefault(Activity activity, PickerMediaItem item) {
		Intrinsics.checkNotNullParameter(activity, "activity");
		Intrinsics.checkNotNullParameter(item, "item");
		Intrinsics.checkNotNullParameter(2, "toastPolicy");
		// Uses toast policy 2 and skipValidation false, so preprocessing on select runs whenever
		// the request enables it.
		int index = selectMediaItem2(activity, item, 2, false);
		return index;
	}

	/**
	 * Adds the item to the selection and returns its selection index, or -1
	 * when it can't be selected.
	 * */
	public int selectMediaItem2(Activity activity, PickerMediaItem item, int toastPolicy, boolean skipValidation) {
		Intrinsics.checkNotNullParameter(activity, "activity");
		Intrinsics.checkNotNullParameter(item, "item");
		Intrinsics.checkNotNullParameter(toastPolicy, "toastPolicy");
		ItemLogger.log(item, new StringBuilder("selectMediaItem() "), "MP_ItemManager");
		PickerSession session = mediaContext;
		MaxSelectionPolicy policy = session.requestParams.maxSelectionPolicy;
		LinkedHashMap<Long, PickerMediaItem> hashMap = selectedItems;
		// The policy judges the item against the selection as it stands before the item is added.
		SelectionResult maxSelectionResultImpl = policy.checkSelection(hashMap.values(), item);
		Intrinsics.checkNotNullExpressionValue(maxSelectionResultImpl, "mediaContext.requestPara\u2026dItems.values, mediaItem)");
		if (!maxSelectionResultImpl.allowed) {
			// Warning level ordinal 0 rejects the item and shows the policy's message in a dialog,
			// or no dialog when the message is empty. Ordinal 1 drops the most recently selected
			// item and continues. Other ordinals continue with the selection unchanged.
			int i2 = session.requestParams.warningLevel.ordinal();
			if (i2 == 0) {
				// Show the policy's message and refuse the selection
				SelectionResult maxSelectionResultImpl2 = session.requestParams.maxSelectionPolicy.checkSelection(hashMap.values(), item);
				Intrinsics.checkNotNullExpressionValue(maxSelectionResultImpl2, "mediaContext.requestPara\u2026dItems.values, mediaItem)");
				String message = maxSelectionResultImpl2.message;
				if (!TextUtils.isEmpty(message)) {
					DialogBuilder dialogBuilder = MediaUtils.getService(activity, AppSettingsStore.KEY).dialogBuilder().withContext(activity);
					dialogBuilder.setPositiveButtonRes(R.string.confirm, null);
					dialogBuilder.setMessageText(message);
					dialogBuilder.create2();
					dialogBuilder.dialog.show();
				}
				return -1;
			} else if (i2 == 1) {
				Collection<PickerMediaItem> values = hashMap.values();
				Intrinsics.checkNotNullExpressionValue(values, "selectedItems.values");
				Iterator<PickerMediaItem> iterator = values.iterator();
				PickerMediaItem mediaItem = null;

				//Get the last item
				while (iterator.hasNext()) {
					mediaItem = iterator.next();
				}

				//Deselect the last item without publishing the selection
				if (mediaItem != null) {
					deselectMediaItem2(mediaItem, false);
				}
			}
		}
		// i4 is 1 for images; it chooses the image or video corrupted-file toast when the item has
		// no file uri.
		int i4 = item.getMediaType() == 0 ? 1 : 0;

		if (item.getFileUri() == null) {
			int i9;
			if (i4 != 0) {
				i9 = R.string.corruptedfile;
			} else {
				i9 = R.string.gallery_video_corruptedfile;
			}
			ToastUtils.show(activity, i9);
			return -1;
		}
		// Validation runs even when skipValidation is true; that flag only gates the preprocessing
		// below.
		if (validateMediaItem(activity, item, toastPolicy) != 0) {
			return -1;
		}
		hashMap.put(item.id, item);
		// The new index is the size after insertion minus one; for example, with items at 0 and 1
		// selected, the new item gets 2.
		int index = item.selectedIndex = hashMap.size() - 1;
		long bucketId = item.bucketId;
		Integer integer = this.selectionCounts.get(bucketId);
		// A bucket with no entry counts from 0, so its first selection stores 1.
		int i = integer != null ? integer.intValue() : 0;

		Long key3 = bucketId;
		Map  updatedMap = this.selectionCounts;
		int newValue = i + 1;
		updatedMap.put(key3, newValue);
		Logger2.debug("MP_ItemManager", "selectMediaItem =" + item + "/count=" + newValue);
		notifyItemChanges2(item, ActionType.ACTION_ITEM_SELECTION_CHANGED, null);
		selectionSubject.a(hashMap);

		// When the request asks for preprocessing and skipValidation is false, the session
		// processor starts a pick for just this item, with a SelectionResultConsumer and a
		// CallbackDispatcher passed to the returned value's h.
		if (session.requestParams.preprocessOnSelect && !skipValidation) {
			MediaPickerController pickerController = session.processor;
			pickerController.pickMedia(activity, Collections.singletonList(item)).h(new SelectionResultConsumer(5, activity,item,  null), new CallbackDispatcher(19, null));
		}
		MediaPickerCallbacks callbacks = session.progressListener;
		if (callbacks != null) {
			callbacks.onSelectionChanged(item);
		}
		return index;
	}


}
