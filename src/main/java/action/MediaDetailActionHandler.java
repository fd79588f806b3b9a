/*
 * Routes editor events for the media detail screen to one handler per event kind, keyed by the
 * ordinal of event.type. handle casts event.payload to the type its case expects, so a payload of
 * any other type throws ClassCastException. Ordinals with no case, such as 10, 29 or 34, fall to
 * default and are ignored. Each handler either passes the item and a message prefix to
 * ActionLogger.logWithItem, writes a Logger2.debug line under the MP_DetailFragmentAction tag, or
 * has an empty body. No state is kept between calls, and handlers are public and non-final.
 */
package action;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.linecorp.line.common.PickerMediaItem;
import com.linecorp.line.media.editor.decoration.core.MediaDecoration;
import com.linecorp.line.media.editor.decoration.list.DecorationList;
import com.linecorp.line.media.editor.decoration.text.TextDecoration;

import app.diagnostics.Logger2;
import app.editor.params.BaseTransformChangeParam;
import app.editor.params.EditorEvent;
import app.editor.params.MediaItemParam;
import app.editor.params.StoryVideoTransformChangeParam;
import app.editor.params.TextEditParam;
import app.editor.params.VideoMuteInputParam;

import logging.ActionLogger;

public class MediaDetailActionHandler implements Action {
	@Override
	public final void handle(EditorEvent event) {
		// Dispatch depends on the declaration order of the event type enum, so inserting or
		// reordering its constants changes which case an event reaches.
		int id = event.type.ordinal();
		Object obj = event.payload;
		switch (id) {
			case 9:
				onClickCrop2((PickerMediaItem) obj);
				break;
			case 11:
				onClickDoodle2((PickerMediaItem) obj);
				break;
			case 12:
				onClickValraRel2((PickerMediaItem) obj);
				break;
			case 13:
				// The TextEditParam is unpacked into its item, decoration list and text
				// decoration, and all three are passed on.
				onClickText2(((TextEditParam) obj).item, ((TextEditParam) obj).decorationList, ((TextEditParam) obj).textDecoration);
				break;
			case 14:
				onClickSticker2((PickerMediaItem) obj);
				break;
			case 15:
				onClickAvatarEffect2((PickerMediaItem) obj);
				break;
			case 16:
				onClickFilter2((PickerMediaItem) obj);
				break;
			case 17:
				onClickExport2((PickerMediaItem) obj);
				break;
			case 18:
				onClickOcrExport2((Bitmap) obj);
				break;
			case 19:
				onClickTrim2((PickerMediaItem) obj);
				break;
			case 20:
				onClickVideoMute2((VideoMuteInputParam) obj);
				break;
			case 21:
				onClickReset2();
				break;
			case 22:
				onTapMediaArea2();
				break;
			case 23:
				// The Boolean payload is unboxed for the boolean parameter, so a null payload
				// throws NullPointerException here.
				onEditingDecoration2((Boolean) obj);
				break;
			case 24:
				onBoundDecoration2((MediaDecoration) obj);
				break;
			case 25:
				onDecorationAligned2();
				break;
			case 26:
				onClickSend2((PickerMediaItem) obj);
				break;
			case 27:
				onLongClickSend2((PickerMediaItem) obj);
				break;
			case 28:
				onPageChanged2();
				break;
			case 30:
				// Handled inline with no handler method. As with case 23, a null payload fails on
				// unboxing.
				Logger2.debug("MP_DetailFragmentAction", "onChangeFullView() isFullView : " + ((Boolean) obj).booleanValue());
				break;
			case 31:
				onClickCancel2();
				break;
			case 32:
				onUpdateVideoScreen2((Bitmap) obj);
				break;
			case 33:
				// Cases 33 and 35 reach methods with empty bodies, so in this class those events
				// have no effect.
				onAuxEvent((BaseTransformChangeParam) obj);
				break;
			case 35:
				onChangeStyle((StoryVideoTransformChangeParam) obj);
				break;
			case 36:
				onStartAvatarFragment2((PickerMediaItem) obj);
				break;
			case 51:
				Logger2.debug("MP_DetailFragmentAction", "onClickHighlightVideo() ");
				break;
			case 52:
				// The flag can be null, which the @Nullable Boolean parameter of onClickOcr2
				// allows.
				onClickOcr2(((MediaItemParam) obj).item, ((MediaItemParam) obj).flag);
				break;
			default:
				break;
		}
	}

	/**
	 * Each call builds a new StringBuilder holding the prefix, so no text carries over from one
	 * event to the next.
	 */
	public void onClickCrop2(@NonNull PickerMediaItem mediaItem) {
		ActionLogger.logWithItem(mediaItem, new StringBuilder("onClickCrop() "), "MP_DetailFragmentAction");
	}

	public void onClickDoodle2(@NonNull PickerMediaItem mediaItem) {
		ActionLogger.logWithItem(mediaItem, new StringBuilder("onClickDoodle() "), "MP_DetailFragmentAction");
	}

