/*
 * Composable troubleshooting screen that runs a notification diagnostic and lists its results. On
 * entering composition it cancels any running diagnostic job and launches a new one in the view
 * model scope, and it passes a region taken from the hosting activity's current and later intents
 * to a SaveRegionCoroutine. The column reads the view model's result flow as State, so each new
 * ResultState redraws the validation warning, checklist rows, retry button, link cards and report
 * dialog. Item clicks go to one of three navigation callbacks by item type, and the remembered
 * coroutine scope and intent listener live only as long as the composition.
 */
package app.troubleshoot;

import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.ViewTreeViewModelStoreOwner;

import app.beacon.DpModifiers;
import app.troubleshooting.check.AppNotificationCheck;
import app.troubleshooting.check.GoogleVersionState;
import app.troubleshooting.check.NotifDiagnosticItem;
import app.troubleshooting.check.NotifMutedState;
import app.troubleshooting.result.ResultState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.linecorp.lorlevik.LorleVikWebviewActivity;
import com.linecorp.lorlevik.R;

import java.util.Locale;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import app.troubleshoot.viewmodel.SaveRegionCoroutine;
import app.troubleshoot.viewmodel.StartTestCoroutine;
import app.troubleshoot.viewmodel.TroubleshootingMainViewModel;

import app.util4.UrlHandler;

public final class TroubleshootingMainScreenKt {
    /**
     * Parameters follow the Compose calling convention: changed holds three bits per parameter, in
     * order, saying whether the caller knows it unchanged (2), changed (4) or static (6), and
     * defaults holds one bit per parameter telling that the caller omitted it, so bit 8 is the
     * modifier and bit 16 the view model.
     */
    public static final void TroubleshootingMainScreen(Function0<Unit> onOpenDeviceNotificationSettings, Function0<Unit> onOpenNotificationSettingPage, Function0<Unit> onMakeGooglePlayServicesAvailable, Modifier modifier, TroubleshootingMainViewModel troubleshootingMainViewModel, Composer composer, int changed, int defaults) {
        // dirty starts from the caller's flags and is filled in below for every slot the caller
        // left undetermined; the skip test and the click handler's cache check both read it.
        int dirty = changed;
        Intrinsics.checkNotNullParameter(onOpenDeviceNotificationSettings, "onOpenDeviceNotificationSettings");
        Intrinsics.checkNotNullParameter(onOpenNotificationSettingPage, "onOpenNotificationSettingPage");
        Intrinsics.checkNotNullParameter(onMakeGooglePlayServicesAvailable, "onMakeGooglePlayServicesAvailable");
        Composer composerImpl = composer.startRestartGroup(-421757590);
        // An omitted callback is marked static (6 in its slot) so it never counts as changed; when
        // the caller gave no information (slot zero) changedInstance compares it with the instance
        // from the previous composition.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            dirty = (composerImpl.changedInstance(onOpenDeviceNotificationSettings) ? 4 : 2) | changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= composerImpl.changedInstance(onOpenNotificationSettingPage) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            dirty |= composerImpl.changedInstance(onMakeGooglePlayServicesAvailable) ? 256 : 128;
        }
        int modifierDefault = defaults & 8;
        Modifier modifier2;
        // The modifier uses changed rather than changedInstance because modifiers are compared by
        // equality.
        if (modifierDefault != 0) {
            dirty |= 3072;
            modifier2 = modifier;
        } else if ((changed & 7168) == 0) {
            modifier2 = modifier;
            dirty |= composerImpl.changed(modifier) ? 2048 : 1024;
        } else {
            modifier2 = modifier;
        }
        int viewModelDefault = defaults & 16;
        if (viewModelDefault != 0) {
            dirty |= 8192;
        }
        TroubleshootingMainViewModel viewModel;
        // Skipping needs the view model to be defaulted, the masked dirty to equal 9362, which is
        // 2+16+128+1024+8192, the unchanged value in each of the five slots with the low bit
        // clear, and a composer that allows skipping.
        if (viewModelDefault == 16 && (46811 & dirty) == 9362 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
            viewModel = troubleshootingMainViewModel;
        } else {
            composerImpl.startDefaults();
            Modifier emptyModifier = Modifier.Companion;
            // The low bit of changed is set by the restart block below; with valid defaults the
            // values resolved in the earlier pass are reused instead of being looked up again.
            if ((changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
                if (viewModelDefault != 0) {
                    dirty &= -57345;
                }
                viewModel = troubleshootingMainViewModel;
            } else {
                // An omitted modifier becomes the empty Modifier, to which the row below adds full
                // width and top padding.
                if (modifierDefault != 0) {
                    modifier2 = emptyModifier;
                }
                if (viewModelDefault != 0) {
                    composerImpl.startReplaceableGroup(1890788296);
                    // The default view model is resolved from the ViewModelStoreOwner attached to
                    // the current View's tree.
                    View view = composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalView());
                    ViewModelStoreOwner owner = ViewTreeViewModelStoreOwner.get(view);
                    // Composing without a ViewModelStoreOwner throws here.
                    if (owner == null) {
                        throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
                    }
                    composerImpl.startReplaceableGroup(1729797275);
                    // Owners with a default factory pass it on with their creation extras; any other
                    // owner gets the plain provider.
                    ViewModelProvider provider = owner instanceof HasDefaultViewModelProviderFactory
                            ? new ViewModelProvider(owner.getViewModelStore(),
                                    ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelProviderFactory(),
                                    ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras())
                            : new ViewModelProvider(owner);
                    // The provider returns the instance already in the owner's store if there is
                    // one, so recompositions and restarts share one view model.
                    viewModel = provider.get(TroubleshootingMainViewModel.class);
                    composerImpl.endReplaceableGroup();
                    composerImpl.endReplaceableGroup();
                    // Clears bits 13 to 15, the view model's slot, because the value now comes
                    // from the provider rather than from the caller.
                    dirty &= -57345;
                } else {
                    viewModel = troubleshootingMainViewModel;
                }
            }
            composerImpl.endDefaults();
            composerImpl.startReplaceableGroup(773894976);
            composerImpl.startReplaceableGroup(-492369756);
            // The rememberCoroutineScope pattern: the scope is created only on the first
            // composition, when the slot still holds the empty marker, and the remembered
            // canceller cancels it when the composition forgets it.
            Object scopeValue = composerImpl.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (scopeValue == empty) {
                CoroutineScope compositionScope = EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composerImpl);
                scopeValue = new CompositionScopedCoroutineScopeCanceller(compositionScope);
                composerImpl.updateRememberedValue(scopeValue);
            }
            composerImpl.endReplaceableGroup();
            // This scope carries the retry coroutine, so a pending retry is cancelled if the
            // screen leaves composition.
            final CoroutineScope retryScope = ((CompositionScopedCoroutineScopeCanceller) scopeValue).getCoroutineScope();
            composerImpl.endReplaceableGroup();
            final Context context = composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            // Each read of uiState.getValue() inside the column content below subscribes that
            // content to the flow, so a new ResultState recomposes it.
            final State<ResultState> uiState = SnapshotStateKt.collectAsState(viewModel.getResultFlow(), null, composerImpl, 8, 1);
            // An effectively final copy of the view model that the local lambda classes below can
            // capture.
            final TroubleshootingMainViewModel capturedVm = viewModel;
            // Starts a diagnostic run. Any earlier mainJob is cancelled, then mainJob is replaced
            // by a new StartTestCoroutine launch in the view model scope. Screen entry and the
            // retry button both go through this lambda.
            final class ScreenEnterEffect extends Lambda<Unit> implements Function0<Unit> {
                public ScreenEnterEffect() {
                    super(0);
                }

