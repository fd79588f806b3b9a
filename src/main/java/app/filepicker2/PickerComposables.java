package app.filepicker2;

import androidx.compose.foundation.BorderModifierNodeElement;
import androidx.compose.foundation.layout.FillElement;
import androidx.compose.ui.node.e_2$a;

import app.function.p_2;

import c0.l0_2;

import com.google.android.gms.internal.measurement.d1_2;
import com.google.android.gms.internal.measurement.w5_2;

import com.linecorp.lorlevik.R;

import d0.m0_2;

import app.media.graphics.h1_2;
import app.media.graphics.j0_2;
import app.media.graphics.z0_2;
import d1.z0_2$a;

import j0.b2_2;
import j0.f4_2;

import java.util.List;

import l0.j3_2;
import l0.j_2$a_2$a;
import l0.o2_2;
import l0.q1_2;
import l0.x1_2;

import kotlin.Unit;

import ns.s_2;
import ns.u_2;

import q1.y_2;

import s1.e_2$a_2$a;
import s1.e_2$a_2$b;
import s1.e_2$a_2$d;

import z1.w_2;

/**
 * Composables for the picker: the confirm screen, its send panel, the photo grid and two
 * single-file layouts. Each one ends by handing a lambda that calls it again with the same
 * arguments to the group returned by X().
 */
public final class PickerComposables {

    /**
     * Shows files in a lazy vertical grid with columnCount columns. Bit 3 of $default (value 8)
     * marks modifier, the fourth parameter, as omitted, and the companion modifier is used
     * instead.
     */
    public static final void PhotoGrid(final List<app.fileupload.FileUploadRequestData> files, final int columnCount, final at.l_2<? super Integer, Unit> onItemClick, x0.f_2 modifier, l0.j_2 composer, final int $changed, final int $default) {
        l0.l_2 $composer2 = composer.n(-42694041);
        x0.f_2 defaultModifier;
        if (($default & 8) != 0) {
            defaultModifier = x0.f_2.a_2.b;
        } else {
            defaultModifier = modifier;
        }
        // columnCount goes straight into the cell spec and is not checked here for zero or
        // negative values.
        d0.a_2.a_3 cells = new d0.a_2.a_3(columnCount);
        // The same 8 is used for both gaps between cells.
        float spacing = 8;
        final class GridContentLambda extends bt.o_2 implements at.l_2 {
            public GridContentLambda() {
                super(1);
            }

            @Override
            public final Object c(Object it) {
                m0_2 $this$LazyVerticalGrid = (m0_2) it;
                bt.n_2.f($this$LazyVerticalGrid, "$this$LazyVerticalGrid");
                List<app.fileupload.FileUploadRequestData> list = files;
                // The item count is files.size() at the moment the grid content is built.
                int size = list.size();
                PickerItemCountLambda itemKey = new PickerItemCountLambda(list);
                PickerListLambda itemContent = new PickerListLambda(list, onItemClick);
                // The key and body lambdas are both built over the same list, and the body also
                // gets onItemClick.
                $this$LazyVerticalGrid.a(size, itemKey, new t0.a_2(1229287273, itemContent, true));
                return Unit.INSTANCE;
            }
        }
        // ($changed >> 6) & 112 moves modifier's bits from 10–12 down to 4–6, the slot of the
        // grid's second argument, which is the modifier. For example, 0x1C00 becomes 0x70.
        d0.f_2.a(cells, defaultModifier, null, null, false, new c0.c_2.g_2(spacing), new c0.c_2.g_2(spacing), null, false, new GridContentLambda(), $composer2, (($changed >> 6) & 112) | 1769472, 412);
        x1_2 endRestartGroup = $composer2.X();
        // The lambda stored in d keeps the resolved modifier and the original $default, so later
        // runs take the same path as this one.
        if (endRestartGroup != null) {
            final x0.f_2 modifier2 = defaultModifier;
            final class PhotoGridRestart extends bt.o_2 implements p_2 {
                public PhotoGridRestart() {
                    super(2);
                }

                @Override
                public final Object p(Object $composer3, Object obj) {
                    l0.j_2 composer3 = (l0.j_2) $composer3;
                    ((Number) obj).intValue();
                    // $changed gets bit 0 set before it goes through d1_2.T. The other arguments
                    // are passed through unchanged.
                    PickerComposables.PhotoGrid(files, columnCount, onItemClick, modifier2, composer3, d1_2.T($changed | 1), $default);
                    return Unit.INSTANCE;
                }
            }
            endRestartGroup.d = new PhotoGridRestart();
        }
    }

