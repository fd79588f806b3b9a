package app.troubleshoot;

import kotlin.Unit;
import android.content.Context;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.material.IconKt;
import androidx.compose.material.ProgressIndicatorKt;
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

import app.beacon.DpModifiers;
import app.troubleshooting.check.AppNotificationCheck;
import app.troubleshooting.check.AppSettingsState;
import app.troubleshooting.check.CheckOutcome;
import app.troubleshooting.check.GoogleVersionState;
import app.troubleshooting.check.MissingInfoState;
import app.troubleshooting.check.NotifDiagnosticItem;
import app.troubleshooting.check.NotifMutedState;
import app.troubleshooting.check.RestrictionState;
import app.troubleshooting.check.TestNotifState;
import app.troubleshooting.result.NotifStatus;

import com.linecorp.lorlevik.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * These composables draw one entry of the notification diagnostic list. Each entry has a status
 * icon, a description, and, for resolving items, a result line with an optional action.
 */
public final class NotifDiagnosticScreen {

   /**
    * This draws the result under an item's description. It renders only for a resolving status
    * with an outcome. Special registration and importance cases come first, then the type-specific
    * failure text and optional action for outcomes that did not pass. This method has no skip
    * test, so it always runs its checks.
    */
   public static final void ResolvableItem(NotifDiagnosticItem item, Function1<? super NotifDiagnosticItem, Unit> onResolveButtonClicked, Composer composer, int changed) {
      Composer startedComposer = composer.startRestartGroup(221004861);
      CheckOutcome outcome = resolvedOutcome(item.getStatus());
      // Only a ResolvingStatus with a non-null outcome draws anything.
      if(outcome != null) {
         drawOutcome(item, outcome, onResolveButtonClicked, startedComposer, changed);
      }

      // Every exit installs a callback that re-invokes this method with the same arguments.
      ScopeUpdateScope scope = startedComposer.endRestartGroup();
      if(scope != null) {
         scope.updateScope(new Restart(composer2 -> ResolvableItem(item, onResolveButtonClicked, composer2, RecomposeScopeImplKt.updateChangedFlags(changed | 1))));
      }
   }

   /** The outcome of a resolving status, or null for any other status or a check without one. */
   private static CheckOutcome resolvedOutcome(NotifStatus status) {
      if(!(status instanceof NotifStatus.ResolvingStatus)) {
         return null;
      }
      return ((NotifStatus.ResolvingStatus)status).getResult().getOrNull();
   }

