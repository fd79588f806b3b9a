package com.linecorp.line.media.picker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import app.media.cache.PickerMediaItemCache;
import res.Strings;
import util.StringUtil;

import com.linecorp.line.common.PickerMediaItem;
import com.linecorp.line.media.picker.param.MediaStoryData;
import com.linecorp.line.media.picker.uri.MediaPickerUriParams;
import com.linecorp.line.media.policy.MaxSelectionPolicy;
import com.linecorp.line.media.policy.TypedMediaMaxSelectionPolicy;
import com.linecorp.line.media.policy.UntypedMediaMaxSelectionPolicy;

import java.util.ArrayList;
import java.util.List;

import upload.UploadType;
import jp.quatenex.gallery.android.media.MediaItem;

/**
 * Entry points for launching the media picker: a builder that resolves launch parameters, and
 * helpers that convert between MediaItem and cached PickerMediaItem objects.
 */
public class MediaPickerHelper {

    /**
     * Launch parameters carried to MediaPickerActivity inside an Intent. Any field added here must
     * be written in writeToParcel and read in the Parcel constructor at the same position.
     * Otherwise every later field is read from the wrong bytes.
     */
    public static class MediaPickerParams implements Parcelable {

        public final CallerType callerType;

        public final PickerMode mode;

        public MediaPickerType type = MediaPickerType.NORMAL;

        public boolean imageAllowed;
        public boolean videoAllowed;

        public String title = null;
        public MediaPickerUriParams uriParams;
        public boolean multiSelectable;
        /**
         * These are the per-type caps, enforced when isUntypedSelection is false. The label counts
         * below only feed the number shown in the default limit message.
         */
        public int maxSelectableImageCount = 1;
        public int maxSelectableVideoCount = 1;
        /**
         * Read only by the GIF_MAKER_IMAGE policy, and set through setUntypedMaxSelection.
         */
        public int policyMaxCount;
        public String policyMessage;
        public int minimumSelection;
        public int limitSelection;
        public boolean isSkipConfirm;
        public MaxSelectionPolicy maxSelectionPolicy;
        public boolean isAutoSend;
        public boolean isDefaultCamera;
        public CropRatio cropRatio = CropRatio.FREE;
        public boolean isMultiCropEnabled;
        /**
         * With isUntypedSelection, untypedMaxCount is the enforced cap and untypedLimitCount is
         * the number shown in the default message. They differ when setTypedMaxSelection reserves
         * slots.
         */
        public int untypedMaxCount = 1;
        public String untypedMaxMessage = "";
        public int untypedLimitCount = 1;
        public boolean isUntypedSelection;
        public int imageLimitLabelCount = 1;
        public int maxVideoCountLabel = 1;

        public boolean isEnabledOriginOption;
        public boolean isCheckedOriginalOption;
        public boolean isEnabledIntroducingTooltip;
        public boolean isAllowedSaveOriginal;
        public boolean isSupportAgifExtension;
        public boolean isAllowedFreeCrop;
        public boolean showCameraOption = false;
        public boolean isEnabledDoodle = false;
        public boolean isSelectAllEnabled;
        public boolean isAlbumSelectable = false;
        public boolean isEnabledEffectButton = true;
        public boolean isEnabledBucketExternalType = true;
        public boolean isSupprotSaveFunction = true;
        public long startTimeMillis;
        public long endTimeMillis;

        public boolean isVideoTrimEnabled;
        public boolean isTrimCompleteEnabled;

        public String mediaUriString;
        public Uri mediaUri;
        public int editorMode;
        public PickerMediaItem mediaItem;
        public CompleteButtonType completeButtonType = CompleteButtonType.UNSPECIFIED;

        public boolean isSaveEnabled = true;
        public int layoutType = 1;
        public String imageMaxMessage = "";
        public String videoMaxMessage = "";

        public List<MediaItemUri> selectedItemUris;
        public List<PickerMediaItem> selectedItems;
        public boolean isEnabledExtraOption = false;
        public boolean isFirstLaunch;
        public MediaOcrData ocrData;
        public MediaStoryData storyData;

        public boolean isEnabledCamera = false;
        public boolean isTimelineStyle = false;
        public boolean isShowHistory = false;
        public boolean isPreviewOnly = false;
        public boolean isDirectSend = false;
        public UploadType uploadType;
        public boolean isTextEnabled = false;
        public String titleText = null;
        public String subtitleText = null;
        public String captionText;
        public boolean isCompleteAllowed = false;

