/*
 * Given a lifecycle owner, starts two separate loads for the controller's activity. Each load
 * first posts true to its view model's loading flag. It then wraps a callable over the activity in
 * rr.b_2, chains that through c(xr.a_2.c) and rr.c_2 with gr.b_2.a(), and subscribes an nr.e_2
 * that holds a result handler. LineMelderelListResultHandler gets the loader and the
 * LineMelderelViewModel, and StickerListResultHandler gets the loader and the
 * LineStickerViewModel.
 */
package app.sticker;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

import app.camera.editor.DecorationCallback;
import app.data.ActivityCallable;
import app.loader.ContextCallback;
import app.media.PredicateAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import sticker.viewmodel.LineMelderelViewModel;
import sticker.viewmodel.LineStickerViewModel;

/* Starts loading LINE sticons and stickers for the given lifecycle owner */
public final class StickerInitializer extends Lambda implements Function1 {
    public final StickerDrawerController fragment;

    public StickerInitializer(StickerDrawerController fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object lifecycleOwner) {
        // A null owner throws here and a non-LifecycleOwner throws ClassCastException, both before
        // any load starts.
        Intrinsics.checkNotNullParameter((LifecycleOwner) lifecycleOwner, "it");

        StickerViewModel stickerLoader = this.fragment.stickerLoader;
        Activity activity = this.fragment.activity;

        /* Load LINE sticons */
        stickerLoader.getClass();
        // stickerLoader.getClass() just above throws NullPointerException for a null loader,
        // before any flag is set.
        Intrinsics.checkNotNullParameter(activity, "context");
        LineMelderelViewModel viewModel = this.fragment.galleryViewModel;
        Intrinsics.checkNotNullParameter(viewModel, "lineMelderelViewModel");
        // postValue hands the value to the main thread, so isLoading may not read true right after
        // this call; isStickerLoading below behaves the same way.
        viewModel.isLoading.postValue(Boolean.TRUE);
        
        // Load asynchronously
        ContextCallback contextCallback = new ContextCallback(2, activity);
        rr.d_2 contextObservable = new rr.b_2<>(contextCallback).c(xr.a_2.c);
        
        hr.n_2 mainThreadObservable = new rr.c_2<>(contextObservable, gr.b_2.a());
        
        // Handle response
        LineMelderelListResultHandler melderelHandler = new LineMelderelListResultHandler(stickerLoader, viewModel);
        PredicateAdapter predicateWrapper = new PredicateAdapter(4, melderelHandler);
        // The melderel and sticker loads are separate subscriptions. Neither waits for the other,
        // and their handlers can run in either order.
        mainThreadObservable.a(
            new nr.e_2<>(predicateWrapper, mr.a_2.d)
        );

        /* Load LINE stickers */
        LineStickerViewModel stickerViewModel = this.fragment.lineStickonViewModel;
        Intrinsics.checkNotNullParameter(stickerViewModel, "lineStickerViewModel");
        stickerViewModel.isStickerLoading.postValue(Boolean.TRUE);
        
        // Load asynchronously
        ActivityCallable contextCallback2 = new ActivityCallable(2, activity);
        rr.d_2 contextObservable2 = new rr.b_2<>(contextCallback2).c(xr.a_2.c);
        
        hr.n_2 mainThreadObservable2 = new rr.c_2<>(contextObservable2, gr.b_2.a());
        
        // Handle response
        StickerListResultHandler stickerHandler = new StickerListResultHandler(stickerLoader, stickerViewModel);
        DecorationCallback predicateWrapper3 = new DecorationCallback(6, stickerHandler);
        
        mainThreadObservable2.a(
            new nr.e_2<>(predicateWrapper3, mr.a_2.d)
        );

        // Returns Unit once both subscriptions are made, without waiting for either handler's
        // result.
        return Unit.INSTANCE;
    }
}