   private static void drawOutcome(NotifDiagnosticItem item, CheckOutcome outcome, Function1<? super NotifDiagnosticItem, Unit> onResolveButtonClicked, Composer startedComposer, int changed) {
      // This is checked before isPassed(). Any registration state other than REGISTERED shows the
      // gray confirmation text, whatever isPassed() would report.
      if(outcome instanceof MissingInfoState.Status && outcome != MissingInfoState.Status.REGISTERED) {
         TextKt.Text(StringResources_androidKt.stringResource(R.string.oa_notifdiagnostic_validation_infoconfirmed, startedComposer, 0), null,
                 DpModifiers.textStyle(ColorResources_androidKt.colorResource(R.color.trouble_shooting_gray_400, startedComposer, 0), 13, null), startedComposer, 0, 2);
         return;
      }

      // This is also checked before isPassed(). DEFAULT and LOW importance always show settings
      // text plus a change-settings action. Other importance levels fall through to the check.
      if(outcome instanceof AppNotificationCheck.ImportanceLevel) {
         AppNotificationCheck.ImportanceLevel importanceLevel = (AppNotificationCheck.ImportanceLevel)outcome;
         if(importanceLevel == AppNotificationCheck.ImportanceLevel.ON_WITH_IMPORTANCE_DEFAULT || importanceLevel == AppNotificationCheck.ImportanceLevel.ON_WITH_IMPORTANCE_LOW) {
            Context context = startedComposer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            // Texts are picked by ordinal, so reordering the ImportanceLevel constants changes
            // which text each level gets. Ordinal 1 gets the pop-up settings text and ordinal 2
            // the silent settings text.
            String text = context.getString(importanceLevel.ordinal() == 1 ? R.string.oa_notifdiagnostic_validation_popupsettings
                    : R.string.oa_notifdiagnostic_validation_silentsettings);
            TextKt.Text(text, null, DpModifiers.textStyle(ColorResources_androidKt.colorResource(R.color.trouble_shooting_gray_400, startedComposer, 0), 13, null), startedComposer, 0, 2);
            DescriptionAction(item, R.string.oa_login_popupbutton_changesettings, R.color.trouble_shooting_gray_400, onResolveButtonClicked, startedComposer, changed << 6 & 7168 | 8);
            return;
         }
      }

      // A passed outcome that reaches this point adds nothing under the status text.
      if(outcome.isPassed()) {
         return;
      }

      // The description is chosen by item type, not by outcome. AppNotificationCheck,
      // RestrictionState and AppSettingsState items get no description here, so a failed outcome
      // for them draws nothing.
      FailedSubViewDescription description = null;
      if(item instanceof NotifMutedState) {
         description = new FailedSubViewDescription(R.string.oa_notifdiagnostic_validation_notifmuted, R.string.oa_notifdiagnostic_link_opennotifs);
      } else if(item instanceof GoogleVersionState) {
         description = new FailedSubViewDescription(R.string.oa_notifdiagnostic_validation_googleversion, R.string.oa_notifdiagnostic_link_updategoogle);
      } else if(item instanceof MissingInfoState) {
         description = new FailedSubViewDescription(R.string.oa_notifdiagnostic_validation_infomissing, null);
      } else if(item instanceof TestNotifState) {
         description = new FailedSubViewDescription(R.string.oa_notifdiagnostic_validation_restartdevice, null);
      }

      if(description == null) {
         return;
      }

      TextKt.Text(StringResources_androidKt.stringResource(description.failedDescriptionResId, startedComposer, 0), null,
              DpModifiers.textStyle(ColorResources_androidKt.colorResource(R.color.trouble_shooting_red, startedComposer, 0), 13, null), startedComposer, 0, 2);
      Integer resolveTitleResId = description.resolveTitleResId;
      // With a null resolve title, the red failure text is shown without an action row.
      if(resolveTitleResId != null) {
         DescriptionAction(item, resolveTitleResId.intValue(), R.color.trouble_shooting_red, onResolveButtonClicked, startedComposer, changed << 6 & 7168 | 8);
      }
   }

   /**
    * This draws the icon for a status: a plain check for success, a progress ring for pending,
    * and a green check or failed icon for resolving.
    */
   public static final void StatusIcon(NotifStatus status, Composer composer, int changed) {
      Composer startedComposer = composer.startRestartGroup(-1530697087);
      // The low bits 1–3 describe status. When they are all zero, 4 or 2 is merged in depending on
      // whether status changed. The body is skipped only when the masked value is exactly 2 and
      // the composer may skip. A restart passes changed | 1, so a restart always draws.
      if((((changed & 14) == 0 ? (startedComposer.changed(status) ? 4 : 2) | changed : changed) & 11) == 2 && startedComposer.getSkipping()) {
         startedComposer.skipToGroupEnd();
      } else {
         Modifier modifier = DpModifiers.size(Modifier.Companion, 16);
         String contentDescription = StringResources_androidKt.stringResource(R.string.trouble_shooting_image_description, startedComposer, 0);
         if(status instanceof NotifStatus.SuccessStatus) {
            startedComposer.startReplaceableGroup(-970641331);
            IconKt.Icon(PainterResources_androidKt.painterResource(R.drawable.ic_check, startedComposer, 0), contentDescription, modifier, 16L, startedComposer, 8, 0);
            startedComposer.endReplaceableGroup();
         } else if(status instanceof NotifStatus.PendingStatus) {
            startedComposer.startReplaceableGroup(-24824119);
            ProgressIndicatorKt.CircularProgressIndicator(modifier, ColorResources_androidKt.colorResource(R.color.trouble_shooting_gray_400, startedComposer, 0), 2, startedComposer, 0, 0);
            startedComposer.endReplaceableGroup();
         } else if(status instanceof NotifStatus.ResolvingStatus) {
            startedComposer.startReplaceableGroup(-24566912);
            CheckOutcome outcome = resolvedOutcome(status);
            // A null outcome counts as not passed, so it gets the failed icon rather than the
            // check.
            if(outcome != null && outcome.isPassed()) {
               IconKt.Icon(PainterResources_androidKt.painterResource(R.drawable.ic_check, startedComposer, 0), contentDescription, modifier,
                       ColorResources_androidKt.colorResource(R.color.trouble_shooting_green, startedComposer, 0), startedComposer, 8, 0);
            } else {
               IconKt.Icon(PainterResources_androidKt.painterResource(R.drawable.ic_failed, startedComposer, 0), contentDescription, modifier, 16L, startedComposer, 8, 0);
            }
            startedComposer.endReplaceableGroup();
         }
      }

      ScopeUpdateScope scope = startedComposer.endRestartGroup();
      if(scope != null) {
         // Setting bit 0 before forwarding makes the skip test fail, so the restart draws.
         scope.updateScope(new Restart(composer2 -> StatusIcon(status, composer2, RecomposeScopeImplKt.updateChangedFlags(changed | 1))));
      }
   }