        // Reads the fields in the same order as writeToParcel writes them.
        MediaPickerParams(Parcel parcel) {
            // Mode is stored by name. fromName maps an unknown name to IMAGE instead of failing.
            this.mode = PickerMode.fromName(parcel.readString());
            // Type is stored by ordinal, so reordering or inserting MediaPickerType constants
            // changes what a parcel decodes to. An out-of-range value throws
            // ArrayIndexOutOfBoundsException.
            this.type = MediaPickerType.values()[parcel.readInt()];
            this.imageAllowed = parcel.readByte() != 0;
            this.videoAllowed = parcel.readByte() != 0;
            this.multiSelectable = parcel.readByte() != 0;
            this.maxSelectableImageCount = parcel.readInt();
            this.imageLimitLabelCount = parcel.readInt();
            this.imageMaxMessage = parcel.readString();
            this.isEnabledOriginOption = parcel.readByte() != 0;
            this.isCheckedOriginalOption = parcel.readByte() != 0;
            this.isEnabledIntroducingTooltip = parcel.readByte() != 0;
            this.isAllowedSaveOriginal = parcel.readByte() != 0;
            this.isSupportAgifExtension = parcel.readByte() != 0;
            this.isAllowedFreeCrop = parcel.readByte() != 0;
            this.showCameraOption = parcel.readByte() != 0;
            this.isEnabledDoodle = parcel.readByte() != 0;
            this.isAlbumSelectable = parcel.readByte() != 0;
            this.startTimeMillis = parcel.readLong();
            this.endTimeMillis = parcel.readLong();
            // Read back through Java serialization, which identifies enum constants by name rather
            // than position.
            this.callerType = (CallerType) parcel.readSerializable();
            this.title = parcel.readString();
            this.minimumSelection = parcel.readInt();
            this.limitSelection = parcel.readInt();
            this.isSkipConfirm = parcel.readByte() != 0;
            this.maxSelectableVideoCount = parcel.readInt();
            this.videoMaxMessage = parcel.readString();
            this.maxVideoCountLabel = parcel.readInt();
            this.untypedMaxCount = parcel.readInt();
            this.untypedMaxMessage = parcel.readString();
            this.untypedLimitCount = parcel.readInt();
            this.isUntypedSelection = parcel.readByte() != 0;
            // Nested parcelables are created with the class loader that loaded this class.
            ClassLoader classLoader = getClass().getClassLoader();
            this.mediaUriString = parcel.readString();
            this.mediaUri = parcel.readParcelable(classLoader);
            this.editorMode = parcel.readInt();
            this.mediaItem = parcel.readParcelable(classLoader);
            this.maxSelectionPolicy = parcel.readParcelable(classLoader);
            this.isSaveEnabled = parcel.readByte() != 0;
            this.isAutoSend = parcel.readByte() != 0;
            this.isDefaultCamera = parcel.readByte() != 0;
            this.layoutType = parcel.readInt();
            this.isVideoTrimEnabled = parcel.readByte() != 0;
            this.isTrimCompleteEnabled = parcel.readByte() != 0;
            // valueOf throws IllegalArgumentException if the written name is not a CropRatio
            // constant. The same holds for completeButtonType at the end.
            this.cropRatio = CropRatio.valueOf(parcel.readString());
            this.isSelectAllEnabled = parcel.readByte() != 0;
            this.isMultiCropEnabled = parcel.readByte() != 0;
            this.policyMaxCount = parcel.readInt();
            this.policyMessage = parcel.readString();
            this.isEnabledEffectButton = parcel.readByte() != 0;
            this.isEnabledBucketExternalType = parcel.readByte() != 0;
            this.isSupprotSaveFunction = parcel.readByte() != 0;
            // A null list is written as a -1 length and read back as null, so both selection lists
            // can come back null.
            this.selectedItemUris = parcel.createTypedArrayList(MediaItemUri.CREATOR);
            this.selectedItems = parcel.createTypedArrayList(PickerMediaItem.CREATOR);
            this.uriParams = parcel.readParcelable(classLoader);
            this.isEnabledExtraOption = parcel.readByte() != 0;
            this.isFirstLaunch = parcel.readByte() != 0;
            this.ocrData = parcel.readParcelable(classLoader);
            this.storyData = parcel.readParcelable(classLoader);
            this.isEnabledCamera = parcel.readByte() != 0;
            this.isTimelineStyle = parcel.readByte() != 0;
            this.isShowHistory = parcel.readByte() != 0;
            this.isPreviewOnly = parcel.readByte() != 0;
            this.isDirectSend = parcel.readByte() != 0;
            String type2Name = parcel.readString();
            // The writer encodes a null uploadType as an empty string, so an empty string maps
            // back to null here.
            this.uploadType = type2Name.isEmpty() ? null : UploadType.valueOf(type2Name);
            this.isTextEnabled = parcel.readByte() != 0;
            this.titleText = parcel.readString();
            this.subtitleText = parcel.readString();
            this.captionText = parcel.readString();
            this.isCompleteAllowed = parcel.readByte() != 0;
            this.completeButtonType = CompleteButtonType.valueOf(parcel.readString());
        }

