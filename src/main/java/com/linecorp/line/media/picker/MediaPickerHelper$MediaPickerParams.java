package com.linecorp.line.media.picker;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.linecorp.line.common.PickerMediaItem;
import com.linecorp.line.media.picker.model.AldaTroButtonAvailable;
import com.linecorp.line.media.picker.param.MediaStoryData;
import com.linecorp.line.media.picker.uri.MediaPickerUriParams;
import com.linecorp.line.media.policy.MaxSelectionPolicy;

import gallery.EditMode;
import app.gallery2.MediaPickerTextMode;
import app.gallery2.PickerOrigin;
import app.gallery2.PickerType;
import gallery.PolicyType;
import gallery.SelectType;
import gallery.WarningLevel;

import crop.AspectRatioMode;

import java.util.ArrayList;

/**
 * Parcelable bundle of picker settings. The parcel layout is positional. writeToParcel and the
 * Parcel constructor must handle the same fields in the same order with the same encodings, or
 * every field after the first mismatch is misread.
 */
public class MediaPickerHelper$MediaPickerParams implements Parcelable {
    public static final Creator<MediaPickerHelper$MediaPickerParams> CREATOR = new Creator<MediaPickerHelper$MediaPickerParams>() {
        @Override
        public final MediaPickerHelper$MediaPickerParams createFromParcel(Parcel parcel) {
            return new MediaPickerHelper$MediaPickerParams(parcel);
        }

        @Override
        public final MediaPickerHelper$MediaPickerParams[] newArray(int i) {
            return new MediaPickerHelper$MediaPickerParams[i];
        }
    };
    public AspectRatioMode aspectRatioMode;
    public int cameraFacing;
    public String caption;
    public SelectType type;
    public PickerTsParam tsParam;
    public int maxSelectableImageCount;
    public int maxVideoDurationSeconds;
    public boolean isEnabledAlbumOption;
    public boolean isEnabledCameraOption;
    public long maxFileSizeBytes;
    public long minFileSizeBytes;
    public int maxSelectableMediaCount;
    public int maxSelectableVideoCount;
    public boolean isCheckedOriginalOption;
    public boolean isPopupToastOriginalOption;
    public boolean isPopupErrorToastOriginalOption;
    public boolean isEnabledOriginOption;
    /**
     * mode and callerType are final and are set only by the two constructors.
     */
    public final PickerType mode;
    public boolean multiSelectable;
    public boolean isEnabledIntroducingTooltip;
    public final PickerOrigin callerType;
    public int minSelectableVideoCount;
    public int minSelectableImageCount;
    public int maxSelectableTotalCount;
    public PolicyType policyType;
    public boolean isEnabledCompression;
    public boolean isEnabledVideoOption;
    public boolean isEnabledEditOption;
    public boolean isEnabledStoryOption;
    public boolean isEnabledSafeMode;
    public boolean isEnabledRotation;
    public boolean isSupportAgifExtension;
    public MaxSelectionPolicy maxSelectionPolicy;
    public int selectionMode;
    public boolean isEnabledTrimGuide;
    public String sourceId;
    public Uri sourceUri;
    public int sourceIndex;
    public PickerMediaItem initialItem;
    /**
     * Raw lists: selectedUris must hold only MediaItemUri and selectedMediaItems only
     * PickerMediaItem, because the parcel constructor rebuilds them with those creators.
     */
    public ArrayList selectedMediaItems;
    public ArrayList selectedUris;
    public String subtitle;
    public int columnCount;
    public boolean isEnabledOriginalOption;
    public boolean isEnabledMultiPick;
    public boolean isVideoOnly;
    public boolean isVideoTrimEnabled;
    public boolean isEnabledEffectButton;
    public boolean isEnabledBucketExternalType;
    public boolean isSupportSaveFunction;
    public boolean isEnabledCameraSwitch;
    public boolean isEnabledSpeedOption;
    public boolean isEnabledAudioOption;
    public String videoTitle;
    public MediaPickerUriParams mediaPickerUriParams;
    public boolean isOcrEnabled;
    public MediaOcrData mediaOcrData;
    public MediaStoryData storyData;
    public String customTitle;
    public boolean isEnabledPreview;
    public EditMode editMode;
    public boolean isEnabledCrop;
    public boolean isEnabledFilter;
    public boolean isEnabledSticker;
    public boolean isEnabledText;
    public boolean isEnabledDraw;
    public boolean isEnabledMosaic;
    public boolean isEnabledSkipConfirm;
    public String firstTitle;
    public String secondTitle;
    public String ocrLanguage;
    public int requestCode;
    public WarningLevel warningLevel;
    public String editorTitle;
    public String editorSubtitle;
    public boolean isEnabledBackButton;
    public AldaTroButtonAvailable editorButtonAvailable;
    public boolean isEnabledGuide;
    public MediaPickerTextMode completeButtonType;
    public boolean isEnabledDoneConfirm;