   /**
    * This draws the label text for labelResId, colored by status.
    */
   public static final void StatusText(NotifStatus status, int labelResId, Composer composer, int changed) {
      int dirty = changed;
      Composer startedComposer = composer.startRestartGroup(-1683946595);
      if((changed & 14) == 0) {
         dirty = (startedComposer.changed(status) ? 4 : 2) | changed;
      }

      // Mask 91 covers bit 0, bits 1 and 3 for status, and bits 4 and 6 for labelResId. Only 2 |
      // 16 = 18 lets the body be skipped. A set bit 0 from a restart also forces the body to run.
      if((((changed & 112) == 0 ? dirty | (startedComposer.changed(labelResId) ? 32 : 16) : dirty) & 91) == 18 && startedComposer.getSkipping()) {
         startedComposer.skipToGroupEnd();
      } else {
         String text = StringResources_androidKt.stringResource(labelResId, startedComposer, 0);
         // Success and pending get gray text. Resolving and any other status get black text.
         long color = ColorResources_androidKt.colorResource(status instanceof NotifStatus.SuccessStatus || status instanceof NotifStatus.PendingStatus
                 ? R.color.trouble_shooting_gray_400 : R.color.trouble_shooting_black, startedComposer, 0);
         TextKt.Text(text, null, DpModifiers.textStyle(color, 0, null), startedComposer, 0, 2);
      }

      ScopeUpdateScope scope = startedComposer.endRestartGroup();
      if(scope != null) {
         scope.updateScope(new Restart(composer2 -> StatusText(status, labelResId, composer2, RecomposeScopeImplKt.updateChangedFlags(changed | 1))));
      }
   }

   /**
    * This draws a clickable row with a title and a trailing icon, both colored with colorResId. A
    * click reports item to onResolveButtonClicked. This method has no skip test, so it always runs
    * its body.
    */
   public static final void DescriptionAction(NotifDiagnosticItem item, int titleResId, int colorResId, Function1<? super NotifDiagnosticItem, Unit> onResolveButtonClicked, Composer composer, int changed) {
      Composer startedComposer = composer.startRestartGroup(522710894);
      // The same value feeds both the row's padding call and the icon's, so the two change
      // together.
      float padding = 4;
      // The whole row is the click target. The click passes this row's item to the callback.
      Modifier rowModifier = DpModifiers.clickable(DpModifiers.paddingValuesModifier(Modifier.Companion, 0.0F, padding, 0.0F, 0.0F), () -> {
         onResolveButtonClicked.invoke(item);
         return Unit.INSTANCE;
      });
      RowKt.Row(rowModifier, Arrangement.INSTANCE.getStart(), Alignment.Companion.getCenterVertically(), (rowScope, composer2, changed2) -> {
         String title = StringResources_androidKt.stringResource(titleResId, composer2, 0);
         long color = ColorResources_androidKt.colorResource(colorResId, composer2, 0);
         TextKt.Text(title, null, DpModifiers.textStyle(color, 13, FontWeight.Companion.getBold()), composer2, 0, 2);
         // The trailing icon is tinted with the title's color, so both follow colorResId.
         IconKt.Icon(PainterResources_androidKt.painterResource(R.drawable.ic_next, composer2, 0),
                 StringResources_androidKt.stringResource(R.string.trouble_shooting_image_description, composer2, 0),
                 DpModifiers.paddingValuesModifier(Modifier.Companion, padding, 0.0F, 0.0F, 0.0F), color, composer2, 8, 0);
         return Unit.INSTANCE;
      }, startedComposer, 0, 0);
      ScopeUpdateScope scope = startedComposer.endRestartGroup();
      if(scope != null) {
         scope.updateScope(new Restart(composer2 -> DescriptionAction(item, titleResId, colorResId, onResolveButtonClicked, composer2, RecomposeScopeImplKt.updateChangedFlags(changed | 1))));
      }
   }