    /**
     * Reads the view model's flows and passes their current values to SendPanel. Bit 1 of $default
     * (value 2) marks modifier as omitted.
     */
    public static final void PickerScreen(final PickerConfirmViewModel viewModel, x0.f_2 modifier, l0.j_2 composer, final int $changed, final int $default) {
        x0.f_2 defaultModifier;
        bt.n_2.f(viewModel, "viewModel");
        l0.l_2 $composer2 = composer.n(204694820);
        if (($default & 2) != 0) {
            defaultModifier = x0.f_2.a_2.b;
        } else {
            defaultModifier = modifier;
        }
        // States are collected in a fixed order so the composition slots stay stable.
        j3_2 dataListState = w5_2.o(viewModel.dataList, $composer2);
        j3_2 countState = w5_2.o(viewModel.count, $composer2);
        j3_2 enabledState = w5_2.o(viewModel.enabled, $composer2);
        j3_2 descriptionState = w5_2.o(viewModel.description, $composer2);
        j3_2 iconState = w5_2.o(viewModel.icon, $composer2);
        // descriptionState must hold a Number. Any other value throws ClassCastException at this
        // cast.
        String description = androidx.appcompat.widget.j_2.o(((Number) descriptionState.getValue()).intValue(), $composer2);
        ObjectChecks icon = (ObjectChecks) iconState.getValue();
        List dataList = (List) dataListState.getValue();
        // count becomes SendPanel's columnCount and enabled becomes its single flag. These two
        // values decide the grid width and whether the single-file layout is used.
        int count = ((Number) countState.getValue()).intValue();
        // Unboxing throws NullPointerException if the enabled flow holds null.
        boolean enabled = (Boolean) enabledState.getValue();
        final class CancelReference extends bt.k_2 implements at.a_2 {
            @Override
            public final Object b() {
                ((PickerConfirmViewModel) this.Y).finishWithResult(u_2.X);
                return Unit.INSTANCE;
            }

            public CancelReference(int arity, Object receiver, Class owner, String name, String signature, int flags) {
                super(arity, receiver, owner, name, signature, flags);
            }
        }
        CancelReference cancel = new CancelReference(0, viewModel, PickerConfirmViewModel.class, "cancel", "cancel()V", 0);
        final class PickReference extends bt.k_2 implements at.a_2 {
            @Override
            public final Object b() {
                PickerConfirmViewModel receiver = (PickerConfirmViewModel) this.Y;
                // selectedFiles is read when the click happens, not when the screen was built.
                receiver.finishWithResult((List) receiver.selectedFiles.getValue());
                return Unit.INSTANCE;
            }

            public PickReference(int arity, Object receiver, Class owner, String name, String signature, int flags) {
                super(arity, receiver, owner, name, signature, flags);
            }
        }
        PickReference pick = new PickReference(0, viewModel, PickerConfirmViewModel.class, "pick", "pick()V", 0);
        final class RemoveItemReference extends bt.k_2 implements at.l_2 {
            @Override
            public final Object c(Object it) {
                int index = ((Number) it).intValue();
                PickerConfirmViewModel receiver = (PickerConfirmViewModel) this.Y;
                // The index is passed unchecked into a RemoveItemTask started through mt.g_2.c on
                // the receiver.
                mt.g_2.c(androidx.lifecycle.d1_2.a(receiver), null, null, new RemoveItemTask(receiver, index, null), 3);
                return Unit.INSTANCE;
            }

            public RemoveItemReference(int arity, Object receiver, Class owner, String name, String signature, int flags) {
                super(arity, receiver, owner, name, signature, flags);
            }
        }
        RemoveItemReference removeItem = new RemoveItemReference(1, viewModel, PickerConfirmViewModel.class, "removeItem", "removeItem(I)V", 0);
        final x0.f_2 modifier2 = defaultModifier;
        // ($changed << 21) & 234881024 moves modifier's bits from 4–6 up to 25–27, which is
        // SendPanel's modifier slot. 512 sets the top bit of the files slot (bits 7–9).
        SendPanel(description, icon, dataList, count, enabled, cancel, pick, removeItem, modifier2, $composer2, (($changed << 21) & 234881024) | 512, 0);
        x1_2 endRestartGroup = $composer2.X();
        if (endRestartGroup != null) {
            final class PickerScreenRestart extends bt.o_2 implements p_2 {
                public PickerScreenRestart() {
                    super(2);
                }

                @Override
                public final Object p(Object $composer3, Object obj) {
                    l0.j_2 composer3 = (l0.j_2) $composer3;
                    ((Number) obj).intValue();
                    // Runs again with the original viewModel and the resolved modifier.
                    PickerComposables.PickerScreen(viewModel, modifier2, composer3, d1_2.T($changed | 1), $default);
                    return Unit.INSTANCE;
                }
            }
            endRestartGroup.d = new PickerScreenRestart();
        }
    }

