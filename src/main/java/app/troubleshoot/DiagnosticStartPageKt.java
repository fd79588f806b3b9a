/*
 * Draws the diagnostic start page: a full-size, centred column with an image, a bold subtitle, a
 * grey description and a run-test button. The composer flags decide whether the body is skipped.
 * When the body runs, a defaulted modifier becomes Modifier.Companion and a defaulted view model
 * is fetched from the ViewModelStoreOwner found on the composition's View. The button launches
 * navigateToMainScreen of StartNavigateToMainCoroutine in that view model's viewModelScope.
 * Afterwards a restart lambda is registered that calls the page again with the modifier and view
 * model it ended up with.
 */
package app.troubleshoot;

import android.view.View;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.ViewTreeViewModelStoreOwner;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.beacon.DpModifiers;
import app.troubleshoot.viewmodel.StartNavigateToMainCoroutine;
import app.troubleshoot.viewmodel.TroubleshootingViewModel;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class DiagnosticStartPageKt {
    public static final void showDiagnosticStartPage(Modifier modifier, TroubleshootingViewModel viewModel,
            Composer composer, int changed, int defaults) {
        // dirty begins as the caller's flags and gets one three-bit field per parameter: bits 1-3
        // for the modifier and bits 4-6 for the view model. Bit 0 is left as passed.
        int dirty = changed;
        Composer composerImpl = composer.startRestartGroup(-76134837);
        int modifierMask = defaults & 1;
        Modifier currentModifier;
        // A defaulted modifier writes 6 into its field, so it is never compared. Otherwise, unless
        // the caller already filled the field, the composer compares the modifier and records 4
        // when it differs and 2 when it is the same.
        if (modifierMask != 0) {
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 0xe) == 0) {
            currentModifier = modifier;
            dirty = (composerImpl.changed(modifier) ? 4 : 2) | changed;
        } else {
            currentModifier = modifier;
        }
        int viewModelMask = defaults & 2;
        TroubleshootingViewModel currentViewModel;
        // Skip when nothing changed since the last composition
        if (viewModelMask == 2 && ((viewModelMask != 0 ? dirty | 0x10 : dirty) & 0x5b) == 18 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
            // On a skip nothing is resolved; the restart lambda receives the modifier and view
            // model exactly as they were passed.
            currentViewModel = viewModel;
        } else {
            composerImpl.startDefaults();
            Modifier emptyModifier = Modifier.Companion;
            // With bit 0 of the incoming flags set and the defaults still valid, no defaults are
            // resolved. Both the modifier and the view model stay exactly as passed, even when
            // marked as defaulted.
            if ((changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
                currentViewModel = viewModel;
            } else {
                // Only arguments whose bit is set in defaults are replaced: bit 0 for the modifier
                // and bit 1 for the view model.
                if (modifierMask != 0) {
                    currentModifier = emptyModifier;
                }
                if (viewModelMask != 0) {
                    // Obtain the view model from the current ViewModelStoreOwner
                    composerImpl.startReplaceableGroup(1890788296);
                    // The owner is looked up on the View from LocalView. If that View tree has
                    // none, an IllegalStateException ends composition.
                    View view = composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalView());
                    ViewModelStoreOwner storeOwner = ViewTreeViewModelStoreOwner.get(view);
                    if (storeOwner == null) {
                        throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                                .toString());
                    }
                    composerImpl.startReplaceableGroup(1729797275);
                    // The owner's own factory and extras are used when it has defaults; otherwise
                    // the plain ones.
                    ViewModelProvider provider = storeOwner instanceof HasDefaultViewModelProviderFactory
                            ? new ViewModelProvider(storeOwner.getViewModelStore(),
                                    ((HasDefaultViewModelProviderFactory) storeOwner).getDefaultViewModelProviderFactory(),
                                    ((HasDefaultViewModelProviderFactory) storeOwner).getDefaultViewModelCreationExtras())
                            : new ViewModelProvider(storeOwner);
                    // ViewModelProvider returns the instance already held in the owner's store for
                    // this class and creates it only the first time, so recompositions share one
                    // view model.
                    TroubleshootingViewModel createdViewModel = provider.get(TroubleshootingViewModel.class);
                    // Both replaceable groups opened above are closed here, inner first, which
                    // keeps the group structure balanced.
                    composerImpl.endReplaceableGroup();
                    composerImpl.endReplaceableGroup();
                    currentViewModel = createdViewModel;
                } else {
                    currentViewModel = viewModel;
                }
            }
            composerImpl.endDefaults();
            // The column fills the size the resolved modifier allows, then gets
            // DpModifiers.paddingSymmetric with 24 and 0.
            Modifier modifierPadding = DpModifiers.paddingSymmetric(SizeKt.fillMaxSize(currentModifier, 1.0f), 24, 0.0F);
            final TroubleshootingViewModel pageViewModel = currentViewModel;
            // The picture, the subtitle and description, and the run-test button, centred.
            ColumnKt.Column(modifierPadding, Arrangement.INSTANCE.getCenter(), Alignment.Companion.getCenterHorizontally(), (columnScope, composer2, changed2) -> {
                ImageKt.Image(PainterResources_androidKt.painterResource(com.linecorp.lorlevik.R.drawable.img_trouble_shooting_start_page, composer2, 0),
                        StringResources_androidKt.stringResource(com.linecorp.lorlevik.R.string.trouble_shooting_image_description, composer2, 0),
                        null, null, null, 0.0F, null, composer2, 8, 124);
                String strStringResource = StringResources_androidKt.stringResource(
                        com.linecorp.lorlevik.R.string.oa_usersettings_subtitle_diagnostictest, composer2, 0);
                // The same 26 is the second padding value of the subtitle and the fourth of the
                // description, so changing it moves both texts.
                float textSpacing = 26;
                TextKt.Text(strStringResource, DpModifiers.paddingValuesModifier(emptyModifier, 0.0F, textSpacing, 0.0F, 0.0F),
                        DpModifiers.textStyle(16L, 16, FontWeight.Companion.getBold()), composer2, 0, 0);
                TextKt.Text(StringResources_androidKt.stringResource(com.linecorp.lorlevik.R.string.oa_usersettings_desc_diagnostictest, composer2, 0),
                        DpModifiers.paddingValuesModifier(emptyModifier, 0.0F, 0.0F, 0.0F, textSpacing),
                        DpModifiers.textStyle(ColorResources_androidKt.colorResource(com.linecorp.lorlevik.R.color.trouble_shooting_gray_500, composer2, 0), 0, null),
                        composer2, 0, 0);
                // This is a function reference bound to the page's view model. Each call launches
                // a new coroutine and returns Unit at once, without waiting for the coroutine.
                final class NavigateToMainScreen extends FunctionReferenceImpl implements Function0 {
                    @Override
                    public final Object invoke() {
                        TroubleshootingViewModel viewModelRef = (TroubleshootingViewModel) this.receiver;
                        viewModelRef.getClass();
                        // The coroutine runs in viewModelScope, so it is cancelled when the view
                        // model is cleared, not when the page leaves composition.
                        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModelRef), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                (scope, continuation) -> new StartNavigateToMainCoroutine(viewModelRef).navigateToMainScreen(continuation));
                        return Unit.INSTANCE;
                    }

                    public NavigateToMainScreen(int arity, Object receiver, Class owner, String name, String signature,
                            int flags) {
                        super(arity, receiver, owner, name, signature, flags);
                    }
                }
                ActionButtonKt.ActionButton(
                        StringResources_androidKt.stringResource(com.linecorp.lorlevik.R.string.oa_usersettings_button_runtest, composer2, 0),
                        null, new NavigateToMainScreen(0, pageViewModel, TroubleshootingViewModel.class,
                        "navigateToMainScreen", "navigateToMainScreen()V", 0), composer2, 0, 2);
                return Unit.INSTANCE;
            }, composerImpl, 0, 0);
        }
        // A non-null scope means this group can be restarted on its own, so the callback stored
        // below redraws only this page.
        ScopeUpdateScope scopeUpdateScope = composerImpl.endRestartGroup();
        if (scopeUpdateScope != null) {
            // The resolved values are captured, so a restart after a full run reuses the fetched
            // view model instead of looking it up again.
            Modifier restartModifier = currentModifier;
            TroubleshootingViewModel restartViewModel = currentViewModel;
            final class DiagnosticStartPageRestartLambda extends Lambda<Unit> implements Function2<Composer, Integer, Unit> {
                public DiagnosticStartPageRestartLambda() {
                    super(2);
                }

                @Override
                public final Unit invoke(Composer restartComposer, Integer changedArg) {
                    // The replay uses the first call's flags with bit 0 set, plus the same
                    // defaults mask. With bit 0 set and the defaults still valid, resolution is
                    // skipped and the captured values are used as they are. The flags passed to
                    // invoke are ignored.
                    int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    DiagnosticStartPageKt.showDiagnosticStartPage(restartModifier, restartViewModel, restartComposer,
                            updatedChanged, defaults);
                    return Unit.INSTANCE;
                }
            }
            scopeUpdateScope.updateScope(new DiagnosticStartPageRestartLambda());
        }
    }
}
