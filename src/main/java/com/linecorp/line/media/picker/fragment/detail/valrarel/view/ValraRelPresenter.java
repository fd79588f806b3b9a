/*
 * Keeps the effect bottom view and its view model in step on the selected EffectType2. On
 * construction it selects MOSAIC as the default, then registers mosaic and blur click handlers.
 * Each handler, like the default, writes the effect to the view model first and then highlights it
 * in the bottom view. The view model's effect and the bottom view's highlight therefore agree
 * after construction and after every click.
 */
package com.linecorp.line.media.picker.fragment.detail.valrarel.view;

import com.linecorp.line.media.editor.decoration.EffectType2;
import com.linecorp.line.media.picker.fragment.detail.valrarel.ValraRelViewModel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ValraRelPresenter {
    private final ValraRelBottomView bottomView;
    private final ValraRelViewModel viewModel;

    public ValraRelPresenter(ValraRelBottomView bottomView, ValraRelViewModel valraRelViewModel) {
        Intrinsics.checkNotNullParameter(bottomView, "bottomView");
        Intrinsics.checkNotNullParameter(valraRelViewModel, "valraRelViewModel");

        this.bottomView = bottomView;
        this.viewModel = valraRelViewModel;

        // The initial state is set before any handler is attached, and it runs after both fields
        // are assigned because it uses them.
        selectDefaultEffect();
        bindClickListeners();
    }

    private final void selectDefaultEffect() {
        EffectType2 effectType = EffectType2.MOSAIC;
        this.viewModel.setEffectType(effectType);
        this.bottomView.selectEffect(effectType);
    }

    private final void bindClickListeners() {
        // Each handler is a Kotlin Function0 whose invoke delegates to select and returns
        // Unit.INSTANCE.
        final class MosaicClickAction extends Lambda<Unit> implements Function0<Unit> {
            MosaicClickAction() {
                super(0);
            }

            @Override
            public Unit invoke() {
                select();
                return Unit.INSTANCE;
            }

            public final void select() {
                ValraRelViewModel viewModel = ValraRelPresenter.this.viewModel;
                EffectType2 effect = EffectType2.MOSAIC;
                viewModel.setEffectType(effect);
                ValraRelPresenter.this.bottomView.selectEffect(effect);
            }
        }
        this.bottomView.setOnMosaicClicked(new MosaicClickAction());
        final class BlurClickAction extends Lambda<Unit> implements Function0<Unit> {
            BlurClickAction() {
                super(0);
            }

            @Override
            public Unit invoke() {
                select();
                return Unit.INSTANCE;
            }

            /**
             * Same order as the mosaic handler, but with BLUR: view model first, then the view's
             * highlight.
             */
            public final void select() {
                ValraRelViewModel viewModel = ValraRelPresenter.this.viewModel;
                EffectType2 effect = EffectType2.BLUR;
                viewModel.setEffectType(effect);
                ValraRelPresenter.this.bottomView.selectEffect(effect);
            }
        }
        this.bottomView.setOnBlurClicked(new BlurClickAction());
    }
}
