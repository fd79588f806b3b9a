/*
 * Hosts the masking-effect editing screen for one picker media item. It reads the item from the
 * fragment arguments and builds a ViewModelDecorationController over the DecorationView and a
 * MaskingViewModel that it shares with ValraRelController. It reloads the item's image on every
 * resume. Undo, redo, done and cancel are wired to the header view, and the back key either undoes
 * a step or cancels. Undo and redo availability is read from one ValraRelDecoration, chosen by the
 * d1_2.J check on mediaContext, while holding a lock on the controller's decoration list.
 */
package app.masking

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.graphics.drawable.Drawable
import com.bumptech.glide.load.engine.GlideException

import androidx.compose.foundation.lazy.layout.d_2
import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.gms.internal.measurement.d1_2
import com.linecorp.line.common.PickerMediaItem
import com.linecorp.line.media.editor.DecorationView
import com.linecorp.line.media.editor.decoration.list.DecorationList
import com.linecorp.line.media.editor.decoration.valrarel.ValraRelDecoration
import com.linecorp.line.media.picker.fragment.common.view.AldaTroDetailHeaderView
import com.linecorp.line.media.picker.fragment.detail.valrarel.view.ValraRelBottomView
import com.linecorp.lorlevik.R

import app.display.PortraitAspectLayout
import app.editor.params.EditorEvent
import app.media.editor.ViewModelDecorationController
import com.linecorp.line.media.editor.decoration.EffectType2 as ValraRelType
import app.glide.config.DrawableTarget
import editor.EditAction
import app.valrarel.ValraRelController
import app.aldatro.MediaUtils
import mediapicker.ui.BaseMediaPickerFragment
import media.parcel.MediaItemParcels
import app.media.picker.PickerSession
import app.util.ToolbarController

class ValraRelFragment : BaseMediaPickerFragment () {
	/**
	 * These lateinit views and the controller are assigned in onCreateView. Reading them earlier,
	 * for example by calling updateHeaderButtons before the view exists, throws
	 * UninitializedPropertyAccessException.
	 */
	lateinit var progressBar: ProgressBar
	lateinit var decorationView: DecorationView
	lateinit var mediaValraRelHeaderView: AldaTroDetailHeaderView
	lateinit var mediaValraRelBottomView: ValraRelBottomView
	lateinit var containerView: RelativeLayout
	lateinit var editorController: ViewModelDecorationController
	/**
	 * Set from the "mediaItem" argument in onCreate. It is null when there are no arguments or
	 * they hold no item; then onCreateView skips decoration, header and back-key setup, and
	 * onResume loads nothing.
	 */
	var mediaItem: PickerMediaItem? = null
	var valraRelHelper: PortraitAspectLayout? = null
	@JvmField var toolbarController: ToolbarController? = null
	@JvmField var decorations: DecorationList? = null
	/**
	 * Created with the fragment and passed to both the editor controller and ValraRelController,
	 * so both work on this one instance.
	 */
	val editorState: MaskingViewModel = MaskingViewModel()

	/**
	 * Reports whether an undo step exists. When the d1_2.J check is true it asks the story
	 * decoration found in the list; otherwise it asks the list's base decoration. A missing
	 * decoration yields false. The lock on decorationList is the same one that undo, redo and
	 * updateHeaderButtons take.
	 */
	fun hasValraRel(): Boolean = synchronized(
		editorController.decorationList
	) {
		var bWorks: Boolean
		
		if (d1_2.J(
			mediaContext
		)
		) {
			val findStoryDecoration: ValraRelDecoration? = MediaUtils.findStoryDecoration(
				editorController.decorationList
			)
			if (findStoryDecoration == null) {
				bWorks = false
			} else {
				bWorks = findStoryDecoration.canUndo()
			}
		} else {
			val baseDecoration: ValraRelDecoration? = editorController.decorationList.baseDecoration
			if (baseDecoration == null) {
				bWorks = false
			} else {
				bWorks = baseDecoration.canUndo()
			}
		}
		bWorks
	}
	
