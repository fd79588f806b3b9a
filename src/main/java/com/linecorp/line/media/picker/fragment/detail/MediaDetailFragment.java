/*
 * Shows picked media one page at a time in a swipeable pager, with a header, a bottom edit bar, a
 * numbered selection checkbox and an empty placeholder. Page changes go through H, which makes
 * that page's item current, works out whether it can be selected, refreshes the header and edit
 * bar, and re-subscribes to the item's change stream and to grid selection events. Those
 * subscriptions sit in one bag, which is disposed on every page switch and on release. Taps,
 * edit-tool clicks and decoration alignment arrive through an inner action listener. That listener
 * starts editing in the media manager, toggles full view, vibrates or opens the avatar editor.
 * Values given to setMediaItems before onCreateView are the ones handed to the adapter and the
 * bottom layer.
 */
package com.linecorp.line.media.picker.fragment.detail;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import app.res.Layout2;
import app.res.LayoutIds;
import app.res.ViewIds2;

import editor.BottomLayerListener;
import app.media.editor.HeaderController;
import app.media.editor.HeaderViewDataBuilder;
import app.media.editor.ImageDetailAdapter;
import app.media.editor.MediaBottomLayer;
import app.media.editor.MediaDecorationFragment;
import app.media.editor.OrientationMonitor;
import app.media.editor.MediaPickerMarker;
import app.picker.action.DetailAction;
import app.picker.events.PickerEventSubscriber;
import app.picker.fragment.MediaPickerBaseFragment;
import app.helper.DialogUtils;
import app.helper.MediaPickerParamsKt;
import app.stub.AvatarPickerHolder;
import app.stub.MediaPickerHolder;
import app.gallery.media.MediaLogHelper;
import app.gallery.media.PickerParamsUtil;
import app.predicates.ZeroCheck;
import app.background.SelectionFlags;
import app.avatar.AvatarDownloadEvent;
import app.video.VideoFragment;
import picker.AvatarManager;
import livedata.FlagViewModel;
import media.camera.MediaDialogs;
import prefs.MediaPickerKeys;
import rx.DisposableBag;
import rx.Subscription;
import drawer.AvatarDrawerController;
import app.media.cache.MediaItemManager;

import com.linecorp.line.common.PickerMediaItem;
import com.linecorp.line.debug.DebugLog;
import com.linecorp.line.media.editor.decoration.BaseDecoration;
import com.linecorp.line.media.editor.decoration.core.MediaDecoration;
import com.linecorp.line.media.editor.decoration.list.DecorationList;
import com.linecorp.line.media.editor.decoration.text.TextDecoration;
import com.linecorp.line.media.picker.PickerItemAction;
import com.linecorp.line.media.picker.base.item.MediaItemList;
import com.linecorp.line.media.picker.subjects.param.ActionItemState;
import com.linecorp.line.media.picker.subjects.param.GridActionParam;
import com.linecorp.line.media.picker.subjects.param.MediaItemsSelection;
import com.linecorp.line.media.picker.subjects.param.UiActionParam;

import kotlin.Unit;

import jp.quatenex.gallery.android.media.MediaItem;

public class MediaDetailFragment extends MediaPickerBaseFragment implements ViewPager.OnPageChangeListener, CompoundButton.OnCheckedChangeListener, MediaPickerMarker {

    private ViewGroup overlayContainer;
    private MediaBottomLayer editBarController;

    private MediaImageViewPager viewPager;
    private ImageDetailAdapter mediaAdapter;
    
    private View emptyView;