    /**
     * Fields not set here keep the Java defaults of false, 0 or null. callerType is always UNKNOWN
     * for objects built this way; only the parcel constructor can give it another value.
     */
    public MediaPickerHelper$MediaPickerParams(PickerType pickerType) {
        this.type = SelectType.NORMAL;
        this.tsParam = null;
        this.maxSelectableImageCount = 1;
        this.maxSelectableMediaCount = 1;
        this.caption = "";
        this.isPopupToastOriginalOption = false;
        this.isPopupErrorToastOriginalOption = false;
        this.isEnabledAlbumOption = false;
        this.isEnabledCameraOption = false;
        this.isEnabledEditOption = false;
        this.maxSelectableVideoCount = 1;
        this.videoTitle = "";
        this.minSelectableVideoCount = 1;
        this.maxVideoDurationSeconds = 1;
        this.subtitle = "";
        this.selectionMode = 1;
        this.isEnabledOriginalOption = true;
        this.columnCount = 1;
        this.policyType = PolicyType.FREE;
        this.isEnabledEffectButton = true;
        this.isEnabledBucketExternalType = true;
        this.isSupportSaveFunction = true;
        this.isEnabledPreview = false;
        this.isEnabledCrop = false;
        this.isEnabledFilter = false;
        this.isEnabledSticker = false;
        this.isEnabledText = false;
        this.isEnabledDraw = false;
        this.isEnabledMosaic = false;
        this.isEnabledSkipConfirm = false;
        this.firstTitle = null;
        this.secondTitle = null;
        this.requestCode = 0;
        this.isEnabledBackButton = false;
        this.completeButtonType = MediaPickerTextMode.UNSPECIFIED;
        this.isEnabledGuide = false;
        this.isEnabledDoneConfirm = false;
        this.editMode = EditMode.EDIT;
        this.warningLevel = WarningLevel.WARNING;
        this.mode = pickerType;
        this.callerType = PickerOrigin.UNKNOWN;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding a field means adding it
     * at the same position on both sides.
     */
    public MediaPickerHelper$MediaPickerParams(Parcel parcel) {
        this.type = SelectType.NORMAL;
        this.tsParam = null;
        this.maxSelectableImageCount = 1;
        this.maxSelectableMediaCount = 1;
        this.caption = "";
        this.isPopupToastOriginalOption = false;
        this.isPopupErrorToastOriginalOption = false;
        this.isEnabledAlbumOption = false;
        this.isEnabledCameraOption = false;
        this.isEnabledEditOption = false;
        this.maxSelectableVideoCount = 1;
        this.videoTitle = "";
        this.minSelectableVideoCount = 1;
        this.maxVideoDurationSeconds = 1;
        this.subtitle = "";
        this.selectionMode = 1;
        this.isEnabledOriginalOption = true;
        this.columnCount = 1;
        this.policyType = PolicyType.FREE;
        this.isEnabledEffectButton = true;
        this.isEnabledBucketExternalType = true;
        this.isSupportSaveFunction = true;
        this.isEnabledPreview = false;
        this.isEnabledCrop = false;
        this.isEnabledFilter = false;
        this.isEnabledSticker = false;
        this.isEnabledText = false;
        this.isEnabledDraw = false;
        this.isEnabledMosaic = false;
        this.isEnabledSkipConfirm = false;
        this.firstTitle = null;
        this.secondTitle = null;
        this.requestCode = 0;
        this.isEnabledBackButton = false;
        this.completeButtonType = MediaPickerTextMode.UNSPECIFIED;
        this.isEnabledGuide = false;
        this.isEnabledDoneConfirm = false;
        this.editMode = EditMode.EDIT;
        this.warningLevel = WarningLevel.WARNING;
        String readString = parcel.readString();
        // Names that match no picker type fall back to IMAGE.
        PickerType pickerType = PickerType.IMAGE;
        // equalsIgnoreCase is false for a null string, so a missing name also yields IMAGE.
        for (PickerType candidate : PickerType.values()) {
            if (candidate.name().equalsIgnoreCase(readString)) {
                pickerType = candidate;
                break;
            }
        }
        this.mode = pickerType;
        // type travels as an ordinal. Reordering or inserting SelectType constants changes which
        // type an existing parcel decodes to, and an ordinal past the end throws
        // ArrayIndexOutOfBoundsException.
        this.type = SelectType.values()[parcel.readInt()];
        // Each boolean takes one byte, and any nonzero byte reads as true.
        this.isEnabledStoryOption = parcel.readByte() != ((byte) 0);
        this.isEnabledVideoOption = parcel.readByte() != ((byte) 0);
        this.multiSelectable = parcel.readByte() != ((byte) 0);
        this.maxSelectableImageCount = parcel.readInt();
        this.maxSelectableMediaCount = parcel.readInt();
        this.caption = parcel.readString();
        this.isEnabledOriginOption = parcel.readByte() != ((byte) 0);
        this.isCheckedOriginalOption = parcel.readByte() != ((byte) 0);
        this.isPopupToastOriginalOption = parcel.readByte() != ((byte) 0);
        this.isPopupErrorToastOriginalOption = parcel.readByte() != ((byte) 0);
        this.isEnabledIntroducingTooltip = parcel.readByte() != ((byte) 0);
        this.isEnabledSafeMode = parcel.readByte() != ((byte) 0);
        this.isSupportAgifExtension = parcel.readByte() != ((byte) 0);
        this.isEnabledRotation = parcel.readByte() != ((byte) 0);
        this.isEnabledEditOption = parcel.readByte() != ((byte) 0);
        this.isEnabledCameraOption = parcel.readByte() != ((byte) 0);
        this.isEnabledAlbumOption = parcel.readByte() != ((byte) 0);
        this.maxFileSizeBytes = parcel.readLong();
        this.minFileSizeBytes = parcel.readLong();
        // callerType is read as a Serializable rather than by name or ordinal, so a null written
        // here comes back as null.
        this.callerType = (PickerOrigin) parcel.readSerializable();
        this.tsParam = (PickerTsParam) parcel.readParcelable(PickerTsParam.class.getClassLoader());
        this.minSelectableImageCount = parcel.readInt();
        this.maxSelectableTotalCount = parcel.readInt();
        this.isEnabledCompression = parcel.readByte() != ((byte) 0);
        this.maxSelectableVideoCount = parcel.readInt();
        this.videoTitle = parcel.readString();
        this.minSelectableVideoCount = parcel.readInt();
        this.maxVideoDurationSeconds = parcel.readInt();
        this.subtitle = parcel.readString();
        this.selectionMode = parcel.readInt();
        this.isEnabledTrimGuide = parcel.readByte() != ((byte) 0);
        // This class's loader is passed so readParcelable can resolve the app's nested Parcelable
        // classes.
        ClassLoader classLoader = getClass().getClassLoader();
        // sourceId is written without substitution, so null survives the round trip. caption and
        // the other strings that writeToParcel replaces with "" come back as "" instead.
        this.sourceId = parcel.readString();
        this.sourceUri = parcel.readParcelable(classLoader);
        this.sourceIndex = parcel.readInt();
        this.initialItem = parcel.readParcelable(classLoader);
        this.maxSelectionPolicy = parcel.readParcelable(classLoader);
        this.isEnabledOriginalOption = parcel.readByte() != ((byte) 0);
        this.isEnabledMultiPick = parcel.readByte() != ((byte) 0);
        this.isVideoOnly = parcel.readByte() != ((byte) 0);
        this.columnCount = parcel.readInt();
        this.isVideoTrimEnabled = parcel.readByte() != ((byte) 0);
        this.isEnabledSpeedOption = parcel.readByte() != ((byte) 0);
        // Enums read by name: valueOf throws IllegalArgumentException for a name no constant has,
        // so renaming a constant breaks parcels written with the old name.
        this.policyType = PolicyType.valueOf(parcel.readString());
        this.isEnabledAudioOption = parcel.readByte() != ((byte) 0);
        this.isEnabledCameraSwitch = parcel.readByte() != ((byte) 0);
        this.cameraFacing = parcel.readInt();
        this.customTitle = parcel.readString();
        this.isEnabledEffectButton = parcel.readByte() != ((byte) 0);
        this.isEnabledBucketExternalType = parcel.readByte() != ((byte) 0);
        this.isSupportSaveFunction = parcel.readByte() != ((byte) 0);
        // createTypedArrayList returns null when writeTypedList was given null, so both lists keep
        // null across the parcel.
        this.selectedUris = parcel.createTypedArrayList(MediaItemUri.CREATOR);
        this.selectedMediaItems = parcel.createTypedArrayList(PickerMediaItem.CREATOR);
        this.mediaPickerUriParams = parcel.readParcelable(classLoader);
        this.isEnabledPreview = parcel.readByte() != ((byte) 0);
        this.isOcrEnabled = parcel.readByte() != ((byte) 0);
        this.mediaOcrData = parcel.readParcelable(classLoader);
        this.storyData = parcel.readParcelable(classLoader);
        this.isEnabledCrop = parcel.readByte() != ((byte) 0);
        this.isEnabledFilter = parcel.readByte() != ((byte) 0);
        this.isEnabledSticker = parcel.readByte() != ((byte) 0);
        this.isEnabledText = parcel.readByte() != ((byte) 0);
        this.isEnabledDraw = parcel.readByte() != ((byte) 0);
        this.isEnabledMosaic = parcel.readByte() != ((byte) 0);
        String readString6 = parcel.readString();
        // An empty string stands for a null aspectRatioMode. Any other value must be a constant
        // name, and the writer never sends null here.
        this.aspectRatioMode = !readString6.isEmpty() ? AspectRatioMode.valueOf(readString6) : null;
        this.isEnabledSkipConfirm = parcel.readByte() != ((byte) 0);
        // firstTitle and secondTitle are written as-is, so null is preserved.
        this.firstTitle = parcel.readString();
        this.secondTitle = parcel.readString();
        this.ocrLanguage = parcel.readString();
        this.requestCode = parcel.readInt();
        this.editorTitle = parcel.readString();
        this.editorSubtitle = parcel.readString();
        this.isEnabledBackButton = parcel.readByte() != ((byte) 0);
        // Same name-based decoding as policyType; an unknown name throws.
        this.completeButtonType = MediaPickerTextMode.valueOf(parcel.readString());
        this.editorButtonAvailable = parcel.readParcelable(classLoader);
        this.isEnabledGuide = parcel.readByte() != ((byte) 0);
        this.isEnabledDoneConfirm = parcel.readByte() != ((byte) 0);
        // editMode and warningLevel are the last two fields of the layout, read by name.
        this.editMode = EditMode.valueOf(parcel.readString());
        this.warningLevel = WarningLevel.valueOf(parcel.readString());
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Prints only a subset of the fields, so two differing objects can print the same.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("MediaPickerParams{mode=");
        sb.append(this.mode);
        sb.append(", type=");
        sb.append(this.type);
        sb.append(", callerType=");
        sb.append(this.callerType);
        sb.append(", multiSelectable=");
        sb.append(this.multiSelectable);
        sb.append(", maxSelectableImageCount=");
        sb.append(this.maxSelectableImageCount);
        sb.append(", isEnabledOriginOption=");
        sb.append(this.isEnabledOriginOption);
        sb.append(", isCheckedOriginalOption=");
        sb.append(this.isCheckedOriginalOption);
        sb.append(", isPopupToastOriginalOption=");
        sb.append(this.isPopupToastOriginalOption);
        sb.append(", isPopupErrorToastOriginalOption=");
        sb.append(this.isPopupErrorToastOriginalOption);
        sb.append(", isEnabledIntroducingTooltip=");
        sb.append(this.isEnabledIntroducingTooltip);
        sb.append(", maxSelectableVideoCount=");
        sb.append(this.maxSelectableVideoCount);
        sb.append(", isSupportAgifExtension=");
        sb.append(this.isSupportAgifExtension);
        sb.append(", isVideoTrimEnabled=");
        sb.append(this.isVideoTrimEnabled);
        sb.append(", isEnabledEffectButton=");
        sb.append(this.isEnabledEffectButton);
        sb.append(", isEnabledBucketExternalType=");
        sb.append(this.isEnabledBucketExternalType);
        sb.append(", isSupprotSaveFunction=");
        sb.append(this.isSupportSaveFunction);
        sb.append(", storyData=");
        sb.append(this.storyData);
        sb.append(", completeButtonType=");
        sb.append(this.completeButtonType);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // mode must be non-null. Its name is matched case-insensitively on reading, with IMAGE for
        // no match.
        parcel.writeString(this.mode.name());
        // Ordinal encoding; see the matching read for why constant order matters.
        parcel.writeInt(this.type.ordinal());
        parcel.writeByte((byte) (this.isEnabledStoryOption ? 1 : 0));
        parcel.writeByte((byte) (this.isEnabledVideoOption ? 1 : 0));
        parcel.writeByte((byte) (this.multiSelectable ? 1 : 0));
        parcel.writeInt(this.maxSelectableImageCount);
        parcel.writeInt(this.maxSelectableMediaCount);
        // A null caption is written as "", so it reads back as an empty string, not null.
        // videoTitle, subtitle, customTitle, ocrLanguage, editorTitle and editorSubtitle are
        // treated the same way.
        parcel.writeString(this.caption == null ? "" : this.caption);
        parcel.writeByte((byte) (this.isEnabledOriginOption ? 1 : 0));
        parcel.writeByte((byte) (this.isCheckedOriginalOption ? 1 : 0));
        parcel.writeByte((byte) (this.isPopupToastOriginalOption ? 1 : 0));
        parcel.writeByte((byte) (this.isPopupErrorToastOriginalOption ? 1 : 0));
        parcel.writeByte((byte) (this.isEnabledIntroducingTooltip ? 1 : 0));
        parcel.writeByte((byte) (this.isEnabledSafeMode ? 1 : 0));
        parcel.writeByte((byte) (this.isSupportAgifExtension ? 1 : 0));
        parcel.writeByte((byte) (this.isEnabledRotation ? 1 : 0));
        parcel.writeByte((byte) (this.isEnabledEditOption ? 1 : 0));
        parcel.writeByte((byte) (this.isEnabledCameraOption ? 1 : 0));
        parcel.writeByte((byte) (this.isEnabledAlbumOption ? 1 : 0));
        parcel.writeLong(this.maxFileSizeBytes);
        parcel.writeLong(this.minFileSizeBytes);
        // Written as a Serializable, so a null callerType is kept as null.
        parcel.writeSerializable(this.callerType);
        parcel.writeParcelable(this.tsParam, i);
        parcel.writeInt(this.minSelectableImageCount);
        parcel.writeInt(this.maxSelectableTotalCount);
        parcel.writeByte((byte) (this.isEnabledCompression ? 1 : 0));
        parcel.writeInt(this.maxSelectableVideoCount);
        parcel.writeString(this.videoTitle == null ? "" : this.videoTitle);
        parcel.writeInt(this.minSelectableVideoCount);
        parcel.writeInt(this.maxVideoDurationSeconds);
        parcel.writeString(this.subtitle == null ? "" : this.subtitle);
        parcel.writeInt(this.selectionMode);
        parcel.writeByte((byte) (this.isEnabledTrimGuide ? 1 : 0));
        parcel.writeString(this.sourceId);
        parcel.writeParcelable(this.sourceUri, i);
        parcel.writeInt(this.sourceIndex);
        parcel.writeParcelable(this.initialItem, i);
        parcel.writeParcelable(this.maxSelectionPolicy, i);
        parcel.writeByte((byte) (this.isEnabledOriginalOption ? 1 : 0));
        parcel.writeByte((byte) (this.isEnabledMultiPick ? 1 : 0));
        parcel.writeByte((byte) (this.isVideoOnly ? 1 : 0));
        parcel.writeInt(this.columnCount);
        parcel.writeByte((byte) (this.isVideoTrimEnabled ? 1 : 0));
        parcel.writeByte((byte) (this.isEnabledSpeedOption ? 1 : 0));
        // policyType, completeButtonType, editMode and warningLevel must be non-null here, since
        // name() on null throws NullPointerException.
        parcel.writeString(this.policyType.name());
        parcel.writeByte((byte) (this.isEnabledAudioOption ? 1 : 0));
        parcel.writeByte((byte) (this.isEnabledCameraSwitch ? 1 : 0));
        parcel.writeInt(this.cameraFacing);
        parcel.writeString(this.customTitle == null ? "" : this.customTitle);
        parcel.writeByte((byte) (this.isEnabledEffectButton ? 1 : 0));
        parcel.writeByte((byte) (this.isEnabledBucketExternalType ? 1 : 0));
        parcel.writeByte((byte) (this.isSupportSaveFunction ? 1 : 0));
        // The raw lists are written with writeTypedList. Elements must be Parcelable of the types
        // the reader expects, or the later fields are misaligned.
        parcel.writeTypedList(this.selectedUris);
        parcel.writeTypedList(this.selectedMediaItems);
        parcel.writeParcelable(this.mediaPickerUriParams, i);
        parcel.writeByte((byte) (this.isEnabledPreview ? 1 : 0));
        parcel.writeByte((byte) (this.isOcrEnabled ? 1 : 0));
        parcel.writeParcelable(this.mediaOcrData, i);
        parcel.writeParcelable(this.storyData, i);
        parcel.writeByte((byte) (this.isEnabledCrop ? 1 : 0));
        parcel.writeByte((byte) (this.isEnabledFilter ? 1 : 0));
        parcel.writeByte((byte) (this.isEnabledSticker ? 1 : 0));
        parcel.writeByte((byte) (this.isEnabledText ? 1 : 0));
        parcel.writeByte((byte) (this.isEnabledDraw ? 1 : 0));
        parcel.writeByte((byte) (this.isEnabledMosaic ? 1 : 0));
        // A null aspect ratio becomes "", which the reader maps back to null.
        parcel.writeString(this.aspectRatioMode == null ? "" : this.aspectRatioMode.name());
        parcel.writeByte((byte) (this.isEnabledSkipConfirm ? 1 : 0));
        parcel.writeString(this.firstTitle);
        parcel.writeString(this.secondTitle);
        parcel.writeString(this.ocrLanguage == null ? "" : this.ocrLanguage);
        parcel.writeInt(this.requestCode);
        parcel.writeString(this.editorTitle == null ? "" : this.editorTitle);
        parcel.writeString(this.editorSubtitle == null ? "" : this.editorSubtitle);
        parcel.writeByte((byte) (this.isEnabledBackButton ? 1 : 0));
        parcel.writeString(this.completeButtonType.name());
        parcel.writeParcelable(this.editorButtonAvailable, i);
        parcel.writeByte((byte) (this.isEnabledGuide ? 1 : 0));
        parcel.writeByte((byte) (this.isEnabledDoneConfirm ? 1 : 0));
        parcel.writeString(this.editMode.name());
        parcel.writeString(this.warningLevel.name());
    }
}
