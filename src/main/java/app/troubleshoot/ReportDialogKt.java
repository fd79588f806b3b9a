package app.troubleshoot;

import kotlin.Unit;
import androidx.compose.ui.node.e_2$a;

import c0.f0_2;
import c0.l0_2;
import c0.m0_2;
import c0.n0_2;

import com.google.android.gms.internal.measurement.d1_2;
import com.google.android.gms.internal.measurement.w5_2;

import j0.d0_2;
import j0.o0_2;

import l0.o2_2;
import l0.q1_2;
import l0.x1_2;

import s1.e_2$a_2$a;

/**
 * Composables for the send-report dialog and its buttons. Each method packs per-argument state
 * into an int. Bit 0 stands alone, and each argument owns three bits from bit 1 up (0xe, 0x70,
 * 0x380, …). A field gets 4 when the check call returns true, 2 when it returns false, and 6 when
 * the argument is defaulted.
 */
public final class ReportDialogKt {
    public static final void showSendReportDialog(at.a_2<Unit> onDismissSendReportDialog, x0.f_2 modifier,
            at.a_2<Unit> onSendReport, l0.j_2 composer, int changed, int defaults) {
        int dirty = changed;
        bt.n_2.f(onDismissSendReportDialog, "onDismissSendReportDialog");
        bt.n_2.f(onSendReport, "onSendReport");
        l0.l_2 composerImpl = composer.n(-2143486961);
        // Bit 1 of defaults only forces this field to 6 and skips the j call. The callback itself
        // is still used exactly as passed.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (composerImpl.j(onDismissSendReportDialog) ? 4 : 2) | changed;
        }
        int modifierMask = defaults & 2;
        x0.f_2 currentModifier;
        // For a defaulted modifier the substitute is applied only inside the body. A skipped pass
        // keeps the argument as given and captures it for the restart.
        if (modifierMask != 0) {
            dirty |= 0x30;
            currentModifier = modifier;
        } else if ((changed & 0x70) == 0) {
            currentModifier = modifier;
            dirty |= composerImpl.F(modifier) ? 32 : 16;
        } else {
            currentModifier = modifier;
        }
        if ((defaults & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= composerImpl.j(onSendReport) ? 256 : 128;
        }
        // Skip when nothing changed since the last composition
        if ((dirty & 0x2db) == 146 && composerImpl.q()) {
            composerImpl.u();
        } else {
            if (modifierMask != 0) {
                currentModifier = x0.f_2.a_2.b;
            }
            o2.j_2 dialogProperties = new o2.j_2(23);
            x0.f_2 modifierFillMaxWidth = androidx.compose.foundation.layout.f_2.b(currentModifier, 0.7F);
            // Row with the cancel and send buttons
            final class SendReportDialogContentLambda extends bt.o_2 implements at.p_2 {
                public SendReportDialogContentLambda() {
                    super(2);
                }

                @Override
                public final Object p(Object composerArg, Object changedArg) {
                    l0.j_2 contentComposer = (l0.j_2) composerArg;
                    if ((((Number) changedArg).intValue() & 0xb) == 2 && contentComposer.q()) {
                        contentComposer.u();
                    } else {
                        x0.f_2 fullWidth = androidx.compose.foundation.layout.f_2.b(x0.f_2.a_2.b, 1.0F);
                        float padding = 24;
                        x0.f_2 rowModifier = androidx.compose.foundation.layout.e_2.g(fullWidth, padding, 0.0F, padding,
                                padding, 2);
                        at.a_2<Unit> onCancel = onDismissSendReportDialog;
                        at.a_2<Unit> onSend = onSendReport;
                        contentComposer.e(693286680);
                        q1.y_2 measurePolicy = l0_2.a(c0.c_2.a, x0.a_2.a_3.d, contentComposer);
                        contentComposer.e(-1323940314);
                        int compositeKeyHash = contentComposer.A();
                        q1_2 localMap = contentComposer.x();
                        s1.e_2.U.getClass();
                        e_2$a nodeConstructor = s1.e_2.a_2.b_4;
                        t0.a_2 content = q1.o_2.a(rowModifier);
                        // If w returns instead of throwing, throw null still raises a
                        // NullPointerException, so this branch never falls through.
                        if (!(contentComposer.s() instanceof l0.d_2)) {
                            w5_2.w();
                            throw null;
                        }
                        contentComposer.p();
                        if (contentComposer.k()) {
                            contentComposer.v(nodeConstructor);
                        } else {
                            contentComposer.y();
                        }
                        w5_2.H(contentComposer, measurePolicy, s1.e_2.a_2.e);
                        w5_2.H(contentComposer, localMap, s1.e_2.a_2.d_4);
                        e_2$a_2$a setCompositeKeyHash = s1.e_2.a_2.f;
                        if (contentComposer.k() || !bt.n_2.a(contentComposer.f(), compositeKeyHash)) {
                            androidx.datastore.preferences.protobuf.t_2.h(compositeKeyHash, contentComposer,
                                    compositeKeyHash, setCompositeKeyHash);
                        }
                        content.h(new o2_2<>(contentComposer), contentComposer, 0);
                        contentComposer.e(2058660585);
                        n0_2 rowScope = n0_2.a;
                        // Cancel comes first and send second. Both pass 6, so the scope field is
                        // already set and reportButton skips its F check on the scope.
                        ReportDialogKt.reportButton(rowScope, onCancel,
                                androidx.appcompat.widget.j_2.o(com.linecorp.lorlevik.R.string.trouble_shooting_send_report_cancel_button,
                                contentComposer), w1.b_2.a(com.linecorp.lorlevik.R.color.trouble_shooting_white, contentComposer),
                                w1.b_2.a(com.linecorp.lorlevik.R.color.trouble_shooting_gray_600, contentComposer),
                                contentComposer, 6);
                        ReportDialogKt.reportButton(rowScope, onSend,
                                androidx.appcompat.widget.j_2.o(com.linecorp.lorlevik.R.string.trouble_shooting_send_report_send_button,
                                contentComposer), w1.b_2.a(com.linecorp.lorlevik.R.color.trouble_shooting_green, contentComposer),
                                w1.b_2.a(com.linecorp.lorlevik.R.color.trouble_shooting_white, contentComposer),
                                contentComposer, 6);
                        contentComposer.C();
                        contentComposer.D();
                        contentComposer.C();
                        contentComposer.C();
                    }
                    return Unit.INSTANCE;
                }
            }
            // dirty & 0xe forwards only the dismiss callback's field, which fits because it is
            // also y_2.b's first argument. The remaining bits are fixed by the constant.
            j0.y_2.b(onDismissSendReportDialog, t0.b_2.b(composerImpl, 1214256327, new SendReportDialogContentLambda()),
                    modifierFillMaxWidth, SendReportComposables.titleComposable, SendReportComposables.contentComposable,
                    null, 0L, 0L, dialogProperties, composerImpl, dirty & 0xe | 0x6006c30, 224);
        }
        x1_2 scopeUpdateScope = composerImpl.X();
        if (scopeUpdateScope != null) {
            // Captures the modifier this pass actually used, which is the argument on a skipped
            // pass and the substitute otherwise.
            x0.f_2 restartModifier = currentModifier;
            // Recomposes this dialog with the same arguments
            final class SendReportDialogRetryLambda extends bt.o_2 implements at.p_2 {
                public SendReportDialogRetryLambda() {
                    super(2);
                }

                @Override
                public final Object p(Object composerArg, Object changedArg) {
                    l0.j_2 restartComposer = (l0.j_2) composerArg;
                    ((Number) changedArg).intValue();
                    // The replay starts from the original changed value with bit 0 set, not from
                    // dirty. The defaults mask is passed unchanged, so a defaulted modifier is
                    // resolved again.
                    ReportDialogKt.showSendReportDialog(onDismissSendReportDialog, restartModifier, onSendReport,
                            restartComposer, d1_2.T(changed | 1), defaults);
                    return Unit.INSTANCE;
                }
            }
            scopeUpdateScope.d = new SendReportDialogRetryLambda();
        }
    }