    private CheckBox selectCheckBox;
    /**
     * Stays -1 until a non-empty page has been shown, and getCurrentPosition exposes it only for
     * read-only lists.
     */
    private int currentPosition = -1;
    private String filePath = null;
    private String thumbnailPath = null;
    /**
     * Computed once in onCreateView from readOnly and the checkBoxEnabled parameter, then
     * reapplied by updateCheckBoxVisibility whenever full view is left.
     */
    private boolean checkBoxVisible;
    /**
     * Page that onShown restores and that refreshCurrentFragment uses to find the child fragment;
     * written by setPageIndex and by H.
     */
    private int pageIndex;
    private boolean readOnly;
    private PickerMediaItem currentItem;
    private MediaItemList mediaItemList;
    private HeaderController toolbarController;
    private OrientationMonitor layoutController;
    private PickerEventSubscriber actionController;
    /**
     * Holds the current page's item and selection subscriptions so that a page switch or release
     * can drop them together.
     */
    private DisposableBag disposables;
    private Vibrator vibrator;
    /**
     * Progress dialog shown when the avatar button is pressed before avatar support is prepared;
     * onAvatarPrepared closes it and continues to the editor.
     */
    private Dialog avatarDialog;
    private boolean avatarPrepared = false;

    /**
     * Result of checkSelectable for the current page; the header builder and the edit bar filter
     * state both read it.
     */
    private boolean canSelect;
    private boolean isEditAllowed;
    private boolean isTrimAllowed;
    private boolean isVideoAllowed;
    /**
     * True only when the list has exactly one item, in which case the bottom layer list is hidden.
     */
    private boolean singleItemMode;
    // full screen 모드 체크
    private boolean fullView = false;

    private void updateCheckBoxVisibility() {
        this.selectCheckBox.setVisibility(checkBoxVisible ? View.VISIBLE : View.GONE);
    }

    private Subscription subscribeItemEvents() {
        return this.listener.subscribe(this::onSelectionEvent);
    }

    /**
     * Flips the mode first and then posts the resulting value, so observers receive the new state
     * rather than the old one.
     */
    private void toggleFullView() {
        if (fullView) {
            exitFullView();
        } else {
            enterFullView();
        }
        stateHolder.post(UiActionParam.UiActionType.DETAIL_CHANGE_FULLVIEW, fullView);
    }

    /**
     * Driven by decoration editing: entering also hides the checkbox, while exitFullView restores
     * it through updateCheckBoxVisibility.
     */
    private void applyFullView(boolean fullView) {
        if (fullView) {
            enterFullView();
            hideCheckBox();
        } else {
            exitFullView();
        }
    }

    /**
     * Resets the shared FlagViewModel to false when resources are released.
     */
    private void initViewModel() {
        FlagViewModel viewModel = new ViewModelProvider(V()).get(FlagViewModel.class);
        viewModel.setFalse();
    }

    /**
     * The filter indicator is on when the current item has edits or when the avatar component
     * reports an active avatar effect.
     */
    private void updateEditState() {
        boolean hasEdits = this.hasEditedContent(this.currentItem)
                || AvatarPickerHolder.INSTANCE.getComponent(g2()).hasAvatarEffect();

        this.editBarController.setFilterState(canSelect, hasEdits);
    }

    private void updateCheckBox() {
        DebugLog.logDebug("LMediaDetailFg", ": currentMediaItem.selectedIndex " + (this.currentItem == null ? "-1" : this.currentItem.selectedIndex));
        // selectedIndex is zero-based and -1 means unselected, so the label is one higher; for
        // example, index 2 shows "3".
        int selectedIndex = (currentItem == null) ? -1 : currentItem.selectedIndex;

        // Detached so that the setChecked calls below do not loop back into onCheckedChanged; it
        // is reattached at the end.
        selectCheckBox.setOnCheckedChangeListener(null);
        
        if (selectedIndex >= 0) {  // 선택된 상태
            selectCheckBox.setChecked(true);
            selectCheckBox.setText(String.valueOf(selectedIndex + 1));
            selectCheckBox.setContentDescription(c0().getString(Layout2.SELECTED_DESCRIPTION));
        } else {    // 미선택 상태
            selectCheckBox.setChecked(false);
            selectCheckBox.setText("");
            selectCheckBox.setContentDescription(c0().getString(Layout2.UNSELECTED_DESCRIPTION));
        }
        
        String str;
        MediaItem mediaItem = this.currentItem;
        // Type 1 is treated as video here, as in canEditItem and hasEditedContent; any other type
        // gets the image text.
        if (mediaItem != null && mediaItem.getType() == 1) {
            str = E0(Layout2.VIDEO_CHECK_DESCRIPTION);
        } else {
            str = E0(Layout2.IMAGE_CHECK_DESCRIPTION);
        }

        selectCheckBox.setContentDescription(str);
        selectCheckBox.setOnCheckedChangeListener(this);
    }