    /**
     * A column holding the title, the file area and a row of buttons. Bit 8 of $default (256)
     * marks modifier, the ninth parameter, as omitted. When single is true, columnCount and
     * onItemClick have no effect.
     */
    public static final void SendPanel(final String title, final ObjectChecks mode, final List<app.fileupload.FileUploadRequestData> files, final int columnCount, final boolean single, final at.a_2<Unit> onCancel, final at.a_2<Unit> onSend, final at.l_2<? super Integer, Unit> onItemClick, x0.f_2 modifier, l0.j_2 composer, final int $changed, final int $default) {
        x0.f_2 defaultModifier;
        l0.l_2 $composer2 = composer.n(1245625083);
        x0.f_2.a_2 companion = x0.f_2.a_2.b;
        if (($default & 256) != 0) {
            defaultModifier = companion;
        } else {
            defaultModifier = modifier;
        }
        float spacing = 20;
        x0.f_2 paddedModifier = androidx.compose.foundation.layout.e_2.d(defaultModifier, spacing);
        $composer2.e(-483455358);
        y_2 measurePolicyColumnMeasurePolicy = c0.m_2.a(c0.c_2.b, x0.a_2.a_3.f, $composer2);
        $composer2.e(-1323940314);
        int compoundKeyHash = $composer2.P;
        q1_2 currentCompositionLocalMap = $composer2.P();
        e_2$a factory$iv = s1.e_2.a_2.b_4;
        t0.a_2 materializerOf$iv = q1.o_2.a(paddedModifier);
        l0.d_2 applier = $composer2.a;
        // applier is declared as l0.d_2, so this test fails only when it is null. In that case
        // w5_2.w() runs, and if it returns, throw null raises a NullPointerException.
        if (!(applier instanceof l0.d_2)) {
            w5_2.w();
            throw null;
        }
        $composer2.p();
        if ($composer2.O) {
            $composer2.v(factory$iv);
        } else {
            $composer2.y();
        }
        e_2$a_2$b setMeasurePolicy = s1.e_2.a_2.e;
        w5_2.H($composer2, measurePolicyColumnMeasurePolicy, setMeasurePolicy);
        e_2$a_2$d setCompositionLocalMap = s1.e_2.a_2.d_4;
        w5_2.H($composer2, currentCompositionLocalMap, setCompositionLocalMap);
        e_2$a_2$a setCompositeKeyHash = s1.e_2.a_2.f;
        // The key hash is written when O is set or when the stored value differs from
        // compoundKeyHash.
        if ($composer2.O || !bt.n_2.a($composer2.f(), compoundKeyHash)) {
            c.a_2.f(compoundKeyHash, $composer2, compoundKeyHash, setCompositeKeyHash);
        }
        e8.k_2.e(0, materializerOf$iv, new o2_2<>($composer2), $composer2, 2058660585);
        c0.o_2 columnScope = c0.o_2.a;
        long jSp = w5_2.u(16);
        long textColor = j0_2.c;
        w_2 titleStyle = new w_2(textColor, jSp, null, null, 0, 16777212);
        // $changed & 14 passes title's own bits (1–3) on to the text call, whose first argument is
        // title.
        f4_2.b(title, columnScope.a(companion, x0.a_2.a_3.g), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, $composer2, $changed & 14, 0, 65532);
        ma.a_2.b(androidx.compose.foundation.layout.f_2.c(companion, spacing), $composer2);
        if (single) {
            $composer2.e(-643155239);
            FilePickerItem(s_2.f1(files), c0.n_2.b(companion), $composer2, 8, 0);
            $composer2.T(false);
        } else {
            $composer2.e(-643039764);
            // 8 sets the top bit of PhotoGrid's files slot. ($changed >> 6) & 112 moves
            // columnCount from bits 10–12 to 4–6, and ($changed >> 15) & 896 moves onItemClick
            // from bits 22–24 to 7–9.
            PhotoGrid(files, columnCount, onItemClick, c0.n_2.b(companion), $composer2, 8 | (($changed >> 6) & 112) | (($changed >> 15) & 896), 0);
            $composer2.T(false);
        }
        ma.a_2.b(androidx.compose.foundation.layout.f_2.c(companion, spacing), $composer2);
        x0.f_2 fillModifier = androidx.compose.foundation.layout.f_2.b(companion, 1.0f);
        x0.b_2.b_3 verticalAlignment = x0.a_2.a_3.e;
        $composer2.e(693286680);
        y_2 measurePolicyRowMeasurePolicy = l0_2.a(c0.c_2.e, verticalAlignment, $composer2);
        $composer2.e(-1323940314);
        int compoundKeyHash2 = $composer2.P;
        q1_2 currentCompositionLocalMap2 = $composer2.P();
        t0.a_2 materializerOf$iv2 = q1.o_2.a(fillModifier);
        // Same null test on applier as for the column.
        if (!(applier instanceof l0.d_2)) {
            w5_2.w();
            throw null;
        }
        $composer2.p();
        if ($composer2.O) {
            $composer2.v(factory$iv);
        } else {
            $composer2.y();
        }
        w5_2.H($composer2, measurePolicyRowMeasurePolicy, setMeasurePolicy);
        w5_2.H($composer2, currentCompositionLocalMap2, setCompositionLocalMap);
        if ($composer2.O || !bt.n_2.a($composer2.f(), compoundKeyHash2)) {
            c.a_2.f(compoundKeyHash2, $composer2, compoundKeyHash2, setCompositeKeyHash);
        }
        e8.k_2.e(0, materializerOf$iv2, new o2_2<>($composer2), $composer2, 2058660585);
        String strStringResource = androidx.appcompat.widget.j_2.o(R.string.common_cancel, $composer2);
        long jSp2 = w5_2.u(16);
        w_2 cancelStyle = new w_2(textColor, jSp2, null, null, 0, 16777212);
        // onCancel is the sixth parameter, so its bits are 16–18 (mask 458752). The handler is
        // rebuilt when the slot's low two bits read 0b10 (131072). It is also rebuilt when XOR
        // with 0b11 leaves more than 0b10 and F(onCancel) returns true.
        $composer2.e(904091159);
        // The remembered click handler is replaced only when the callback changed.
        boolean invalid$iv = ((($changed & 458752) ^ 196608) > 131072 && $composer2.F(onCancel)) || ($changed & 196608) == 131072;
        Object value$iv = $composer2.f();
        j_2$a_2$a empty = l0.j_2.a_2.a;
        // A new ForwardingAction is also stored when the slot reads back as l0.j_2.a_2.a.
        if (invalid$iv || value$iv == empty) {
            value$iv = new ForwardingAction(onCancel);
            $composer2.z(value$iv);
        }
        at.a_2 onCancelClick = (at.a_2) value$iv;
        $composer2.T(false);
        f4_2.b(strStringResource, androidx.compose.foundation.e_2.c(companion, onCancelClick), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, cancelStyle, $composer2, 0, 0, 65532);
        // Only ObjectChecks.Icon gets the 30-size send icon. Every other mode, null included, gets
        // the text button. Both paths call onSend.
        if (mode == ObjectChecks.Icon) {
            $composer2.e(-2037792094);
            g1.b_2 sendPainter = w1.d_2.a(R.drawable.ic_picker_send, $composer2);
            String strStringResource2 = androidx.appcompat.widget.j_2.o(R.string.common_sendsinglemessage, $composer2);
            x0.f_2 iconModifier = androidx.compose.foundation.layout.f_2.e(companion, 30);
            $composer2.e(904106346);
            // onSend is the seventh parameter, so its bits are 19–21 (mask 3670016). The test is
            // the same as for onCancel, using 1572864 and 1048576.
            boolean invalid$iv2 = ((($changed & 3670016) ^ 1572864) > 1048576 && $composer2.F(onSend)) || ($changed & 1572864) == 1048576;
            Object value$iv2 = $composer2.f();
            if (invalid$iv2 || value$iv2 == empty) {
                value$iv2 = new ForwardingSendAction(onSend);
                $composer2.z(value$iv2);
            }
            at.a_2 onSendClick = (at.a_2) value$iv2;
            $composer2.T(false);
            b2_2.a(sendPainter, strStringResource2, androidx.compose.foundation.e_2.c(iconModifier, onSendClick), textColor, $composer2, 3080, 0);
            $composer2.T(false);
        } else {
            $composer2.e(-2037373966);
            String strStringResource3 = androidx.appcompat.widget.j_2.o(R.string.common_select, $composer2);
            long jSp3 = w5_2.u(16);
            w_2 selectStyle = new w_2(textColor, jSp3, null, null, 0, 16777212);
            $composer2.e(904118666);
            // Same test on onSend's slot as in the icon branch, but a ForwardingSelectAction is
            // stored here.
            boolean invalid$iv3 = ((($changed & 3670016) ^ 1572864) > 1048576 && $composer2.F(onSend)) || ($changed & 1572864) == 1048576;
            Object value$iv3 = $composer2.f();
            if (invalid$iv3 || value$iv3 == empty) {
                value$iv3 = new ForwardingSelectAction(onSend);
                $composer2.z(value$iv3);
            }
            at.a_2 onSelectClick = (at.a_2) value$iv3;
            $composer2.T(false);
            f4_2.b(strStringResource3, androidx.compose.foundation.e_2.c(companion, onSelectClick), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, selectStyle, $composer2, 0, 0, 65532);
            $composer2.T(false);
        }
        android.support.v4.media.a_2.d($composer2, false, true, false, false);
        $composer2.T(false);
        $composer2.T(true);
        $composer2.T(false);
        $composer2.T(false);
        x1_2 endRestartGroup = $composer2.X();
        if (endRestartGroup != null) {
            // The callback stores the resolved modifier together with the original $changed and
            // $default.
            endRestartGroup.d = new PanelRecomposer(title, mode, files, columnCount, single, onCancel, onSend, onItemClick, defaultModifier, $changed, $default);
        }
    }