        /**
         * Only mode and callerType are fixed at construction. Everything else keeps its field
         * default until the builder or the caller sets it.
         */
        public MediaPickerParams(PickerMode pickerMode, CallerType callerType) {
            this.mode = pickerMode;
            this.callerType = callerType;
        }

        @Override
        public String toString() {
            // Lists only a subset of the fields; it is not a full dump of what gets parcelled.
            return "MediaPickerParams{mode=" + this.mode + ", type=" + this.type + ", callerType=" + this.callerType + ", multiSelectable=" + this.multiSelectable + ", maxSelectableImageCount=" + this.maxSelectableImageCount + ", isEnabledOriginOption=" + this.isEnabledOriginOption + ", isCheckedOriginalOption=" + this.isCheckedOriginalOption + ", isEnabledIntroducingTooltip=" + this.isEnabledIntroducingTooltip + ", maxSelectableVideoCount=" + this.maxSelectableVideoCount + ", isSupportAgifExtension=" + this.isSupportAgifExtension + ", isVideoTrimEnabled=" + this.isVideoTrimEnabled + ", isEnabledEffectButton=" + this.isEnabledEffectButton + ", isEnabledBucketExternalType=" + this.isEnabledBucketExternalType + ", isSupprotSaveFunction=" + this.isSupprotSaveFunction + ", storyData=" + this.storyData + ", completeButtonType=" + this.completeButtonType + '}';
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so no CONTENTS_FILE_DESCRIPTOR flag is reported.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // mode, type, cropRatio and completeButtonType are dereferenced while writing, so none
            // of them may be null when the params are parcelled.
            parcel.writeString(this.mode.name());
            parcel.writeInt(this.type.ordinal());
            parcel.writeByte((byte) (this.imageAllowed ? 1 : 0));
            parcel.writeByte((byte) (this.videoAllowed ? 1 : 0));
            parcel.writeByte((byte) (this.multiSelectable ? 1 : 0));
            parcel.writeInt(this.maxSelectableImageCount);
            parcel.writeInt(this.imageLimitLabelCount);
            // Null messages are written as empty strings. After a round trip, a null
            // imageMaxMessage, videoMaxMessage, untypedMaxMessage, policyMessage or captionText
            // reads back as "".
            String str = this.imageMaxMessage;
            if (str == null) {
                str = "";
            }
            parcel.writeString(str);
            parcel.writeByte((byte) (this.isEnabledOriginOption ? 1 : 0));
            parcel.writeByte((byte) (this.isCheckedOriginalOption ? 1 : 0));
            parcel.writeByte((byte) (this.isEnabledIntroducingTooltip ? 1 : 0));
            parcel.writeByte((byte) (this.isAllowedSaveOriginal ? 1 : 0));
            parcel.writeByte((byte) (this.isSupportAgifExtension ? 1 : 0));
            parcel.writeByte((byte) (this.isAllowedFreeCrop ? 1 : 0));
            parcel.writeByte((byte) (this.showCameraOption ? 1 : 0));
            parcel.writeByte((byte) (this.isEnabledDoodle ? 1 : 0));
            parcel.writeByte((byte) (this.isAlbumSelectable ? 1 : 0));
            parcel.writeLong(this.startTimeMillis);
            parcel.writeLong(this.endTimeMillis);
            parcel.writeSerializable(this.callerType);
            // title, mediaUriString, titleText and subtitleText are written unchanged and may
            // round-trip as null.
            parcel.writeString(this.title);
            parcel.writeInt(this.minimumSelection);
            parcel.writeInt(this.limitSelection);
            parcel.writeByte((byte) (this.isSkipConfirm ? 1 : 0));
            parcel.writeInt(this.maxSelectableVideoCount);
            String str2 = this.videoMaxMessage;
            if (str2 == null) {
                str2 = "";
            }
            parcel.writeString(str2);
            parcel.writeInt(this.maxVideoCountLabel);
            parcel.writeInt(this.untypedMaxCount);
            String str3 = this.untypedMaxMessage;
            if (str3 == null) {
                str3 = "";
            }
            parcel.writeString(str3);
            parcel.writeInt(this.untypedLimitCount);
            parcel.writeByte((byte) (this.isUntypedSelection ? 1 : 0));
            parcel.writeString(this.mediaUriString);
            // writeParcelable records a null value, and readParcelable returns null for it, so
            // these fields may stay null.
            parcel.writeParcelable(this.mediaUri, i);
            parcel.writeInt(this.editorMode);
            parcel.writeParcelable(this.mediaItem, i);
            parcel.writeParcelable(this.maxSelectionPolicy, i);
            parcel.writeByte((byte) (this.isSaveEnabled ? 1 : 0));
            parcel.writeByte((byte) (this.isAutoSend ? 1 : 0));
            parcel.writeByte((byte) (this.isDefaultCamera ? 1 : 0));
            parcel.writeInt(this.layoutType);
            parcel.writeByte((byte) (this.isVideoTrimEnabled ? 1 : 0));
            parcel.writeByte((byte) (this.isTrimCompleteEnabled ? 1 : 0));
            parcel.writeString(this.cropRatio.name());
            parcel.writeByte((byte) (this.isSelectAllEnabled ? 1 : 0));
            parcel.writeByte((byte) (this.isMultiCropEnabled ? 1 : 0));
            parcel.writeInt(this.policyMaxCount);
            String str4 = this.policyMessage;
            if (str4 == null) {
                str4 = "";
            }
            parcel.writeString(str4);
            parcel.writeByte((byte) (this.isEnabledEffectButton ? 1 : 0));
            parcel.writeByte((byte) (this.isEnabledBucketExternalType ? 1 : 0));
            parcel.writeByte((byte) (this.isSupprotSaveFunction ? 1 : 0));
            parcel.writeTypedList(this.selectedItemUris);
            parcel.writeTypedList(this.selectedItems);
            parcel.writeParcelable(this.uriParams, i);
            parcel.writeByte((byte) (this.isEnabledExtraOption ? 1 : 0));
            parcel.writeByte((byte) (this.isFirstLaunch ? 1 : 0));
            parcel.writeParcelable(this.ocrData, i);
            parcel.writeParcelable(this.storyData, i);
            parcel.writeByte((byte) (this.isEnabledCamera ? 1 : 0));
            parcel.writeByte((byte) (this.isTimelineStyle ? 1 : 0));
            parcel.writeByte((byte) (this.isShowHistory ? 1 : 0));
            parcel.writeByte((byte) (this.isPreviewOnly ? 1 : 0));
            parcel.writeByte((byte) (this.isDirectSend ? 1 : 0));
            UploadType type2 = this.uploadType;
            // One empty placeholder serves both a null uploadType and a null captionText.
            String str5 = "";
            parcel.writeString(type2 == null ? str5 : type2.name());
            parcel.writeByte((byte) (this.isTextEnabled ? 1 : 0));
            parcel.writeString(this.titleText);
            parcel.writeString(this.subtitleText);
            String str6 = this.captionText;
            parcel.writeString(str6 == null ? str5 : str6);
            parcel.writeByte((byte) (this.isCompleteAllowed ? 1 : 0));
            parcel.writeString(this.completeButtonType.name());
        }