    /**
     * Without a context nothing is built, so the header keeps its previous data.
     */
    private void loadMediaDetail() {
        Context context = c0();
        if (context == null) {
            return;
        }

        boolean canEdit = this.canEditItem(this.currentItem);
        boolean notPreview = !sessionManager.getParams().preview;
        // Stays -1 when the session has no avatar manager.
        long viewModelExternalId = -1L;

        AvatarManager viewModel = sessionManager.getViewModel();

        if (viewModel != null) {
            viewModelExternalId = viewModel.getExternalId();
        }

        // The avatar flag passed last-but-one is true only when the item is editable and the
        // session parameters carry avatar settings.
        HeaderViewDataBuilder builder = new HeaderViewDataBuilder(
                context,
                this.currentItem,
                this.filePath,
                this.thumbnailPath,
                PickerParamsUtil.isStory(sessionManager),
                PickerParamsUtil.hasTextDecoration(sessionManager),
                sessionManager.getParams().singleEditMode,
                this.canSelect,
                canEdit,
                notPreview,
                canEdit && sessionManager.getParams().avatarParams != null,
                viewModelExternalId
        );
        toolbarController.setData(builder);
    }

    /**
     * Null items and items whose size is zero or less are never editable; type 1 follows the
     * video-edit flag, unknown types are not editable, and type 0 depends on the edit and trim
     * flags read in onCreateView.
     */
    private boolean canEditItem(PickerMediaItem item) {
        if (item == null) {
            return false;
        }
         
        if (item.getSize() <= 0) {
            return false;
        }
        
        switch (item.getType()) {
            case 0:
                boolean disableEditor = !(isEditAllowed && item.isEditRestricted());
                // With trimming allowed, a type 0 item must also not be trim-restricted.
                if (isTrimAllowed) {
                    return disableEditor && !item.isTrimRestricted();
                }
                return disableEditor;
            case 1:
                return isVideoAllowed;
            default:
                return false;
        }
    }

    /**
     * Stories always count as edited and videos use their edited flag. In single edit mode an
     * image counts as edited when it has extra decorations, text or a colored first decoration;
     * otherwise its edited flag decides.
     */
    private boolean hasEditedContent(PickerMediaItem item) {
        if (item == null) {
            return false;
        }

        if (PickerParamsUtil.isStory(sessionManager)) {
            return true;
        }

        if (item.getType() == 1) {
            return item.edited;
        }

        if (sessionManager.getParams().singleEditMode) {
            DecorationList decorationList = item.decorationList;
            // Entries beyond index 0 count as added decorations; entry 0 is checked separately for
            // color. For example, a single uncolored entry with zero text yields false.
            boolean hasEmoji = decorationList != null && decorationList.size() > 1;
            boolean hasText = !ZeroCheck.INSTANCE.isZero(item.textCount);
            MediaDecoration mediaDecoration = decorationList != null ? decorationList.getDecoration(0) : null;
            boolean hasColor = (mediaDecoration instanceof BaseDecoration) ? ((BaseDecoration) mediaDecoration).hasColor() : false;

            return hasEmoji || hasText || hasColor;
        }

        return item.edited;
    }

    /**
     * Only selection-list updates whose payload contains the current item trigger a checkbox
     * redraw; contains relies on the item's equality.
     */
    private boolean isSelectedItemEvent(GridActionParam param) {
        if (param.getActionType() != GridActionParam.GridActionType.GRID_SET_SELECTED_MEDIA_ITEM_LIST) {
            return false;
        }
        if (!(param.getData() instanceof MediaItemsSelection)) {
            return false;
        }

        MediaItemsSelection selection = (MediaItemsSelection) param.getData();

        return selection.items.contains(this.currentItem);
    }

