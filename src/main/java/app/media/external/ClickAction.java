/*
 * Dialog click listener with three behaviours chosen by kind, each reading owner and payload as
 * different types. Kind 0 records the confirm on the delegate's dialog tracker and then answers
 * confirmAction with true. Kind 1 logs a cancel for the given analytics category when both the
 * category and the contract's logger exist. Any other kind opens a Play Store page for the package
 * name, retrying with the other intent variant if the first cannot be resolved.
 */
package app.media.external;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;

import analytics2.AnalyticsCategory;
import analytics2.AnalyticsLogger;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import permissions.SinglePermissionContract;

import app.webview.BrowserUpdateHelper;

final public class ClickAction implements DialogInterface.OnClickListener {
    final public int kind;
    public final Object payload;
    public final Object owner;
    /**
     * The argument order is owner, kind, payload, unlike the other handlers here, which take kind
     * first or last.
     */
    public ClickAction(Object o, int n, Object p){
        super();
        this.kind = n;
        this.owner = o;
        this.payload = p;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        switch (this.kind) {
            case 0: {
                MediaExternalDelegate delegate = (MediaExternalDelegate) this.owner ;
                Function1 confirmAction = (Function1) this.payload ;
                Intrinsics.checkNotNullParameter(delegate, "this$0");
                Intrinsics.checkNotNullParameter(confirmAction, "$confirmAction");
                // The tracker is told first, so it has seen the confirm before confirmAction runs.
                delegate.mediaContext.dialogTracker.onConfirm();
                confirmAction.invoke(Boolean.TRUE);
                return;
            }
            case 1: {
                AnalyticsCategory category = (AnalyticsCategory) this.owner;
                SinglePermissionContract contract = (SinglePermissionContract) this.payload;
                Intrinsics.checkNotNullParameter(contract, "this$0");
                // A null category skips logging, while a null contract throws at the check above.
                if (category != null) {
                    AnalyticsLogger logger = contract.eventLogger;
                    if (logger != null) {
                        logger.logCancel(category);
                    }
                }
                return;
            }
            default: {
                final BrowserUpdateHelper browserUpdateHelper = (BrowserUpdateHelper) this.owner;
                String  str = (String) this.payload;
                BrowserUpdateHelper.PlayStoreCompanion playStoreCompanion = BrowserUpdateHelper.Companion;
                Intrinsics.checkNotNullParameter(browserUpdateHelper, "this$0");
                final Activity activity = browserUpdateHelper.activity;
                Intrinsics.checkNotNullParameter(str, "$packageName");
                try {
                    BrowserUpdateHelper.Companion.getClass();
                    activity.startActivity(BrowserUpdateHelper.PlayStoreCompanion.buildPlayStoreIntent(str, true));
                    return;
                } catch (final ActivityNotFoundException unused) {
                    BrowserUpdateHelper.Companion.getClass();
                    activity.startActivity(BrowserUpdateHelper.PlayStoreCompanion.buildPlayStoreIntent(str, false));
                    return;
                }
            }
        }

    }


}
