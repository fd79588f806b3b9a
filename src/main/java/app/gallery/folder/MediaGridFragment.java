/*
 * Fragment that shows the media picker grid and keeps its controls in step with the current
 * selection. onCreate needs presenter already set through setPresenter, because the header title
 * and later every view read its request params. onCreateView inflates the layout and wires up the
 * header, the bottom bar, the error and blind views, the grid RecyclerView with its adapter and
 * fast scroller, the selected-items box, and a MediaGridController built from them.
 * updateGridLayout derives the column count and cell size from the screen width, and runs again on
 * each configuration change. updateSelection takes the number of selected items and refreshes the
 * original-send controls, the bottom bar animation, the selected box, the arrow icon and the guide
 * toasts. onDestroyView releases subscriptions and detaches the folder view.
 */
package app.gallery.folder;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import mediapicker.events.AnimationChain;
import appcontext.AppContextHolder;
import com.google.android.gms.internal.measurement.d1_2;
import com.linecorp.line.common.PickerMediaItem;
import com.linecorp.line.common.view.MediaRecyclerView;
import com.linecorp.line.media.picker.MediaPickerHelper;
import com.linecorp.line.media.picker.fragment.contents.MediaPickerContentsBlindView;
import com.linecorp.line.media.picker.fragment.main.MediaHeaderController;
import com.linecorp.line.media.picker.fragment.main.ViewEventRelativeLayout;
import com.linecorp.line.media.picker.mode.fastscroller.FastScroller;
import com.linecorp.line.media.picker.model.MediaBucket;
import com.linecorp.lorlevik.R;
import app.diagnostics.Logger2;
import color.space.CallbackDispatcher;
import edgetoedge.EdgeToEdgeUtils;
import edgetoedge.InsetsPaddingListener;
import edgetoedge.OverlapType;
import editor.EditAction;
import editor.PickerTsLogger;
import editor.PickerTsSendData;
import app.aldatro.MediaUtils;
import mediapicker.ui.BaseMediaPickerFragment;
import app.media3.MediaItemUtils;
import app.media.picker.PickerSession;
import sessions.SessionLookup;
import app.plugin.AppSettingsStore;
import app.ui.ToastUtils;
import app.editor.params.EditorEvent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * 갤러리와 사진찍기 등의 미디어를 표시하는 뷰들로 구성된 Fragment 입니다.
 */
public class MediaGridFragment extends BaseMediaPickerFragment {
    public static final int DEFAULT_INDEX = 0;

    // views
    public ProgressBar progressBar;
    public GalleryBucketMenuFragment headerPresenter;
    public SelectedItemsBox selectedBar;
    public PickerBottomBar bottomBar;
    public MediaRecyclerView contentRecyclerView;
    public GridLayoutManager layoutManager;
    public MediaGridAdapter contentsAdapter;
    public View errorView;
    public TextView cameraLaunchText;
    public MediaPickerContentsBlindView blindView;
    public FastScroller fastScroller;

    /**
     * Created in onCreate from Long.MIN_VALUE, 0 and getHeaderTitle(); onCreateView copies its
     * name into the header title, so onCreate must run first.
     */
    public MediaBucket bucket;
    /**
     * Read from the justMediaSelectMode argument and stays false without arguments; when true the
     * header gets no submenu listener.
     */
    public boolean justMediaSelect;
    /**
     * Null until setupFolderView succeeds; onDestroyView detaches its root from the parent view.
     */
    public MediaFolderView folderView;

    public boolean ready = false;

    // grid layout 설정을 위해 사용
    public int itemWidth;
    /**
     * Column count last applied to layoutManager, starting at 0; itemWidth above also starts at 0
     * until updateGridLayout first loads it from media_content_item_width.
     */
    public int spanCount;
    public MediaGridController mediaPickerController;
    /**
     * Assigned in onActivityCreated only when no URIs were preselected, so it can stay null;
     * onDestroyView checks it before calling g().
     */
    public ir.b_2 selectionDisposable;

