/*
 * Shows a Compose alert dialog that reports a beacon scan failure. BeaconErrorDialog works out
 * which of its three parameters changed. If none did and the composer allows skipping, it skips
 * its whole body. Otherwise it builds an AlertDialog from two local lambdas: a clickable close
 * text and a message picked by the error code's ordinal. The dismiss callback is used twice, as
 * the dialog's first argument and, wrapped in a remembered CallbackAction, as the close text's
 * click handler. After the group ends it registers a restart block so Compose can re-run the
 * function with the same arguments.
 */
package app.beacon;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.AlertDialogKt;
import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;

import com.linecorp.lorlevik.R;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import line.beacon.ScanErrorCode;

public final class BeaconErrorDialogKt {
    /**
     * i holds change bits, three per parameter starting at bit 1 (0 unknown, 2 same, 4 changed, 6
     * static). i10 has one bit per parameter the caller left to its default. Of the defaulted
     * parameters, only modifier is actually replaced, with Modifier.Companion.
     */
    public static final void BeaconErrorDialog(ScanErrorCode scanErrorCode, Modifier modifier, Function0<Unit> supplier, Composer composer, int i, int i10) {
        Modifier modifier2;
        Composer composerImpl;
        Intrinsics.checkNotNullParameter(scanErrorCode, "errorCode");
        Intrinsics.checkNotNullParameter(supplier, "onDismissDialog");
        Composer startRestartGroup = composer.startRestartGroup(-1978375345);
        // errorCode slot: a defaulted argument is marked static (6). Unknown bits are resolved by
        // comparing with the stored value, giving 4 if it differs and 2 if not. Bits the caller
        // already supplied are kept.
        int i11 = (i10 & 1) != 0 ? i | 6 : (i & 14) == 0 ? (startRestartGroup.changed(scanErrorCode) ? 4 : 2) | i : i;
        int i12 = i10 & 2;
        if (i12 != 0) {
            i11 |= 48;
            modifier2 = modifier;
        } else if ((i & 112) == 0) {
            modifier2 = modifier;
            i11 |= startRestartGroup.changed(modifier2) ? 32 : 16;
        } else {
            modifier2 = modifier;
        }
        if ((i10 & 4) != 0) {
            i11 |= 384;
        } else if ((i & 896) == 0) {
            i11 |= startRestartGroup.changedInstance(supplier) ? 256 : 128;
        }
        // The mask 731 keeps bit 0 and the low two bits of each slot; the result equals 146 only
        // when every slot reads same or static. Example: all unchanged gives 2+16+128 = 146, which
        // skips if the composer allows. A changed callback gives 2+16+256 = 274, and 274 & 731 =
        // 18, so the body runs.
        if ((i11 & 731) != 146 || !startRestartGroup.getSkipping()) {
            // Default substitution happens only when the body runs; a skipped pass keeps what was
            // composed before.
            if (i12 != 0) {
                modifier2 = Modifier.Companion;
            }
            // The dialog takes 70% of the available width.
            Modifier fillWidth = SizeKt.fillMaxWidth(modifier2, 0.7f);
            // Clickable "close" text that dismisses the dialog.
            final class DismissButton extends Lambda<Unit> implements Function2<Object, Object, Unit> {
                public DismissButton() {
                    super(2);
                }

                @Override
                public final Unit invoke(Object obj, Object obj2) {
                    Composer composer2 = (Composer) obj;
                    // Low bits equal to 2 mean this lambda's inputs are unchanged, so with
                    // skipping allowed the previously emitted close text is kept.
                    if ((((Number) obj2).intValue() & 11) == 2 && composer2.getSkipping()) {
                        composer2.skipToGroupEnd();
                    } else {
                        String closeText = StringResources_androidKt.stringResource(R.string.beacon_close, composer2, 0);
                        FontWeight normal = FontWeight.Companion.getNormal();
                        long accentColor = ColorResources_androidKt.colorResource(R.color.colorAccent, composer2, 0);
                        TextStyle textStyle = DpModifiers.textStyle(accentColor, 0, normal);
                        Modifier.Companion companion = Modifier.Companion;
                        // The click handler lives in the slot table. A new CallbackAction is built
                        // only when the callback differs from the stored one or nothing is stored
                        // yet, so later recompositions pass the same handler instance to the
                        // clickable modifier.
                        composer2.startReplaceableGroup(-685625076);
                        Function0<Unit> callback = supplier;
                        boolean changed = composer2.changed(callback);
                        Object rememberedValue = composer2.rememberedValue();
                        if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                            rememberedValue = new CallbackAction(callback);
                            composer2.updateRememberedValue(rememberedValue);
                        }
                        Function0<Unit> onClick = (Function0<Unit>) rememberedValue;
                        composer2.endReplaceableGroup();
                        TextKt.Text(closeText,
                                DpModifiers.paddingSymmetric(DpModifiers.clickable(companion, onClick), 24,
                                11), textStyle, composer2, 0, 0);
                    }
                    return Unit.INSTANCE;
                }
            }
            // Message text chosen by the error code.
            final class ErrorMessage extends Lambda<Unit> implements Function2<Object, Object, Unit> {
                public ErrorMessage() {
                    super(2);
                }

                @Override
                public final Unit invoke(Object obj, Object obj2) {
                    Composer composer2 = (Composer) obj;
                    if ((((Number) obj2).intValue() & 11) == 2 && composer2.getSkipping()) {
                        composer2.skipToGroupEnd();
                    } else {
                        int messageRes;
                        // Ordinals 0 through 6 each select one message resource. Any other ordinal
                        // throws NoWhenBranchMatchedException, so every ScanErrorCode constant
                        // that can reach this dialog needs a case here.
                        switch (scanErrorCode.ordinal()) {
                            case 0:
                                messageRes = R.string.beacon_error_already_started;
                                break;
                            case 1:
                                messageRes = R.string.beacon_error_application_registration_failed;
                                break;
                            case 2:
                                messageRes = R.string.beacon_error_internal_error;
                                break;
                            case 3:
                                messageRes = R.string.beacon_error_feature_unsupported;
                                break;
                            case 4:
                                messageRes = R.string.beacon_error_out_of_hardware_resources;
                                break;
                            case 5:
                                messageRes = R.string.beacon_error_scanning_too_frequently;
                                break;
                            case 6:
                                messageRes = R.string.beacon_error_unknown;
                                break;
                            default:
                                throw new NoWhenBranchMatchedException();
                        }
                        TextKt.Text(StringResources_androidKt.stringResource(messageRes, composer2, 0), null,
                                DpModifiers.textStyle(ColorResources_androidKt.colorResource(R.color.beacon_black, composer2, 0), 0, null), composer2, 0, 2);
                    }
                    return Unit.INSTANCE;
                }
            }
            // (i11 >> 6) & 14 moves the callback's slot (bits 7-9) into slot 0, matching its place
            // as the dialog's first argument. For example, 256 becomes 4 (changed) and 128 becomes
            // 2 (same). The message lambda is the fifth argument and the fourth is null.
            AlertDialogKt.AlertDialog(supplier, (kotlin.jvm.functions.Function2) ComposableLambdaKt.composableLambda(startRestartGroup, -220783209, true, new DismissButton()), fillWidth, null, (kotlin.jvm.functions.Function2) ComposableLambdaKt.composableLambda(startRestartGroup, 550941595, true, new ErrorMessage()), startRestartGroup, (i11 >> 6) & 14, 8);
            composerImpl = startRestartGroup;
        } else {
            startRestartGroup.skipToGroupEnd();
            composerImpl = startRestartGroup;
        }
        ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart block captures the possibly defaulted modifier. Because i10 is passed
            // back unchanged, a defaulted modifier is substituted again on the re-run.
            Modifier modifier3 = modifier2;
            // Re-runs this composable when its scope is recomposed.
            final class Recompose extends Lambda<Unit> implements Function2<Object, Object, Unit> {
                public Recompose() {
                    super(2);
                }

                @Override
                public final Unit invoke(Object obj, Object obj2) {
                    Composer composer2 = (Composer) obj;
                    ((Number) obj2).intValue();
                    // Bit 0 is ORed into the original flags before updateChangedFlags. Bit 0
                    // belongs to the 731 mask, so while it is set the re-run cannot match 146 and
                    // take the skip branch.
                    BeaconErrorDialogKt.BeaconErrorDialog(scanErrorCode, modifier3, supplier, composer2, RecomposeScopeImplKt.updateChangedFlags(i | 1), i10);
                    return Unit.INSTANCE;
                }
            }
            endRestartGroup.updateScope(new Recompose());
        }
    }
}
