/*
 * Shows one trouble-shooting error as a full-width column. The column holds a red card with the
 * title and description taken from the ErrorScreenType's resource ids, followed by an ActionButton
 * labelled from the same type. The button's action depends on the type's ordinal: two cases open
 * system settings through an activity-result launcher, one starts the in-app web view, and two
 * return straight to the main screen. navigateToMain, run when the launcher's activity returns or
 * from those last two cases, starts a coroutine on the TroubleShootingNavigatorViewModel. That
 * view model comes from the caller or, when defaulted, from the view's ViewModelStoreOwner.
 */
package app.troubleshoot;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.activity.compose.ActivityResultRegistryKt;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.ViewTreeViewModelStoreOwner;

import app.beacon.DpModifiers;
import app.errorscreen.ErrorScreenType;
import app.troubleshoot.viewmodel.NavigateToMainErrorCoroutine;
import app.troubleshoot.viewmodel.TroubleShootingNavigatorViewModel;

import com.linecorp.lorlevik.LorleVikWebviewActivity;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ErrorScreenKt {
    public static final void ErrorScreen(ErrorScreenType errorScreenType, Modifier modifier, TroubleShootingNavigatorViewModel troubleShootingNavigatorViewModel, Composer composer, int changed, int defaults) {
        Intrinsics.checkNotNullParameter(errorScreenType, "errorScreenType");
        Composer restartComposer = composer.startRestartGroup(60189751);
        // The slot layout is errorScreenType under mask 14, modifier under 112 and the view model
        // under 896. The defaults bits 1, 2 and 4 mark the same three parameters as omitted.
        int dirty;
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            dirty = changed | (restartComposer.changed(errorScreenType) ? 4 : 2);
        } else {
            dirty = changed;
        }
        int modifierDefault = defaults & 2;
        Modifier resolvedModifier;
        if (modifierDefault != 0) {
            dirty |= 48;
            resolvedModifier = modifier;
        } else if ((changed & 112) == 0) {
            resolvedModifier = modifier;
            dirty |= restartComposer.changed(modifier) ? 32 : 16;
        } else {
            resolvedModifier = modifier;
        }
        int viewModelDefault = defaults & 4;
        TroubleShootingNavigatorViewModel resultViewModel;
        // The body is skipped only when the view model was defaulted and nothing changed, so a
        // caller-supplied view model always gets a full pass. Example: an unchanged type (2), a
        // defaulted modifier (48) and a defaulted view model counted as 128 make 178, and 178 &
        // 731 is 146.
        if (viewModelDefault == 4 && ((viewModelDefault != 0 ? dirty | 128 : dirty) & 731) == 146 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
            resultViewModel = troubleShootingNavigatorViewModel;
        } else {
            // Default values are resolved between startDefaults and endDefaults so Compose can
            // tell whether they must be computed again.
            restartComposer.startDefaults();
            Modifier emptyModifier = Modifier.Companion;
            TroubleShootingNavigatorViewModel viewModel;
            // On a forced pass (low bit of changed set) with defaults still valid, the view model
            // handed back by the restart lambda is reused and no lookup is repeated.
            if ((changed & 1) != 0 && !restartComposer.getDefaultsInvalid()) {
                restartComposer.skipToGroupEnd();
                viewModel = troubleShootingNavigatorViewModel;
            } else {
                if (modifierDefault != 0) {
                    resolvedModifier = emptyModifier;
                }
                if (viewModelDefault != 0) {
                    restartComposer.startReplaceableGroup(1890788296);
                    // The lookup goes from the composition's View to its ViewModelStoreOwner.
                    // Without one attached, composition fails with IllegalStateException.
                    View view = restartComposer.consume(AndroidCompositionLocals_androidKt.getLocalView());
                    ViewModelStoreOwner viewModelStoreOwner = ViewTreeViewModelStoreOwner.get(view);
                    if (viewModelStoreOwner == null) {
                        throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                                .toString());
                    }
                    restartComposer.startReplaceableGroup(1729797275);
                    // Owners that expose a default factory and creation extras are queried with
                    // them, and other owners use the plain constructor. provider.get returns the
                    // instance already in the owner's store for this class, or creates and stores
                    // one, so screens under the same owner share it.
                    ViewModelProvider provider = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory
                            ? new ViewModelProvider(viewModelStoreOwner.getViewModelStore(),
                                    ((HasDefaultViewModelProviderFactory) viewModelStoreOwner).getDefaultViewModelProviderFactory(),
                                    ((HasDefaultViewModelProviderFactory) viewModelStoreOwner).getDefaultViewModelCreationExtras())
                            : new ViewModelProvider(viewModelStoreOwner);
                    TroubleShootingNavigatorViewModel createdViewModel = provider.get(TroubleShootingNavigatorViewModel.class);
                    restartComposer.endReplaceableGroup();
                    restartComposer.endReplaceableGroup();
                    viewModel = createdViewModel;
                } else {
                    viewModel = troubleShootingNavigatorViewModel;
                }
            }
            restartComposer.endDefaults();
            Context context = restartComposer.consume(AndroidCompositionLocals_androidKt.getLocalContext());

            // Whatever the settings screen returns, the checklist is shown again.
            final class ActivityResultHandler extends Lambda<Unit> implements Function1<ActivityResult, Unit> {
                public ActivityResultHandler() {
                    super(1);
                }

                @Override
                public final Unit invoke(ActivityResult result) {
                    Intrinsics.checkNotNullParameter(result, "it");
                    navigateToMain(viewModel);
                    return Unit.INSTANCE;
                }
            }
            // The launcher is remembered across recompositions. Only activities started through
            // it, ordinals 0 and 1 below, deliver results to ActivityResultHandler.
            ActivityResultLauncher<Intent> rememberLauncher = ActivityResultRegistryKt.rememberLauncherForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler(), restartComposer, 0);
            float padding = 16;
            // The outer column fills the width with 16 of padding on each side. The card inside
            // also fills the width, has a red background with corners rounded by 5 percent, and is
            // padded by 16.
            Modifier outerModifier = DpModifiers.paddingAll(SizeKt.fillMaxWidth(resolvedModifier, 1.0f), padding);
            // This final copy lets the button's click lambda capture the view model resolved
            // above.
            final TroubleShootingNavigatorViewModel screenViewModel = viewModel;
            ColumnKt.Column(outerModifier, Arrangement.INSTANCE.getTop(), Alignment.Companion.getCenterHorizontally(), (columnScope, composer2, changed2) -> {
                Modifier cardModifier = DpModifiers.paddingAll(DpModifiers.background(SizeKt.fillMaxWidth(emptyModifier, 1.0f),
                        ColorResources_androidKt.colorResource(com.linecorp.lorlevik.R.color.trouble_shooting_red_background, composer2, 0), RoundedCornerShapeKt.RoundedCornerShape(5)), padding);
                // The red card with the error's title and description.
                ColumnKt.Column(cardModifier, Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), (cardScope, composer3, changed3) -> {
                    // The title is drawn bold in the red resource. The description follows in the
                    // same red at default weight, offset by 16 in the second padding position
                    // only.
                    String title = StringResources_androidKt.stringResource(errorScreenType.titleResId, composer3, 0);
                    long titleColor = ColorResources_androidKt.colorResource(com.linecorp.lorlevik.R.color.trouble_shooting_red, composer3, 0);
                    TextKt.Text(title, null, DpModifiers.textStyle(titleColor, 0, FontWeight.Companion.getBold()), composer3, 0, 2);
                    String description = StringResources_androidKt.stringResource(errorScreenType.descriptionResId, composer3, 0);
                    TextKt.Text(description, DpModifiers.paddingValuesModifier(emptyModifier, 0.0f, padding, 0.0f, 0.0f),
                            DpModifiers.textStyle(ColorResources_androidKt.colorResource(com.linecorp.lorlevik.R.color.trouble_shooting_red, composer3, 0), 0, null), composer3, 0, 0);
                    return Unit.INSTANCE;
                }, composer2, 0, 0);
                // The spacer gets half the padding, 8, which separates the card from the button.
                SpacerKt.Spacer(DpModifiers.paddingAll(emptyModifier, padding / 2), composer2, 0);
                String buttonText = StringResources_androidKt.stringResource(errorScreenType.buttonTextResId, composer2, 0);

                final class SettingsLauncherAction extends Lambda<Unit> implements Function0<Unit> {
                    public SettingsLauncherAction() {
                        super(0);
                    }

                    @Override
                    public final Unit invoke() {
                        ActivityResultLauncher<Intent> deviceSettingsLauncher = rememberLauncher;
                        // Actions are keyed by ordinal, so reordering the ErrorScreenType
                        // constants changes which action each type runs. Any ordinal past 4 makes
                        // the button do nothing.
                        switch (errorScreenType.ordinal()) {
                            case 0:
                                Intrinsics.checkNotNullParameter(deviceSettingsLauncher, "deviceSettingsLauncher");
                                Intent intent = new Intent();
                                // This opens the system notification settings for the package
                                // named in the APP_PACKAGE extra.
                                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                                intent.putExtra("android.provider.extra.APP_PACKAGE", "com.linecorp.lorlevik");
                                deviceSettingsLauncher.launch(intent);
                                break;
                            case 1:
                                Intrinsics.checkNotNullParameter(context, "context");
                                Intrinsics.checkNotNullParameter(deviceSettingsLauncher, "deviceSettingsLauncher");
                                // This opens the app details page through a package URI built from
                                // the running context's package name.
                                deviceSettingsLauncher.launch(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", context.getPackageName(), null)));
                                break;
                            case 2:
                                Intrinsics.checkNotNullParameter(context, "context");
                                // This uses startActivity rather than the launcher, so coming back
                                // from the web view does not call navigateToMain.
                                // FLAG_ACTIVITY_CLEAR_TOP brings an existing web view activity in
                                // the task forward and finishes the activities above it.
                                Intent intent2 = new Intent(context, (Class<?>) LorleVikWebviewActivity.class);
                                intent2.putExtra("web_app_view_path_extra", "/setting/notification");
                                intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                context.startActivity(intent2);
                                break;
                            case 3:
                            case 4:
                                // These two types open no other screen: the button only returns to
                                // the main screen.
                                navigateToMain(screenViewModel);
                                break;
                        }
                        return Unit.INSTANCE;
                    }
                }
                // A null modifier together with defaults 2 makes ActionButton fall back to
                // Modifier.Companion.
                ActionButtonKt.ActionButton(buttonText, null, new SettingsLauncherAction(), composer2, 0, 2);
                return Unit.INSTANCE;
            }, restartComposer, 0, 0);
            resultViewModel = viewModel;
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            Modifier restartModifier = resolvedModifier;
            // Passing the resolved view model back means a forced pass, with defaults still valid,
            // keeps it and does not look it up again.
            TroubleShootingNavigatorViewModel restartViewModel = resultViewModel;

            // Recomposes this screen with the same arguments
            final class ErrorScreenContent extends Lambda<Unit> implements Function2<Composer, Integer, Unit> {
                public ErrorScreenContent() {
                    super(2);
                }

                @Override
                public final Unit invoke(Composer nextComposer, Integer ignoredChanged) {
                    ErrorScreenKt.ErrorScreen(errorScreenType, restartModifier, restartViewModel, nextComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                    return Unit.INSTANCE;
                }
            }
            scope.updateScope(new ErrorScreenContent());
        }
    }

    /** Back to the checklist, through the screen event hub. */
    static void navigateToMain(TroubleShootingNavigatorViewModel viewModel) {
        // The coroutine runs in the view model's scope, so it outlives this composable and is
        // cancelled only when the view model is cleared. launch returns without waiting for
        // navigateToMainScreen.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> new NavigateToMainErrorCoroutine(viewModel).navigateToMainScreen(continuation));
    }
}
