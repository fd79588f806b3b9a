package app.troubleshoot.viewmodel;

import androidx.lifecycle.ViewModel;

import app.navigation.ScreenEventHub;

import bt.Intrinsics;

/**
 * ViewModel that only exposes the screen event hub it was given; it keeps no other state.
 */
public final class TroubleShootingNavigatorViewModel extends ViewModel {
    public final ScreenEventHub navigator;

    public TroubleShootingNavigatorViewModel(ScreenEventHub troubleShootingNavigator) {
        Intrinsics.f(troubleShootingNavigator, "troubleShootingNavigator");
        this.navigator = troubleShootingNavigator;
    }
}