    private boolean checkSelectable() {
        // NO_TOAST lets this probe run without showing a message; the item is selectable only when
        // the result is FLAG_NONE.
        return this.currentItem != null && sessionManager.getMediaManager().getSelectionResult(c0(), this.currentItem, PickerItemAction.NO_TOAST) == SelectionFlags.FLAG_NONE;
    }

    /**
     * If the user pressed the avatar button while waiting, the dialog is still set, so it is
     * closed and the editor opens for the current item.
     */
    private void onAvatarPrepared(AvatarManager.AvatarStatus status) {
        avatarPrepared = true;
        if (avatarDialog != null) {
            avatarDialog.dismiss();
            avatarDialog = null;
            if (currentItem != null) {
                openAvatarEditor(currentItem);
            }
        }
        DebugLog.logDebug("LMediaDetailFg", "Avatar prepared. status: " + status.toString());
    }

    private Unit onAvatarStatusChanged(AvatarDownloadEvent event) {
        // Noop
        return Unit.INSTANCE;
    }

    /**
     * Callback from OrientationMonitor, forwarded unchanged to the header.
     */
    private Unit onToolbarChanged(Boolean bool) {
        toolbarController.onOrientationChanged(bool);
        return Unit.INSTANCE;
    }

    private void onSelectionEvent(GridActionParam param) throws Throwable {
        if (isSelectedItemEvent(param)) {
            updateCheckBox();
        }
    }

    private void updateEmptyView() {
        int visibility = currentItem == null ? View.VISIBLE : View.GONE;
        this.emptyView.setVisibility(visibility);
        // The adapter is notified so the pages rebuild against the current list.
        mediaAdapter.notifyDataSetChanged();
    }

    /**
     * The cases cascade: an assigned ID triggers a full refreshView. A change copies the selection
     * index and then redraws the checkbox and refreshes the item. Specific data only redraws and
     * refreshes, and a load only refreshes.
     */
    private void onItemChanged2(ActionItemState itemState) {
        DebugLog.logDebug("LMediaDetailFg", "onItemChanged() action = " + itemState.getAction());
        switch (itemState.getAction()) {
            case ACTION_ITEM_ID_ASSIGNED:
                refreshView();
                break;
            case ACTION_ITEM_CHANGED:
                // The emitted item may be a different object from the current one, so its index is
                // copied in before updateCheckBox reads it; the subscription exists only while
                // currentItem is non-null.
                currentItem.selectedIndex = itemState.getMediaItem().selectedIndex;
                // fallthrough
            case ACTION_ITEM_SPECIFIC_DATA_LOADED:
                updateCheckBox();
                // fallthrough
            case ACTION_ITEM_LOADED:
                refreshItem();
                break;
            default:
                break;
        }
    }

    private void refreshItem() {
        loadMediaDetail();
        updateEditState();
    }

    /**
     * When the manager is available and agreement is given, the avatar screen is requested and the
     * item is marked as editing. When it is available but agreement is missing, the visible page
     * is reloaded. A null or unavailable manager leads to the unavailable drawer.
     */
    private void openAvatarEditor(PickerMediaItem mediaItem) {
        AvatarManager avatarViewModel = sessionManager.getViewModel();
        if (avatarViewModel != null && avatarViewModel.isAvailable()) {
            if (avatarViewModel.getAgreementStatus().isAgreed()) {
                stateHolder.post(UiActionParam.UiActionType.DETAIL_START_AVATAR_FRAGMENT, mediaItem);
                sessionManager.getMediaManager().startEditing(mediaItem);
            } else {
                refreshCurrentFragment();
            }
        } else {
            AvatarDrawerController.Companion.showUnavailable(g2(), avatarViewModel);
        }
    }
    
    /**
     * Only decoration and video pages are reloaded; any other fragment type is left as is.
     */
    private void refreshCurrentFragment() {
        Fragment item = mediaAdapter.getFragment(this.pageIndex);
        if (item instanceof MediaDecorationFragment) {
            ((MediaDecorationFragment) item).reload();
        } else if (item instanceof VideoFragment) {
            ((VideoFragment) item).reload();
        }
    }
    