	/**
	 * Unlike hasValraRel, this always tries the story decoration first and falls back to the
	 * base decoration, whatever d1_2.J returns.
	 */
	fun undo(): Unit {
		var action: ValraRelType? = null
		val controller = editorController
		synchronized(
			controller.decorationList
		) {
			val decorationList: DecorationList = controller.decorationList
			synchronized(
				decorationList
			) {
				val findStoryDecoration: ValraRelDecoration? = MediaUtils.findStoryDecoration(
					decorationList
				)
				if (findStoryDecoration != null) {
					action = findStoryDecoration.undo()
				} else {
					val baseDecoration: ValraRelDecoration? = decorationList.baseDecoration
					if (baseDecoration != null) {
						action = baseDecoration.undo()
					}
				}
			}
		}
		// A null action, meaning no decoration was found or its undo returned null, ends here
		// without refreshing the header or logging.
		val effectType: ValraRelType = action ?: return
		updateHeaderButtons()
		toolbarController?.run {
			// Logging location for the effect type; 0 means the action is not logged
			val switchval: Int = when (effectType.ordinal) {
				0 -> 7
				1 -> 8
				else -> 0
			}
			if (switchval != 0) {
				val logger = createLogger()
				logger.setDoActionLocation(
					switchval
				)
				logger.setClickTarget(
					EditAction.UNDO
				)
				// The cast throws ClassCastException if mediaSession is not a PickerSession.
				logger.sendStoryEvent((
					this.mediaSession as PickerSession
				).requestParams.storyData)
			}
		}
	}
	
	fun updateHeaderButtons(): Unit {
		val headerView: AldaTroDetailHeaderView = mediaValraRelHeaderView
		val bHasValraRel: Boolean = hasValraRel()
		// Redo counts as available only when the chosen decoration exists and its redo stack is
		// not empty. The decoration is chosen the same way as in hasValraRel.
		val bHasRedoStack: Boolean = synchronized(
			editorController.decorationList
		) {
			var z = true
			if (d1_2.J(
				mediaContext
			)
			) {
				val storyDecoration: ValraRelDecoration? = MediaUtils.findStoryDecoration(
					editorController.decorationList
				)
				if (storyDecoration == null || storyDecoration.redoStack.size <= 0) {
					z = false
				}
			} else {
				val baseDecoration: ValraRelDecoration? = editorController.decorationList.baseDecoration
				if (baseDecoration == null || baseDecoration.redoStack.size <= 0) {
					z = false
				}
			}
			z
		}
		// If either action is possible, both buttons are shown and each is
		// enabled on its own. Otherwise both are hidden.
		if (bHasValraRel || bHasRedoStack) {
			// For example, after undoing the only step, bHasValraRel is false and bHasRedoStack is
			// true, so both buttons show, with undo disabled and redo enabled.
			headerView.undoButton.setVisibility(
				View.VISIBLE
			)
			headerView.redoButton.setVisibility(
				View.VISIBLE
			)
			headerView.undoButton.setEnabled(
				bHasValraRel
			)
			headerView.redoButton.setEnabled(
				bHasRedoStack
			)
			return
		}
		headerView.hideUndoRedo()
	}
	
	fun cancel(): Unit {
		// Posts the cancel event with no payload on fragmentSubject. The back key also reaches
		// this when there is nothing left to undo.
		fragmentSubject.post(
			EditorEvent.Type.EDITOR_DETAIL_CLICK_CANCEL,
			null
		)
	}
	
	private fun done(): Unit {
		// Works on the list from copyDecorations(). Without a base decoration in that list, or
		// without a media item, the done action does nothing.
		val decorationList: DecorationList = editorController.copyDecorations()
		val decoration = decorationList.baseDecoration ?: return
		val item: PickerMediaItem = this.mediaItem ?: return
		d_2.c(
			this,
			mediaContext.repository,
			fragmentSubject,
			item,
			decorationList,
			200L,
			DecorationUpdate(
				this,
				decorationList,
				decoration
			)
		)
	}
	
