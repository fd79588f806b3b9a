/*
 * Configures and launches a media picker screen, then converts the items it returns.
 * MediaPickerBuilder fills one MediaPickerParams through chained setters. buildParams derives the
 * selection limit policy, the mode-specific option flags and the complete button from those
 * settings, and createIntent attaches the result to an Intent for MediaPickerActivity.
 * MediaPickerParams travels as a Parcelable, so writeToParcel and its Parcel constructor must
 * write and read fields in exactly the same order. The static helpers read picked items back from
 * a result Intent and convert between MediaItem and PickerMediaItem lists, reusing wrappers held
 * in a PickerItemRegistry.
 */
package com.linecorp.line.media.picker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import app.media.PickerItemRegistry;
import app.gallery2.EditMode;
import app.gallery2.PickerOrigin;
import app.gallery2.PickerType;
import com.linecorp.lorlevik.R;
import gallery.WarningLevel;
import util.StringUtil;

import com.linecorp.line.common.PickerMediaItem;
import com.linecorp.line.media.picker.param.MediaStoryData;
import com.linecorp.line.media.picker.uri.MediaPickerUriParams;
import com.linecorp.line.media.policy.MaxSelectionPolicy;
import com.linecorp.line.media.policy.TypedMediaMaxSelectionPolicy;
import com.linecorp.line.media.policy.UntypedMediaMaxSelectionPolicy;

import java.util.ArrayList;
import java.util.List;

import com.linecorp.line.media.picker.model.AldaTroButtonAvailable;
import jp.quatenex.gallery.android.media.MediaItem;

/**
 * Has no fields of its own; it only groups the parameter type, its builder, the enums they use and
 * the static result helpers.
 */
public class MediaPickerHelper {