    @Override
    public void G(int state) {
    }

    /**
     * Runs on page selection and is also called directly by refreshView and selectPage. It returns
     * early when V() yields null.
     */
    @Override
    public void H(int position) {
        if (V() == null) {
            return;
        }

        this.currentItem = this.mediaAdapter.getMediaItem(position);
        sessionManager.setCurrentItem(this.currentItem);
        this.pageIndex = position;

        // An empty page drops the previous page's subscriptions, shows the empty view and returns
        // before checkbox or header are touched.
        if (this.currentItem == null) {
            if (disposables != null && !disposables.isDisposed()) {
                disposables.dispose();
            }
            this.emptyView.setVisibility(View.VISIBLE);
            return;
        }

        this.emptyView.setVisibility(View.GONE);
        // Computed before refreshItem because both the header data and the edit bar state read
        // canSelect.
        this.canSelect = checkSelectable();

        this.refreshItem();
        this.updateCheckBox();
        // Updated only for non-empty pages, so an empty page keeps the last real position.
        this.currentPosition = position;

        stateHolder.post(UiActionParam.UiActionType.DETAIL_CHANGE_PAGE, null);

        // The old page's subscriptions are disposed first, and a disposed bag is replaced before
        // the new ones are added.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
        if (disposables == null || disposables.isDisposed()) {
            disposables = new DisposableBag();
        }

        // Subscribes by item id so that ID, selection and load events for this page reach
        // onItemChanged2.
        Subscription itemSubscription = sessionManager
                .getMediaManager()
                .observeItem(currentItem.id)
                .subscribe(this::onItemChanged2);

        Subscription eventSubscription = subscribeItemEvents();

        disposables.add(itemSubscription);
        disposables.add(eventSubscription);

    }

    /**
     * Moves the pager back to the remembered page, then refreshView re-runs H for whichever page
     * is current.
     */
    @Override
    public void onShown() {
        super.onShown();
        viewPager.setCurrentItem(pageIndex);
        refreshView();
    }

    /**
     * Returns -1 unless the list is read-only.
     */
    public int getCurrentPosition() {
        return (this.mediaItemList != null && this.mediaItemList.isReadOnly()) ? currentPosition : -1;
    }

    public void hideCheckBox() {
        this.selectCheckBox.setVisibility(View.GONE);
    }