   /**
    * This draws one diagnostic entry. item and onResolveButtonClicked are checked first, so either
    * one being null fails before anything is drawn.
    */
   public static final void DiagnosticRow(NotifDiagnosticItem item, Modifier modifier, Function1<? super NotifDiagnosticItem, Unit> onResolveButtonClicked, Composer composer, int changed, int defaults) {
      Intrinsics.checkNotNullParameter(item, "item");
      Intrinsics.checkNotNullParameter(onResolveButtonClicked, "onResolveButtonClicked");
      Composer startedComposer = composer.startRestartGroup(2090732835);
      // Only bit 1 of defaults is read. When it is set, the modifier argument is ignored and the
      // plain companion is used instead.
      Modifier actualModifier = (defaults & 2) != 0 ? Modifier.Companion : modifier;
      Modifier rowModifier = DpModifiers.paddingValuesModifier(actualModifier, 0.0F, 16, 0.0F, 0.0F);
      RowKt.Row(rowModifier, Arrangement.INSTANCE.getStart(), Alignment.Companion.getTop(), (rowScope, composer2, changed2) -> {
         // The status icon is emitted first, then a nested column holding the description text and
         // the resolve content.
         StatusIcon(item.getStatus(), composer2, 0);
         Modifier columnModifier = DpModifiers.paddingValuesModifier(Modifier.Companion, 10, 0.0F, 0.0F, 0.0F);
         ColumnKt.Column(columnModifier, Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), (columnScope, composer3, changed3) -> {
            int descriptionResId;
            if(item instanceof AppNotificationCheck) {
               descriptionResId = R.string.oa_notifdiagnostic_desc_devicesettings;
            } else if(item instanceof RestrictionState) {
               descriptionResId = R.string.oa_notifdiagnostic_desc_restrictionstatus;
            } else if(item instanceof AppSettingsState) {
               descriptionResId = R.string.oa_notifdiagnostic_desc_appsettings;
            } else if(item instanceof NotifMutedState) {
               descriptionResId = R.string.oa_notifdiagnostic_desc_notifmuted;
            } else if(item instanceof GoogleVersionState) {
               descriptionResId = R.string.oa_notifdiagnostic_desc_googleplay;
            } else if(item instanceof MissingInfoState) {
               descriptionResId = R.string.oa_notifdiagnostic_desc_devicenotifs;
            } else {
               // Any NotifDiagnosticItem subtype not listed above throws here, so a new subtype
               // needs its own description text in this chain.
               if(!(item instanceof TestNotifState)) {
                  throw new IllegalStateException("No description for " + item);
               }

               descriptionResId = R.string.oa_notifdiagnostic_desc_testnotif;
            }

            // The description's color follows the item's status through StatusText.
            StatusText(item.getStatus(), descriptionResId, composer3, 0);
            ResolvableItem(item, onResolveButtonClicked, composer3, changed >> 3 & 112 | 8);
            return Unit.INSTANCE;
         }, composer2, 0, 0);
         return Unit.INSTANCE;
      }, startedComposer, 0, 0);
      ScopeUpdateScope scope = startedComposer.endRestartGroup();
      if(scope != null) {
         // This passes the resolved modifier together with the original defaults. If bit 1 was
         // set, the re-run ignores the passed modifier and picks the companion again.
         scope.updateScope(new Restart(composer2 -> DiagnosticRow(item, actualModifier, onResolveButtonClicked, composer2, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults)));
      }
   }

   // Recomposition callback: re-invokes its composable with the same arguments.
   private static final class Restart extends Lambda<Unit> implements Function2<Composer, Integer, Unit> {
      private final java.util.function.Consumer<Composer> body;

      Restart(java.util.function.Consumer<Composer> body) {
         super(2);
         this.body = body;
      }

      @Override
      public final Unit invoke(Composer composer, Integer unused) {
         this.body.accept(composer);
         return Unit.INSTANCE;
      }
   }
}
