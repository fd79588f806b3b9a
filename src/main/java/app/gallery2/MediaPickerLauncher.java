/*
 * Builds the Intent that opens MediaPickerActivity. The constructor creates params for a picker
 * mode, and the caller can adjust the public params fields before calling createIntent.
 * createIntent changes params in place: it may force single selection, chooses a
 * MaxSelectionPolicy by mode ordinal, sets the story and video options, resolves an unspecified
 * complete button from the caller origin, and finally attaches params to the intent. Since the
 * same params object is modified each time, a second createIntent call starts from values the
 * first call already changed.
 */
package app.gallery2;

import android.content.Context;
import com.linecorp.line.media.picker.MediaPickerHelper.CompleteButtonType;
import android.content.Intent;

import util.StringUtil;

import app.core.PickerHost;

import com.linecorp.line.media.picker.MediaPickerActivity;
import com.linecorp.line.media.picker.MediaPickerHelper;
import com.linecorp.line.media.policy.MaxSelectionPolicy;
import com.linecorp.line.media.policy.TypedMediaMaxSelectionPolicy;
import com.linecorp.line.media.policy.UntypedMediaMaxSelectionPolicy;
import com.linecorp.lorlevik.R;

import jp.quatenex.gallery.android.media.MediaItem;

/**
 * This class provides a way to launch the MediaPicker Activity via an Intent.
 * The MediaPickerParams will be passed using Intent instance.
 */
public final class MediaPickerLauncher {
    public final MediaPickerHelper.MediaPickerParams params;

    public final Context context;

    /**
     * Creates the MediaPickerLauncher instance.
     * @param host context the intent is created from and strings are resolved with
     * @param mode picker mode the params are created with
     */
    public MediaPickerLauncher(PickerHost host, PickerType mode) {
        this.params = new MediaPickerHelper.MediaPickerParams(mode);
        // Assigning host to a Context field requires PickerHost to be a Context type; it is used
        // both as the intent's source and to format alert strings.
        this.context = host;
    }