    @Override
    public void onPageScrolled(int position, float delta, int offset) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                                          ViewGroup group,
                                          Bundle savedInstanceState) {
        View root = inflater.inflate(LayoutIds.MEDIA_DETAIL_FRAGMENT, group, false);

        viewPager = root.findViewById(ViewIds2.VIEW_PAGER);
        toolbarController = new HeaderController(sessionManager, stateHolder, (ViewGroup) root.findViewById(ViewIds2.HEADER_CONTAINER));
        // Orientation updates reach the header through onToolbarChanged.
        layoutController = new OrientationMonitor(c0(), this::onToolbarChanged);
        overlayContainer = root.findViewById(ViewIds2.BOTTOM_LAYER_CONTAINER);

        editBarController = new MediaBottomLayer(sessionManager, stateHolder, overlayContainer, new EmptyDetailListener());
        editBarController.setEditable(!readOnly);
        editBarController.setListVisible(!singleItemMode);

        selectCheckBox = root.findViewById(ViewIds2.SELECT_CHECK_BOX);

        // setText replaces the whole label, so count is the new label length: one digit gives
        // 15sp, two give 14sp and three or more give 13sp; for example, "12" is shown at 14sp.
        selectCheckBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                float size = 15.0f;
                if (count > 2) {
                   size = 13.0f;
                } else if (count > 1) {
                    size = 14.0f;
                }
                selectCheckBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            }

            @Override
            public void afterTextChanged(Editable s) { }
        });
        emptyView = root.findViewById(ViewIds2.EMPTY_VIEW);

        // 데이터 어댑터 생성
        mediaAdapter = new ImageDetailAdapter(b0(), sessionManager, stateHolder, editingSubscriber, pickerListener);
        mediaAdapter.setMediaItems(mediaItemList);
        
        viewPager.setAdapter(mediaAdapter);
        viewPager.c(this);
        // Horizontal swiping is disabled in single edit mode and for stories.
        viewPager.setDisableScrollHorizontally(sessionManager.getParams().singleEditMode || PickerParamsUtil.isStory(sessionManager));

        // The checkbox shows only when the list is not read-only and the parameters enable it; the
        // edit bar is told the same.
        checkBoxVisible = !readOnly && sessionManager.getParams().checkBoxEnabled;
        updateCheckBoxVisibility();
        selectCheckBox.setClickable(!readOnly);
        editBarController.setSelectable(checkBoxVisible);
        // Starts in normal mode, which also applies checkBoxVisible to the checkbox.
        exitFullView();
        // Edit permissions are read here, so canEditItem gives meaningful answers only after
        // onCreateView.
        isEditAllowed = sessionManager.getParams().editAllowed;
        isTrimAllowed = sessionManager.getParams().trimAllowed;
        isVideoAllowed = sessionManager.getNavigator().isVideoEditEnabled();
        return root;
    }

    /**
     * Without an avatar manager the avatar counts as prepared at once, so an avatar click goes
     * straight to openAvatarEditor, which then shows the unavailable drawer.
     */
    @Override
    public void f1(Bundle savedInstanceState) {
        super.f1(savedInstanceState);
        actionController = new PickerEventSubscriber(stateHolder, new ItemActionListener());
        actionController.subscribe();
        vibrator = (Vibrator) g2().getSystemService(Context.VIBRATOR_SERVICE);
        AvatarManager avatarManager = sessionManager.getViewModel();
        if (avatarManager != null) {
            avatarManager.getPrepareStatus().observe(this, this::onAvatarPrepared);
            avatarManager.observeDownload(this, this::onAvatarStatusChanged);
        } else {
            avatarPrepared = true;
            DebugLog.logDebug("LMediaDetailFg", "Avatar prepared. status: null");
        }
    }

    @Override
    public void k1() {
        super.k1();
    }

    /**
     * Only user toggles arrive here; checking selects the item with CHECK_ITEM and unchecking
     * deselects it, and the label is then redrawn from the item's selectedIndex.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (currentItem == null) {
            return;
        }
        MediaItemManager manager = sessionManager.getMediaManager();
        if (isChecked) {
            manager.select(V(), currentItem, PickerItemAction.CHECK_ITEM);
        } else {
            manager.deselect(currentItem);
        }
        updateCheckBox();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Lets the orientation monitor re-evaluate the layout after a configuration change.
        this.layoutController.update();
    }

    public boolean canSwipeToNext() {
        return false;
    }

    /**
     * Releases both controllers, stops the action stream, drops the page subscriptions and resets
     * the shared flag.
     */
    @Override
    protected void releaseResources() {
        toolbarController.release();
        editBarController.release();
        actionController.unsubscribe();

        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }

        initViewModel();
    }

    /**
     * Updates the placeholder and adapter, then re-runs the page logic for the pager's current
     * page.
     */
    public void refreshView() {
        DebugLog.logDebug("LMediaDetailFg", "refresh");
        updateEmptyView();
        H(viewPager.getCurrentItem());
    }

    public void setPageIndex(int index) {
        pageIndex = index;
    }

    /**
     * Only stores the list; the adapter receives it in onCreateView, while updateMediaList pushes
     * a list to an existing adapter. A null list leaves singleItemMode false.
     */
    public void setMediaItems(MediaItemList mediaItems) {
        this.mediaItemList = mediaItems;
        singleItemMode = mediaItems != null && mediaItems.size() == 1;
    }

    public void setEditorEnabled(boolean enabled) {
        editBarController.setListVisible(enabled);
    }
    
    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }
    
    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
    
    public void enterFullView() {
        fullView = true;
        toolbarController.hide();
        editBarController.setVisible(false);
    }

    public void exitFullView() {
        fullView = false;
        toolbarController.show();
        updateCheckBoxVisibility();
        editBarController.setVisible(true);
    }
    
    /**
     * Jumps without animation and calls H directly, so header, checkbox and subscriptions follow
     * the new page at once.
     */
    public void selectPage(int position) {
        setPageIndex(position);
        viewPager.setCurrentItem(position, false);
        H(position);
    }

    public void updateMediaList(MediaItemList mediaItems) {
        this.mediaAdapter.setMediaItems(mediaItems);
    }
    
    private class EmptyDetailListener implements BottomLayerListener {

    }
    
    /**
     * Every override calls super first; the tool clicks then mark the item as being edited in the
     * media manager.
     */
    private class ItemActionListener extends DetailAction {
        
        @Override
        protected void onTapMediaArea2() {
            super.onTapMediaArea2();
            toggleFullView();
        }
        
        @Override
        protected void onClickFilter2(PickerMediaItem item) {
            super.onClickFilter2(item);

            sessionManager.getMediaManager().startEditing(item);
            Context context = c0();
            if (context != null) {
                // The edit log is sent only when a context is available.
                MediaLogHelper.sendEditLog(context, currentItem.getType());
            }
        }

        @Override
        protected void onClickAvatarEffect2(PickerMediaItem item) {
            super.onClickAvatarEffect2(item);

            // When this check returns true, the click does nothing further.
            if (MediaDialogs.showBlockingDialogIfNeeded(g2())) {
                return;
            }

            // Stores the click time in milliseconds under the avatar-effect preference key.
            MediaPickerHolder.INSTANCE.getComponent(g2()).putLong(MediaPickerKeys.MEDIA_EDIT_AVATAR_EFFECT_LAST_CLICK_TIME, System.currentTimeMillis());

            loadMediaDetail();
            // If avatar support is not ready, at most one progress dialog is shown, so repeated
            // clicks while waiting do not stack dialogs.
            if (avatarPrepared) {
                openAvatarEditor(item);
            } else if (avatarDialog == null) {
                avatarDialog = DialogUtils.createDialog(g2(), MediaPickerParamsKt.isCameraSource(sessionManager.getParams()));
                avatarDialog.show();
                DebugLog.logDebug("MP_DetailFragmentAction", "Show Avatar progress");
            }
        }

        @Override
        protected void onClickSticker2(PickerMediaItem item) {
            super.onClickSticker2(item);
            sessionManager.getMediaManager().startEditing(item);
        }

        @Override
        protected void onClickDoodle2(PickerMediaItem item) {
            super.onClickDoodle2(item);
            sessionManager.getMediaManager().startEditing(item);
        }

        @Override
        protected void onClickText2(PickerMediaItem item, DecorationList decorations, TextDecoration textDecoration) {
            super.onClickText2(item, decorations, textDecoration);
            sessionManager.getMediaManager().startEditing(item);
        }

        @Override
        protected void onClickTrim2(PickerMediaItem item) {
            super.onClickTrim2(item);
            sessionManager.getMediaManager().startEditing(item);
        }

        @Override
        protected void onClickValraRel2(PickerMediaItem mediaItem) {
            super.onClickValraRel2(mediaItem);
            sessionManager.getMediaManager().startEditing(mediaItem);
        }

        /**
         * Gives a 2 ms haptic tick when the device has a vibrator; API 26 and later use
         * VibrationEffect, and older releases use the millisecond overload.
         */
        @Override
        protected void onDecorationAligned2() {
            super.onDecorationAligned2();
            if (vibrator == null) {
                return;
            }
            if (vibrator.hasVibrator()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    final VibrationEffect vibrationEffect = VibrationEffect.createOneShot(2, VibrationEffect.DEFAULT_AMPLITUDE);
                    vibrator.vibrate(vibrationEffect);
                } else {
                    vibrator.vibrate(2);
                }
            }
        }

        @Override
        protected void onEditingDecoration2(boolean isEditing) {
            super.onEditingDecoration2(isEditing);
            // Starting a decoration edit enters full view and hides the checkbox; finishing it
            // leaves full view.
            applyFullView(isEditing);
        }
    }
}