        /**
         * Android looks up this public static CREATOR field by name when unparcelling, so its name
         * and visibility must stay.
         */
        public static final Parcelable.Creator<MediaPickerParams> CREATOR = new Parcelable.Creator<MediaPickerParams>() {
            @Override
            public MediaPickerParams createFromParcel(Parcel parcel) {
                return new MediaPickerParams(parcel);
            }

            @Override
            public MediaPickerParams[] newArray(int i) {
                return new MediaPickerParams[i];
            }
        };
    }

    /**
     * Parcelled by ordinal, so new constants may only be appended at the end.
     */
    public enum MediaPickerType {
        NORMAL,
        STORY
    }

    /**
     * Parcelled by name, so renaming a constant makes valueOf fail on parcels that carry the old
     * name.
     */
    public enum CropRatio {
        RATIO_1x1,
        RATIO_16x9,
        FREE
    }

    /**
     * getValue is not unique. PROFILE and PROFILE_FOR_SETTING share one value, as do AVATAR,
     * AVATAR_MAIN and UNKNOWN, so a value cannot be mapped back to a single constant.
     */
    public enum CallerType {
        CHAT("chat"),
        TIMELINE("timeline"),
        NOTE("note"),
        PROFILE("my_profile"),
        PROFILE_FOR_SETTING("my_profile"),
        PROFILE_DECO_PHOTO("profile_deco_photo"),
        GROUP_PROFILE("group_profile"),
        GROUP_BG("group_bg"),
        HOME_COVER("my_home_bg"),
        CHAT_SKIN("chat_bg"),
        TIMELINE_COMMENT("timeline_comment"),
        ALBUM("album"),
        KEEP("keep"),
        URL_SCHEME("url_scheme"),
        STORY("story"),
        AI_CAMERA("aicamera"),
        AVATAR("unknown"),
        AVATAR_MAIN("unknown"),
        FREE_CALL("freecall"),
        GROUP_CALL("groupcall"),
        GROUP_CALL_PREVIEW("groupcall_preview"),
        OPENCHAT_PROFILE("openchat_profile"),
        OPENCHAT_BG("openchat_bg"),
        UNKNOWN("unknown");