    /**
     * A mutable set of picker settings, filled by MediaPickerBuilder and rebuilt on the receiving
     * side from a Parcel. Every field except mode and callerType is public and writable after
     * construction, which lets buildParams store derived values in place.
     */
    public static class MediaPickerParams implements Parcelable {
        /**
         * Lets Parcel and Intent extras rebuild instances; createFromParcel delegates to the
         * Parcel constructor, which must consume exactly what writeToParcel produced.
         */
        public static final Creator<MediaPickerParams> CREATOR = new Creator<MediaPickerParams>() {
            @Override
            public final MediaPickerParams createFromParcel(Parcel parcel) {
                return new MediaPickerParams(parcel);
            }

            @Override
            public final MediaPickerParams[] newArray(int i) {
                // Returns an array of nulls of the requested length, as the Parcelable.Creator
                // contract expects.
                return new MediaPickerParams[i];
            }
        };
        /**
         * Optional crop ratio, where null means none. It is sent through the parcel as an empty
         * string, which the reader turns back into null.
         */
        public CropRatio aspectRatioMode;
        public int cameraFacing;
        public String caption;
        public MediaPickerType type;
        /**
         * Defaults to null and is parcelled with writeParcelable, so null round-trips as null.
         */
        public PickerTsParam tsParam;
        /**
         * The image cap, used by the policy only while isUntypedSelection is false. The number
         * shown in the alert comes from imageMaxAlertCount, which is kept separately.
         */
        public int maxSelectableImageCount;
        /**
         * The cap used in place of the typed caps once isUntypedSelection is true;
         * setTypedMaxSelection stores the total minus the reserved count here.
         */
        public int untypedMaxSelectableCount;
        public boolean isEnabledAlbumOption;
        public boolean isEnabledCameraOption;
        /**
         * Both limits are parcelled as longs and stored without any range check in the shown code.
         */
        public long videoDurationLimitSeconds;
        public long maxFileSizeBytes;
        /**
         * Only formatted into the default image alert text; it does not limit selection itself.
         */
        public int imageMaxAlertCount;
        public int maxSelectableVideoCount;
        public boolean isCheckedOriginalOption;
        public boolean isPopupToastOriginalOption;
        public boolean isPopupErrorToastOriginalOption;
        public boolean isEnabledOriginOption;
        /**
         * Fixed at construction. It selects the branch in buildMaxSelectionPolicy and the flags
         * set by applyModeFlags.
         */
        public final PickerType mode;
        public boolean multiSelectable;
        public boolean isEnabledIntroducingTooltip;
        /**
         * Fixed at construction. A CHAT caller turns on isEnabledMultiPick in buildParams, and the
         * value picks the default complete button.
         */
        public final PickerOrigin callerType;
        public int videoMaxAlertCount;
        /**
         * Works together with maxSelectableTotalCount: when both are nonzero, buildParams
         * collapses every cap to a single item.
         */
        public int minSelectableImageCount;
        public int maxSelectableTotalCount;
        public CropRatio policyType;
        public boolean isEnabledCompression;
        /**
         * This flag and isEnabledStoryOption are recomputed from mode by applyModeFlags during
         * buildParams, so values set earlier are replaced except in modes that reach its default
         * branch.
         */
        public boolean isEnabledVideoOption;
        public boolean isEnabledEditOption;
        public boolean isEnabledStoryOption;
        public boolean isEnabledSafeMode;
        public boolean isEnabledRotation;
        public boolean isSupportAgifExtension;
        /** Whether the selection log leaves GIF and animated images out of its filter names. */
        public boolean excludeGifFilter;
        public boolean excludeAnimatedFilter;
        /**
         * Derived in buildParams from the caps and messages; any value assigned before that call
         * is overwritten.
         */
        public MaxSelectionPolicy maxSelectionPolicy;
        public int untypedMaxAlertCount;
        /**
         * Set to true only by setTypedMaxSelection. While it is true, the untyped count pair
         * replaces the image or video pair in every non-default policy branch.
         */
        public boolean isUntypedSelection;
        public String sourceId;
        public Uri sourceUri;
        /**
         * Set together with sourceUri by setMediaUri. In the editor modes it is also read as a
         * media type: 0 turns on the story option, 1 turns on the video option, and 1 selects the
         * video cap when initialItem is null.
         */
        public int sourceIndex;
        /**
         * When present, its getMediaType result takes the place of sourceIndex in choosing the
         * editor cap.
         */
        public PickerMediaItem initialItem;
        /**
         * Either list may be null. writeTypedList writes a null list as -1, and
         * createTypedArrayList returns null for it.
         */
        public ArrayList<PickerMediaItem> selectedMediaItems;
        public ArrayList<MediaItemUri> selectedUris;
        public String subtitle;
        public int columnCount;
        public boolean isEnabledOriginalOption;
        /**
         * Set by setAutoSend and forced to true by buildParams for CHAT callers.
         */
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
        /**
         * UNSPECIFIED means not yet chosen. resolveCompleteButtonType replaces it during
         * buildParams, so built params never hold UNSPECIFIED.
         */
        public CompleteButtonType completeButtonType;
        public boolean isEnabledDoneConfirm;
        public boolean preprocessOnSelect;
        /** The animation the picked media is turned into, if any; a GIF keeps playing without one. */
        public Object animationConfig;
        /** Whether the detail view shows the icon of a 360-degree photo, which opens its viewer. */
        public boolean showMediaTypeIcon;
        /** Whether picked videos go out without the video editing step. */
        public boolean skipVideoEdit;

        /**
         * Uses PickerOrigin.UNKNOWN as the caller, which resolveCompleteButtonType handles through
         * its default branch, so the button later becomes TEXT.
         */
        public MediaPickerParams(PickerType pickerType) {
            this(pickerType, PickerOrigin.UNKNOWN);
        }

        /**
         * The builder's form: the mode and the caller are set once here.
         */
        public MediaPickerParams(PickerType pickerType, PickerOrigin callerType) {
            // The defaults allow one item of each kind with a count of 1 in the alert texts, empty
            // captions and titles, and most editing tools off; callers widen them through the
            // builder.
            this.type = MediaPickerType.NORMAL;
            this.tsParam = null;
            this.maxSelectableImageCount = 1;
            this.imageMaxAlertCount = 1;
            this.caption = "";
            this.isPopupToastOriginalOption = false;
            this.isPopupErrorToastOriginalOption = false;
            this.isEnabledAlbumOption = false;
            this.isEnabledCameraOption = false;
            this.isEnabledEditOption = false;
            this.maxSelectableVideoCount = 1;
            this.videoTitle = "";
            this.videoMaxAlertCount = 1;
            this.untypedMaxSelectableCount = 1;
            this.subtitle = "";
            this.untypedMaxAlertCount = 1;
            this.isEnabledOriginalOption = true;
            this.columnCount = 1;
            this.policyType = CropRatio.FREE;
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
            this.completeButtonType = CompleteButtonType.UNSPECIFIED;
            this.isEnabledGuide = false;
            this.isEnabledDoneConfirm = false;
            this.editMode = EditMode.EDIT;
            this.warningLevel = WarningLevel.WARNING;
            this.mode = pickerType;
            this.callerType = callerType;
        }