	/**
	 * Follows the same steps as undo: story decoration first, then the base decoration, under the
	 * same lock, with the same header refresh and ordinal-based logging, but with EditAction.REDO
	 * as the click target.
	 */
	private fun redo(): Unit {
		var action: ValraRelType? = null
		val controller = editorController
		synchronized(
			controller.decorationList
		) {
			val decorationList: DecorationList = controller.decorationList
			synchronized(
				decorationList
			) {
				val findStoryDecoration: ValraRelDecoration? = MediaUtils.findStoryDecoration(
					decorationList
				)
				if (findStoryDecoration != null) {
					action = findStoryDecoration.redo()
				} else {
					val baseDecoration: ValraRelDecoration? = decorationList.baseDecoration
					if (baseDecoration != null) {
						action = baseDecoration.redo()
					}
				}
			}
		}
		val effectType: ValraRelType = action ?: return
		updateHeaderButtons()
		toolbarController?.run {
			// Logging location for the effect type; 0 means the action is not logged
			val switchval: Int = when (effectType.ordinal) {
				0 -> 7
				1 -> 8
				else -> 0
			}
			if (switchval != 0) {
				val logger = createLogger()
				logger.setDoActionLocation(
					switchval
				)
				logger.setClickTarget(
					EditAction.REDO
				)
				logger.sendStoryEvent((
					this.mediaSession as PickerSession
				).requestParams.storyData)
			}
		}
	}
	
	private fun handleOnBackKeyPressed(): Unit {
		// For example, with two undo steps, two back presses undo both and a third posts the
		// cancel event.
		if (hasValraRel()) {
			undo()
		} else {
			cancel()
		}
	}
	
	override fun onConfigurationChanged(newConfig: Configuration): Unit {
		super.onConfigurationChanged(
			newConfig
		)
		// valraRelHelper is only created when d1_2.J is true, so otherwise this does nothing.
		valraRelHelper?.updateSize()
	}
	
