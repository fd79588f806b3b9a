/*
 * View model that only holds the ScreenEventHub it is given; a null hub is rejected by
 * checkNotNullParameter in the constructor.
 */
package app.troubleshoot.viewmodel;

import androidx.lifecycle.ViewModel;

import app.navigation.ScreenEventHub;

import kotlin.jvm.internal.Intrinsics;

public final class TroubleShootingNavigatorViewModel extends ViewModel {
    public final ScreenEventHub navigator;

    public TroubleShootingNavigatorViewModel(ScreenEventHub troubleShootingNavigator) {
        Intrinsics.checkNotNullParameter(troubleShootingNavigator, "troubleShootingNavigator");
        this.navigator = troubleShootingNavigator;
    }
}