        /**
         * Sets the same defaults as the other constructor, then overwrites every one of them from
         * the parcel, so the decoded values always win. Fields are read in exactly the order
         * writeToParcel writes them; adding, removing or moving a field on only one side shifts
         * every later read onto the wrong data.
         */
        public MediaPickerParams(Parcel parcel) {
            this.type = MediaPickerType.NORMAL;
            this.tsParam = null;
            this.maxSelectableImageCount = 1;
            this.imageMaxAlertCount = 1;
            this.caption = "";
            this.isPopupToastOriginalOption = false;
            this.isPopupErrorToastOriginalOption = false;
            this.isEnabledAlbumOption = false;
            this.isEnabledCameraOption = false;
            this.isEnabledEditOption = false;
            this.maxSelectableVideoCount = 1;
            this.videoTitle = "";
            this.videoMaxAlertCount = 1;
            this.untypedMaxSelectableCount = 1;
            this.subtitle = "";
            this.untypedMaxAlertCount = 1;
            this.isEnabledOriginalOption = true;
            this.columnCount = 1;
            this.policyType = CropRatio.FREE;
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
            this.completeButtonType = CompleteButtonType.UNSPECIFIED;
            this.isEnabledGuide = false;
            this.isEnabledDoneConfirm = false;
            this.editMode = EditMode.EDIT;
            this.warningLevel = WarningLevel.WARNING;
            String readString = parcel.readString();
            // Names that match no picker type fall back to IMAGE.
            PickerType pickerType = PickerType.IMAGE;
            // Matching by name rather than by ordinal keeps a stored mode valid if PickerType
            // constants are reordered, and case is ignored.
            for (PickerType candidate : PickerType.values()) {
                if (candidate.name().equalsIgnoreCase(readString)) {
                    pickerType = candidate;
                    break;
                }
            }
            this.mode = pickerType;
            // type travels as an ordinal. Reordering or inserting MediaPickerType constants changes which
            // type an existing parcel decodes to, and an ordinal past the end throws
            // ArrayIndexOutOfBoundsException.
            this.type = MediaPickerType.values()[parcel.readInt()];
            // Booleans travel as one byte, and any nonzero byte reads as true.
            this.isEnabledStoryOption = parcel.readByte() != ((byte) 0);
            this.isEnabledVideoOption = parcel.readByte() != ((byte) 0);
            this.multiSelectable = parcel.readByte() != ((byte) 0);
            this.maxSelectableImageCount = parcel.readInt();
            this.imageMaxAlertCount = parcel.readInt();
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
            this.videoDurationLimitSeconds = parcel.readLong();
            this.maxFileSizeBytes = parcel.readLong();
            // Read with Java serialization to match writeSerializable; a null written there comes
            // back as null.
            this.callerType = (PickerOrigin) parcel.readSerializable();
            // Uses the class loader of PickerTsParam, while the later Parcelable fields use the
            // loader of this class.
            this.tsParam = (PickerTsParam) parcel.readParcelable(PickerTsParam.class.getClassLoader());
            this.minSelectableImageCount = parcel.readInt();
            this.maxSelectableTotalCount = parcel.readInt();
            this.isEnabledCompression = parcel.readByte() != ((byte) 0);
            this.maxSelectableVideoCount = parcel.readInt();
            this.videoTitle = parcel.readString();
            this.videoMaxAlertCount = parcel.readInt();
            this.untypedMaxSelectableCount = parcel.readInt();
            this.subtitle = parcel.readString();
            this.untypedMaxAlertCount = parcel.readInt();
            this.isUntypedSelection = parcel.readByte() != ((byte) 0);
            ClassLoader classLoader = getClass().getClassLoader();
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
            // Unlike mode, these enums are restored with valueOf, which throws
            // IllegalArgumentException for an unknown name. Renaming a CropRatio constant
            // therefore breaks decoding of parcels written with the old name.
            this.policyType = CropRatio.valueOf(parcel.readString());
            this.isEnabledAudioOption = parcel.readByte() != ((byte) 0);
            this.isEnabledCameraSwitch = parcel.readByte() != ((byte) 0);
            this.cameraFacing = parcel.readInt();
            this.customTitle = parcel.readString();
            this.isEnabledEffectButton = parcel.readByte() != ((byte) 0);
            this.isEnabledBucketExternalType = parcel.readByte() != ((byte) 0);
            this.isSupportSaveFunction = parcel.readByte() != ((byte) 0);
            // The lists are rebuilt through the element CREATORs, so the elements are new objects
            // rather than the sender's instances.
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
            // The writer stores a null ratio as an empty string and never writes null in this
            // slot, so readString returns a non-null value and the empty case maps back to null.
            this.aspectRatioMode = !readString6.isEmpty() ? CropRatio.valueOf(readString6) : null;
            this.isEnabledSkipConfirm = parcel.readByte() != ((byte) 0);
            this.firstTitle = parcel.readString();
            this.secondTitle = parcel.readString();
            this.ocrLanguage = parcel.readString();
            this.requestCode = parcel.readInt();
            this.editorTitle = parcel.readString();
            this.editorSubtitle = parcel.readString();
            this.isEnabledBackButton = parcel.readByte() != ((byte) 0);
            // valueOf also accepts UNSPECIFIED, so params that were never built round-trip as well
            // as built ones.
            this.completeButtonType = CompleteButtonType.valueOf(parcel.readString());
            this.editorButtonAvailable = parcel.readParcelable(classLoader);
            this.isEnabledGuide = parcel.readByte() != ((byte) 0);
            this.isEnabledDoneConfirm = parcel.readByte() != ((byte) 0);
            this.editMode = EditMode.valueOf(parcel.readString());
            this.warningLevel = WarningLevel.valueOf(parcel.readString());
        }

