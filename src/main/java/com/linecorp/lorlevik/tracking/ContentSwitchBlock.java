/*
 * Function object that logContentBlock runs to fill a select_content event for a toggled call
 * control. It captures the screen, the content type, the control and its new state, and writes
 * them as screen_name, content_type, item_name and to_value.
 */
package com.linecorp.lorlevik.tracking;

import com.google.firebase.analytics.ktx.ParametersBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ContentSwitchBlock extends Lambda implements Function1 {
    final CallContentType $contentType;
    final boolean $enabled;
    final CallScreen $screenType;
    final ControlButton $switchType;

    ContentSwitchBlock(CallScreen callScreen, CallContentType callContentType, ControlButton controlButton, boolean z) {
        super(1);
        this.$screenType = callScreen;
        this.$contentType = callContentType;
        this.$switchType = controlButton;
        this.$enabled = z;
    }

    public final void apply(ParametersBuilder builder) {
        AnalyticsLogger.Companion.putScreenType(AnalyticsLogger.Companion, builder, this.$screenType);
        AnalyticsLogger.Companion.putContentType(AnalyticsLogger.Companion, builder, this.$contentType);
        AnalyticsLogger.Companion.putSwitchType(AnalyticsLogger.Companion, builder, this.$switchType, this.$enabled);
    }

    @Override
    public Object invoke(Object obj) {
        // The Function1 entry point casts its argument to ParametersBuilder, fills it and returns
        // Unit.
        apply((ParametersBuilder) obj);
        return Unit.INSTANCE;
    }
}
