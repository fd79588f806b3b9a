/*
 * Hosts the beacon scan UI in Compose. A BeaconViewModel is obtained lazily through ViewModelLazy,
 * fed by three provider lambdas that read this activity's view model store, factory and creation
 * extras. onCreate first asks the view model's BLE checker whether BLE is supported. If it is not,
 * a dialog that cannot be cancelled is shown and no content is set. Otherwise a full-screen
 * Scaffold with a white background becomes the content, with BeaconScreenContent as its body.
 */
package com.linecorp.lorlevik.beacon.ui.view;

import kotlin.Unit;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelLazy;

import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.ScaffoldKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.res.ColorResources_androidKt;

import app.beacon.BeaconBaseActivity;
import app.beacon.DpModifiers;

import com.linecorp.lorlevik.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import media.export.DialogClickListener;

import permissions.PermissionType;

import viewmodel.BeaconViewModel;

public final class BeaconActivity extends BeaconBaseActivity {
    public static final Companion Companion = new Companion();
    /**
     * Chosen once, when the class loads. On Android 12 (S) and later it holds only BLUETOOTH_SCAN,
     * and below that it holds fine and coarse location. PermissionLauncherAction launches with
     * this array.
     */
    public static final PermissionType[] requiredPermissions;
    /**
     * Nothing is created until getValue() is first called, and the first call here is in onCreate.
     */
    public final ViewModelLazy viewModel;

    public static final class Companion {
    }

    static {
        PermissionType[] locationPermissions = {PermissionType.FINE_LOCATION, PermissionType.COARSE_LOCATION};
        PermissionType bluetoothScan = PermissionType.BLUETOOTH_SCAN;
        requiredPermissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? new PermissionType[]{bluetoothScan} : locationPermissions;
    }

    public BeaconActivity() {
        ViewModelFactoryProvider viewModelFactoryProvider = new ViewModelFactoryProvider(this);
        // The arguments go in the order ViewModelLazy takes them: the class, the store provider,
        // the factory provider and the extras provider.
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(BeaconViewModel.class), new ViewModelStoreProvider(this), viewModelFactoryProvider, new ViewModelExtrasProvider(this));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is the first getValue(), so the view model is created here from the factory and
        // stored in the activity's store.
        if (!((BeaconViewModel) this.viewModel.getValue()).getBleChecker().isBleSupported()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getString(R.string.beacon_ble_unavailable));
            // The dialog cannot be dismissed by back or outside taps, so its close button is the
            // only way out.
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.beacon_close, new DialogClickListener(1, this));
            builder.create().show();
            // Returning here leaves the activity with no Compose content.
            return;
        }
        // The root composable set as the activity content. It wraps the Scaffold so that
        // recomposition can skip it when nothing has changed.
        final class ScaffoldContent extends Lambda<Unit> implements Function2<Composer, Integer, Unit> {
            public ScaffoldContent() {
                super(2);
            }

            @Override
            public final Unit invoke(Composer composer, Integer changed) {
                // When the changed bits under mask 11 equal 2 and the composer may skip, this takes
                // the skip path instead of emitting the scaffold.
                if ((changed & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The modifier fills the whole screen (fraction 1.0) and paints beacon_white
                    // behind a rectangle shape. The Scaffold body is BeaconScreenContent, built
                    // with this activity.
                    ScaffoldKt.Scaffold(DpModifiers.background(SizeKt.fillMaxSize(Modifier.Companion, 1.0f), ColorResources_androidKt.colorResource(R.color.beacon_white, composer, 0), RectangleShapeKt.getRectangleShape()), null, (kotlin.jvm.functions.Function3) ComposableLambdaKt.composableLambda(composer, -2143640186, true, new BeaconScreenContent(BeaconActivity.this)), composer, 384, 2);
                }
                return Unit.INSTANCE;
            }
        }
        ScaffoldContent content = new ScaffoldContent();
        // The parent composition passed is null, so the content is composed as a new root.
        ComponentActivityKt.setContent(this, null, (Function2) ComposableLambdaKt.composableLambdaInstance(1858229064, true, content));
    }
}