        /**
         * Returns 0, declaring no file descriptors among the written contents.
         */
        @Override
        public final int describeContents() {
            return 0;
        }

        /**
         * Prints only a subset of the fields: mode, caller, selection limits and a few feature
         * flags.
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

        /**
         * Writes fields in the fixed order the Parcel constructor reads them. mode, type,
         * policyType, completeButtonType, editMode and warningLevel are dereferenced here, so each
         * must be non-null or this throws NullPointerException. Most nullable strings are written
         * as an empty string instead of null, so caption, the titles and the like come back empty,
         * while firstTitle, secondTitle and sourceId keep null.
         */
        @Override
        public final void writeToParcel(Parcel parcel, int i) {
            // The mode is written by name, not by ordinal, which matches the lenient name lookup
            // in the Parcel constructor.
            parcel.writeString(this.mode.name());
            parcel.writeInt(this.type.ordinal());
            parcel.writeByte((byte) (this.isEnabledStoryOption ? 1 : 0));
            parcel.writeByte((byte) (this.isEnabledVideoOption ? 1 : 0));
            parcel.writeByte((byte) (this.multiSelectable ? 1 : 0));
            parcel.writeInt(this.maxSelectableImageCount);
            parcel.writeInt(this.imageMaxAlertCount);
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
            parcel.writeLong(this.videoDurationLimitSeconds);
            parcel.writeLong(this.maxFileSizeBytes);
            parcel.writeSerializable(this.callerType);
            parcel.writeParcelable(this.tsParam, i);
            parcel.writeInt(this.minSelectableImageCount);
            parcel.writeInt(this.maxSelectableTotalCount);
            parcel.writeByte((byte) (this.isEnabledCompression ? 1 : 0));
            parcel.writeInt(this.maxSelectableVideoCount);
            parcel.writeString(this.videoTitle == null ? "" : this.videoTitle);
            parcel.writeInt(this.videoMaxAlertCount);
            parcel.writeInt(this.untypedMaxSelectableCount);
            parcel.writeString(this.subtitle == null ? "" : this.subtitle);
            parcel.writeInt(this.untypedMaxAlertCount);
            parcel.writeByte((byte) (this.isUntypedSelection ? 1 : 0));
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
            parcel.writeString(this.policyType.name());
            parcel.writeByte((byte) (this.isEnabledAudioOption ? 1 : 0));
            parcel.writeByte((byte) (this.isEnabledCameraSwitch ? 1 : 0));
            parcel.writeInt(this.cameraFacing);
            parcel.writeString(this.customTitle == null ? "" : this.customTitle);
            parcel.writeByte((byte) (this.isEnabledEffectButton ? 1 : 0));
            parcel.writeByte((byte) (this.isEnabledBucketExternalType ? 1 : 0));
            parcel.writeByte((byte) (this.isSupportSaveFunction ? 1 : 0));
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

    /**
     * No builder method sets this, so it stays NORMAL unless a caller assigns type directly on the
     * params.
     */
    public enum MediaPickerType {
        NORMAL,
        STORY
    }

    /**
     * Parcelled by name for both policyType and aspectRatioMode, so constants may be reordered but
     * not renamed without breaking older parcels.
     */
    public enum CropRatio {
        RATIO_1x1,
        RATIO_16x9,
        FREE
    }

    /**
     * Maps callers to fixed strings returned by getValue. The strings are not unique: PROFILE and
     * PROFILE_FOR_SETTING share one, and AVATAR, AVATAR_MAIN and UNKNOWN share another, so a
     * string cannot be mapped back to a single constant.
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
     * Wraps a single MediaPickerParams created in the constructor; each setter writes into it and
     * returns this for chaining. buildParams hands out that same object rather than a copy, so
     * setters called afterwards still change it.
     */
    public static class MediaPickerBuilder {

        private final Context context;
        private final MediaPickerParams params;

        /**
         * context is kept only to resolve the alert strings in buildMaxSelectionPolicy and to
         * target the activity in createIntent.
         */
        public MediaPickerBuilder(Context context, PickerType pickerMode, PickerOrigin callerType) {
            this.params = new MediaPickerParams(pickerMode, callerType);
            this.context = context;
        }

        /**
         * Changing the index after buildParams does not re-derive the editor flags or the cap
         * until buildParams runs again.
         */
        public MediaPickerBuilder setMediaUri(Uri uri, int i) {
            this.params.sourceUri = uri;
            this.params.sourceIndex = i;
            return this;
        }


        /**
         * Same as setTypedMaxSelection(i, 0, ""): no slots are held back and the caption is empty,
         * so the whole cap goes to the untyped count.
         */
        public MediaPickerBuilder setMaxSelectable(int i) {
            return setTypedMaxSelection(i, 0, "");
        }

        /**
         * Switches to untyped selection with i as the total and i2 slots held back. The cap
         * becomes i minus i2, while the alert text still formats i: (10, 3, caption) allows 7
         * items and the default message shows 10. multiSelectable depends on i alone, so (2, 1,
         * caption) is multi-select with a cap of 1, and an i2 larger than i gives a negative cap,
         * stored as is.
         */
        public MediaPickerBuilder setTypedMaxSelection(int i, int i2, String str) {
            this.params.multiSelectable = i > 1;
            this.params.untypedMaxSelectableCount = i - i2;
            this.params.caption = str;
            this.params.untypedMaxAlertCount = i;
            this.params.isUntypedSelection = true;
            return this;
        }

        /**
         * Sets isEnabledOriginOption, not isEnabledOriginalOption; these are two separate flags.
         */
        public MediaPickerBuilder setSaveOriginal(boolean z) {
            this.params.isEnabledOriginOption = z;
            return this;
        }

        /**
         * Forces every cap and label count to 1. It leaves isUntypedSelection and
         * all messages untouched.
         */
        public MediaPickerBuilder resetToSingleSelection() {
            this.params.multiSelectable = false;
            this.params.maxSelectableImageCount = 1;
            this.params.maxSelectableVideoCount = 1;
            this.params.untypedMaxSelectableCount = 1;
            this.params.imageMaxAlertCount = 1;
            this.params.videoMaxAlertCount = 1;
            this.params.untypedMaxAlertCount = 1;
            return this;
        }

        public MediaPickerBuilder setSupportAgifExtension(boolean z) {
            this.params.isSupportAgifExtension = z;
            return this;
        }

        public MediaPickerBuilder setShowCameraOption(boolean z) {
            this.params.isEnabledCameraOption = z;
            return this;
        }

        public MediaPickerBuilder setVideoTrimEnabled(boolean z) {
            this.params.isVideoTrimEnabled = z;
            return this;
        }

        /**
         * Derives the story and video option flags from mode, replacing whatever was set before.
         * The editor modes use sourceIndex: 0 gives story only, 1 gives video only, and any other
         * value, such as 2, turns both off.
         */
        private void applyModeFlags() {
            switch (this.params.mode) {
                case ALL:
                case ALL_CAMERA:
                    this.params.isEnabledStoryOption = true;
                    this.params.isEnabledVideoOption = true;
                    return;
                case IMAGE:
                case IMAGE_CAMERA:
                    this.params.isEnabledStoryOption = true;
                    this.params.isEnabledVideoOption = false;
                    return;
                case VIDEO:
                case VIDEO_CAMERA:
                    this.params.isEnabledStoryOption = false;
                    this.params.isEnabledVideoOption = true;
                    return;
                case MEDIA_EDITOR:
                case MEDIA_DOODLE_EDITOR:
                case CAMERA_MEDIA_EDITOR:
                    this.params.isEnabledStoryOption = this.params.sourceIndex == 0;
                    this.params.isEnabledVideoOption = this.params.sourceIndex == 1;
                    return;
                // CONTENT_PICKER leaves both flags at their current values.
                default:
                    return;
            }
        }

        /**
         * Picks the cap and limit message for the current mode. Each message passes the caller's
         * text to StringUtil.orDefault with a fallback formatted from the same
         * gallery_picker_max_media_alert resource; only the number differs. ALL modes give
         * separate image and video limits unless isUntypedSelection is set, and every other branch
         * gives one untyped limit.
         */
        @SuppressLint("StringFormatInvalid")
        private MaxSelectionPolicy buildMaxSelectionPolicy() {
            String format3;
            switch (this.params.mode) {
                case ALL:
                case ALL_CAMERA:
                    // Untyped ALL uses caption as the custom message, while the other branches use
                    // subtitle for images and videoTitle for videos.
                    if (this.params.isUntypedSelection) {
                        Context context2 = this.context;

                        Object[] objArr = {Integer.valueOf(this.params.untypedMaxAlertCount)};

                        return new UntypedMediaMaxSelectionPolicy(
                                this.params.untypedMaxSelectableCount,
                                StringUtil.orDefault(
                                        this.params.caption,
                                        context2.getString(R.string.gallery_picker_max_media_alert, objArr)
                                )
                        );
                    }
                    // Both fallback strings are formatted before orDefault runs, even when
                    // subtitle or videoTitle will be the one used.
                    Context context3 = this.context;
                    Object[] objArr2 = {Integer.valueOf(this.params.imageMaxAlertCount)};
                    String string = context3.getString(
                            R.string.gallery_picker_max_media_alert,
                            objArr2
                    );
                    Context context4 = this.context;

                    Object[] objArr3 = {Integer.valueOf(this.params.videoMaxAlertCount)};

                    return new TypedMediaMaxSelectionPolicy(
                            this.params.maxSelectableImageCount,
                            this.params.maxSelectableVideoCount,
                            StringUtil.orDefault(
                                    this.params.subtitle, string
                            ),
                            StringUtil.orDefault(
                                    this.params.videoTitle, context4.getString(
                                            R.string.gallery_picker_max_media_alert, objArr3
                                    )
                            )
                    );
                case IMAGE:
                case IMAGE_CAMERA:
                    // After setTypedMaxSelection(10, 3, "") the cap here is 7 and the fallback
                    // text formats 10. Without untyped selection, the defaults give a cap of 1 and
                    // a count of 1.
                    int i = this.params.isUntypedSelection ? this.params.untypedMaxSelectableCount : this.params.maxSelectableImageCount;
                    int i2 = this.params.isUntypedSelection ? this.params.untypedMaxAlertCount : this.params.imageMaxAlertCount;
                    Context context5 = this.context;
                    Object[] objArr4 = {Integer.valueOf(i2)};

                    return new UntypedMediaMaxSelectionPolicy(
                            i,
                            StringUtil.orDefault(
                                    this.params.subtitle,
                                    context5.getString(R.string.gallery_picker_max_media_alert, objArr4)
                            )
                    );
                case VIDEO:
                case VIDEO_CAMERA:
                    int i3 = this.params.isUntypedSelection ? this.params.untypedMaxSelectableCount : this.params.maxSelectableVideoCount;
                    int i4 = this.params.isUntypedSelection ? this.params.untypedMaxAlertCount : this.params.videoMaxAlertCount;
                    Context context6 = this.context;
                    Object[] objArr5 = {Integer.valueOf(i4)};

                    return new UntypedMediaMaxSelectionPolicy(
                            i3,
                            StringUtil.orDefault(
                                    this.params.videoTitle,
                                    context6.getString(R.string.gallery_picker_max_media_alert, objArr5)
                            )
                    );
                case MEDIA_EDITOR:
                case CAMERA_MEDIA_EDITOR:
                    // The media type of initialItem wins over sourceIndex. A value of 1 selects
                    // the video cap and videoTitle; any other value, including 0, falls through to
                    // the image cap and subtitle.
                    int editorMediaType = this.params.initialItem != null ? this.params.initialItem.getMediaType() : this.params.sourceIndex;
                    if (editorMediaType == 1) {
                        int i5 = this.params.isUntypedSelection ? this.params.untypedMaxSelectableCount : this.params.maxSelectableVideoCount;
                        int i6 = this.params.isUntypedSelection ? this.params.untypedMaxAlertCount : this.params.videoMaxAlertCount;
                        Context context7 = this.context;

                        Object[] objArr6 = {Integer.valueOf(i6)};

                        format3 = StringUtil.orDefault(
                                this.params.videoTitle, context7.getString(
                                        R.string.gallery_picker_max_media_alert, objArr6
                                )
                        );
                        return new UntypedMediaMaxSelectionPolicy(i5, format3);
                    }
                    int i7 = this.params.isUntypedSelection ? this.params.untypedMaxSelectableCount : this.params.maxSelectableImageCount;
                    int i8 = this.params.isUntypedSelection ? this.params.untypedMaxAlertCount : this.params.imageMaxAlertCount;
                    Context context8 = this.context;

                    Object[] objArr7 = {Integer.valueOf(i8)};

                    format3 = StringUtil.orDefault(
                            this.params.subtitle, context8.getString(
                                    R.string.gallery_picker_max_media_alert, objArr7
                            )
                    );
                    return new UntypedMediaMaxSelectionPolicy(i7, format3);
                // MEDIA_DOODLE_EDITOR and CONTENT_PICKER land here with a single-item cap.
                default:
                    return new UntypedMediaMaxSelectionPolicy(
                            1, ""
                    );
            }
        }

        /**
         * Fills completeButtonType only while it is still UNSPECIFIED, so a value set with
         * setCompleteButtonType is kept. The branch is chosen by callerType, which must be
         * non-null or the switch throws NullPointerException.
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

                    MediaPickerUriParams uriParams = this.params.mediaPickerUriParams;
                    // Takes the launch type from the URI parameters when they are present and
                    // specified. A null uriParams or an UNSPECIFIED launch type gives TEXT, so the
                    // result is never UNSPECIFIED.
                    this.params.completeButtonType = uriParams == null || uriParams.launchType == CompleteButtonType.UNSPECIFIED ? CompleteButtonType.TEXT : this.params.mediaPickerUriParams.launchType;
                    return;
                case PROFILE_FOR_SETTING:
                    // Without story data the button is hidden; with story data it is TEXT.
                    this.params.completeButtonType = this.params.storyData == null ? CompleteButtonType.HIDDEN : CompleteButtonType.TEXT;
                    return;
                default:
                    this.params.completeButtonType = CompleteButtonType.TEXT;
                    return;
            }
        }

        /**
         * Runs the derivation steps in order and returns the builder's own params. The
         * single-selection reset runs first so the policy sees caps of 1. The policy is built
         * before applyModeFlags, whose flags it does not read, and the button type is resolved
         * last. Calling this again repeats every step on the same object, and an already resolved
         * button type stays as it is.
         */
        public MediaPickerParams buildParams() {
            // Both counts must be nonzero to trigger the reset: min 2 with total 5 resets to
            // single selection, while min 0 with any total leaves the caps alone.
            if (!(this.params.minSelectableImageCount == 0 || this.params.maxSelectableTotalCount == 0)) {
                resetToSingleSelection();
            }
            this.params.maxSelectionPolicy = buildMaxSelectionPolicy();
            // Forces isEnabledMultiPick on for chat callers, overriding an earlier
            // setAutoSend(false).
            if (this.params.callerType == PickerOrigin.CHAT) {
                setAutoSend(true);
            }
            applyModeFlags();
            resolveCompleteButtonType();
            return this.params;
        }

        /**
         * Builds the params and stores them as a Parcelable extra under "extraInitializeParams",
         * so delivering the Intent relies on writeToParcel and the Parcel constructor staying in
         * step.
         */
        public Intent createIntent() {

            Intent intent = new Intent(
                    this.context, MediaPickerActivity.class
            );
            intent.putExtra(
                    "extraInitializeParams",
                    buildParams()
            );
            return intent;
        }

        public MediaPickerBuilder setSaveFunctionEnabled(boolean z) {
            this.params.isSupportSaveFunction = z;
            return this;
        }


        /**
         * Writes isEnabledMultiPick; there is no separate auto-send field.
         */
        public MediaPickerBuilder setAutoSend(boolean z) {
            this.params.isEnabledMultiPick = z;
            return this;
        }

        public MediaPickerBuilder setEnabledBucketExternalType(boolean z) {
            this.params.isEnabledBucketExternalType = z;
            return this;
        }

        /**
         * Passing UNSPECIFIED leaves the choice to buildParams; any other value is kept as given.
         */
        public MediaPickerBuilder setCompleteButtonType(CompleteButtonType completeButtonType) {
            this.params.completeButtonType = completeButtonType;
            return this;
        }

        public MediaPickerBuilder setEditorButtonAvailable(AldaTroButtonAvailable buttonAvailable) {
            this.params.editorButtonAvailable = buttonAvailable;
            return this;
        }

        /** The longest video in seconds, 0 for none. */
        public MediaPickerBuilder setVideoDurationLimit(long seconds) {
            // Stored without any check, so a negative value is kept unchanged.
            this.params.videoDurationLimitSeconds = seconds;
            return this;
        }
    }

    /**
     * UNSPECIFIED marks an unset choice and is replaced in buildParams; the values travel by name
     * in the parcel.
     */
    public enum CompleteButtonType {
        UNSPECIFIED,
        TEXT,
        SEND,
        SHARE,
        HIDDEN
    }


    /**
     * Starts a builder in MEDIA_EDITOR mode, so its cap and option flags depend on the sourceIndex
     * passed to setMediaUri.
     */
    public static MediaPickerBuilder newAldaTroBuilder(Context context, PickerOrigin callerType) {
        return new MediaPickerBuilder(
                context, PickerType.MEDIA_EDITOR, callerType
        );
    }

    /**
     * Returns null for a null intent, and also when the "mediaPickerResult" extra is absent.
     */
    public static ArrayList<MediaItem> getPickerResult(Intent intent) {
        if (intent == null) {
            return null;
        }
        return intent.getParcelableArrayListExtra("mediaPickerResult");
    }

    /**
     * Copies the references into a new list typed as MediaItem, which compiles because
     * PickerMediaItem is a MediaItem. The elements themselves are not copied, and a null list
     * throws NullPointerException.
     */
    public static ArrayList<MediaItem> toMediaItems(List<PickerMediaItem> list) {
        ArrayList<MediaItem> arrayList = new ArrayList<>();
        arrayList.addAll(list);
        return arrayList;
    }

    /**
     * Looks the item up by id in the registry's items map and returns the cached wrapper when one
     * is found, so lookups for that id share an instance. On a miss it wraps the item in a new
     * PickerMediaItem and registers it through addItem.
     */
    public static PickerMediaItem getOrCreatePickerItem(MediaItem mediaItem, PickerItemRegistry pickerMediaItemCache) {
        PickerMediaItem pickerMediaItem = pickerMediaItemCache.items.get(mediaItem.id);
        if (pickerMediaItem != null) {
            return pickerMediaItem;
        }
        PickerMediaItem pickerMediaItem2 = new PickerMediaItem(mediaItem);
        pickerMediaItemCache.addItem(pickerMediaItem2);
        return pickerMediaItem2;
    }

    /**
     * Keeps input order with one entry per input, each resolved through getOrCreatePickerItem, so
     * an id already in the registry yields its existing wrapper.
     */
    public static ArrayList<PickerMediaItem> toPickerMediaItems(List<MediaItem> list, PickerItemRegistry pickerMediaItemCache) {
        ArrayList<PickerMediaItem> arrayList = new ArrayList<>();
        for (MediaItem mediaItem : list) {
            arrayList.add(getOrCreatePickerItem(mediaItem, pickerMediaItemCache));
        }
        return arrayList;
    }
}
