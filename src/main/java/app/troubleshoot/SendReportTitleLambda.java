package app.troubleshoot;

import androidx.appcompat.widget.ComposeUtils;
import androidx.compose.foundation.layout.LayoutModifierHelper;
import androidx.compose.ui.node.ComposeUiNodeFactory;
import androidx.datastore.preferences.protobuf.CompositeKeyHelper;

import com.google.android.gms.internal.measurement.ComposerHelper;
import com.linecorp.lorlevik.R;

import app.function.Function2;

import font.FontWeight;

import foundation.Arrangement;
import foundation.ColumnMeasure;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import lambdas.ComposableLambda;

import layout.Layout;
import layout.MeasurePolicy;

import material.Text;

import node.ComposeUiNode;
import node.SetterFunction;

import resources.ColorResources;

import runtime.Applier;
import runtime.Composer;
import runtime.ComposerHolder;
import runtime.TopChangeListener;

import kotlin.Unit;

import text.TextStyle;

import media.sticker.glide.Alignment;
import media.sticker.glide.BiasAlignment;
import media.sticker.glide.Modifier;

/**
 * Send-report title: a full-width column, centered horizontally, with a bold heading and a gray
 * description beneath it.
 */
public final class SendReportTitleLambda extends Lambda implements Function2 {
    public static final SendReportTitleLambda INSTANCE = new SendReportTitleLambda(2);

    @Override
    public final Object invoke2(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // 11 masks bit 0 and the slot bits 2 and 8. Only the value 2 with bit 0 clear, meaning
        // unchanged and not forced, lets the body be skipped.
        if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Modifier modifier = LayoutModifierHelper.fillMaxWidth(Modifier.Companion.INSTANCE, 1.0f);
            BiasAlignment.Horizontal horizontalAlignment = Alignment.Companion.CenterHorizontally;
            composer.startReplaceableGroup(-483455358);
            MeasurePolicy measurePolicy = ColumnMeasure.columnMeasurePolicy(Arrangement.Top, horizontalAlignment, composer);
            composer.startReplaceableGroup(-1323940314);
            int currentCompositeKeyHash = composer.getCurrentCompositeKeyHash();
            TopChangeListener compositionContext = composer.getCompositionContext();
            ComposeUiNode.Companion.getClass();
            ComposeUiNodeFactory constructor = ComposeUiNode.Companion.Constructor;
            ComposableLambda materialize = Layout.materialize(modifier);
            // The throw ends this branch, so the node code below never runs under another applier
            // type.
            if (!(composer.getApplier() instanceof Applier)) {
                ComposerHelper.throwApplierError();
                throw null;
            }
            composer.startNode();
            // A node is created only on first insertion; later recompositions reuse the existing
            // one.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposerHelper.setValue(composer, measurePolicy, ComposeUiNode.Companion.SetMeasurePolicy);
            ComposerHelper.setValue(composer, compositionContext, ComposeUiNode.Companion.SetDensity);
            SetterFunction setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash;
            // The key hash is written only when inserting or when the remembered value differs, so
            // an unchanged recomposition does not set it again.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), currentCompositeKeyHash)) {
                CompositeKeyHelper.updateCompositeKey(currentCompositeKeyHash, composer, currentCompositeKeyHash, setCompositeKeyHash);
            }
            materialize.invoke(new ComposerHolder<>(composer), composer, 0);
            composer.startReplaceableGroup(2058660585);
            // The heading is 16 sp bold; the description below takes its color from a resource.
            Text.Text(ComposeUtils.stringResource(R.string.trouble_shooting_send_report, composer), null,
                    0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    new TextStyle(0L, ComposerHelper.toSp(16), FontWeight.Bold, null, 0, 16777209), composer, 0, 1572864, 65534);
            Text.Text(ComposeUtils.stringResource(R.string.trouble_shooting_send_report_description, composer), null,
                    0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    new TextStyle(ColorResources.colorResource(R.color.trouble_shooting_gray_500, composer), 0L, null, null, 3,
                    16744446), composer, 0, 0, 65534);
            // These ends must mirror the starts above in reverse order: inner group, node, then
            // the two outer groups. A start without its matching end leaves the composer
            // unbalanced.
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
        }
        return Unit.INSTANCE;
    }

    public SendReportTitleLambda(int arity) {
        super(arity);
    }
}
