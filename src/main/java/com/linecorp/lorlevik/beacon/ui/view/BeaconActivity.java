package com.linecorp.lorlevik.beacon.ui.view;

import kotlin.Unit;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelLazy;

import app.function.p_2;

import app.beacon.BeaconBaseActivity;

import bt.f0_2;
import bt.o_2;

import com.linecorp.lorlevik.R;

import app.media.graphics.z0_2;

import media.export.DialogClickListener;

import j0.w2_2;

import l0.j_2;

import permissions.AppPermission;

import viewmodel.BeaconViewModel;

public final class BeaconActivity extends BeaconBaseActivity {
    public static final Companion Companion = new Companion();
    public static final AppPermission[] requiredPermissions;
    public final ViewModelLazy viewModel;

    public static final class Companion {
    }

    static {
        AppPermission[] locationPermissions = {AppPermission.FINE_LOCATION, AppPermission.COARSE_LOCATION};
        AppPermission bluetoothScan = AppPermission.BLUETOOTH_SCAN;
        // From API 31, BLE scanning needs BLUETOOTH_SCAN. Earlier releases need the location
        // permissions instead.
        requiredPermissions = Build.VERSION.SDK_INT >= 31 ? new AppPermission[]{bluetoothScan} : locationPermissions;
    }

    public BeaconActivity() {
        ViewModelFactoryProvider viewModelFactoryProvider = new ViewModelFactoryProvider(this);
        // The view model is created on the first getValue, using the store, factory and extras
        // providers below.
        this.viewModel = new ViewModelLazy(f0_2.a(BeaconViewModel.class), new ViewModelStoreProvider(this), viewModelFactoryProvider, new ViewModelExtrasProvider(this));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without BLE the screen is never built. Only a dialog with a close button is shown.
        if (!((BeaconViewModel) this.viewModel.getValue()).bleChecker.isAvailable()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.a.f = getString(R.string.beacon_ble_unavailable);
            builder.a.k = false;
            builder.d(R.string.beacon_close, new DialogClickListener(1, this));
            builder.a().show();
            return;
        }
        final class ScaffoldContent extends o_2 implements p_2 {
            public ScaffoldContent() {
                super(2);
            }

            @Override
            public final Object p(Object obj, Object obj2) {
                j_2 composer = (j_2) obj;
                // When the changed bits under mask 11 equal 2 and composer.q() holds, this takes
                // the skip path instead of emitting the scaffold.
                if ((((Number) obj2).intValue() & 11) == 2 && composer.q()) {
                    composer.u();
                } else {
                    // This is a scaffold on a beacon_white background whose body is
                    // BeaconScreenContent.
                    w2_2.b(androidx.compose.foundation.BackgroundKt.a(androidx.compose.foundation.layout.f_2.c, w1.b_2.a(R.color.beacon_white, composer), z0_2.a), null, null, null, null, null, 0, false, null, false, null, 0.0f, 0L, 0L, 0L, 0L, 0L, t0.b_2.b(composer, -2143640186, new BeaconScreenContent(BeaconActivity.this)), composer, 0, 12582912, 131070);
                }
                return Unit.INSTANCE;
            }
        }
        ScaffoldContent content = new ScaffoldContent();
        f.h_2.a(this, new t0.a_2(1858229064, content, true));
    }
}
