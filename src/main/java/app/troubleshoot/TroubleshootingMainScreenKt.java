package app.troubleshoot;

import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.foundation.layout.FillElement;
import androidx.compose.ui.node.e_2$a;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelStoreOwner;

import ar.ViewModelFactory;

import app.function.Function1;
import app.function.Function2;
import app.function.Supplier;

import bt.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import c.ComposeNodeUpdater;

import c0.Arrangement;
import c0.ColumnKt;
import c0.RowKt;

import com.google.android.gms.internal.measurement.w5_2;
import com.linecorp.lorlevik.LorleVikWebviewActivity;
import com.linecorp.lorlevik.R;

import e2.Color;
import app.media.metrics.ServiceLoaderHelper;

import g4.ViewModelCreator;

import j0.TextKt;

import java.util.Locale;
import java.util.Set;

import app.viewmodel.CreationExtras;

import l0.Applier;
import l0.ApplierFactory;
import l0.ComposeScope;
import l0.Composer;
import l0.ComposerImpl;
import l0.CompositionLocalMap;
import l0.DisposableEffectScope;
import l0.EffectsKt;
import l0.ScopeUpdateScope;
import l0.SnapshotState;
import l0.State;

import l4.LocalViewModelStoreOwner;
import l4.ViewModels;

import ma.SpacerKt;

import ms.ErrorLogger;
import kotlin.Unit;

import mt.CoroutineLaunchers;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

import q1.MeasurePolicy;
import q1.ModifierMaterializer;

import qn.DiagnosticUiState;

import rn.AppNotificationCheck;
import rn.GoogleVersionState;
import rn.NotifDiagnosticItem;
import rn.NotifMutedState;

import kotlin.coroutines.Continuation;

import rt.CoroutineContext;

import s1.ComposeNode;
import s1.SetCompositeKeyHash;
import s1.SetMeasurePolicy;
import s1.SetResolvedCompositionLocals;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import t0.ComposeFunction;
import t1.AndroidCompositionLocals;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.troubleshoot.viewmodel.SaveRegionCoroutine;
import app.troubleshoot.viewmodel.StartTestCoroutine;
import app.troubleshoot.viewmodel.TroubleshootingMainViewModel;

import x0.Alignment;
import x0.BiasAlignment;
import x0.Modifier;

import app.util4.UrlHandler;

import z1.TextStyle;

/**
 * Composable for the notification troubleshooting screen: checklist header, diagnostic rows, help
 * cards, report dialog and region intent handling.
 */