        private final String value;

        CallerType(String str) {
            this.value = str;
        }

        public String getValue() {
            return this.value;
        }
    }

    /**
     * Collects settings into one MediaPickerParams. buildParams then derives the selection policy,
     * the media flags and the complete button from them, mutating and returning that same instance
     * each time.
     */
    public static class MediaPickerBuilder {

        private final Context context;
        private final MediaPickerParams params;

        public MediaPickerBuilder(Context context, PickerMode pickerMode, CallerType callerType) {
            this.params = new MediaPickerParams(pickerMode, callerType);
            this.context = context;
        }

        /**
         * The int becomes editorMode. The builder treats 0 as image and 1 as video.
         */
        public MediaPickerBuilder setMediaUri(Uri uri, int i) {
            this.params.mediaUri = uri;
            this.params.editorMode = i;
            return this;
        }

        public MediaPickerBuilder setStartTime(long j) {
            this.params.startTimeMillis = j;
            return this;
        }

        /**
         * Untyped cap with nothing reserved, so the enforced cap and the displayed count both
         * equal i.
         */
        public MediaPickerBuilder setMaxSelectable(int i) {
            return setTypedMaxSelection(i, 0, "");
        }

        /**
         * i is the total named in the default message, and i2 is subtracted from it for the
         * enforced cap. Example: (10, 3, msg) lets 7 items be picked while the message names 10.
         * multiSelectable follows i, not i - i2.
         */
        public MediaPickerBuilder setTypedMaxSelection(int i, int i2, String str) {
            this.params.multiSelectable = i > 1;
            this.params.untypedMaxCount = i - i2;
            this.params.untypedMaxMessage = str;
            this.params.untypedLimitCount = i;
            this.params.isUntypedSelection = true;
            return this;
        }

        public MediaPickerBuilder setSaveOriginal(boolean z) {
            this.params.isAllowedSaveOriginal = z;
            return this;
        }

        /**
         * Forces every cap and label count to 1. It leaves isUntypedSelection, policyMaxCount and
         * all messages untouched.
         */
        public MediaPickerBuilder resetToSingleSelection() {
            this.params.multiSelectable = false;
            this.params.maxSelectableImageCount = 1;
            this.params.maxSelectableVideoCount = 1;
            this.params.untypedMaxCount = 1;
            this.params.imageLimitLabelCount = 1;
            this.params.maxVideoCountLabel = 1;
            this.params.untypedLimitCount = 1;
            return this;
        }

        public MediaPickerBuilder setSupportAgifExtension(boolean z) {
            this.params.isSupportAgifExtension = z;
            return this;
        }

