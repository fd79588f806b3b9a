/*
 * When b() is invoked, it selects MOSAIC as the masking effect. It writes MOSAIC to the
 * controller's view-model live data, marks it in the bottom view, and returns Unit.
 */
package app.valrarel;

import kotlin.Unit;
import app.masking.MaskingViewModel;

import bt.o_2;

import com.linecorp.line.media.editor.decoration.EffectType2;

/**
 * 모자이크 클릭
 */
public final class MosaicClickAction extends o_2 implements at.a_2 {
    public final ValraRelController controller;

    public MosaicClickAction(ValraRelController valraRelController) {
        super(0);
        this.controller = valraRelController;
    }

    @Override
    public final Object b() {
        ValraRelController controller = this.controller;
        MaskingViewModel viewModel = controller.viewModel;
        // This mirrors the constructor's default, so a click on mosaic restores the starting
        // selection.
        EffectType2 effectType = EffectType2.MOSAIC;
        viewModel.liveData.setValue(effectType);
        controller.view.selectEffect(effectType);
        return Unit.INSTANCE;
    }
}