public final class TroubleshootingMainScreenKt {
    /**
     * changed carries a 3-bit slot per parameter plus force bit 0. defaults has one bit per
     * omitted argument: 1, 2 and 4 for the callbacks, 8 for the modifier and 16 for the view
     * model.
     */
    public static final void TroubleshootingMainScreen(Supplier<Unit> onOpenDeviceNotificationSettings, Supplier<Unit> onOpenNotificationSettingPage, Supplier<Unit> onMakeGooglePlayServicesAvailable, Modifier modifier, TroubleshootingMainViewModel troubleshootingMainViewModel, Composer composer, int changed, int defaults) {
        int dirty = changed;
        Intrinsics.checkNotNullParameter(onOpenDeviceNotificationSettings, "onOpenDeviceNotificationSettings");
        Intrinsics.checkNotNullParameter(onOpenNotificationSettingPage, "onOpenNotificationSettingPage");
        Intrinsics.checkNotNullParameter(onMakeGooglePlayServicesAvailable, "onMakeGooglePlayServicesAvailable");
        ComposerImpl composerImpl = composer.startRestartGroup(-421757590);
        // Slot masks are 14, 112, 896 and 7168 for the four leading parameters. A slot of 2 (16,
        // 128, 1024) means the same instance, 4 (32, 256, 2048) a new one, and 6 a defaulted
        // argument.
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
        // modifier2 starts as the passed value in every branch. It becomes the empty modifier only
        // below, when defaults says it was omitted.
        int modifierDefault = defaults & 8;
        Modifier modifier2;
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
        // Skipping needs a defaulted view model and dirty & 46811 == 9362, which is 2 + 16 + 128 +
        // 1024 + 8192. That means every slot reads "same" and force bit 0 is clear, so a passed-in
        // view model never skips.
        if (viewModelDefault == 16 && (46811 & dirty) == 9362 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
            viewModel = troubleshootingMainViewModel;
        } else {
            composerImpl.startDefaults();
            Modifier emptyModifier = Modifier.Companion.b;
            // Bit 0 set with valid defaults means this is a restart of an earlier call. The
            // defaults group is skipped and the view model handed back by the restart block is
            // reused.
            if ((changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
                if (viewModelDefault != 0) {
                    // -57345 is ~0xE000, which clears bits 13 to 15, the view model's slot.
                    dirty &= -57345;
                }
                viewModel = troubleshootingMainViewModel;
            } else {
                if (modifierDefault != 0) {
                    modifier2 = emptyModifier;
                }
                if (viewModelDefault != 0) {
                    composerImpl.startReplaceableGroup(1890788296);
                    ViewModelStoreOwner owner = LocalViewModelStoreOwner.getCurrent(composerImpl);
                    // Composing without a LocalViewModelStoreOwner throws here.
                    if (owner == null) {
                        throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
                    }
                    ViewModelFactory factory = ViewModelCreator.createKeyArgs(owner, composerImpl);
                    composerImpl.startReplaceableGroup(1729797275);
                    // Owners with default creation extras pass them on; any other owner gets
                    // CreationExtras.Empty.
                    CreationExtras creationExtras = owner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner).o() : CreationExtras.Empty.INSTANCE;
                    ViewModel createdViewModel = ViewModels.get(TroubleshootingMainViewModel.class, owner, factory, creationExtras, composerImpl);
                    composerImpl.end(false);
                    composerImpl.end(false);
                    viewModel = (TroubleshootingMainViewModel) createdViewModel;
                    dirty &= -57345;
                } else {
                    viewModel = troubleshootingMainViewModel;
                }
            }
            composerImpl.endDefaults();
            composerImpl.startReplaceableGroup(773894976);
            composerImpl.startReplaceableGroup(-492369756);
            // The scope is built on first composition only. Later recompositions reuse it, so
            // every retry launch shares one scope.
            Object scopeValue = composerImpl.rememberedValue();
            Composer.Companion.EmptyMarker empty = Composer.Companion.Empty;
            if (scopeValue == empty) {
                CoroutineContext coroutineContext = EffectsKt.d(composerImpl);
                ComposeScope composeScope = new ComposeScope(coroutineContext);
                composerImpl.updateRememberedValue(composeScope);
                scopeValue = composeScope;
            }
            composerImpl.end(false);
            CoroutineScope coroutineScope = ((ComposeScope) scopeValue).coroutineScope;
            composerImpl.end(false);
            Context context = (Context) composerImpl.consume(AndroidCompositionLocals.LocalContext);
            State uiState = w5_2.o(viewModel.resultFlow, composerImpl);
            TroubleshootingMainViewModel capturedVm = viewModel;
            // Starts a diagnostic run. Any earlier mainJob is passed to b(null), then mainJob is
            // replaced by a new StartTestCoroutine launch in the view model scope. Screen entry
            // and the retry button both go through this lambda.
            final class ScreenEnterEffect extends Lambda implements Supplier {
                public ScreenEnterEffect() {
                    super(0);
                }

                @Override
                public final Object invoke() {
                    TroubleshootingMainViewModel vm = capturedVm;
                    Job job = vm.mainJob;
                    if (job != null) {
                        job.b(null);
                    }
                    vm.mainJob = CoroutineLaunchers.launch(ViewModelKt.getViewModelScope(vm), null, null, new StartTestCoroutine(vm, null), 3);
                    return Unit.INSTANCE;
                }
            }
            // The entry coroutine and the retry coroutine read this state when they run, rather
            // than capturing the lambda.
            SnapshotState stateRememberUpdatedState = w5_2.D(new ScreenEnterEffect(), composerImpl);
            Unit unit = Unit.INSTANCE;
            composerImpl.startReplaceableGroup(1443664399);
            // The effect body is rebuilt only when the state object changes or nothing is
            // remembered yet.
            boolean zChanged = composerImpl.changed(stateRememberUpdatedState);
            Object objRememberedValue = composerImpl.rememberedValue();
            if (zChanged || objRememberedValue == empty) {
                @DebugMetadata(c = "com.linecorp.lorlevik.troubleshooting.ui.view.TroubleshootingMainScreenKt$TroubleshootingMainScreen$1$1", f = "TroubleshootingMainScreen.kt", l = {}, m = "invokeSuspend")
                final class ScreenEnterCoroutine extends SuspendLambda implements Function2 {
                    public ScreenEnterCoroutine(Continuation continuation) {
                        super(2, continuation);
                    }

                    @Override
                    public final Object invoke(Object obj, Object obj2) {
                        return ((ScreenEnterCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
                    }

                    @Override
                    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
                        return (Continuation<Unit>) (Continuation) new ScreenEnterCoroutine((Continuation) continuation);
                    }

                    @Override
                    public final Object invokeSuspend(Object obj) {
                        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                        ErrorLogger.throwOnFailure(obj);
                        ((State<Supplier<Unit>>) (State) stateRememberUpdatedState).getValue().invoke();
                        return Unit.INSTANCE;
                    }
                }
                objRememberedValue = new ScreenEnterCoroutine(null);
                composerImpl.updateRememberedValue(objRememberedValue);
            }
            Function2 function2 = (Function2) objRememberedValue;
            composerImpl.end(false);
            // Keyed on Unit, so it runs once when the screen enters composition, not on every
            // recomposition.
            EffectsKt.LaunchedEffect(unit, function2, composerImpl);
            composerImpl.startReplaceableGroup(1443667378);
            // A slot equal to 4, 32 or 256 means that callback arrived as a new instance in this
            // call. Only then, or on first composition, is the click handler rebuilt. Defaulted
            // callbacks (slot 6) never force a rebuild.
            int callbacksChanged = ((dirty & 14) == 4 ? 1 : 0) | ((dirty & 112) == 32 ? 1 : 0) | ((dirty & 896) == 256 ? 1 : 0);
            Object clickHandlerValue = composerImpl.rememberedValue();
            if (callbacksChanged != 0 || clickHandlerValue == empty) {
                // Maps each diagnostic item type to its callback; any other item type does nothing
                // on click.
                final class NotificationItemClickHandler extends Lambda implements Function1 {
                    public NotificationItemClickHandler() {
                        super(1);
                    }

                    @Override
                    public final Object invoke(Object obj2) {
                        NotifDiagnosticItem notifDiagnosticItem = (NotifDiagnosticItem) obj2;
                        Intrinsics.checkNotNullParameter(notifDiagnosticItem, "item");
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
            Function1 function1 = (Function1) clickHandlerValue;
            composerImpl.end(false);
            State stateRememberUpdatedState2 = w5_2.D(function1, composerImpl);
            FillElement fillElement = androidx.compose.foundation.layout.f_2.c;
            // 16 is both the column's horizontal padding and the header row's top padding.
            float padding = 16;
            Modifier columnModifier = androidx.compose.foundation.lazy.layout.t_2.k(androidx.compose.foundation.layout.e_2.f(fillElement, padding,
                    0.0F, 2), androidx.compose.foundation.lazy.layout.t_2.i(composerImpl));
            composerImpl.startReplaceableGroup(-483455358);
            MeasurePolicy measurePolicyColumnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.b, Alignment.Companion.f, composerImpl);
            composerImpl.startReplaceableGroup(-1323940314);
            int compoundKeyHash = composerImpl.compoundKeyHash;
            CompositionLocalMap compositionLocalMapCurrentCompositionLocalScope = composerImpl.currentCompositionLocalScope();
            ComposeNode.Companion.getClass();
            e_2$a composeNodeConstructor = ComposeNode.Companion.Constructor;
            ComposeFunction composeFunctionMaterialize = ModifierMaterializer.materialize(columnModifier);
            Applier applier = composerImpl.applier;
            // An applier other than Applier leaves this call through w5_2.w() or the throw that
            // follows.
            if (!(applier instanceof Applier)) {
                w5_2.w();
                throw null;
            }
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(composeNodeConstructor);
            } else {
                composerImpl.useNode();
            }
            SetMeasurePolicy setMeasurePolicy = ComposeNode.Companion.SetMeasurePolicy;
            w5_2.H(composerImpl, measurePolicyColumnMeasurePolicy, setMeasurePolicy);
            SetResolvedCompositionLocals setResolvedCompositionLocals = ComposeNode.Companion.SetResolvedCompositionLocals;
            w5_2.H(composerImpl, compositionLocalMapCurrentCompositionLocalScope, setResolvedCompositionLocals);
            SetCompositeKeyHash setCompositeKeyHash = ComposeNode.Companion.SetCompositeKeyHash;
            // The key hash is written on insert, or when the remembered value differs, so an
            // unchanged node is left alone.
            if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), compoundKeyHash)) {
                ComposeNodeUpdater.updateIfChanged(compoundKeyHash, composerImpl, compoundKeyHash, setCompositeKeyHash);
            }
            ServiceLoaderHelper.dispatchAndNotify(0, composeFunctionMaterialize, new ApplierFactory<>(composerImpl), composerImpl, 2058660585);
            composerImpl.startReplaceableGroup(1441036690);
            DiagnosticUiState value = (DiagnosticUiState) uiState.getValue();
            // Validation error only when issues exist and the state is not "still not fixed"; that
            // case gets its own link card further down.
            if (value.hasIssues && !value.isStillNotFixed()) {
                ValidationErrorKt.showErrorValidation(null, composerImpl, 0, 1);
            }
            composerImpl.end(false);
            // Header row: checklist title, plus a retry button unless recovery is in progress.
            // modifier2 goes on this row, not on the outer column.
            Arrangement.Horizontal arrangement = Arrangement.e;
            BiasAlignment.Vertical vertical = Alignment.Companion.e;
            Modifier rowModifier = androidx.compose.foundation.layout.e_2.g(androidx.compose.foundation.layout.f_2.b(modifier2, 1.0F),
                    0.0F, padding, 0.0F, 0.0F, 13);
            composerImpl.startReplaceableGroup(693286680);
            MeasurePolicy measurePolicyRowMeasurePolicy = RowKt.rowMeasurePolicy(arrangement, vertical, composerImpl);
            composerImpl.startReplaceableGroup(-1323940314);
            int compoundKeyHash2 = composerImpl.compoundKeyHash;
            CompositionLocalMap compositionLocalMapCurrentCompositionLocalScope2 = composerImpl.currentCompositionLocalScope();
            ComposeFunction composeFunctionMaterialize2 = ModifierMaterializer.materialize(rowModifier);
            if (!(applier instanceof Applier)) {
                w5_2.w();
                throw null;
            }
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(composeNodeConstructor);
            } else {
                composerImpl.useNode();
            }
            w5_2.H(composerImpl, measurePolicyRowMeasurePolicy, setMeasurePolicy);
            w5_2.H(composerImpl, compositionLocalMapCurrentCompositionLocalScope2, setResolvedCompositionLocals);
            if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), compoundKeyHash2)) {
                ComposeNodeUpdater.updateIfChanged(compoundKeyHash2, composerImpl, compoundKeyHash2, setCompositeKeyHash);
            }
            ServiceLoaderHelper.dispatchAndNotify(0, composeFunctionMaterialize2, new ApplierFactory<>(composerImpl), composerImpl, 2058660585);
            String checklistTitle = androidx.appcompat.widget.j_2.o(R.string.oa_notifdiagnostic_subtitle_checklist,
                    composerImpl);
            TextStyle textStyle = new TextStyle(0L, 0L, Color.c0, null, 0, 16777211);
            SnapshotState stateRememberUpdatedState3 = stateRememberUpdatedState;
            CoroutineScope retryScope = coroutineScope;
            TextKt.Text(checklistTitle, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composerImpl, 0, 1572864,
                    65534);
            composerImpl.startReplaceableGroup(-418246962);
            if (!((DiagnosticUiState) uiState.getValue()).isRecovering()) {
                final class RetryAction extends Lambda implements Supplier {
                    @Override
                    public final Object invoke() {
                        // Runs the same state as screen entry, so a retry also replaces mainJob
                        // with a fresh test run.
                        RetryActionCoroutine retryActionCoroutine = new RetryActionCoroutine((State) stateRememberUpdatedState3, null);
                        CoroutineLaunchers.launch(retryScope, null, null, retryActionCoroutine, 3);
                        return Unit.INSTANCE;
                    }

                    public RetryAction() {
                        super(0);
                    }
                }
                ErrorTypeButtonKt.ErrorTypeButton(ImpressionLock.RETRY, null, new RetryAction(), composerImpl, 6, 2);
            }
            android.support.v4.media.a_2.d(composerImpl, false, false, true, false);
            composerImpl.end(false);
            composerImpl.startReplaceableGroup(1441062358);
            // One row per item, in list order; an empty list leaves only the header and the cards
            // below. All rows share one remembered click handler.
            for (NotifDiagnosticItem item : ((DiagnosticUiState) uiState.getValue()).items) {
                NotifDiagnosticScreen.DiagnosticRow(item, null, (Function1) stateRememberUpdatedState2.getValue(), composerImpl, 8, 2);
            }
            composerImpl.end(false);
            SpacerKt.Spacer(androidx.compose.foundation.layout.f_2.c(emptyModifier, 20), composerImpl);
            composerImpl.startReplaceableGroup(1441069594);
            composerImpl.end(false);
            composerImpl.startReplaceableGroup(1441082539);
            if (((DiagnosticUiState) uiState.getValue()).isStillNotFixed()) {
                String stringResource2 = androidx.appcompat.widget.j_2.o(R.string.oa_notifdiagnostic_subtitle_stillnotfixed,
                        composerImpl);
                String strStringResource2 = androidx.appcompat.widget.j_2.o(R.string.oa_notifdiagnostic_desc_stillnotfixed,
                        composerImpl);
                String strStringResource3 = androidx.appcompat.widget.j_2.o(R.string.oa_notifdiagnostic_link_opennotifsettings,
                        composerImpl);
                Context context2 = context;
                final class OpenSettingsAction extends Lambda implements Supplier {
                    @Override
                    public final Object invoke() {
                        Context context3 = context2;
                        Intrinsics.checkNotNullParameter(context3, "context");
                        LorleVikWebviewActivity.Companion.getClass();
                        Intent intent = new Intent(context3, LorleVikWebviewActivity.class);
                        intent.putExtra("web_app_view_path_extra", "/setting/notification/center");
                        // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP. If the web view activity
                        // already exists in the task, the activities above it are closed.
                        intent.addFlags(67108864);
                        context3.startActivity(intent);
                        return Unit.INSTANCE;
                    }

                    public OpenSettingsAction() {
                        super(0);
                    }
                }
                EventLogger.showLinkCard(stringResource2, strStringResource2, strStringResource3, null, new OpenSettingsAction(), composerImpl, 0, 8);
            }
            composerImpl.end(false);
            composerImpl.startReplaceableGroup(1441102872);
            // Hidden while recovering, like the retry button.
            if (!((DiagnosticUiState) uiState.getValue()).isRecovering()) {
                Context context3 = context;
                final class ContactHelpAction extends Lambda implements Supplier {
                    @Override
                    public final Object invoke() {
                        TroubleshootingMainViewModel vm = capturedVm;
                        vm.getClass();
                        Context context4 = context3;
                        Intrinsics.checkNotNullParameter(context4, "context");
                        Set<String> entries = UrlHandler.entries;
                        String region = vm.region;
                        Locale locale = Locale.ROOT;
                        // Locale.ROOT keeps upper-casing independent of device language, so "jp"
                        // and "JP" match alike. vm.region must be non-null or toUpperCase throws.
                        String upperCase = region.toUpperCase(locale);
                        Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
                        // String switch by hash: 2374 is "JP".hashCode() (74 * 31 + 80), 2676 is
                        // "TH" and 2691 is "TW". equals() rules out collisions, and any other
                        // region keeps the default URL.
                        int iHashCode = upperCase.hashCode();
                        String url = "https://help.example/official_account/android/sp?contentId=20018719";
                        if (iHashCode != 2374) {
                            if (iHashCode != 2676) {
                                if (iHashCode == 2691 && upperCase.equals("TW")) {
                                    url = "https://help.example/official_account_tw/android/sp?contentId=20018699";
                                }
                            } else if (upperCase.equals("TH")) {
                                url = "https://help.example/official_account_th/android/sp?contentId=20018691";
                            }
                        } else if (upperCase.equals("JP")) {
                            url = "https://help.example/official_account_jp/android/sp?contentId=20018654";
                        }
                        UrlHandler.resolve(context4, url).launch(context4);
                        return Unit.INSTANCE;
                    }

                    public ContactHelpAction() {
                        super(0);
                    }
                }
                EventLogger.showLinkCard(androidx.appcompat.widget.j_2.o(R.string.oa_notifdiagnostic_subtitle_faqcontact, composerImpl),
                        androidx.appcompat.widget.j_2.o(R.string.oa_notifdiagnostic_desc_faqcontact, composerImpl),
                        androidx.appcompat.widget.j_2.o(R.string.oa_notifdiagnostic_link_helpcenter, composerImpl), null, new ContactHelpAction(), composerImpl, 0, 8);
            }
            composerImpl.end(false);
            composerImpl.startReplaceableGroup(1441120330);
            // The dialog stays while isTesting is true. Dismissing sets it to false, which drops
            // the dialog on the next recomposition.
            if (((Boolean) viewModel.isTesting.getValue()).booleanValue()) {
                final class DismissReportDialogAction extends FunctionReference implements Supplier {
                    @Override
                    public final Object invoke() {
                        ((TroubleshootingMainViewModel) ((FunctionReference) this).receiver).isTesting.setValue(Boolean.FALSE);
                        return Unit.INSTANCE;
                    }

                    public DismissReportDialogAction(int arity, Object receiver, Class owner, String name, String signature, int flags) {
                        super(arity, receiver, owner, name, signature, flags);
                    }
                }
                final class SendReportAction extends FunctionReference implements Supplier {
                    @Override
                    public final Object invoke() {
                        ((TroubleshootingMainViewModel) ((FunctionReference) this).receiver).getClass();
                        return Unit.INSTANCE;
                    }

                    public SendReportAction(int arity, Object receiver, Class owner, String name, String signature, int flags) {
                        super(arity, receiver, owner, name, signature, flags);
                    }
                }
                Class cls2 = TroubleshootingMainViewModel.class;
                ReportDialogKt.showSendReportDialog(new DismissReportDialogAction(0, viewModel, cls2, "dismissSendReportDialog", "dismissSendReportDialog()V", 0), null, new SendReportAction(0, viewModel, cls2, "sendReport", "sendReport()V", 0), composerImpl, 0, 2);
            }
            android.support.v4.media.a_2.d(composerImpl, false, false, true, false);
            composerImpl.end(false);
            // Reads "extra_region" and saves it through SaveRegionCoroutine. An intent without
            // extras, or without that key, passes a null region.
            final class RegionIntentHandler extends Lambda implements Function1 {
                public RegionIntentHandler() {
                    super(1);
                }

                @Override
                public final Object invoke(Object obj2) {
                    Intent intent = (Intent) obj2;
                    Intrinsics.checkNotNullParameter(intent, "intent");
                    BaseBundle extras = intent.getExtras();
                    String string = extras != null ? extras.getString("extra_region") : null;
                    TroubleshootingMainViewModel vm = capturedVm;
                    vm.getClass();
                    CoroutineLaunchers.launch(ViewModelKt.getViewModelScope(vm), null, null, new SaveRegionCoroutine(vm, string, null), 3);
                    return Unit.INSTANCE;
                }
            }
            SnapshotState stateRememberUpdatedState4 = w5_2.D(new RegionIntentHandler(), composerImpl);
            AppCompatActivity activity;
            // Only an AppCompatActivity host gets intent handling. Any other context skips it,
            // including the launch intent.
            if (context instanceof AppCompatActivity) {
                activity = (AppCompatActivity) context;
            } else {
                activity = null;
            }
            if (activity != null) {
                AppCompatActivity listenerActivity = activity;
                final class IntentListenerEffect extends Lambda implements Function1 {
                    public IntentListenerEffect() {
                        super(1);
                    }

                    @Override
                    public final Object invoke(Object obj2) {
                        // Handles the activity's current intent at once, then registers an adapter
                        // for later ones. The adapter wraps the handler value read here, and
                        // disposal removes that same adapter.
                        Intrinsics.checkNotNullParameter((DisposableEffectScope) obj2, "$this$DisposableEffect");
                        State<Function1<Intent, Unit>> handlerState = (State) stateRememberUpdatedState4;
                        Function1<Intent, Unit> handler = handlerState.getValue();
                        AppCompatActivity hostActivity = listenerActivity;
                        Intent intent = hostActivity.getIntent();
                        Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
                        handler.invoke(intent);
                        Function1<Intent, Unit> listenerFunction = handlerState.getValue();
                        ObserverAdapter observerAdapter = new ObserverAdapter(listenerFunction);
                        hostActivity.listeners.add(observerAdapter);
                        return new ListenerDisposable(hostActivity, observerAdapter);
                    }
                }
                // Keyed on Unit: registered once on entering composition, removed when the screen
                // leaves it.
                EffectsKt.DisposableEffect(Unit.INSTANCE, new IntentListenerEffect(), composerImpl);
            }
        }
        // A non-null scope means this call can restart. The block reruns it with the same
        // callbacks, the resolved modifier and view model, passing changed | 1 through T.
        ScopeUpdateScope scopeUpdateScope = composerImpl.endRestartGroup();
        if (scopeUpdateScope != null) {
            Modifier restartModifier = modifier2;
            TroubleshootingMainViewModel restartViewModel = viewModel;
            final class RestartBlock extends Lambda implements Function2 {
                public RestartBlock() {
                    super(2);
                }

                @Override
                public final Object invoke(Object obj2, Object obj3) {
                    Composer composer2 = (Composer) obj2;
                    ((Number) obj3).intValue();
                    TroubleshootingMainScreenKt.TroubleshootingMainScreen(onOpenDeviceNotificationSettings, onOpenNotificationSettingPage, onMakeGooglePlayServicesAvailable, restartModifier, restartViewModel, composer2, com.google.android.gms.internal.measurement.d1_2.T(changed | 1), defaults);
                    return Unit.INSTANCE;
                }
            }
            scopeUpdateScope.block = new RestartBlock();
        }
    }
}