    public final Intent createIntent() {
        // When both minSelectableImageCount and maxSelectableTotalCount are nonzero, for example 1
        // and 10, every selection and alert count is forced to 1 and multiSelectable is turned
        // off.
        boolean multiSelectionLimitSet = params.minSelectableImageCount != 0 && params.maxSelectableTotalCount != 0;
        if (multiSelectionLimitSet) {
            MediaPickerHelper.MediaPickerParams mediaPickerParams = params;
            mediaPickerParams.multiSelectable = false;
            mediaPickerParams.maxSelectableImageCount = 1;
            mediaPickerParams.maxSelectableVideoCount = 1;
            mediaPickerParams.untypedMaxSelectableCount = 1;
            mediaPickerParams.imageMaxAlertCount= 1;
            mediaPickerParams.videoMaxAlertCount = 1;
            mediaPickerParams.untypedMaxAlertCount = 1;
        }
        Intent intent = new Intent(context, MediaPickerActivity.class);
        MediaPickerHelper.MediaPickerParams params = this.params;

        // Picker modes are matched by their ordinal.
        int modeOrdinal = params.mode.ordinal();
        MaxSelectionPolicy maxSelectionPolicy;
        // Ordinals 0 and 3 allow mixed media. An untyped selection shares one limit, while a typed
        // selection gets separate image and video limits, each with its own alert text. The params
        // text is passed with the formatted alert string as the default.
        if (modeOrdinal == 0 || modeOrdinal == 3) {
            if (params.isUntypedSelection) {
                // With isUntypedSelection, untypedMaxSelectableCount is the limit and untypedMaxAlertCount
                // is the number shown in the alert.
                maxSelectionPolicy = new UntypedMediaMaxSelectionPolicy(params.untypedMaxSelectableCount, StringUtil.orDefault(params.caption, context.getString(R.string.gallery_picker_max_media_alert, params.untypedMaxAlertCount)));
                params.maxSelectionPolicy = maxSelectionPolicy;
            } else {
                maxSelectionPolicy = new TypedMediaMaxSelectionPolicy(
                        params.maxSelectableImageCount, params.maxSelectableVideoCount,
                        StringUtil.orDefault(params.subtitle, context.getString(R.string.gallery_picker_max_media_alert, params.imageMaxAlertCount)), StringUtil.orDefault(params.videoTitle, context.getString(R.string.gallery_picker_max_media_alert, params.videoMaxAlertCount)));
                params.maxSelectionPolicy = maxSelectionPolicy;
            }
        } else if (modeOrdinal == 1 || modeOrdinal == 4) {
            // Ordinals 1 and 4 use the image limit, or the shared untyped limit, with a single
            // policy.
            int maxSelectable = params.isUntypedSelection ? params.untypedMaxSelectableCount : params.maxSelectableImageCount;
            String caption = StringUtil.orDefault(params.subtitle, context.getString(R.string.gallery_picker_max_media_alert, params.isUntypedSelection ? params.untypedMaxAlertCount : params.imageMaxAlertCount));
            maxSelectionPolicy = new UntypedMediaMaxSelectionPolicy(maxSelectable, caption);
            params.maxSelectionPolicy = maxSelectionPolicy;
        } else if (modeOrdinal == 2 || modeOrdinal == 5) {
            // Ordinals 2 and 5 mirror the image case with the video limit and videoTitle.
            int maxSelectable = params.isUntypedSelection ? params.untypedMaxSelectableCount : params.maxSelectableVideoCount;
            String caption = StringUtil.orDefault(params.videoTitle, context.getString(R.string.gallery_picker_max_media_alert, params.isUntypedSelection ? params.untypedMaxAlertCount :
                    params.videoMaxAlertCount));
            maxSelectionPolicy = new UntypedMediaMaxSelectionPolicy(maxSelectable, caption);
            params.maxSelectionPolicy = maxSelectionPolicy;
        } else if (modeOrdinal == 6 || modeOrdinal == 7) {
            MediaItem initailItem = params.initialItem;
            // Media type 1 uses the video limits, anything else the image limits.
            if ((initailItem != null ? initailItem.getMediaType() : params.sourceIndex) == 1) {
                int maxSelectable = params.isUntypedSelection ? params.untypedMaxSelectableCount : params.maxSelectableVideoCount;
                String caption = StringUtil.orDefault(params.videoTitle, context.getString(R.string.gallery_picker_max_media_alert, params.isUntypedSelection ? params.untypedMaxAlertCount : params.videoMaxAlertCount));
                maxSelectionPolicy = new UntypedMediaMaxSelectionPolicy(maxSelectable, caption);
                params.maxSelectionPolicy = maxSelectionPolicy;
            } else {
                int maxSelectable = params.isUntypedSelection ? params.untypedMaxSelectableCount : params.maxSelectableImageCount;
                String caption = StringUtil.orDefault(params.subtitle, context.getString(R.string.gallery_picker_max_media_alert, params.isUntypedSelection ? params.untypedMaxAlertCount : params.imageMaxAlertCount));
                maxSelectionPolicy = new UntypedMediaMaxSelectionPolicy(maxSelectable, caption);
                params.maxSelectionPolicy = maxSelectionPolicy;
            }
        } else {
            // Any other ordinal, including 8, gets a limit of 1 and empty alert text.
            maxSelectionPolicy = new UntypedMediaMaxSelectionPolicy(1, "");
            params.maxSelectionPolicy = maxSelectionPolicy;
        }
        // A CHAT origin always enables multi-pick, whatever the mode.
        if (params.callerType == PickerOrigin.CHAT){
            params.isEnabledMultiPick = true;
        }
        boolean storyAndVideoEnabled = false;
        // Ordinals 0/3 enable both options, 1/4 enable story only and 2/5 enable video only. For 6
        // to 8, sourceIndex 0 enables story, 1 enables video and any other value enables neither.
        // Other ordinals keep the flags as they were.
        switch (modeOrdinal) {
            case 0:
            case 3:
                storyAndVideoEnabled = true;
                params.isEnabledStoryOption = storyAndVideoEnabled;
                params.isEnabledVideoOption = storyAndVideoEnabled;
                break;
            case 1:
            case 4:
                storyAndVideoEnabled = true;
                params.isEnabledStoryOption = storyAndVideoEnabled;
                params.isEnabledVideoOption = false;
                break;
            case 2:
            case 5:
                storyAndVideoEnabled = false;
                params.isEnabledStoryOption = storyAndVideoEnabled;
                params.isEnabledVideoOption = true;
                break;
            case 6:
            case 7:
            case 8:
                params.isEnabledStoryOption = params.sourceIndex == 0 ? true : storyAndVideoEnabled;
                boolean isEnabledVideoOption = params.sourceIndex == 1 ? true : storyAndVideoEnabled;
                params.isEnabledVideoOption = isEnabledVideoOption;
                break;
        }
        // A complete button type the caller already set is kept; only UNSPECIFIED is resolved
        // here, from the origin.
        if (params.completeButtonType == CompleteButtonType.UNSPECIFIED) {
            PickerOrigin pickerOrigin = params.callerType;
            switch (pickerOrigin) {
                case CHAT:
                    params.completeButtonType = CompleteButtonType.SEND;
                    break;
                case PROFILE_FOR_SETTING:
                    if (params.storyData != null) {
                        params.completeButtonType = CompleteButtonType.TEXT;
                    } else {
                        params.completeButtonType = CompleteButtonType.HIDDEN;
                    }
                    break;
                case URL_SCHEME:
                    // The URL parameters' launchType wins when present and specified; otherwise
                    // the button falls back to TEXT.
                    if (params.mediaPickerUriParams != null) {
                        if (params.mediaPickerUriParams.launchType != CompleteButtonType.UNSPECIFIED) {
                            params.completeButtonType = params.mediaPickerUriParams.launchType;
                        } else {
                            params.completeButtonType = CompleteButtonType.TEXT;
                        }
                    } else {
                        params.completeButtonType = CompleteButtonType.TEXT;
                    }
                    break;
                case AVATAR_MAIN:
                case AVATAR_FRIEND_HOME:
                    params.completeButtonType = CompleteButtonType.SHARE;
                    break;
                default:
                    params.completeButtonType = CompleteButtonType.TEXT;
                    break;
            }

        }
        // The whole modified params object travels in the intent under this key, so the reading
        // side has to use the same key.
        intent.putExtra("extraInitializeParams", params);
        return intent;
    }
}
