/*
 * Predicate used to filter active notifications. It returns true when a notification's tag equals
 * the stored tag.
 */
package app.webview2;

import android.service.notification.StatusBarNotification;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StatusBarTagMatcher extends Lambda<Boolean> implements Function1<StatusBarNotification, Boolean> {

    public final String tag;

    public StatusBarTagMatcher(String tag) {
        super(1);
        this.tag = tag;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Boolean invoke(StatusBarNotification statusBarNotification) {
        StatusBarNotification it = statusBarNotification;
        Intrinsics.checkNotNullParameter(it, "it");
        // areEqual is null-safe, so a notification without a tag matches only when the stored tag
        // is also null. A null notification throws.
        return Boolean.valueOf(Intrinsics.areEqual(it.getTag(), this.tag));
    }
}
