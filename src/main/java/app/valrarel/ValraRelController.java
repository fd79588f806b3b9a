/*
 * Connects the masking bottom view to the view model. On construction, it makes MOSAIC the
 * starting effect in both the view and the view model. It then registers click actions that switch
 * the effect to mosaic or blur, and each click updates the view model and the view together.
 */
package app.valrarel;

import androidx.annotation.NonNull;

import app.masking.MaskingViewModel;

import kotlin.jvm.internal.Intrinsics;

import com.linecorp.line.media.editor.decoration.EffectType2;

import com.linecorp.line.media.picker.fragment.detail.valrarel.view.ValraRelBottomView;

/**
 * 마스킹 효과 컨트롤러
 */
public final class ValraRelController {

    @NonNull
    public final ValraRelBottomView view;

    @NonNull
    public final MaskingViewModel viewModel;

    public ValraRelController(@NonNull ValraRelBottomView valraRelBottomView, @NonNull MaskingViewModel maskingViewModel) {
        // Kotlin's intrinsic fails fast with an exception if the view model is null; the view
        // parameter gets no such check.
        Intrinsics.checkNotNullParameter(maskingViewModel, "valraRelViewModel");
        this.view = valraRelBottomView;
        this.viewModel = maskingViewModel;
        // The default is set before the handlers are attached.
        EffectType2 effectType = EffectType2.MOSAIC;
        maskingViewModel.liveData.setValue(effectType);
        valraRelBottomView.selectEffect(effectType);
        valraRelBottomView.setOnMosaicClicked(new MosaicClickAction(this));
        valraRelBottomView.setOnBlurClicked(new BlurClickAction(this));
    }
}
