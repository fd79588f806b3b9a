/*
 * Screen that hosts the troubleshooting flow in Compose. onCreate sets a full-size scaffold as
 * content, on the white troubleshooting background with a rectangular shape.
 * TroubleshootingScreenContent fills the scaffold's two-argument slot with the screen and its
 * close action. TroubleshootingScaffoldContent fills the body with the navigation host, using the
 * scaffold's padding. The callbacks those two create all act on this activity: finishing it,
 * refreshing the notification state or opening the notification settings page.
 */
package com.linecorp.lorlevik.troubleshooting.ui.view;

import android.os.Bundle;

import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.ScaffoldKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.res.ColorResources_androidKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import com.linecorp.lorlevik.R;

import kotlin.Unit;

import app.beacon.DpModifiers;
import app.troubleshoot.TroubleshootingBaseActivity;

public final class TroubleshootingActivity extends TroubleshootingBaseActivity {
    public static final Companion Companion = new Companion();

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        final class TroubleshootingContent extends Lambda<Unit> implements Function2<Composer, Integer, Unit> {
            TroubleshootingContent() {
                super(2);
            }

            @Override
            public final Unit invoke(Composer composer, Integer changed) {
                // The body is skipped only when the composer reports skipping and the change flags
                // show no new input; otherwise the background and scaffold are emitted.
                if (((changed & 11) ^ 2) != 0 || !composer.getSkipping()) {
                    Modifier background = DpModifiers.background(SizeKt.fillMaxSize(Modifier.Companion, 1.0f),
                            ColorResources_androidKt.colorResource(R.color.trouble_shooting_white, composer, 0), RectangleShapeKt.getRectangleShape());
                    // rememberComposableLambda keeps each slot lambda across recompositions, so
                    // the scaffold gets the same instances as long as this activity is their
                    // receiver.
                    ScaffoldKt.Scaffold(background,
                            (Function2) ComposableLambdaKt.rememberComposableLambda(2129771821, true, new TroubleshootingScreenContent(TroubleshootingActivity.this), composer, 54),
                            (Function3) ComposableLambdaKt.rememberComposableLambda(959184980, true, new TroubleshootingScaffoldContent(TroubleshootingActivity.this), composer, 54),
                            composer, 432, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
        TroubleshootingContent troubleshootingContent = new TroubleshootingContent();
        // The root content is created once per onCreate, so a recreated activity builds a new tree
        // bound to the new instance.
        ComponentActivityKt.setContent(this, null, (Function2) (Object) ComposableLambdaKt.composableLambdaInstance(782747986, true, troubleshootingContent));
    }

    public static final class Companion {
    }
}
