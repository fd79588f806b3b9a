/*
 * Composable item content for a lazy list of FileUploadRequestData. Given the item scope, the
 * index, the composer and the change flags, it draws FilePreviewItem for the item at that index.
 * The item gets a remembered click handler that reports the index to onClick.
 */
package app.filepicker2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import kotlin.jvm.internal.Lambda;

import androidx.compose.runtime.Composer;

import app.fileupload.FileUploadRequestData;

import java.util.List;

import kotlin.Unit;

public final class PickerListLambda extends Lambda implements Function4 {
    public final List items;
    public final Function1 onClick;

    public PickerListLambda(final List items, final Function1 onClick) {
        super(4);
        this.items = items;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(final Object o, final Object o2, final Object o3, final Object o4) {
        final Object itemScope = o;
        final int intValue = ((Number) o2).intValue();
        final Composer composer = (Composer) o3;
        final int intValue2 = ((Number) o4).intValue();
        // Compose change flags: the low bits track whether the scope and index changed.
        int intValue3;
        // A slot whose flags are undecided is filled by asking the composer: 4 or 32 means
        // changed, 2 or 16 means unchanged.
        if ((intValue2 & 0xE) == 0x0) {
            intValue3 = (composer.changed(itemScope) ? 4 : 2) | intValue2;
        } else {
            intValue3 = intValue2;
        }
        if ((intValue2 & 0x70) == 0x0) {
            intValue3 |= composer.changed(intValue) ? 32 : 16;
        }
        // Skips only when the scope, the index and the third slot all read unchanged: an incoming
        // 0x80 with an unchanged scope and index gives 0x80|2|16 = 0x92.
        if ((intValue3 & 0x2DB) == 0x92 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            final Object item = this.items.get(intValue);
            final int n3 = intValue3 & 0x70 | intValue3 & 0xE;
            final FileUploadRequestData fileUploadRequestData = (FileUploadRequestData) item;
            composer.startReplaceGroup(-1186612181);
            composer.startReplaceGroup(377366929);
            final Function1 onClick = this.onClick;
            final boolean clickChanged = composer.changed(onClick);
            // Index bits 0x20 force a new handler, 0x10 keep the old one unless onClick changed,
            // and 0 asks the composer whether the index changed.
            final boolean invalid = ((n3 & 0x70 ^ 0x30) > 32 && composer.changed(intValue) || (n3 & 0x30) == 32) | clickChanged;
            Object remembered = composer.rememberedValue();
            // The empty case also covers the first composition, when nothing has been remembered
            // yet.
            if (invalid || remembered == Composer.Companion.getEmpty()) {
                remembered = new PickerItemLambda(intValue, onClick);
                composer.updateRememberedValue(remembered);
            }
            final Function0 onItemClick = (Function0) remembered;
            composer.endReplaceGroup();
            PickerComposables.FilePreviewItem(fileUploadRequestData, onItemClick, null, composer, 8, 4);
            composer.endReplaceGroup();
        }
        return Unit.INSTANCE;
    }
}
