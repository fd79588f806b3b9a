package com.linecorp.lorlevik.troubleshooting.ui.view;

import android.os.Bundle;

import androidx.compose.foundation.BackgroundKt;

import app.function.Function2;

import kotlin.jvm.internal.Lambda;

import com.linecorp.lorlevik.R;

import app.media.graphics.RectangleShapeKt;

import f.ComponentActivityKt;

import j0.ScaffoldKt;

import l0.Composer;

import kotlin.Unit;

import t0.ComposableLambdaImpl;
import t0.ComposableLambdaKt;

import app.troubleshoot.TroubleshootingBaseActivity;

import w1.ColorResources_androidKt;

/**
 * Hosts the troubleshooting screen in Compose as a Scaffold on a white background. One slot
 * renders TroubleshootingScreen, and the padded content slot renders the nav host.
 */
public final class TroubleshootingActivity extends TroubleshootingBaseActivity {
    public static final Companion Companion = new Companion();

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        final class TroubleshootingContent extends Lambda implements Function2 {
            TroubleshootingContent() {
                super(2);
            }

            final void invoke(Composer composer, int i) {
                TroubleshootingActivity troubleshootingActivity;
                // Skips only when the changed bits report nothing new and the composer allows
                // skipping. Otherwise the whole scaffold is emitted again.
                if (((i & 11) ^ 2) != 0 || !composer.getSkipping()) {
                    ScaffoldKt.b(BackgroundKt.a(androidx.compose.foundation.layout.f_2.c, ColorResources_androidKt.a(R.color.trouble_shooting_white, composer), RectangleShapeKt.RectangleShape), null, ComposableLambdaKt.b(composer, 2129771821, new TroubleshootingScreenContent(troubleshootingActivity = TroubleshootingActivity.this)), null, null, null, 0, false, null, false, null, 0.0f, 0L, 0L, 0L, 0L, 0L, ComposableLambdaKt.b(composer, 959184980, new TroubleshootingScaffoldContent(troubleshootingActivity)), composer, 384, 12582912, 131066);
                } else {
                    composer.skipToGroupEnd();
                }
            }

            @Override
            public final Object invoke(Object obj, Object obj2) {
                invoke((Composer) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
            }
        }
        TroubleshootingContent troubleshootingContent = new TroubleshootingContent();
        // Content is set after super.onCreate. The lambda captures this activity for the close,
        // refresh and settings actions.
        ComponentActivityKt.a(this, new ComposableLambdaImpl(782747986, troubleshootingContent, true));
    }

    public static final class Companion {
    }
}