                @Override
                public final Unit invoke() {
                    TroubleshootingMainViewModel vm = capturedVm;
                    Job job = vm.getMainJob();
                    if (job != null) {
                        job.cancel(null);
                    }
                    vm.setMainJob(BuildersKt.launch(ViewModelKt.getViewModelScope(vm), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            (scope, continuation) -> new StartTestCoroutine(vm).startTest(continuation)));
                    return Unit.INSTANCE;
                }
            }
            // rememberUpdatedState keeps the newest lambda in a State, so the Unit-keyed effect,
            // which starts only once, and the retry button both call the latest one.
            final State<Function0<Unit>> stateRememberUpdatedState = SnapshotStateKt.rememberUpdatedState(new ScreenEnterEffect(), composerImpl, 0);
            // Keyed on Unit, this runs once when the screen enters composition, starting the first
            // diagnostic run.
            EffectsKt.LaunchedEffect(Unit.INSTANCE, (scope, continuation) -> {
                stateRememberUpdatedState.getValue().invoke();
                return Unit.INSTANCE;
            }, composerImpl, 6);
            composerImpl.startReplaceableGroup(1443667378);
            // Each comparison is true only when a callback's slot reads changed. Example: if only
            // onOpenNotificationSettingPage is a new instance, its slot gives 32, so
            // callbacksChanged is 1 and a new handler captures the new callback.
            int callbacksChanged = ((dirty & 14) == 4 ? 1 : 0) | ((dirty & 112) == 32 ? 1 : 0) | ((dirty & 896) == 256 ? 1 : 0);
            Object clickHandlerValue = composerImpl.rememberedValue();
            // The handler is rebuilt on the first composition or when any callback changed,
            // because it captures the three callbacks directly.
            if (callbacksChanged != 0 || clickHandlerValue == empty) {
                final class NotificationItemClickHandler extends Lambda<Unit> implements Function1<NotifDiagnosticItem, Unit> {
                    public NotificationItemClickHandler() {
                        super(1);
                    }

                    @Override
                    public final Unit invoke(NotifDiagnosticItem notifDiagnosticItem) {
                        Intrinsics.checkNotNullParameter(notifDiagnosticItem, "item");
                        // Any item type other than these three is ignored on click.
                        if (notifDiagnosticItem instanceof AppNotificationCheck) {
                            onOpenDeviceNotificationSettings.invoke();
                        } else if (notifDiagnosticItem instanceof NotifMutedState) {
                            onOpenNotificationSettingPage.invoke();
                        } else if (notifDiagnosticItem instanceof GoogleVersionState) {
                            onMakeGooglePlayServicesAvailable.invoke();
                        }
                        return Unit.INSTANCE;
                    }
                }
                clickHandlerValue = new NotificationItemClickHandler();
                composerImpl.updateRememberedValue(clickHandlerValue);
            }
            Function1<NotifDiagnosticItem, Unit> function1 = (Function1<NotifDiagnosticItem, Unit>) clickHandlerValue;
            composerImpl.endReplaceableGroup();
            // The rows read the handler through this State, so each row always gets the latest
            // remembered instance.
            final State<Function1<NotifDiagnosticItem, Unit>> stateRememberUpdatedState2 = SnapshotStateKt.rememberUpdatedState(function1, composerImpl, 0);
            final float padding = 16;
            // The column fills the screen with 16 dp horizontal padding and scrolls vertically,
            // with its scroll position remembered across recompositions.
            Modifier columnModifier = DpModifiers.verticalScroll(DpModifiers.paddingSymmetric(SizeKt.fillMaxSize(Modifier.Companion, 1.0f), padding, 0.0F),
                    ScrollKt.rememberScrollState(0, composerImpl, 0, 1));
            // The title row takes the caller's modifier at full width plus 16 dp top padding.
            final Modifier rowModifier = DpModifiers.paddingValuesModifier(SizeKt.fillMaxWidth(modifier2, 1.0F), 0.0F, padding, 0.0F, 0.0F);
            final TroubleshootingMainViewModel dialogViewModel = viewModel;
            ColumnKt.Column(columnModifier, Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), (columnScope, composer2, changed2) -> {
                ResultState value = uiState.getValue();
                // The validation error shows only while issues exist and the still-not-fixed card
                // below is not shown, so at most one of the two appears.
                if (value.getHasIssues() && !value.isStillNotFixed()) {
                    ValidationErrorKt.showValidationError(null, composer2, 0, 1);
                }
                RowKt.Row(rowModifier, Arrangement.INSTANCE.getSpaceBetween(), Alignment.Companion.getCenterVertically(), (rowScope, composer3, changed3) -> {
                    String checklistTitle = StringResources_androidKt.stringResource(R.string.oa_notifdiagnostic_subtitle_checklist, composer3, 0);
                    TextKt.Text(checklistTitle, null, DpModifiers.textStyle(16L, 0, FontWeight.Companion.getBold()), composer3, 0, 2);
                    // The retry button is hidden while recovery is running.
                    if (!uiState.getValue().isRecovering()) {
                        final class RetryAction extends Lambda<Unit> implements Function0<Unit> {
                            @Override
                            public final Unit invoke() {
                                // The launch uses the composition scope, not the view model scope,
                                // and reads the screen-entry lambda through its State when the
                                // coroutine runs.
                                BuildersKt.launch(retryScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RetryActionCoroutine(stateRememberUpdatedState, null));
                                return Unit.INSTANCE;
                            }

                            public RetryAction() {
                                super(0);
                            }
                        }
                        ErrorTypeButtonKt.ErrorTypeButton(ImpressionLock.RETRY, null, new RetryAction(), composer3, 6, 2);
                    }
                    return Unit.INSTANCE;
                }, composer2, 0, 0);
                // One row per item in the current result, in list order; an empty list draws no
                // rows.
                for (NotifDiagnosticItem item : uiState.getValue().getItems()) {
                    NotifDiagnosticScreen.DiagnosticRow(item, null, stateRememberUpdatedState2.getValue(), composer2, 8, 2);
                }
                SpacerKt.Spacer(DpModifiers.paddingAll(Modifier.Companion, 10), composer2, 0);
                // The settings card appears only when the result reports the problem still not
                // fixed.
                if (uiState.getValue().isStillNotFixed()) {
                    final class OpenSettingsAction extends Lambda<Unit> implements Function0<Unit> {
                        @Override
                        public final Unit invoke() {
                            Intrinsics.checkNotNullParameter(context, "context");
                            Intent intent = new Intent(context, LorleVikWebviewActivity.class);
                            // The extra carries the notification-center path to the web view
                            // activity.
                            intent.putExtra("web_app_view_path_extra", "/setting/notification/center");
                            // If the web view activity
                            // already exists in the task, the activities above it are closed.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(intent);
                            return Unit.INSTANCE;
                        }

                        public OpenSettingsAction() {
                            super(0);
                        }
                    }
                    EventLogger.showLinkCard(StringResources_androidKt.stringResource(R.string.oa_notifdiagnostic_subtitle_stillnotfixed, composer2, 0),
                            StringResources_androidKt.stringResource(R.string.oa_notifdiagnostic_desc_stillnotfixed, composer2, 0),
                            StringResources_androidKt.stringResource(R.string.oa_notifdiagnostic_link_opennotifsettings, composer2, 0),
                            null, new OpenSettingsAction(), composer2, 0, 8);
                }
                // Like the retry button, the help card is hidden while recovery is running.
                if (!uiState.getValue().isRecovering()) {
                    final class ContactHelpAction extends Lambda<Unit> implements Function0<Unit> {
                        @Override
                        public final Unit invoke() {
                            TroubleshootingMainViewModel vm = capturedVm;
                            Intrinsics.checkNotNullParameter(context, "context");
                            // Example: a region of "tw" upper-cases to "TW" and selects the third
                            // alternative page, while "US" keeps the default one.
                            String region = vm.getRegion();
                            // Locale.ROOT keeps upper-casing independent of device language, so
                            // "jp" and "JP" match alike; any other region keeps the default URL.
                            String upperCase = region.toUpperCase(Locale.ROOT);
                            String url = "https://help.example/official_account/android/sp?contentId=20018719";
                            if (upperCase.equals("JP")) {
                                url = "https://help.example/official_account_jp/android/sp?contentId=20018654";
                            } else if (upperCase.equals("TH")) {
                                url = "https://help.example/official_account_th/android/sp?contentId=20018691";
                            } else if (upperCase.equals("TW")) {
                                url = "https://help.example/official_account_tw/android/sp?contentId=20018699";
                            }
                            UrlHandler.resolve(context, url).perform(context);
                            return Unit.INSTANCE;
                        }

                        public ContactHelpAction() {
                            super(0);
                        }
                    }
                    EventLogger.showLinkCard(StringResources_androidKt.stringResource(R.string.oa_notifdiagnostic_subtitle_faqcontact, composer2, 0),
                            StringResources_androidKt.stringResource(R.string.oa_notifdiagnostic_desc_faqcontact, composer2, 0),
                            StringResources_androidKt.stringResource(R.string.oa_notifdiagnostic_link_helpcenter, composer2, 0), null, new ContactHelpAction(), composer2, 0, 8);
                }
                // isTesting is a state in the view model; reading it here recomposes the column
                // when it flips, which shows or removes the report dialog.
                if (dialogViewModel.isTesting().getValue()) {
                    final class DismissReportDialogAction extends FunctionReferenceImpl implements Function0 {
                        @Override
                        public final Object invoke() {
                            ((TroubleshootingMainViewModel) this.receiver).isTesting().setValue(Boolean.FALSE);
                            return Unit.INSTANCE;
                        }

                        public DismissReportDialogAction(int arity, Object receiver, Class owner, String name, String signature, int flags) {
                            super(arity, receiver, owner, name, signature, flags);
                        }
                    }
                    final class SendReportAction extends FunctionReferenceImpl implements Function0 {
                        @Override
                        public final Object invoke() {
                            ((TroubleshootingMainViewModel) this.receiver).getClass();
                            return Unit.INSTANCE;
                        }

                        public SendReportAction(int arity, Object receiver, Class owner, String name, String signature, int flags) {
                            super(arity, receiver, owner, name, signature, flags);
                        }
                    }
                    Class cls2 = TroubleshootingMainViewModel.class;
                    // The dismiss action is a bound reference on this view model that sets
                    // isTesting back to false, so the next recomposition drops the dialog.
                    ReportDialogKt.showSendReportDialog(new DismissReportDialogAction(0, dialogViewModel, cls2, "dismissSendReportDialog", "dismissSendReportDialog()V", 0), null, new SendReportAction(0, dialogViewModel, cls2, "sendReport", "sendReport()V", 0), composer2, 0, 2);
                }
                return Unit.INSTANCE;
            }, composerImpl, 0, 0);
            final class RegionIntentHandler extends Lambda<Unit> implements Function1<Intent, Unit> {
                public RegionIntentHandler() {
                    super(1);
                }

                @Override
                public final Unit invoke(Intent intent) {
                    Intrinsics.checkNotNullParameter(intent, "intent");
                    BaseBundle extras = intent.getExtras();
                    // A missing extras bundle or a missing key both give null, so the region
                    // passed to the coroutine may be null.
                    String string = extras != null ? extras.getString("extra_region") : null;
                    TroubleshootingMainViewModel vm = capturedVm;
                    // The save runs in the view model scope, so it is not cancelled when the
                    // screen leaves composition.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(vm), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            (scope, continuation) -> new SaveRegionCoroutine(vm, string).saveRegion(continuation));
                    return Unit.INSTANCE;
                }
            }
            // The intent listener reads the handler through this State, the same pattern as the
            // screen-entry lambda.
            final State<Function1<Intent, Unit>> stateRememberUpdatedState4 = SnapshotStateKt.rememberUpdatedState(new RegionIntentHandler(), composerImpl, 0);
            AppCompatActivity activity;
            // With a context that is not an AppCompatActivity, no intent is handled and no
            // listener is registered.
            if (context instanceof AppCompatActivity) {
                activity = (AppCompatActivity) context;
            } else {
                activity = null;
            }
            if (activity != null) {
                final AppCompatActivity listenerActivity = activity;
                final class IntentListenerEffect extends Lambda<ListenerDisposable> implements Function1<DisposableEffectScope, ListenerDisposable> {
                    public IntentListenerEffect() {
                        super(1);
                    }

                    @Override
                    public final ListenerDisposable invoke(DisposableEffectScope effectScope) {
                        Intrinsics.checkNotNullParameter(effectScope, "$this$DisposableEffect");
                        Function1<Intent, Unit> handler = stateRememberUpdatedState4.getValue();
                        AppCompatActivity hostActivity = listenerActivity;
                        // The activity's current intent is handled once at once, so a region sent
                        // with the launching intent is passed on before any new intent arrives.
                        Intent intent = hostActivity.getIntent();
                        Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
                        handler.invoke(intent);
                        Function1<Intent, Unit> listenerFunction = stateRememberUpdatedState4.getValue();
                        // The adapter wraps the handler held in the State when the effect starts,
                        // and the returned ListenerDisposable removes that same adapter.
                        ObserverAdapter observerAdapter = new ObserverAdapter(listenerFunction);
                        hostActivity.addOnNewIntentListener(observerAdapter);
                        return new ListenerDisposable(hostActivity, observerAdapter);
                    }
                }
                // Keyed on Unit, the effect registers the listener once and disposes of it only
                // when the screen leaves composition.
                EffectsKt.DisposableEffect(Unit.INSTANCE, new IntentListenerEffect(), composerImpl, 6);
            }
        }
        // A non-null scope means this call can restart. The block reruns it with the same
        // callbacks, the resolved modifier and view model, passing changed | 1.
        ScopeUpdateScope scopeUpdateScope = composerImpl.endRestartGroup();
        if (scopeUpdateScope != null) {
            Modifier restartModifier = modifier2;
            TroubleshootingMainViewModel restartViewModel = viewModel;
            final class RestartBlock extends Lambda<Unit> implements Function2<Composer, Integer, Unit> {
                public RestartBlock() {
                    super(2);
                }

                @Override
                public final Unit invoke(Composer composer2, Integer changedArg) {
                    // The restart reuses the modifier and view model already resolved, and the set
                    // low bit lets the defaults pass keep them rather than fetching the view model
                    // again.
                    TroubleshootingMainScreenKt.TroubleshootingMainScreen(onOpenDeviceNotificationSettings, onOpenNotificationSettingPage, onMakeGooglePlayServicesAvailable, restartModifier, restartViewModel, composer2, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                    return Unit.INSTANCE;
                }
            }
            scopeUpdateScope.updateScope(new RestartBlock());
        }
    }
}