    /**
     * Places one button using the caller's scope. The colors are packed longs, passed through
     * unchanged.
     */
    public static final void reportButton(m0_2 columnScope, at.a_2 onClick, String label, long backgroundColor,
            long contentColor, l0.j_2 composer, int changed) {
        l0.l_2 composerImpl = composer.n(2141253165);
        int dirty;
        if ((changed & 0xe) == 0) {
            dirty = (composerImpl.F(columnScope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x70) == 0) {
            dirty |= composerImpl.j(onClick) ? 32 : 16;
        }
        if ((changed & 0x380) == 0) {
            dirty |= composerImpl.F(label) ? 256 : 128;
        }
        if ((changed & 0x1c00) == 0) {
            dirty |= composerImpl.K(backgroundColor) ? 2048 : 1024;
        }
        if ((0xe000 & changed) == 0) {
            dirty |= composerImpl.K(contentColor) ? 16384 : 8192;
        }
        // Skip when nothing changed since the last composition
        if ((0xb6db & dirty) == 9362 && composerImpl.q()) {
            composerImpl.u();
        } else {
            // Moves the two color fields into the first two slots of d0_2.a, matching its argument
            // order. The background bits 0x1c00 land in 0xe and the content bits 0xe000 land in
            // 0x70; for example 2048 >> 9 = 4 and 16384 >> 9 = 32.
            int colorFlags = dirty >> 9;
            o0_2 buttonColors = d0_2.a(backgroundColor, contentColor, composerImpl, colorFlags & 0x70 | colorFlags & 0xe, 12);
            float horizontalPadding = 24;
            float verticalPadding = 11;
            f0_2 paddingValues = new f0_2(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
            // dirty >> 3 & 0xe moves onClick's field from 0x70 into the first slot, since onClick
            // is f0_2.a's first argument. For example 32 >> 3 = 4.
            j0.f0_2.a(onClick, columnScope.a(1.0F, true), false, null, null, null, null, buttonColors, paddingValues,
                    t0.b_2.b(composerImpl, -50233283, new ReportButtonTextLambda(label)), composerImpl,
                    dirty >> 3 & 0xe | 0x36006000, 108);
        }
        x1_2 scopeUpdateScope = composerImpl.X();
        if (scopeUpdateScope != null) {
            // The replay receives the caller's original flags, not dirty.
            scopeUpdateScope.d = new ReportButtonLambda(columnScope, onClick, label, backgroundColor, contentColor, changed);
        }
    }
}