        public MediaPickerBuilder setShowCameraOption(boolean z) {
            this.params.showCameraOption = z;
            return this;
        }

        public MediaPickerBuilder setVideoTrimEnabled(boolean z) {
            this.params.isVideoTrimEnabled = z;
            return this;
        }

        /**
         * Derives imageAllowed and videoAllowed from the mode. It is called from buildParams after
         * the policy is built, and the policy does not read these flags.
         */
        private void applyModeFlags() {
            switch (this.params.mode) {
                case ALL:
                case ALL_CAMERA:
                    this.params.imageAllowed = true;
                    this.params.videoAllowed = true;
                    return;
                case IMAGE:
                case IMAGE_CAMERA:
                case IMAGE_PICKER_NEXT_GIF_MAKER:
                case GIF_MAKER_IMAGE:
                    this.params.imageAllowed = true;
                    this.params.videoAllowed = false;
                    return;
                case VIDEO:
                case VIDEO_CAMERA:
                    this.params.imageAllowed = false;
                    this.params.videoAllowed = true;
                    return;
                case MEDIA_EDITOR:
                case MEDIA_DOODLE_EDITOR:
                case CAMERA_MEDIA_EDITOR:
                    // Editor modes allow exactly one type: 0 means image, 1 means video, and any
                    // other value allows neither.
                    this.params.imageAllowed = this.params.editorMode == 0;
                    this.params.videoAllowed = this.params.editorMode == 1;
                    return;
                // OCR_DETECTOR leaves both flags at their current values.
                default:
                    return;
            }
        }

        /**
         * Builds the cap and its message for the current mode. Each default message is formatted
         * with the displayed count, which can exceed the enforced cap. The caller's own message
         * goes to StringUtil.orDefault with that formatted text as the fallback.
         */
        @SuppressLint("StringFormatInvalid")
        private MaxSelectionPolicy buildMaxSelectionPolicy() {
            String format3;
            switch (this.params.mode) {
                case ALL:
                case ALL_CAMERA:
                    // Untyped ALL selection counts images and videos against one shared cap.
                    if (this.params.isUntypedSelection) {
                        Context context2 = this.context;

                        Object[] objArr = {Integer.valueOf(this.params.untypedLimitCount)};

                        return new UntypedMediaMaxSelectionPolicy(
                                this.params.untypedMaxCount,
                                StringUtil.orDefault(
                                        this.params.untypedMaxMessage,
                                        context2.getString(Strings.maxSelectionMessage, objArr)
                                )
                        );
                    }
                    // Typed ALL selection gets separate image and video caps, each with its own
                    // message.
                    Context context3 = this.context;
                    Object[] objArr2 = {Integer.valueOf(this.params.imageLimitLabelCount)};
                    String string = context3.getString(
                            Strings.maxSelectionMessage,
                            objArr2
                    );
                    Context context4 = this.context;

                    Object[] objArr3 = {Integer.valueOf(this.params.maxVideoCountLabel)};

                    return new TypedMediaMaxSelectionPolicy(
                            this.params.maxSelectableImageCount,
                            this.params.maxSelectableVideoCount,
                            StringUtil.orDefault(
                                    this.params.imageMaxMessage, string
                            ),
                            StringUtil.orDefault(
                                    this.params.videoMaxMessage, context4.getString(
                                            Strings.maxSelectionMessage, objArr3
                                    )
                            )
                    );
                case IMAGE:
                case IMAGE_CAMERA:
                case IMAGE_PICKER_NEXT_GIF_MAKER:
                    // When isUntypedSelection is set, the untyped count and label replace the
                    // per-image ones.
                    int i = this.params.isUntypedSelection ? this.params.untypedMaxCount : this.params.maxSelectableImageCount;
                    int i2 = this.params.isUntypedSelection ? this.params.untypedLimitCount : this.params.imageLimitLabelCount;
                    Context context5 = this.context;
                    Object[] objArr4 = {Integer.valueOf(i2)};

                    return new UntypedMediaMaxSelectionPolicy(
                            i,
                            StringUtil.orDefault(
                                    this.params.imageMaxMessage,
                                    context5.getString(Strings.maxSelectionMessage, objArr4)
                            )
                    );
                case VIDEO:
                case VIDEO_CAMERA:
                    int i3 = this.params.isUntypedSelection ? this.params.untypedMaxCount : this.params.maxSelectableVideoCount;
                    int i4 = this.params.isUntypedSelection ? this.params.untypedLimitCount : this.params.maxVideoCountLabel;
                    Context context6 = this.context;
                    Object[] objArr5 = {Integer.valueOf(i4)};

                    return new UntypedMediaMaxSelectionPolicy(
                            i3,
                            StringUtil.orDefault(
                                    this.params.videoMaxMessage,
                                    context6.getString(Strings.maxSelectionMessage, objArr5)
                            )
                    );
                case MEDIA_EDITOR:
                case CAMERA_MEDIA_EDITOR:
                    // An attached mediaItem's type overrides editorMode. A value of 1 selects the
                    // video limits; any other value selects the image limits.
                    int editorMediaType = this.params.mediaItem != null ? this.params.mediaItem.getMediaType() : this.params.editorMode;
                    if (editorMediaType == 1) {
                        int i5 = this.params.isUntypedSelection ? this.params.untypedMaxCount : this.params.maxSelectableVideoCount;
                        int i6 = this.params.isUntypedSelection ? this.params.untypedLimitCount : this.params.maxVideoCountLabel;
                        Context context7 = this.context;

                        Object[] objArr6 = {Integer.valueOf(i6)};

                        format3 = StringUtil.orDefault(
                                this.params.videoMaxMessage, context7.getString(
                                        Strings.maxSelectionMessage, objArr6
                                )
                        );
                        return new UntypedMediaMaxSelectionPolicy(i5, format3);
                    }
                    int i7 = this.params.isUntypedSelection ? this.params.untypedMaxCount : this.params.maxSelectableImageCount;
                    int i8 = this.params.isUntypedSelection ? this.params.untypedLimitCount : this.params.imageLimitLabelCount;
                    Context context8 = this.context;

                    Object[] objArr7 = {Integer.valueOf(i8)};

                    format3 = StringUtil.orDefault(
                            this.params.imageMaxMessage, context8.getString(
                                    Strings.maxSelectionMessage, objArr7
                            )
                    );
                    return new UntypedMediaMaxSelectionPolicy(i7, format3);
                // Uses only policyMaxCount and policyMessage. If setUntypedMaxSelection was never
                // called, the cap is 0 and the message is null.
                case GIF_MAKER_IMAGE:

                    return new UntypedMediaMaxSelectionPolicy(
                            this.params.policyMaxCount,
                            this.params.policyMessage
                    );
                // MEDIA_DOODLE_EDITOR and OCR_DETECTOR land here with a single-item cap.
                default:
                    return new UntypedMediaMaxSelectionPolicy(
                            1, ""
                    );
            }
        }