    /**
     * One file: a 96-size icon above item.filename. Bit 1 of $default (2) marks modifier as
     * omitted. A null item throws when filename is read.
     */
    public static final void FilePickerItem(final app.fileupload.FileUploadRequestData item, x0.f_2 modifier, l0.j_2 composer, final int $changed, final int $default) {
        x0.f_2 defaultModifier;
        l0.l_2 $composer2 = composer.n(-1047710709);
        x0.f_2 companion = x0.f_2.a_2.b;
        if (($default & 2) != 0) {
            defaultModifier = companion;
        } else {
            defaultModifier = modifier;
        }
        // Moves modifier's bits from 4–6 down to 1–3.
        int boxChanged = ($changed >> 3) & 14;
        $composer2.e(733328855);
        y_2 measurePolicyBoxMeasurePolicy = c0.g_2.c(x0.a_2.a_3.a, false, $composer2);
        $composer2.e(-1323940314);
        int compoundKeyHash = $composer2.P;
        q1_2 currentCompositionLocalMap = $composer2.P();
        e_2$a factory$iv = s1.e_2.a_2.b_4;
        t0.a_2 materializerOf$iv = q1.o_2.a(defaultModifier);
        // 7168 covers bits 10–12, but the shifted value lands in bits 13–15, so
        // materializerChanged is always 6. The argument built from it below is (6 >> 3) & 112 = 0.
        int materializerChanged = ((((boxChanged << 3) & 112) << 9) & 7168) | 6;
        l0.d_2 applier = $composer2.a;
        if (!(applier instanceof l0.d_2)) {
            w5_2.w();
            throw null;
        }
        $composer2.p();
        if ($composer2.O) {
            $composer2.v(factory$iv);
        } else {
            $composer2.y();
        }
        e_2$a_2$b setMeasurePolicy = s1.e_2.a_2.e;
        w5_2.H($composer2, measurePolicyBoxMeasurePolicy, setMeasurePolicy);
        e_2$a_2$d setCompositionLocalMap = s1.e_2.a_2.d_4;
        w5_2.H($composer2, currentCompositionLocalMap, setCompositionLocalMap);
        e_2$a_2$a setCompositeKeyHash = s1.e_2.a_2.f;
        if ($composer2.O || !bt.n_2.a($composer2.f(), compoundKeyHash)) {
            c.a_2.f(compoundKeyHash, $composer2, compoundKeyHash, setCompositeKeyHash);
        }
        e8.k_2.e((materializerChanged >> 3) & 112, materializerOf$iv, new o2_2<>($composer2), $composer2, 2058660585);
        x0.f_2 modifierA = androidx.compose.foundation.layout.c_2.a.a(companion, x0.a_2.a_3.c);
        x0.b_2.a_2 horizontalAlignment = x0.a_2.a_3.g;
        $composer2.e(-483455358);
        y_2 measurePolicyColumnMeasurePolicy = c0.m_2.a(c0.c_2.b, horizontalAlignment, $composer2);
        $composer2.e(-1323940314);
        int compoundKeyHash2 = $composer2.P;
        q1_2 currentCompositionLocalMap2 = $composer2.P();
        t0.a_2 materializerOf$iv2 = q1.o_2.a(modifierA);
        // Same null test on applier for the inner column.
        if (!(applier instanceof l0.d_2)) {
            w5_2.w();
            throw null;
        }
        $composer2.p();
        if ($composer2.O) {
            $composer2.v(factory$iv);
        } else {
            $composer2.y();
        }
        w5_2.H($composer2, measurePolicyColumnMeasurePolicy, setMeasurePolicy);
        w5_2.H($composer2, currentCompositionLocalMap2, setCompositionLocalMap);
        if ($composer2.O || !bt.n_2.a($composer2.f(), compoundKeyHash2)) {
            c.a_2.f(compoundKeyHash2, $composer2, compoundKeyHash2, setCompositeKeyHash);
        }
        e8.k_2.e(0, materializerOf$iv2, new o2_2<>($composer2), $composer2, 2058660585);
        g1.b_2 filePainter = w1.d_2.a(R.drawable.ic_picker_file, $composer2);
        x0.f_2 iconModifier = androidx.compose.foundation.layout.b_2.a(androidx.compose.foundation.layout.f_2.d(96));
        long textColor = j0_2.c;
        b2_2.a(filePainter, (String) null, iconModifier, textColor, $composer2, 3512, 0);
        String str = item.filename;
        x0.f_2 modifierG = androidx.compose.foundation.layout.e_2.g(androidx.compose.foundation.layout.e_2.f(androidx.compose.foundation.layout.f_2.b(companion, 1.0f), 16, 0.0f, 2), 0.0f, 20, 0.0f, 0.0f, 13);
        long jSp = w5_2.u(12);
        k2.g_2 textAlign = new k2.g_2(3);
        final x0.f_2 modifier2 = defaultModifier;
        // item.filename is passed to the text call as it is.
        f4_2.b(str, modifierG, textColor, jSp, null, null, null, 0L, null, textAlign, 0L, 2, false, 2, 0, null, null, $composer2, 3504, 3120, 120304);
        android.support.v4.media.a_2.d($composer2, false, true, false, false);
        $composer2.T(false);
        $composer2.T(true);
        $composer2.T(false);
        $composer2.T(false);
        x1_2 endRestartGroup = $composer2.X();
        if (endRestartGroup != null) {
            final class FilePickerItemRestart extends bt.o_2 implements p_2 {
                public FilePickerItemRestart() {
                    super(2);
                }

                @Override
                public final Object p(Object $composer3, Object obj) {
                    l0.j_2 composer3 = (l0.j_2) $composer3;
                    ((Number) obj).intValue();
                    // Runs again with the same item and the resolved modifier; $changed gets bit 0
                    // set.
                    PickerComposables.FilePickerItem(item, modifier2, composer3, d1_2.T($changed | 1), $default);
                    return Unit.INSTANCE;
                }
            }
            endRestartGroup.d = new FilePickerItemRestart();
        }
    }

