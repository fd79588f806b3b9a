/*
 * Holds the state of one tooltip popup. hide() sets dismissed and stores Boolean.TRUE under the
 * anchor preference key, using the store obtained from the popup content view's context. It does
 * not close the popup; ClickHandler and DismissListener do that. DismissListener also disposes the
 * listeners composite.
 */
package app.tooltip2;

import android.content.Context;
import android.widget.PopupWindow;

import app.aldatro.MediaUtils;

import app.plugin.AppSettingsStore;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import prefs.EditPrefKey;

public final class TooltipController2 {

    public boolean dismissed;
    public final PopupWindow popup;
    public final EditPrefKey anchor;
    public final boolean dismissOnLeave;
    public final CompositeDisposable listeners;

    public TooltipController2(PopupWindow popup, EditPrefKey anchor, boolean dismissOnLeave) {
        this.popup = popup;
        this.anchor = anchor;
        this.dismissOnLeave = dismissOnLeave;
        this.listeners = new CompositeDisposable();
    }

    public final void hide() {
        this.dismissed = true;
        // The context comes from the popup's content view, so hide() needs no context of its own.
        Context context = this.popup.getContentView().getContext();
        Intrinsics.checkNotNullExpressionValue(context, "popup.contentView.context");
        MediaUtils.getOrCreate(context, AppSettingsStore.KEY).setEntryValue(this.anchor, Boolean.TRUE);
    }
}