        /**
         * An explicit setCompleteButtonType value always wins. Only UNSPECIFIED is resolved from
         * the caller type.
         */
        private void resolveCompleteButtonType() {
            if (this.params.completeButtonType != CompleteButtonType.UNSPECIFIED) {
                return;
            }
            switch (this.params.callerType) {
                case AVATAR_MAIN:
                    this.params.completeButtonType = CompleteButtonType.SHARE;
                    return;
                case CHAT:
                    this.params.completeButtonType = CompleteButtonType.SEND;
                    return;
                case URL_SCHEME:

                    MediaPickerUriParams uriParams = this.params.uriParams;
                    // The URL's own source is used unless uriParams is missing or itself
                    // UNSPECIFIED, so this branch never yields UNSPECIFIED.
                    this.params.completeButtonType = uriParams == null || uriParams.source == CompleteButtonType.UNSPECIFIED ? CompleteButtonType.TEXT : this.params.uriParams.source;
                    return;
                case PROFILE_FOR_SETTING:
                    // Without storyData, the settings profile picker hides the complete button.
                    this.params.completeButtonType = this.params.storyData == null ? CompleteButtonType.HIDDEN : CompleteButtonType.TEXT;
                    return;
                default:
                    this.params.completeButtonType = CompleteButtonType.TEXT;
                    return;
            }
        }