    /**
     * A bordered preview of one file: a 48-size icon and the file name, plus a 24-size close
     * button. Bit 2 of $default (4) marks modifier as omitted.
     */
    public static final void FilePreviewItem(final app.fileupload.FileUploadRequestData item, final at.a_2 onRemove, x0.f_2 modifier, l0.j_2 composer, final int $changed, final int $default) {
        x0.f_2 defaultModifier;
        l0.l_2 $composer2 = composer.n(1505144244);
        x0.f_2.a_2 companion = x0.f_2.a_2.b;
        if (($default & 4) != 0) {
            defaultModifier = companion;
        } else {
            defaultModifier = modifier;
        }
        x0.f_2 modifierB = androidx.compose.foundation.layout.b_2.a(androidx.compose.foundation.layout.f_2.b(defaultModifier, 1.0f));
        long textColor = j0_2.c;
        z0_2$a shape = z0_2.a;
        h1_2 borderBrush = new h1_2(textColor);
        // The border width is 1.0. It uses the text colour and the shape z0_2.a, which the close
        // button's background also uses.
        x0.f_2 modifierH = modifierB.h(new BorderModifierNodeElement(1.0f, borderBrush, shape));
        $composer2.e(733328855);
        y_2 measurePolicyMP$iv$iv$iv = c0.g_2.c(x0.a_2.a_3.a, false, $composer2);
        $composer2.e(-1323940314);
        int compoundKeyHash$iv$iv$iv = $composer2.P;
        q1_2 currentCompositionLocalMap$iv$iv$iv = $composer2.P();
        e_2$a factory$iv$iv$iv = s1.e_2.a_2.b_4;
        t0.a_2 materializerOf$iv$iv$iv = q1.o_2.a(modifierH);
        l0.d_2 applier = $composer2.a;
        if (!(applier instanceof l0.d_2)) {
            w5_2.w();
            throw null;
        }
        $composer2.p();
        if ($composer2.O) {
            $composer2.v(factory$iv$iv$iv);
        } else {
            $composer2.y();
        }
        e_2$a_2$b setModifier$iv$iv$iv = s1.e_2.a_2.e;
        w5_2.H($composer2, measurePolicyMP$iv$iv$iv, setModifier$iv$iv$iv);
        e_2$a_2$d setDensity$iv$iv$iv = s1.e_2.a_2.d_4;
        w5_2.H($composer2, currentCompositionLocalMap$iv$iv$iv, setDensity$iv$iv$iv);
        e_2$a_2$a setCompositeKeyHash$iv$iv$iv = s1.e_2.a_2.f;
        if ($composer2.O || !bt.n_2.a($composer2.f(), compoundKeyHash$iv$iv$iv)) {
            c.a_2.f(compoundKeyHash$iv$iv$iv, $composer2, compoundKeyHash$iv$iv$iv, setCompositeKeyHash$iv$iv$iv);
        }
        e8.k_2.e(0, materializerOf$iv$iv$iv, new o2_2<>($composer2), $composer2, 2058660585);
        androidx.compose.foundation.layout.c_2 boxScope = androidx.compose.foundation.layout.c_2.a;
        FillElement fillMaxSize = androidx.compose.foundation.layout.f_2.c;
        x0.b_2 alignmentCenter = x0.a_2.a_3.c;
        x0.f_2 modifierA = boxScope.a(fillMaxSize, alignmentCenter);
        x0.b_2.a_2 horizontalAlignment = x0.a_2.a_3.g;
        $composer2.e(-483455358);
        y_2 measurePolicyColumnMeasurePolicy = c0.m_2.a(c0.c_2.b, horizontalAlignment, $composer2);
        $composer2.e(-1323940314);
        int compoundKeyHash = $composer2.P;
        q1_2 currentCompositionLocalMap = $composer2.P();
        t0.a_2 materializerOf$iv = q1.o_2.a(modifierA);
        if (!(applier instanceof l0.d_2)) {
            w5_2.w();
            throw null;
        }
        $composer2.p();
        if ($composer2.O) {
            $composer2.v(factory$iv$iv$iv);
        } else {
            $composer2.y();
        }
        w5_2.H($composer2, measurePolicyColumnMeasurePolicy, setModifier$iv$iv$iv);
        w5_2.H($composer2, currentCompositionLocalMap, setDensity$iv$iv$iv);
        if ($composer2.O || !bt.n_2.a($composer2.f(), compoundKeyHash)) {
            c.a_2.f(compoundKeyHash, $composer2, compoundKeyHash, setCompositeKeyHash$iv$iv$iv);
        }
        e8.k_2.e(0, materializerOf$iv, new o2_2<>($composer2), $composer2, 2058660585);
        // closeSize sets both the icon box's top inset and the close button's size, so changing it
        // moves both.
        float closeSize = 24;
        x0.f_2 modifierG = c0.n_2.b(androidx.compose.foundation.layout.e_2.g(companion, 0.0f, closeSize, 0.0f, 0.0f, 13));
        $composer2.e(733328855);
        y_2 measurePolicyMP$iv$iv$iv2 = c0.g_2.c(alignmentCenter, false, $composer2);
        $composer2.e(-1323940314);
        int compoundKeyHash$iv$iv$iv2 = $composer2.P;
        q1_2 currentCompositionLocalMap$iv$iv$iv2 = $composer2.P();
        t0.a_2 materializerOf$iv$iv$iv2 = q1.o_2.a(modifierG);
        if (!(applier instanceof l0.d_2)) {
            w5_2.w();
            throw null;
        }
        $composer2.p();
        if ($composer2.O) {
            $composer2.v(factory$iv$iv$iv);
        } else {
            $composer2.y();
        }
        w5_2.H($composer2, measurePolicyMP$iv$iv$iv2, setModifier$iv$iv$iv);
        w5_2.H($composer2, currentCompositionLocalMap$iv$iv$iv2, setDensity$iv$iv$iv);
        if ($composer2.O || !bt.n_2.a($composer2.f(), compoundKeyHash$iv$iv$iv2)) {
            c.a_2.f(compoundKeyHash$iv$iv$iv2, $composer2, compoundKeyHash$iv$iv$iv2, setCompositeKeyHash$iv$iv$iv);
        }
        e8.k_2.e(0, materializerOf$iv$iv$iv2, new o2_2<>($composer2), $composer2, 2058660585);
        b2_2.a(w1.d_2.a(R.drawable.ic_picker_file, $composer2), (String) null, androidx.compose.foundation.layout.b_2.a(androidx.compose.foundation.layout.f_2.d(48)), textColor, $composer2, 3512, 0);
        android.support.v4.media.a_2.d($composer2, false, true, false, false);
        String str = item.filename;
        x0.f_2 modifierG2 = androidx.compose.foundation.layout.e_2.g(androidx.compose.foundation.layout.e_2.f(androidx.compose.foundation.layout.f_2.b(companion, 1.0f), 16, 0.0f, 2), 0.0f, 0.0f, 0.0f, 10, 7);
        f4_2.b(str, modifierG2, textColor, w5_2.u(12), null, null, null, 0L, null, new k2.g_2(3), 0L, 2, false, 2, 0, null, null, $composer2, 3504, 3120, 120304);
        android.support.v4.media.a_2.d($composer2, false, true, false, false);
        g1.b_2 closePainter = w1.d_2.a(R.drawable.ic_picker_close, $composer2);
        // The close icon is given the common_cancel string.
        String strStringResource = androidx.appcompat.widget.j_2.o(R.string.common_cancel, $composer2);
        x0.f_2 modifierA2 = boxScope.a(androidx.compose.foundation.c_2.a(androidx.compose.foundation.layout.f_2.e(companion, closeSize), w1.b_2.a(R.color.file_preview_close_background, $composer2), shape), x0.a_2.a_3.b);
        // onRemove is the second parameter, so its bits are 4–6 (mask 112). The handler is rebuilt
        // when the low two bits read 0b10 (32). It is also rebuilt when XOR with 0b11 leaves more
        // than 0b10 and F(onRemove) returns true.
        $composer2.e(-2066739513);
        // The remembered click handler is replaced only when the callback changed.
        boolean invalid$iv = ((($changed & 112) ^ 48) > 32 && $composer2.F(onRemove)) || ($changed & 48) == 32;
        Object value$iv = $composer2.f();
        if (invalid$iv || value$iv == l0.j_2.a_2.a) {
            value$iv = new ConfirmCallbackLambda(onRemove);
            $composer2.z(value$iv);
        }
        at.a_2 onRemoveClick = (at.a_2) value$iv;
        $composer2.T(false);
        b2_2.a(closePainter, strStringResource, androidx.compose.foundation.e_2.c(modifierA2, onRemoveClick), textColor, $composer2, 3080, 0);
        $composer2.T(false);
        $composer2.T(true);
        $composer2.T(false);
        $composer2.T(false);
        x1_2 endRestartGroup = $composer2.X();
        if (endRestartGroup != null) {
            // The callback stores the resolved modifier with the original flags.
            endRestartGroup.d = new PickerPreviewContentLambda(item, onRemove, defaultModifier, $changed, $default);
        }
    }
}
