/*
 * Implements the gallery TooltipDialog by delegating to a GalleryTooltipDialogView built in
 * create. show and setInteractive are silently ignored until create has run, because both skip a
 * null view. Each create replaces the previous view without touching it.
 */
package com.linecorp.line.extension.dialog;

import android.content.Context;
import android.view.View;

import app.settings.FlagKey;

import gallery.extension.dialog.TooltipDialog;

import kotlin.jvm.internal.Intrinsics;

public final class GalleryTooltipController implements TooltipDialog {
    private GalleryTooltipDialogView tooltipView;

    @Override // gallery.extension.dialog.TooltipDialog
    public void show(View view, int i, int i2, int i3, boolean z) {
        Intrinsics.checkNotNullParameter(view, "anchor");
        GalleryTooltipDialogView galleryTooltipDialogView = this.tooltipView;
        if (galleryTooltipDialogView != null) {
            galleryTooltipDialogView.show(view, i, i2, i3, z);
        }
    }

    @Override // gallery.extension.dialog.TooltipDialog
    public void create(Context context, FlagKey flagKey, boolean z, boolean z2, int i, int i2, int i3, int i4) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(flagKey, "entryKey");
        // Context and flag key are null-checked, then all eight arguments pass unchanged to the
        // view's factory.
        this.tooltipView = GalleryTooltipDialogView.Companion.create(context, flagKey, z, z2, i, i2, i3, i4);
    }

    @Override // gallery.extension.dialog.TooltipDialog
    public void setInteractive(boolean z) {
        GalleryTooltipDialogView galleryTooltipDialogView = this.tooltipView;
        if (galleryTooltipDialogView != null) {
            // Interactivity is expressed by enabling or disabling the view.
            galleryTooltipDialogView.setEnabled(z);
        }
    }
}