	override fun onCreate(bundle: Bundle?): Unit {
		super.onCreate(
			bundle
		)
		arguments?.let {
			// Below API 33 the getParcelable call is followed by a safe cast, so a value of
			// another type becomes null. From API 33 on, MediaItemParcels reads the item.
			val parcelable: Parcelable? = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
				it.getParcelable<Parcelable>("mediaItem") as? PickerMediaItem
			} else {
				MediaItemParcels.readPickerMediaItem(
					it
				) as Parcelable?
			}
			val item: PickerMediaItem? = parcelable as PickerMediaItem?
			this.mediaItem = item
			// decorations holds the decoration list taken from item.clone(), not from the item
			// itself, and stays null when there is no item.
			this.decorations = item?.clone()?.decorationList
		}
		// Created on every onCreate, after the arguments are read. Undo and redo log only while
		// this is non-null.
		this.toolbarController = ToolbarController(
			requireActivity(),
			mediaContext
		)
	}
	
	override fun onCreateView(
		inflater: LayoutInflater,
		viewGroup: ViewGroup?,
		bundle: Bundle?
	): View? {
		val rootLayout: View = inflater.inflate(
			R.layout.fragment_media_masking_effect_fragment,
			viewGroup,
			false
		)
		// The !! turns a view id missing from the inflated layout into an immediate
		// NullPointerException.
		this.progressBar = rootLayout.findViewById<ProgressBar>(
			R.id.progress_bar
		)!!
		this.decorationView = rootLayout.findViewById<DecorationView>(
			R.id.decoration_view
		)!!
		this.mediaValraRelHeaderView = rootLayout.findViewById<AldaTroDetailHeaderView>(
			R.id.media_masking_effect_header_view
		)!!
		this.mediaValraRelBottomView = rootLayout.findViewById<ValraRelBottomView>(
			R.id.media_masking_effect_bottom_view
		)!!
		this.containerView = rootLayout.findViewById<RelativeLayout>(
			R.id.container_view
		)!!
		val currentItem: PickerMediaItem? = this.mediaItem
		// The background colour is set unless an item exists and its getMediaType() returns 1.
		if (currentItem == null || currentItem.getMediaType() != 1
		) {
			rootLayout.setBackgroundColor(
				0x0FF000000.toInt()
			)
		}
		// The controller is built before the mediaItem check below, so editorController is
		// initialized even when this method returns early.
		this.editorController = ViewModelDecorationController(
			this.decorationView,
			this.editorState,
			this,
			true,
			{
				// This callback shows the header and bottom views and
				// refreshes the undo/redo state.
				if (mediaValraRelHeaderView.getVisibility() != View.VISIBLE) {
					mediaValraRelHeaderView.setVisibility(
						View.VISIBLE
					)
				}
				if (mediaValraRelBottomView.getVisibility() != View.VISIBLE) {
					mediaValraRelBottomView.setVisibility(
						View.VISIBLE
					)
				}
				updateHeaderButtons()
			},
			{
				// This callback removes both views from layout.
				if (mediaValraRelHeaderView.getVisibility() == View.VISIBLE) {
					mediaValraRelHeaderView.setVisibility(
						View.GONE
					)
				}
				if (mediaValraRelBottomView.getVisibility() == View.VISIBLE) {
					mediaValraRelBottomView.setVisibility(
						View.GONE
					)
				}
			},
			null,
			null,
			null
		)
		// Without a media item the layout is returned as it is, with no header actions, no
		// back-key handling and no initial button refresh.
		val simpleName: PickerMediaItem = this.mediaItem ?: return rootLayout
		val clone: DecorationList? = simpleName.decorationList
		val cloneCopy: DecorationList? = if (clone != null) clone.copy() else null
		val current: DecorationList? = simpleName.decorationList
		// Decorations are handed over only when the item's list is non-empty, and the controller
		// gets the result of copy() rather than the item's list.
		if (current != null && !current.decorations.isEmpty()) {
			this.editorController.setDecorations(
				cloneCopy
			)
		}
		if (d1_2.J(
				mediaContext
			)
		) {
			// The cast assumes the container's parent is a ConstraintLayout; otherwise it throws
			// ClassCastException.
			val layoutParams: ConstraintLayout.LayoutParams = this.containerView.getLayoutParams() as ConstraintLayout.LayoutParams
			// Clears one of the container's constraints in story mode
			layoutParams.bottomToBottom = -1
			this.containerView.setLayoutParams(
				layoutParams
			)
			this.valraRelHelper = PortraitAspectLayout(
				context,
				this.containerView
			)
		}
		this.mediaValraRelHeaderView.setOnDoneAction(::done)
		this.mediaValraRelHeaderView.setOnCancelAction(::cancel)
		this.mediaValraRelHeaderView.setOnUndoAction(::undo)
		this.mediaValraRelHeaderView.setOnRedoAction(::redo)
		// Runs after setDecorations, so the initial button state matches the decorations just
		// loaded.
		updateHeaderButtons()
		ValraRelController(
			this.mediaValraRelBottomView,
			this.editorState
		)
		// The root must be focusable in touch mode and hold focus; otherwise the key listener
		// would not receive the back key.
		rootLayout.setFocusableInTouchMode(
			true
		)
		rootLayout.requestFocus()
		rootLayout.setOnKeyListener(
			BackKeyListener(
				::handleOnBackKeyPressed
			)
		)
		return rootLayout
	}
	
	override fun onResume(): Unit {
		super.onResume()
		// The image is reloaded on every resume. With no context or no media item nothing happens,
		// and the progress bar and decoration view keep their current visibility.
		val currentContext = context
		if (currentContext != null) {
			val item: PickerMediaItem? = this.mediaItem
			if (item != null) {
				// Shows the spinner and hides the decoration view (INVISIBLE, which
				// keeps its layout space) while the image loads. The load result is passed to
				// MaskingResourceLoad or MaskingLoadFailure.
				this.progressBar.setVisibility(
					View.VISIBLE
				)
				this.decorationView.setVisibility(
					View.INVISIBLE
				)
				mediaContext.pickerConfig.loadImage(
					currentContext,
					null,
					item,
					false,
					false,
					DrawableTarget(
						MaskingResourceLoad(
							this
						) as Function2<Drawable, Boolean, Unit>,
						MaskingLoadFailure(
							this
						) as Function1<GlideException?, Unit>
					),
					false
				)
			}
		}
	}
	
	override fun releaseResources(): Unit {
	}
}
