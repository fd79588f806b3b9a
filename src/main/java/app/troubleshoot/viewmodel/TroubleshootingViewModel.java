/*
 * View model that keeps a TokenValidator and a ScreenEventHub and exposes the hub's event flow so
 * observers can collect navigation routes.
 */
package app.troubleshoot.viewmodel;

import androidx.lifecycle.ViewModel;

import app.navigation.ScreenEventHub;

import app.navigation.NavRoute;
import app.troubleshooting.repository.TokenValidator;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.SharedFlow;

public final class TroubleshootingViewModel extends ViewModel {
    public final ScreenEventHub navigator;
    public final SharedFlow<NavRoute> navigationTarget;
    public final TokenValidator repository;

    public TroubleshootingViewModel(TokenValidator troubleshootingRepository, ScreenEventHub troubleShootingNavigator) {
        // Both arguments are required, and a null one throws before any field is set.
        Intrinsics.checkNotNullParameter(troubleshootingRepository, "troubleshootingRepository");
        Intrinsics.checkNotNullParameter(troubleShootingNavigator, "troubleShootingNavigator");
        this.repository = troubleshootingRepository;
        this.navigator = troubleShootingNavigator;
        // Captured once at construction, so it stays the SharedFlow object the hub held at that
        // moment.
        this.navigationTarget = troubleShootingNavigator.eventFlow;
    }
}