	public void onClickValraRel2(@NonNull PickerMediaItem mediaItem) {
		ActionLogger.logWithItem(mediaItem, new StringBuilder("onClickValraRel() "), "MP_DetailFragmentAction");
	}

	/**
	 * Only the item is passed to the logger. The decoration list and text decoration are accepted
	 * but not read.
	 */
	public void onClickText2(@NonNull PickerMediaItem mediaItem, DecorationList decorationList, TextDecoration textDecoration) {
		ActionLogger.logWithItem(mediaItem, new StringBuilder("onClickText() "), "MP_DetailFragmentAction");
	}

	public void onClickSticker2(@NonNull PickerMediaItem mediaItem) {
		ActionLogger.logWithItem(mediaItem, new StringBuilder("onClickSticker() "), "MP_DetailFragmentAction");
	}

	public void onClickAvatarEffect2(@NonNull PickerMediaItem mediaItem) {
		ActionLogger.logWithItem(mediaItem, new StringBuilder("onClickAvatarEffect() "), "MP_DetailFragmentAction");
	}

	public void onClickFilter2(@NonNull PickerMediaItem mediaItem) {
		ActionLogger.logWithItem(mediaItem, new StringBuilder("onClickFilter() "), "MP_DetailFragmentAction");
	}

	public void onClickExport2(@NonNull PickerMediaItem mediaItem) {
		ActionLogger.logWithItem(mediaItem, new StringBuilder("onClickExport() "), "MP_DetailFragmentAction");
	}

	public void onClickTrim2(@NonNull PickerMediaItem mediaItem) {
		ActionLogger.logWithItem(mediaItem, new StringBuilder("onClickTrim() "), "MP_DetailFragmentAction");
	}

	public void onClickVideoMute2(@NonNull VideoMuteInputParam videoMuteInputParam) {
		// Logs the item id and mute state taken from the param, rather than a whole
		// PickerMediaItem.
		Logger2.debug("MP_DetailFragmentAction", "onClickVideoMute() itemId : " + videoMuteInputParam.mediaItemId + " isMute : " + videoMuteInputParam.isMute);
	}

	public void onClickOcr2(@NonNull PickerMediaItem mediaItem, @Nullable Boolean isDefault) {
		ActionLogger.logWithItem(mediaItem, new StringBuilder("onClickOcr() "), "MP_DetailFragmentAction");
	}

	public void onStartAvatarFragment2(@NonNull PickerMediaItem mediaItem) {
		ActionLogger.logWithItem(mediaItem, new StringBuilder("onStartAvatarFragment()"), "MP_DetailFragmentAction");
	}

	/**
	 * The body is empty, so a transform change does nothing unless a subclass overrides this
	 * method.
	 */
	public void onAuxEvent(@NonNull BaseTransformChangeParam transformChangeParam) {
	}

	public void onChangeStyle(@NonNull StoryVideoTransformChangeParam transformChangeParam) {
	}

	public void onClickOcrExport2(@NonNull Bitmap bitmap) {
		// Width and height are appended with no separator, so a 1080 by 1920 bitmap logs as
		// onClickOcrExport()10801920.
		Logger2.debug("MP_DetailFragmentAction", "onClickOcrExport()" + bitmap.getWidth() + bitmap.getHeight());
	}

	public void onClickReset2() {
		Logger2.debug("MP_DetailFragmentAction", "onClickReset()");
	}

	/**
	 * Unlike the onClick handlers above, this logs a fixed message and leaves the item out.
	 */
	public void onClickSend2(@NonNull PickerMediaItem mediaItem) {
		Logger2.debug("MP_DetailFragmentAction", "onClickSend()");
	}

	public void onLongClickSend2(@NonNull PickerMediaItem mediaItem) {
		Logger2.debug("MP_DetailFragmentAction", "onLongClickSend()");
	}

	public void onClickCancel2() {
		Logger2.debug("MP_DetailFragmentAction", "onClickCancel()");
	}

	public void onTapMediaArea2() {
		Logger2.debug("MP_DetailFragmentAction", "onTapMediaArea()");
	}

	public void onPageChanged2() {
		Logger2.debug("MP_DetailFragmentAction", "onPageChanged()");
	}

	public void onUpdateVideoScreen2(@NonNull Bitmap bitmap) {
		Logger2.debug("MP_DetailFragmentAction", "onUpdateVideoScreen()");
	}

	public void onBoundDecoration2(@NonNull MediaDecoration mediaDecoration) {
		Logger2.debug("MP_DetailFragmentAction", "onBoundDecoration()");
	}

	/**
	 * Receives the value unboxed in handle but logs only the method name.
	 */
	public void onEditingDecoration2(boolean z) {
		Logger2.debug("MP_DetailFragmentAction", "onEditingDecoration()");
	}

	public void onDecorationAligned2() {
		Logger2.debug("MP_DetailFragmentAction", "onDecorationAligned()");
	}
}
