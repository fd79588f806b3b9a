/*
 * Handles clicks with one listener class whose type selects what the click does. Type 0 selects a
 * StickerItem in a TortaRenBaseViewModel, and type 1 turns a StickerItemRequest into a LineSticker
 * click event. Type 2 turns a MelderelItemRequest into a LineMelderel click event and hands a save
 * job onward. Any other value logs a select_content analytics event for a call session. owner and
 * argument are stored untyped, so the caller must pair each type with the matching objects, or the
 * casts in onClick throw ClassCastException.
 */
package app.sticker.listener;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import tortaren.TortaRenBaseViewModel;

import kotlin.jvm.internal.Intrinsics;
import call.session.CallModel;

import com.linecorp.line.media.picker.fragment.sticker.model.LineSticker;
import com.linecorp.line.media.picker.fragment.sticker.model.LineMelderel;

import params.LogParams;

import analytics2.AnalyticsCategory;
import analytics2.AnalyticsLogger;
import analytics2.PipMode;
import analytics2.PipStatus;
import analytics2.PipViewType;

import app.sticker.request.MelderelItemRequest;
import app.sticker.request.StickerClickEvent;
import app.sticker.request.StickerItemRequest;

import app.voip.session.LorleVikCallSession;

import java.util.Map;

import stickers.StickerItem;

import sticker.viewmodel.LineMelderelViewModel;
import sticker.viewmodel.LineStickerViewModel;
import sticker.viewmodel.SaveRecentStickonJob;

import sticker.gallery.LineStickerAdapter;
import sticker.gallery.MelderelAdapter;

import voip.pip.PipCallViewController;