    /**
     * 타이틀
     */
    public final String getHeaderTitle() {
        MediaPickerHelper.MediaPickerParams requestParams = presenter.requestParams;
        // Both story and video options give the sort_by_none string, story alone gives the photo
        // title, video alone gives the video title, and neither gives an empty title.
        if (requestParams.isEnabledStoryOption && requestParams.isEnabledVideoOption) {
            return getResources().getString(R.string.multi_gallery_sort_by_none);
        } else if (requestParams.isEnabledStoryOption) {
            return getResources().getString(R.string.gallery_entire_photos);
        } else if (requestParams.isEnabledVideoOption) {
            return getResources().getString(R.string.gallery_entire_videos);
        } else {
            return "";
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getHeaderTitle reads presenter.requestParams, so setPresenter must have been called
        // before this point.
        bucket = new MediaBucket(Long.MIN_VALUE, 0, getHeaderTitle());

        BaseBundle arguments = getArguments();
        if (arguments != null) {
            justMediaSelect = arguments.getBoolean("justMediaSelectMode");
        }

        // Requires an attached activity; the holder is created from the application context and is
        // not stored.
        new AppContextHolder(getActivity().getApplicationContext());
    }

    public final void updateGridLayout(boolean needUpdate) {
        // itemWidth is loaded once and cached; this happens even when the activity is missing and
        // the method returns early.
        if (itemWidth == 0) {
            itemWidth = getResources().getDimensionPixelSize(R.dimen.media_content_item_width);
        }
        if (getActivity() == null) {
            return;
        }
        Context context = getActivity();
        Intrinsics.checkNotNullParameter(context, "<this>");
        int displayWidth = context.getResources().getDisplayMetrics().widthPixels;
        // Integer division: a 1080 px display with 300 px items gives 3 columns. The width must be
        // at least itemWidth, otherwise the count is 0 and the division for itemDimension below
        // throws ArithmeticException.
        int numberOfColumns = displayWidth / itemWidth;
        // setSpanCount runs only when the count changes, which also covers the first call because
        // spanCount starts at 0.
        if (numberOfColumns != spanCount) {
            spanCount = numberOfColumns;
            layoutManager.setSpanCount(spanCount);
        }
        int dividerWidth =
                getResources().getDimensionPixelSize(R.dimen.media_grid_divider_height);
        Logger2.log(
                "MP_MediaGridFragment",
                "checkRotationAndSetItemLayout.needUpdate=" + needUpdate);
        // 그리드 아이템 레이아웃 여백 값 조정
        MediaGridAdapter adapter = contentsAdapter;
        // Cell size spreads the width minus two divider widths over the columns: with 1080 px, a 4
        // px divider and 3 columns, (1080 - 8) / 3 = 357 px.
        int itemDimension = (displayWidth - dividerWidth * 2) / numberOfColumns;
        Logger2.log(
                "LMediaContentsAdapter",
                new StringBuilder("setItemDimension.dimension=").append(itemDimension).append(" /itemDimension=").append(adapter.itemSize).toString());
        // The adapter is rebound only when the size changed and needUpdate is true; otherwise only
        // the new itemSize is stored.
        if (adapter.itemSize != itemDimension) {
            adapter.itemSize = itemDimension;
            if (needUpdate) {
                contentsAdapter.notifyDataSetChanged();
                contentRecyclerView.invalidate();
            }
        }
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        View view = inflater.inflate(
                R.layout.fragment_media_contents,
                container,
                false);

        progressBar = view.findViewById(R.id.media_progress_bar);
        headerPresenter = new GalleryBucketMenuFragment(disposables, (ViewEventRelativeLayout) view.findViewById(R.id.media_picker_header));
        headerPresenter.submenuListener = justMediaSelect ? null : new FragmentCallback();
        headerPresenter.gridEventHandler = disposables;
        headerPresenter.titleView.setText(bucket.name);
        headerPresenter.updateContentDescription();
        // The bottom bar receives this fragment, the presenter and a SendClickListener that
        // reports and logs the send click.
        bottomBar = new PickerBottomBar(this, presenter, view.findViewById(R.id.media_bottom_layer), new SendClickListener());
        // 원본보내기를 활성화 및 표시 결정
        bottomBar.originalGroup.setVisibility(presenter.requestParams.isEnabledOriginOption ? View.VISIBLE : View.GONE);
        // The original checkbox starts from isCheckedOriginalOption even when its group is hidden.
        bottomBar.setOriginalChecked(presenter.requestParams.isCheckedOriginalOption);
        // One listener serves both the blind view and the camera text; onClick tells them apart by
        // identity.
        ClickListener clickListener = new ClickListener();
        (blindView = view.findViewById(R.id.media_picker_blind)).setOnClickListener(clickListener);

        errorView = view.findViewById(R.id.media_error_view);
        errorView.setVisibility(View.GONE);
        (cameraLaunchText = errorView.findViewById(R.id.media_error_launch_camera_textview)).setOnClickListener(clickListener);
        // Only a video-only request swaps the empty-state texts to the video strings; all other
        // cases keep the layout's texts.
        if (!presenter.requestParams.isEnabledStoryOption && presenter.requestParams.isEnabledVideoOption) {
            // 스토리를 열 수 없고, 비디오 옵션이 활성화 되었을 때
            ((TextView)errorView.findViewById(R.id.media_error_textview)).setText(R.string.gallery_no_videos);
            cameraLaunchText.setText(getResources().getString(R.string.gallery_no_image_take_video));
        }

        contentRecyclerView = view.findViewById(R.id.media_content_recyclerview);

        // Starts with 3 columns; updateGridLayout below replaces this with the count derived from
        // the display width.
        layoutManager = new GridLayoutManager(activity, 3);
        contentRecyclerView.setLayoutManager(layoutManager);

        DividerDecoration decoration = new DividerDecoration();
        decoration.divider = activity.getResources().getDrawable(R.color.transparent);
        // Spacing is half of media_grid_divider_height, the same dimen that updateGridLayout
        // subtracts twice from the display width.
        decoration.spacing = activity.getResources().getDimensionPixelSize(R.dimen.media_grid_divider_height) / 2;
        contentRecyclerView.addItemDecoration(decoration);
        // Zero change duration and disabled change animations let rebinds, such as
        // notifyDataSetChanged after a resize, redraw without a change animation; the cast
        // requires the item animator to be a SimpleItemAnimator.
        contentRecyclerView.getItemAnimator().setChangeDuration(0L);
        contentRecyclerView.setFacadeListener(presenter.progressListener);
        ((androidx.recyclerview.widget.SimpleItemAnimator) contentRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        contentsAdapter = new MediaGridAdapter(
                activity,
                presenter,
                disposables);

        contentRecyclerView.setAdapter(contentsAdapter);
        fastScroller = view.findViewById(R.id.fastscroll);
        fastScroller.setRecyclerView(contentRecyclerView);
        fastScroller.setVisibility(View.VISIBLE);

        // Must run after layoutManager and contentsAdapter are assigned, because
        // updateGridLayout dereferences both. false, since the adapter has just been attached.
        updateGridLayout(false);
        // selectedBar and the controller come last, because the controller receives the header,
        // bottom bar and selected box, so all three must already exist.
        selectedBar = new SelectedItemsBox((ViewGroup) view, presenter, new SessionLookup(presenter), disposables);
        mediaPickerController = new MediaGridController(presenter, view, headerPresenter, bottomBar, selectedBar, stateHolder, new FolderCallback());

        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        // Each of the three handles is checked for null first; selectionDisposable, for example,
        // is only set when no URIs were preselected.
        nr.h_2 subscription = mediaPickerController.getSelectionSubscription();
        if (subscription != null) {
            lr.a_2.m(subscription);
        }
        ir.b_2 animationDisposable = bottomBar.selectionSubscription;
        if (animationDisposable != null) {
            animationDisposable.g();
        }
        if (selectionDisposable != null) {
            selectionDisposable.g();
        }
        // The folder root was inflated into this view by setupFolderView; it is removed only when
        // it still has a parent.
        if (folderView != null) {
            View view = folderView.root;
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
    }

    @Override
    public final void releaseResources() {
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Listens to the repository's selection subject only when the request has no preselected
        // URIs, whether null or empty; the handle is kept for onDestroyView.
        if (presenter.requestParams.selectedUris == null || presenter.requestParams.selectedUris.size() == 0) {
            hr.h_2 selectionSubject = presenter.repository.selectionSubject;
            selectionDisposable = selectionSubject.i(new CallbackDispatcher(20, this));
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Runs on every start when edge-to-edge is enabled in the stored settings; the status-bar
        // flag comes straight from OverlapType.NAVIGATION_BAR and the last two flags are false.
        if (MediaUtils.getOrCreate(getActivity(), AppSettingsStore.KEY).isEdgeToEdgeEnabled()) {
            Window window = requireActivity().getWindow();
            View targetView = contentRecyclerView;
            OverlapType overlapType = OverlapType.NAVIGATION_BAR;
            Context context = targetView.getContext();
            boolean gestureNavigation = EdgeToEdgeUtils.matchesNavigationMode(
                    EdgeToEdgeUtils.NavigationMode.ONLY_FOR_GESTURE_NAVIGATION, context);
            // 내비게이션 바 여백은 제스처 내비게이션일 때만 적용
            EdgeToEdgeUtils.applyInsets(
                    window,
                    targetView,
                    new InsetsPaddingListener(
                            EdgeToEdgeUtils.DEFAULT_SOURCE,
                            overlapType.includeStatusBar,
                            overlapType.includeNavigationBar && gestureNavigation,
                            false,
                            false));
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // needUpdate is true here, so a changed cell size rebinds the whole adapter and
        // invalidates the grid.
        updateGridLayout(true);
    }

    @Override
    public final void setPresenter(PickerSession presenter) {
        this.presenter = presenter;
    }

    /**
     * Implements the header's SubmenuListener with only a reference to the enclosing fragment; it
     * is not installed in just-media-select mode.
     */
    public final class FragmentCallback implements MediaHeaderController.SubmenuListener {
        public final MediaGridFragment fragment = MediaGridFragment.this;
    }

    public final class FolderCallback implements MediaGridController.MediaGridHost {
        public final MediaGridFragment page = MediaGridFragment.this;
    }

    public final class SendClickListener implements PickerBottomBar.BottomBarListener {
        public final MediaGridFragment owner = MediaGridFragment.this;

        @Override
        public final void onSendClick() {
            SelectedItemsBox box = selectedBar;
            // Builds the click label from the box visibility, then change when expanded and delete
            // when an item was clicked, else none: a visible, expanded box with a clicked item
            // gives _open_changedelete, and a hidden idle box gives _close_none.
            StringBuilder builder = new StringBuilder("_");
            if (box.getRootView().getVisibility() == View.VISIBLE) {
                builder.append("open");
            } else {
                builder.append("close");
            }
            builder.append("_");
            if (box.isExpanded) {
                builder.append("change");
            }
            if (box.hasItemClicked) {
                builder.append("delete");
            }
            if (!box.isExpanded && !box.hasItemClicked) {
                builder.append("none");
            }
            disposables.post(EditorEvent.Type.GRID_CLICK_SEND, builder.toString());
            // The selected values are copied once, so the send data, media type and total count
            // all come from the same list.
            ArrayList<PickerMediaItem> items = new ArrayList<>(presenter.repository.selectedItems.values());
            PickerTsSendData data = MediaItemUtils.collectSendData(items);
            Context context = MediaGridFragment.this.getContext();
            // Without an attached context the send event is still posted, but no story log is
            // sent.
            if (context != null) {
                PickerTsLogger logger = new PickerTsLogger(context);
                logger.params.put("mediaLocation", d1_2.w(presenter));
                logger.setEntryType(d1_2.s(presenter));
                logger.setMediaType(MediaItemUtils.resolveMediaTypeMode(items));
                logger.setClickTarget(EditAction.SEND);
                logger.setTotalCount(items.size());
                logger.setImageCount(data.imageCount);
                logger.setVideoCount(data.videoCount);
                logger.setEditCount(data.editCount);
                logger.setEditImageCount(data.editImageCount);
                logger.setEditVideoCount(data.editVideoCount);
                logger.setStickerUse(data.stickerUseCount);
                logger.setAvatarUse(data.avatarUseCount);
                logger.setPinchUse(data.pinchUseCount);
                logger.setTextUse(data.textUseCount);
                logger.setFilterUse(data.filterUseCount);
                logger.setMuteUse(data.muteUseCount);
                logger.setCropUse(data.cropUseCount);
                logger.setRotateUse(data.rotateUseCount);
                logger.setMirrorUse(data.mirrorUseCount);
                logger.setDoodleUse(data.doodleUseCount);
                logger.setTrimUse(data.videoTrimmedCount);
                logger.setHighlightSuggest(data.videoHighlightSuggestedCount);
                logger.setHighlightUse(data.videoHighlightUsedCount);
                logger.sendStoryEvent(presenter.requestParams.storyData);
            }
        }
    }

    public final class ClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View v) {
            // Clicks are matched by view identity; any other view is ignored.
            if (v == blindView) {
                headerPresenter.closeSubmenu();
            } else if (v == cameraLaunchText) {
                disposables.post(EditorEvent.Type.GRID_CLICK_CAMERA, null);
            }
        }
    }

    /**
     * Returns false, with nothing inflated, when getActivity() is null.
     */
    public final boolean setupFolderView() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return false;
        }
        // Must run after onCreateView, since getView() is dereferenced; the folder layout is
        // attached into media_picker_folder_fragment and bucket_container is looked up there.
        final ViewGroup targetView = (ViewGroup) getView().findViewById(R.id.media_picker_folder_fragment);
        LayoutInflater inflater = getLayoutInflater();
        inflater.inflate(R.layout.fragment_media_folder, targetView, true);
        View root = targetView.findViewById(R.id.bucket_container);
        folderView = new MediaFolderView(activity, presenter, disposables, root);
        return true;
    }

    public final void updateSelection(int lastSelectedItemCount) {
        // With nothing selected, the original-send controls follow isEnabledOriginOption; with a
        // selection, they are enabled only if some selected item has media type 0, for example one
        // type 0 item among three.
        if (lastSelectedItemCount == 0) {
            boolean enabled = presenter.requestParams.isEnabledOriginOption;
            if (bottomBar.originalImage != null) {
                bottomBar.originalImage.setEnabled(enabled);
            }
            if (bottomBar.originalGroup != null) {
                bottomBar.originalGroup.setEnabled(enabled);
            }
        } else {
            boolean enabled = false;
            // 선택된 아이템 중 미디어 타입이 0 인 아이템이 하나라도 있으면 원본 보내기를 활성화한다
            for (PickerMediaItem item : presenter.repository.selectedItems.values()) {
                if (item.getMediaType() == 0) {
                    enabled = true;
                    break;
                }
            }
            if (bottomBar.originalImage != null) {
                bottomBar.originalImage.setEnabled(enabled);
            }
            if (bottomBar.originalGroup != null) {
                bottomBar.originalGroup.setEnabled(enabled);
            }
        }

        MediaGridController controller = mediaPickerController;
        PickerBottomBar bar = controller.getBinding();
        // A hidden bar is not animated at all; when canSelect() is false the controller gets a
        // null chain.
        if (!bar.hidden) {
            boolean show = controller.canSelect();
            AnimationChain animationChain;
            if (show) {
                // The slide-up animation is built once and cached on the bar: it moves from one
                // full own height below to its place in 200 ms and keeps its end state.
                if (bar.animationChain == null) {
                    // 아래에서 위로 올라오는 애니메이션
                    DecelerateInterpolator interpolator = new DecelerateInterpolator(1.0F);
                    Animation animation = new TranslateAnimation(
                            Animation.RELATIVE_TO_SELF, 0.0F,
                            Animation.RELATIVE_TO_SELF, 0.0F,
                            Animation.RELATIVE_TO_SELF, 1.0F,
                            Animation.RELATIVE_TO_SELF, 0.0F);
                    animation.setDuration(200L);
                    animation.setInterpolator(interpolator);
                    animation.setFillAfter(true);
                    AnimationChain chain = new AnimationChain();
                    AnimationChain.ListenerSet listener = new AnimationChain.ListenerSet();
                    listener.listeners = new HashSet<>();
                    chain.listeners = listener;
                    chain.animation = animation;
                    animation.setAnimationListener(listener);
                    bar.animationChain = chain;
                }
                animationChain = bar.animationChain;
            } else {
                animationChain = null;
            }
            controller.animateBottomBar(show, false, animationChain);
        }

        SelectedItemsBox box = controller.getBottomBar();
        // expanded starts from the box's current visibility and is adjusted below before it picks
        // the arrow icon and the padding.
        boolean expanded = box.getRootView().getVisibility() == View.VISIBLE;
        if (!box.isReleased) {
            // The box is updated only for two or more items while it is invisible and not
            // animating; the second argument is true when exactly one item was added since the
            // adapter's last list, for example when the adapter held 1 item and the count is 2.
            if (lastSelectedItemCount >= 2
                    && box.getRootView().getVisibility() == View.INVISIBLE
                    && !box.isAnimating) {
                box.update(false, lastSelectedItemCount - box.getAdapter().items.size() == 1);
                expanded = true;
            }
            Collection<PickerMediaItem> selectedItems = box.mediaContext.repository.selectedItems.values();
            SelectedItemsBox.ItemAdapter adapter = box.getAdapter();
            // The adapter's list is replaced from the repository's current selection on every call
            // and then fully rebound.
            List items = ns.s_2.z1((Iterable) selectedItems);
            adapter.items = items;
            box.getAdapter().notifyDataSetChanged();
            // An empty selection hides the box and counts as collapsed.
            if (lastSelectedItemCount == 0) {
                box.setVisible(false);
                expanded = false;
            }
        }

        Drawable drawable = expanded ? bar.closeIcon : bar.openIcon;
        bar.arrowImage.setImageDrawable(drawable);
        boolean selected = bar.originalImage.isSelected();
        // Guides appear only with a selection and the original option checked. If the original
        // cannot be sent, the error toast shows the first time (isPending false), padding is
        // updated and the method returns. Later calls skip that toast, and because isActive is
        // already true, no on-guide toast follows either. Otherwise the on-guide toast shows only
        // while isActive was false.
        if (lastSelectedItemCount > 0 && selected) {
            PickerViewState guide = bar.viewModel;
            Context context = bar.context;
            if (!bar.canSendOriginal()) {
                boolean errorGuideShown = guide.isPending;
                guide.isActive = true;
                guide.isPending = true;
                if (!errorGuideShown) {
                    ToastUtils.show(context, R.string.gallery_original_guide_error);
                    // The early return still updates padding, so both exits leave it matching
                    // expanded.
                    controller.updatePadding(expanded);
                    return;
                }
            }
            boolean onGuideShown = guide.isActive;
            guide.isActive = true;
            if (!onGuideShown) {
                ToastUtils.show(context, R.string.gallery_original_guide_on);
            }
        }
        controller.updatePadding(expanded);
    }
}