        /**
         * Order matters here. The single-selection reset must run before the policy is built,
         * because the policy copies the caps at build time.
         */
        public MediaPickerParams buildParams() {
            // When both minimumSelection and limitSelection are non-zero, earlier cap settings are
            // discarded and the picker drops to one item.
            if (!(this.params.minimumSelection == 0 || this.params.limitSelection == 0)) {
                resetToSingleSelection();
            }
            this.params.maxSelectionPolicy = buildMaxSelectionPolicy();
            // Chat callers always auto-send, which overrides any earlier setAutoSend(false).
            if (this.params.callerType == CallerType.CHAT) {
                setAutoSend(true);
            }
            applyModeFlags();
            resolveCompleteButtonType();
            return this.params;
        }

        /**
         * buildParams runs here, so the derived fields are recomputed each time an intent is
         * created.
         */
        public Intent createIntent() {

            Intent intent = new Intent(
                    this.context, MediaPickerActivity.class
            );
            // MediaPickerActivity must read the params under this same extra key.
            intent.putExtra(
                    "extraInitializeParams",
                    buildParams()
            );
            return intent;
        }

        public MediaPickerBuilder setSaveFunctionEnabled(boolean z) {
            this.params.isSupprotSaveFunction = z;
            return this;
        }

        /**
         * Sets only the GIF maker cap and message; the other modes never read policyMaxCount.
         * multiSelectable is true for any i above 1.
         */
        public MediaPickerBuilder setUntypedMaxSelection(int i, String str) {
            MediaPickerParams mediaPickerParams = this.params;
            boolean z = true;
            if (i <= 1) {
                z = false;
            }
            mediaPickerParams.multiSelectable = z;
            this.params.policyMaxCount = i;
            this.params.policyMessage = str;
            return this;
        }

        public MediaPickerBuilder setAutoSend(boolean z) {
            this.params.isAutoSend = z;
            return this;
        }

        public MediaPickerBuilder setEnabledBucketExternalType(boolean z) {
            this.params.isEnabledBucketExternalType = z;
            return this;
        }

        public MediaPickerBuilder setCompleteButtonType(CompleteButtonType completeButtonType) {
            this.params.completeButtonType = completeButtonType;
            return this;
        }
    }

    /**
     * UNSPECIFIED means no choice has been made yet; buildParams always replaces it.
     */
    public enum CompleteButtonType {
        UNSPECIFIED,
        TEXT,
        SEND,
        SHARE,
        HIDDEN
    }

    public static MediaPickerBuilder newGifMakerBuilder(Context context, CallerType callerType) {
        return new MediaPickerBuilder(
                context, PickerMode.GIF_MAKER_IMAGE, callerType
        );
    }

    public static MediaPickerBuilder newAldaTroBuilder(Context context, CallerType callerType) {
        return new MediaPickerBuilder(
                context, PickerMode.MEDIA_EDITOR, callerType
        );
    }

    /**
     * Returns null both for a null intent and when the result extra is absent.
     */
    public static ArrayList<MediaItem> getPickerResult(Intent intent) {
        if (intent == null) {
            return null;
        }
        return intent.getParcelableArrayListExtra("mediaPickerResult");
    }

    /**
     * The new list holds the same item objects as the input. A null list throws
     * NullPointerException.
     */
    public static ArrayList<MediaItem> toMediaItems(List<PickerMediaItem> list) {
        ArrayList<MediaItem> arrayList = new ArrayList<>();
        arrayList.addAll(list);
        return arrayList;
    }

    /**
     * Looks up mediaItem.id in the cache first, and creates and caches a new wrapper only on a
     * miss.
     */
    public static PickerMediaItem getOrCreatePickerItem(MediaItem mediaItem, PickerMediaItemCache pickerMediaItemCache) {
        PickerMediaItem pickerMediaItem = pickerMediaItemCache.get(mediaItem.id);
        if (pickerMediaItem != null) {
            return pickerMediaItem;
        }
        PickerMediaItem pickerMediaItem2 = new PickerMediaItem(mediaItem);
        pickerMediaItemCache.put(pickerMediaItem2);
        return pickerMediaItem2;
    }

    /**
     * Keeps the input order. Every element goes through the cache lookup, so items already wrapped
     * are reused.
     */
    public static ArrayList<PickerMediaItem> toPickerMediaItems(List<MediaItem> list, PickerMediaItemCache pickerMediaItemCache) {
        ArrayList<PickerMediaItem> arrayList = new ArrayList<>();
        for (MediaItem mediaItem : list) {
            arrayList.add(getOrCreatePickerItem(mediaItem, pickerMediaItemCache));
        }
        return arrayList;
    }
}