public final class StickerItemClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; every value other than 0, 1 and 2 takes the analytics branch.
     */
    public final int type;
    /**
     * The object the click acts on: a view model, an adapter or a PipCallViewController, depending
     * on type.
     */
    public final Object owner;
    /**
     * The item data for the click, cast in onClick to whatever type the chosen branch expects.
     */
    public final Object argument;

    public StickerItemClickListener(Object owner, int type, Object argument) {
        this.type = type;
        this.owner = owner;
        this.argument = argument;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int type = this.type;
        Object argument = this.argument;
        Object owner = this.owner;
        switch (type) {
            case 0:
                TortaRenBaseViewModel tortaRenBaseViewModel = (TortaRenBaseViewModel) owner;
                StickerItem stickerItem = (StickerItem) argument;
                // Throws if either captured value is null, before any selection happens.
                Intrinsics.checkNotNullParameter(tortaRenBaseViewModel, "$viewModel");
                Intrinsics.checkNotNullParameter(stickerItem, "$item");
                tortaRenBaseViewModel.selectSticker(stickerItem);
                return;
            case 1:
                LineStickerAdapter lineStickerAdapter = (LineStickerAdapter) owner;
                StickerItemRequest stickerItemRequest = (StickerItemRequest) argument;
                int defaultTag = LineStickerAdapter.LineStickerViewHolder.DEFAULT_TAG;
                Intrinsics.checkNotNullParameter(lineStickerAdapter, "this$0");
                Intrinsics.checkNotNullParameter(stickerItemRequest, "$itemRequest");
                boolean showRecent = lineStickerAdapter.showRecent;
                LineStickerViewModel lineStickerViewModel = lineStickerAdapter.viewModel;
                // Calling getClass throws NullPointerException when the adapter holds no view
                // model, before any work is done.
                lineStickerViewModel.getClass();
                String stickerId = stickerItemRequest.stickerId;
                Intrinsics.checkNotNullParameter(stickerId, "stickerId");
                // The numeric package id becomes a string. For example, package 12 with
                // indexOfOriginList 3 gives the key "12_3".
                String packageId = String.valueOf(stickerItemRequest.packageId);
                Intrinsics.checkNotNullParameter(packageId, "packageId");
                int index = stickerItemRequest.indexOfOriginList;
                String stickerKey = packageId + "_" + index;
                LineSticker lineSticker = new LineSticker(index, stickerId, stickerKey, packageId);
                // Click events start at unscaled size.
                lineSticker.scale = 1.0f;
                StickerClickEvent stickerClickEvent = new StickerClickEvent(lineSticker, showRecent);
                // The event carries the adapter's showRecent flag along with the sticker.
                lineStickerViewModel.packageList.setValue(stickerClickEvent);
                return;
            case 2:
                MelderelAdapter melderelAdapter = (MelderelAdapter) owner;
                MelderelItemRequest melderelItemRequest = (MelderelItemRequest) argument;
                int viewType = MelderelAdapter.MelderelViewHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(melderelAdapter, "this$0");
                Intrinsics.checkNotNullParameter(melderelItemRequest, "$melderelItemRequest");
                boolean selected = melderelAdapter.selected;
                LineMelderelViewModel lineMelderelViewModel = melderelAdapter.viewModel;
                lineMelderelViewModel.getClass();
                String melderelPackageId = melderelItemRequest.packageId;
                Intrinsics.checkNotNullParameter(melderelPackageId, "packageId");
                String melderelId = melderelItemRequest.melderelId;
                Intrinsics.checkNotNullParameter(melderelId, "melderelId");
                // The key puts the package version between the id and the index. For example,
                // package "p", version 5 and index 2 give "p_5_2".
                String melderelKey = melderelPackageId + '_' + melderelItemRequest.packageVersion + '_' + melderelItemRequest.itemIndex;
                int itemIndex = melderelItemRequest.itemIndex;
                LineMelderel lineMelderel = new LineMelderel(itemIndex, melderelId, melderelKey, melderelPackageId);
                lineMelderel.scale = 1.0f;
                // The version is also stored as numericId on the melderel.
                lineMelderel.numericId = melderelItemRequest.packageVersion;
                StickerClickEvent stickerClickEvent2 = new StickerClickEvent(lineMelderel, selected);
                lineMelderelViewModel.recentStickons.setValue(stickerClickEvent2);
                // The click event is posted first. Then the view model's scope, and a block that
                // runs SaveRecentStickonJob for this melderel, are passed to mt.g_2.c.
                mt.g_2.c(ViewModelKt.getViewModelScope(lineMelderelViewModel), null, null, (kotlin.jvm.functions.Function2<Object, Object, Object>) (scope, continuation) -> new SaveRecentStickonJob(lineMelderelViewModel, lineMelderel).run((kotlin.coroutines.Continuation<? super kotlin.Unit>) continuation), 3);
                return;
            default:
                PipCallViewController pipCallViewController = (PipCallViewController) owner;
                LorleVikCallSession lorleVikCallSession = (LorleVikCallSession) argument;
                Intrinsics.checkNotNullParameter(pipCallViewController, "this$0");
                Intrinsics.checkNotNullParameter(lorleVikCallSession, "$callSession");
                CallModel callModel = lorleVikCallSession.getCallModel();
                AnalyticsCategory.Companion.getClass();
                // Category, status and mode are all derived from the same CallModel.
                AnalyticsCategory category = AnalyticsCategory.Resolver.of(callModel);
                PipStatus.Companion.getClass();
                PipStatus pipStatus = PipStatus.Resolver.of(callModel);
                PipViewType.Companion.getClass();
                Map<PipMode, PipViewType> map = PipViewType.viewTypeByMode;
                PipMode.Companion.getClass();
                PipViewType pipViewType = map.get(PipMode.Resolver.of(callModel));
                // A mode with no entry in viewTypeByMode is logged as INVALID_PIP_VIEW rather than
                // left null.
                if (pipViewType == null) {
                    pipViewType = PipViewType.INVALID_PIP_VIEW;
                }
                AnalyticsLogger analyticsLogger = pipCallViewController.stateListener;
                analyticsLogger.getClass();
                LogParams logParams = new LogParams();
                AnalyticsLogger.ParamBuilders paramBuilders = AnalyticsLogger.Companion;
                // The params carry the screen name from the category, the content type from the
                // status, and item_name from the view type.
                AnalyticsLogger.ParamBuilders.addScreenName(paramBuilders, logParams, category);
                AnalyticsLogger.ParamBuilders.addContentType(paramBuilders, logParams, pipStatus);
                logParams.put("item_name", pipViewType.value);
                // Logged under the event name select_content with the bundle built up in
                // logParams.
                analyticsLogger.firebaseAnalytics.logEvent("select_content", logParams.bundle);
                return;
        }
    }
}
