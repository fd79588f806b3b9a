package app.troubleshoot;

import kotlin.Unit;
import android.content.Context;

import androidx.compose.ui.node.e_2$a;

import c0.l0_2;

import com.google.android.gms.internal.measurement.d1_2;
import com.google.android.gms.internal.measurement.w5_2;
import com.linecorp.lorlevik.R;

import app.media.graphics.k0_2;

import j0.f4_2;
import j0.s2_2;

import l0.o2_2;
import l0.q1_2;
import l0.x1_2;

import qn.NotifStatus;

import rn.AppSettingsState;
import rn.CheckOutcome;
import rn.GoogleVersionState;
import rn.MissingInfoState;
import rn.NotifDiagnosticItem;
import rn.NotifMutedState;
import rn.RestrictionState;
import rn.RestrictionStatusState;
import rn.TestNotifState;

import s1.e_2$a_2$a;
import s1.e_2$a_2$b;
import s1.e_2$a_2$d;

import t1.j0_2;

import focus2.o0_2;

/**
 * These composables draw one entry of the notification diagnostic list. Each entry has a status
 * icon, a description, and, for resolving items, a result line with an optional action.
 */
public final class NotifDiagnosticScreen {

   /**
    * This draws the result under an item's description. It renders only for a resolving status
    * with an outcome. Special registration and importance cases come first, then the type-specific
    * failure text and optional action for invalid outcomes. This method has no skip test, so it
    * always runs its checks.
    */
   public static final void ResolvableItem(NotifDiagnosticItem item, at.l_2<? super NotifDiagnosticItem, Unit> onResolveButtonClicked, l0.j_2 composer, int changed) {
      l0.l_2 startedComposer = composer.n(221004861);
      NotifStatus status = item.status;
      boolean resolving = status instanceof NotifStatus.ResolvingStatus;
      FailedSubViewDescription description = null;
      NotifStatus.ResolvingStatus resolvingStatus;
      if(resolving) {
         resolvingStatus = (NotifStatus.ResolvingStatus)status;
      } else {
         resolvingStatus = null;
      }

      // Only a ResolvingStatus with a non-null outcome draws anything. Every exit, including these
      // early ones, installs a callback that re-invokes this method with the same arguments.
      if(resolvingStatus == null) {
         x1_2 scope = startedComposer.X();
         if(scope != null) {
            scope.d = new NotifDiagnosticScreen.Restart3(item, onResolveButtonClicked, changed);
         }
         return;
      }

      CheckOutcome outcome = resolvingStatus.result.getOutcome();
      if(outcome == null) {
         x1_2 scope = startedComposer.X();
         if(scope != null) {
            scope.d = new NotifDiagnosticScreen.Restart2(item, onResolveButtonClicked, changed);
         }
         return;
      }

      // On every path below, this call is matched by exactly one T(false) before the method
      // returns, including the early return. A new return added in between should keep that
      // pairing.
      startedComposer.e(1192916232);
      // This is checked before isValid(). Any registration state other than REGISTERED shows the
      // gray confirmation text and returns, whatever isValid() would report.
      if(outcome instanceof MissingInfoState.RegistrationState && (MissingInfoState.RegistrationState)outcome != MissingInfoState.RegistrationState.REGISTERED) {
         f4_2.b(androidx.appcompat.widget.j_2.o(R.string.oa_notifdiagnostic_validation_infoconfirmed, startedComposer), null, w1.b_2.a(R.color.trouble_shooting_gray_400, startedComposer), w5_2.u(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, startedComposer, 3072, 0, 131058);
         startedComposer.T(false);
         x1_2 scope = startedComposer.X();
         if(scope != null) {
            scope.d = new NotifDiagnosticScreen.Restart4(item, onResolveButtonClicked, changed);
         }
         return;
      }

      startedComposer.T(false);
      startedComposer.e(1192927453);
      // This is also checked before isValid(). DEFAULT and LOW importance always show settings
      // text plus a change-settings action. Other importance levels fall through to the validity
      // check.
      if(outcome instanceof RestrictionState.ImportanceLevel) {
         RestrictionState.ImportanceLevel importanceLevel = (RestrictionState.ImportanceLevel)outcome;
         if(importanceLevel == RestrictionState.ImportanceLevel.ON_WITH_IMPORTANCE_DEFAULT || importanceLevel == RestrictionState.ImportanceLevel.ON_WITH_IMPORTANCE_LOW) {
            Context context = (Context)startedComposer.E(j0_2.b_4);
            // Texts are picked by ordinal, so reordering the ImportanceLevel constants changes
            // which text each level gets. Ordinal 1 gets the pop-up settings text and ordinal 2
            // the silent settings text. Any other ordinal returns without drawing anything.
            int ordinal = importanceLevel.ordinal();
            String text;
            if(ordinal != 1) {
               if(ordinal != 2) {
                  // This matches the e(1192927453) call before returning, as the other two paths
                  // out of this block do.
                  startedComposer.T(false);
                  x1_2 scope = startedComposer.X();
                  if(scope != null) {
                     scope.d = new NotifDiagnosticScreen.Restart5(item, onResolveButtonClicked, changed);
                  }
                  return;
               }

               text = context.getString(R.string.oa_notifdiagnostic_validation_silentsettings);
            } else {
               text = context.getString(R.string.oa_notifdiagnostic_validation_popupsettings);
            }

            bt.n_2.c(text);
            f4_2.b(text, null, w1.b_2.a(R.color.trouble_shooting_gray_400, startedComposer), w5_2.u(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, startedComposer, 3072, 0, 131058);
            // changed << 6 & 7168 moves this method's bits 4–6 (the onResolveButtonClicked slot,
            // as 112 marks the second argument in StatusText) into bits 10–12, its slot as the
            // fourth argument of DescriptionAction. For example, 48 becomes 3072. The | 8 adds a
            // fixed bit in item's slot.
            DescriptionAction(item, R.string.oa_login_popupbutton_changesettings, R.color.trouble_shooting_gray_400, onResolveButtonClicked, startedComposer, changed << 6 & 7168 | 8);
            startedComposer.T(false);
            x1_2 scope = startedComposer.X();
            if(scope != null) {
               scope.d = new NotifDiagnosticScreen.Restart6(item, onResolveButtonClicked, changed);
            }
            return;
         }
      }

      startedComposer.T(false);
      // A valid outcome that reaches this point adds nothing under the status text.
      if(outcome.isValid()) {
         x1_2 scope = startedComposer.X();
         if(scope != null) {
            scope.d = new NotifDiagnosticScreen.Restart1(item, onResolveButtonClicked, changed);
         }
         return;
      }

      // The description is chosen by item type, not by outcome. RestrictionState,
      // RestrictionStatusState and AppSettingsState items get no description here, so an invalid
      // outcome for them draws nothing.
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
         x1_2 scope = startedComposer.X();
         if(scope != null) {
            scope.d = new NotifDiagnosticScreen.Restart7(item, onResolveButtonClicked, changed);
         }
         return;
      }

      f4_2.b(androidx.appcompat.widget.j_2.o(description.failedDescriptionResId, startedComposer), null, w1.b_2.a(R.color.trouble_shooting_red, startedComposer), w5_2.u(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, startedComposer, 3072, 0, 131058);
      Number resolveTitleResId = description.resolveTitleResId;
      // With a null resolve title, the red failure text is shown without an action row.
      if(resolveTitleResId != null) {
         DescriptionAction(item, resolveTitleResId.intValue(), R.color.trouble_shooting_red, onResolveButtonClicked, startedComposer, changed << 6 & 7168 | 8);
      }

      x1_2 scope = startedComposer.X();
      if(scope != null) {
         scope.d = new NotifDiagnosticScreen.Restart8(item, onResolveButtonClicked, changed);
      }
   }

   /**
    * This draws the icon for a status: a plain check for success, the s2_2 element for pending,
    * and a green check or failed icon for resolving.
    */
   public static final void StatusIcon(NotifStatus status, l0.j_2 composer, int changed) {
      l0.l_2 startedComposer = composer.n(-1530697087);
      // The low bits 1–3 describe status. When they are all zero, 4 or 2 is merged in depending on
      // F(status). The body is skipped only when the masked value is exactly 2 and q() holds. With
      // changed 0 and F false, 2 & 11 = 2 and the body may be skipped. With F true, 4 & 11 = 0 and
      // the body runs. A restart passes changed | 1, and 3 & 11 = 3, so a restart always draws.
      if((((changed & 14) == 0 ? (startedComposer.F(status) ? 4 : 2) | changed : changed) & 11) == 2 && startedComposer.q()) {
         startedComposer.u();
      } else {
         boolean success = status instanceof NotifStatus.SuccessStatus;
         x0.f_2.a_2 modifier = x0.f_2.a_2.b;
         if(success) {
            startedComposer.e(-970641331);
            o0_2.b(w1.f_2.b(R.drawable.ic_check, startedComposer), androidx.appcompat.widget.j_2.o(R.string.trouble_shooting_image_description, startedComposer), androidx.compose.foundation.layout.f_2.e(modifier, 16), null, startedComposer, 120);
            startedComposer.T(false);
         } else if(status instanceof NotifStatus.PendingStatus) {
            startedComposer.e(-24824119);
            s2_2.a(2, 0, 390, 24, w1.b_2.a(R.color.trouble_shooting_gray_400, startedComposer), 0L, startedComposer, androidx.compose.foundation.layout.f_2.e(modifier, 16));
            startedComposer.T(false);
         } else if(status instanceof NotifStatus.ResolvingStatus) {
            startedComposer.e(-24566912);
            CheckOutcome outcome = ((NotifStatus.ResolvingStatus)status).result.getOutcome();
            // A null outcome counts as not valid, so it gets the failed icon rather than the
            // check.
            if(bt.n_2.a(outcome != null ? Boolean.valueOf(outcome.isValid()) : null, Boolean.TRUE)) {
               startedComposer.e(-24507144);
               g1.b_2 painter = w1.d_2.a(R.drawable.ic_check, startedComposer);
               String contentDescription = androidx.appcompat.widget.j_2.o(R.string.trouble_shooting_image_description, startedComposer);
               d1.a0_2 colorFilter = k0_2.a_2.a(w1.b_2.a(R.color.trouble_shooting_green, startedComposer), 5);
               o0_2.a(painter, contentDescription, androidx.compose.foundation.layout.f_2.e(modifier, 16), null, null, 0.0F, colorFilter, startedComposer, 392, 56);
               startedComposer.T(false);
            } else {
               startedComposer.e(-24017530);
               o0_2.b(w1.f_2.b(R.drawable.ic_failed, startedComposer), androidx.appcompat.widget.j_2.o(R.string.trouble_shooting_image_description, startedComposer), androidx.compose.foundation.layout.f_2.e(modifier, 16), null, startedComposer, 120);
               startedComposer.T(false);
            }

            startedComposer.T(false);
         } else {
            // A status other than success, pending or resolving draws no icon.
            startedComposer.e(-23665308);
            startedComposer.T(false);
         }
      }

      x1_2 scope = startedComposer.X();
      if(scope != null) {
         scope.d = new NotifDiagnosticScreen.Restart9(status, changed);
      }
   }

   /**
    * This draws the label text for labelResId, colored by status.
    */
   public static final void StatusText(NotifStatus status, int labelResId, l0.j_2 composer, int changed) {
      int dirty = changed;
      l0.l_2 startedComposer = composer.n(-1683946595);
      if((changed & 14) == 0) {
         dirty = (startedComposer.F(status) ? 4 : 2) | changed;
      }

      // Mask 91 covers bit 0, bits 1 and 3 for status, and bits 4 and 6 for labelResId. Only 2 |
      // 16 = 18 lets the body be skipped. For example, status flagged 4 gives 20 & 91 = 16, so the
      // body runs. A set bit 0 from a restart also forces the body to run.
      if((((changed & 112) == 0 ? dirty | (startedComposer.h(labelResId) ? 32 : 16) : dirty) & 91) == 18 && startedComposer.q()) {
         startedComposer.u();
      } else {
         String text = androidx.appcompat.widget.j_2.o(labelResId, startedComposer);
         long color;
         // Success and pending get gray text. Resolving and any other status get black text.
         if(status instanceof NotifStatus.SuccessStatus || status instanceof NotifStatus.PendingStatus) {
            startedComposer.e(1320638984);
            color = w1.b_2.a(R.color.trouble_shooting_gray_400, startedComposer);
            startedComposer.T(false);
         } else {
            startedComposer.e(1320641381);
            color = w1.b_2.a(R.color.trouble_shooting_black, startedComposer);
            startedComposer.T(false);
         }

         f4_2.b(text, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, startedComposer, 0, 0, 131066);
      }

      x1_2 scope = startedComposer.X();
      if(scope != null) {
         scope.d = new NotifDiagnosticScreen.Restart10(status, labelResId, changed);
      }
   }

   /**
    * This draws a clickable row with a title and a trailing icon, both colored with colorResId. A
    * click reports item to onResolveButtonClicked. This method has no skip test, so it always runs
    * its body.
    */
   public static final void DescriptionAction(NotifDiagnosticItem item, int titleResId, int colorResId, at.l_2<? super NotifDiagnosticItem, Unit> onResolveButtonClicked, l0.j_2 composer, int changed) {
      l0.l_2 startedComposer = composer.n(522710894);
      x0.b_2.b_3 verticalAlignment = x0.a_2.a_3.e;
      x0.f_2.a_2 modifier = x0.f_2.a_2.b;
      // The same value feeds both the row's padding call and the icon's, so the two change
      // together.
      float padding = 4;
      // The whole row is the click target. ResolveClick passes this row's item to the callback.
      x0.f_2 rowModifier = androidx.compose.foundation.e_2.c(androidx.compose.foundation.layout.e_2.g(modifier, 0.0F, padding, 0.0F, 0.0F, 13), new NotifDiagnosticScreen.ResolveClick(onResolveButtonClicked, item));
      startedComposer.e(693286680);
      q1.y_2 measurePolicy = l0_2.a(((c0.c_2)null).a, verticalAlignment, startedComposer);
      startedComposer.e(-1323940314);
      int compositeKeyHash = startedComposer.P;
      q1_2 localMap = startedComposer.P();
      s1.e_2.U.getClass();
      e_2$a nodeFactory = s1.e_2.a_2.b_4;
      t0.a_2 content = q1.o_2.a(rowModifier);
      if(!(startedComposer.a instanceof l0.d_2)) {
         w5_2.w();
         throw null;
      }

      startedComposer.p();
      if(startedComposer.O) {
         startedComposer.v(nodeFactory);
      } else {
         startedComposer.y();
      }

      w5_2.H(startedComposer, measurePolicy, s1.e_2.a_2.e);
      w5_2.H(startedComposer, localMap, s1.e_2.a_2.d_4);
      e_2$a_2$a setKeyHash = s1.e_2.a_2.f;
      if(startedComposer.O || !bt.n_2.a(startedComposer.f(), compositeKeyHash)) {
         c.a_2.f(compositeKeyHash, startedComposer, compositeKeyHash, setKeyHash);
      }

      e8.k_2.e(0, content, new o2_2<>(startedComposer), startedComposer, 2058660585);
      String title = androidx.appcompat.widget.j_2.o(titleResId, startedComposer);
      long fontSize = w5_2.u(13);
      e2.o_2 fontWeight = e2.o_2.c0;
      long color = w1.b_2.a(colorResId, startedComposer);
      f4_2.b(title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, new z1.w_2(color, fontSize, fontWeight, null, 0, 16777208), startedComposer, 0, 0, 65534);
      // The trailing icon is tinted with the title's color, so both follow colorResId.
      o0_2.b(w1.f_2.b(R.drawable.ic_next, startedComposer), androidx.appcompat.widget.j_2.o(R.string.trouble_shooting_image_description, startedComposer), androidx.compose.foundation.layout.e_2.g(modifier, padding, 0.0F, 0.0F, 0.0F, 14), k0_2.a_2.a(w1.b_2.a(colorResId, startedComposer), 5), startedComposer, 56);
      startedComposer.T(false);
      startedComposer.T(true);
      startedComposer.T(false);
      startedComposer.T(false);
      x1_2 scope = startedComposer.X();
      if(scope != null) {
         scope.d = new NotifDiagnosticScreen.Restart11(item, titleResId, colorResId, onResolveButtonClicked, changed);
      }
   }

   /**
    * This draws one diagnostic entry. item and onResolveButtonClicked are checked first, so either
    * one being null fails before anything is drawn.
    */
   public static final void DiagnosticRow(NotifDiagnosticItem item, x0.f_2 modifier, at.l_2<? super NotifDiagnosticItem, Unit> onResolveButtonClicked, l0.j_2 composer, int changed, int defaults) {
      bt.n_2.f(item, "item");
      bt.n_2.f(onResolveButtonClicked, "onResolveButtonClicked");
      l0.l_2 startedComposer = composer.n(2090732835);
      x0.f_2 companion = x0.f_2.a_2.b;
      x0.f_2 actualModifier;
      // Only bit 1 of defaults is read. When it is set, the modifier argument is ignored and the
      // plain companion is used instead.
      if((defaults & 2) != 0) {
         actualModifier = companion;
      } else {
         actualModifier = modifier;
      }

      x0.f_2 rowModifier = androidx.compose.foundation.layout.e_2.g(actualModifier, 0.0F, 16, 0.0F, 0.0F, 13);
      startedComposer.e(693286680);
      q1.y_2 rowMeasurePolicy = l0_2.a(((c0.c_2)null).a, x0.a_2.a_3.d, startedComposer);
      startedComposer.e(-1323940314);
      int rowKeyHash = startedComposer.P;
      q1_2 rowLocalMap = startedComposer.P();
      s1.e_2.U.getClass();
      e_2$a nodeFactory = s1.e_2.a_2.b_4;
      t0.a_2 rowContent = q1.o_2.a(rowModifier);
      l0.d_2 applier = startedComposer.a;
      if(!(applier instanceof l0.d_2)) {
         w5_2.w();
         throw null;
      }

      startedComposer.p();
      if(startedComposer.O) {
         startedComposer.v(nodeFactory);
      } else {
         startedComposer.y();
      }

      e_2$a_2$b setMeasurePolicy = s1.e_2.a_2.e;
      w5_2.H(startedComposer, rowMeasurePolicy, setMeasurePolicy);
      e_2$a_2$d setLocalMap = s1.e_2.a_2.d_4;
      w5_2.H(startedComposer, rowLocalMap, setLocalMap);
      e_2$a_2$a setKeyHash = s1.e_2.a_2.f;
      if(startedComposer.O || !bt.n_2.a(startedComposer.f(), rowKeyHash)) {
         c.a_2.f(rowKeyHash, startedComposer, rowKeyHash, setKeyHash);
      }

      e8.k_2.e(0, rowContent, new o2_2<>(startedComposer), startedComposer, 2058660585);
      // The status icon is emitted first, then a nested column holding the description text and
      // the resolve content.
      StatusIcon(item.status, startedComposer, 0);
      x0.f_2 columnModifier = androidx.compose.foundation.layout.e_2.g(companion, 10, 0.0F, 0.0F, 0.0F, 14);
      startedComposer.e(-483455358);
      q1.y_2 columnMeasurePolicy = ((c0.m_2)null).a(((c0.c_2)null).b, x0.a_2.a_3.f, startedComposer);
      startedComposer.e(-1323940314);
      int columnKeyHash = startedComposer.P;
      q1_2 columnLocalMap = startedComposer.P();
      t0.a_2 columnContent = q1.o_2.a(columnModifier);
      if(!(applier instanceof l0.d_2)) {
         w5_2.w();
         throw null;
      }

      startedComposer.p();
      if(startedComposer.O) {
         startedComposer.v(nodeFactory);
      } else {
         startedComposer.y();
      }

      w5_2.H(startedComposer, columnMeasurePolicy, setMeasurePolicy);
      w5_2.H(startedComposer, columnLocalMap, setLocalMap);
      if(startedComposer.O || !bt.n_2.a(startedComposer.f(), columnKeyHash)) {
         c.a_2.f(columnKeyHash, startedComposer, columnKeyHash, setKeyHash);
      }

      e8.k_2.e(0, columnContent, new o2_2<>(startedComposer), startedComposer, 2058660585);
      NotifStatus status = item.status;
      int descriptionResId;
      if(item instanceof RestrictionState) {
         descriptionResId = R.string.oa_notifdiagnostic_desc_devicesettings;
      } else if(item instanceof RestrictionStatusState) {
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
         // Any NotifDiagnosticItem subtype not listed above throws here, so a new subtype needs
         // its own description text in this chain.
         if(!(item instanceof TestNotifState)) {
            throw new b.e_2();
         }

         descriptionResId = R.string.oa_notifdiagnostic_desc_testnotif;
      }

      // The description's color follows the item's status through StatusText.
      StatusText(status, descriptionResId, startedComposer, 0);
      // changed >> 3 & 112 moves bits 7–9, the slot of this method's third argument
      // onResolveButtonClicked, down to bits 4–6, its slot as the second argument of
      // ResolvableItem. For example, 896 becomes 112.
      ResolvableItem(item, onResolveButtonClicked, startedComposer, changed >> 3 & 112 | 8);
      android.support.v4.media.a_2.d(startedComposer, false, true, false, false);
      startedComposer.T(false);
      startedComposer.T(true);
      startedComposer.T(false);
      startedComposer.T(false);
      x1_2 scope = startedComposer.X();
      if(scope != null) {
         // This passes the resolved modifier together with the original defaults. If bit 1 was
         // set, the re-run ignores the passed modifier and picks the companion again.
         scope.d = new NotifDiagnosticScreen.Restart12(item, actualModifier, onResolveButtonClicked, changed, defaults);
      }
   }

   // Recomposition callbacks: each re-invokes its composable with the same arguments.
   private static final class Restart1 extends bt.o_2 implements at.p_2 {
      private final NotifDiagnosticItem item;
      private final at.l_2<? super NotifDiagnosticItem, Unit> onResolveButtonClicked;
      private final int changed;

      Restart1(NotifDiagnosticItem item, at.l_2<? super NotifDiagnosticItem, Unit> onResolveButtonClicked, int changed) {
         super(2);
         this.item = item;
         this.onResolveButtonClicked = onResolveButtonClicked;
         this.changed = changed;
      }

      @Override
      public final Object p(Object composer, Object unused) {
         ((Number)unused).intValue();
         NotifDiagnosticScreen.ResolvableItem(this.item, this.onResolveButtonClicked, (l0.j_2)composer, d1_2.T(this.changed | 1));
         return Unit.INSTANCE;
      }
   }

   private static final class Restart2 extends bt.o_2 implements at.p_2 {
      private final NotifDiagnosticItem item;
      private final at.l_2<? super NotifDiagnosticItem, Unit> onResolveButtonClicked;
      private final int changed;

      Restart2(NotifDiagnosticItem item, at.l_2<? super NotifDiagnosticItem, Unit> onResolveButtonClicked, int changed) {
         super(2);
         this.item = item;
         this.onResolveButtonClicked = onResolveButtonClicked;
         this.changed = changed;
      }

      @Override
      public final Object p(Object composer, Object unused) {
         ((Number)unused).intValue();
         NotifDiagnosticScreen.ResolvableItem(this.item, this.onResolveButtonClicked, (l0.j_2)composer, d1_2.T(this.changed | 1));
         return Unit.INSTANCE;
      }
   }

   private static final class Restart3 extends bt.o_2 implements at.p_2 {
      private final NotifDiagnosticItem item;
      private final at.l_2<? super NotifDiagnosticItem, Unit> onResolveButtonClicked;
      private final int changed;

      Restart3(NotifDiagnosticItem item, at.l_2<? super NotifDiagnosticItem, Unit> onResolveButtonClicked, int changed) {
         super(2);
         this.item = item;
         this.onResolveButtonClicked = onResolveButtonClicked;
         this.changed = changed;
      }

      @Override
      public final Object p(Object composer, Object unused) {
         ((Number)unused).intValue();
         NotifDiagnosticScreen.ResolvableItem(this.item, this.onResolveButtonClicked, (l0.j_2)composer, d1_2.T(this.changed | 1));
         return Unit.INSTANCE;
      }
   }

   private static final class Restart4 extends bt.o_2 implements at.p_2 {
      private final NotifDiagnosticItem item;
      private final at.l_2<? super NotifDiagnosticItem, Unit> onResolveButtonClicked;
      private final int changed;

      Restart4(NotifDiagnosticItem item, at.l_2<? super NotifDiagnosticItem, Unit> onResolveButtonClicked, int changed) {
         super(2);
         this.item = item;
         this.onResolveButtonClicked = onResolveButtonClicked;
         this.changed = changed;
      }

      @Override
      public final Object p(Object composer, Object unused) {
         ((Number)unused).intValue();
         NotifDiagnosticScreen.ResolvableItem(this.item, this.onResolveButtonClicked, (l0.j_2)composer, d1_2.T(this.changed | 1));
         return Unit.INSTANCE;
      }
   }

   private static final class Restart5 extends bt.o_2 implements at.p_2 {
      private final NotifDiagnosticItem item;
      private final at.l_2<? super NotifDiagnosticItem, Unit> onResolveButtonClicked;
      private final int changed;

      Restart5(NotifDiagnosticItem item, at.l_2<? super NotifDiagnosticItem, Unit> onResolveButtonClicked, int changed) {
         super(2);
         this.item = item;
         this.onResolveButtonClicked = onResolveButtonClicked;
         this.changed = changed;
      }

      @Override
      public final Object p(Object composer, Object unused) {
         ((Number)unused).intValue();
         NotifDiagnosticScreen.ResolvableItem(this.item, this.onResolveButtonClicked, (l0.j_2)composer, d1_2.T(this.changed | 1));
         return Unit.INSTANCE;
      }
   }

   private static final class Restart6 extends bt.o_2 implements at.p_2 {
      private final NotifDiagnosticItem item;
      private final at.l_2<? super NotifDiagnosticItem, Unit> onResolveButtonClicked;
      private final int changed;

      Restart6(NotifDiagnosticItem item, at.l_2<? super NotifDiagnosticItem, Unit> onResolveButtonClicked, int changed) {
         super(2);
         this.item = item;
         this.onResolveButtonClicked = onResolveButtonClicked;
         this.changed = changed;
      }

      @Override
      public final Object p(Object composer, Object unused) {
         ((Number)unused).intValue();
         NotifDiagnosticScreen.ResolvableItem(this.item, this.onResolveButtonClicked, (l0.j_2)composer, d1_2.T(this.changed | 1));
         return Unit.INSTANCE;
      }
   }

   private static final class Restart7 extends bt.o_2 implements at.p_2 {
      private final NotifDiagnosticItem item;
      private final at.l_2<? super NotifDiagnosticItem, Unit> onResolveButtonClicked;
      private final int changed;

      Restart7(NotifDiagnosticItem item, at.l_2<? super NotifDiagnosticItem, Unit> onResolveButtonClicked, int changed) {
         super(2);
         this.item = item;
         this.onResolveButtonClicked = onResolveButtonClicked;
         this.changed = changed;
      }

      @Override
      public final Object p(Object composer, Object unused) {
         ((Number)unused).intValue();
         NotifDiagnosticScreen.ResolvableItem(this.item, this.onResolveButtonClicked, (l0.j_2)composer, d1_2.T(this.changed | 1));
         return Unit.INSTANCE;
      }
   }

   private static final class Restart8 extends bt.o_2 implements at.p_2 {
      private final NotifDiagnosticItem item;
      private final at.l_2<? super NotifDiagnosticItem, Unit> onResolveButtonClicked;
      private final int changed;

      Restart8(NotifDiagnosticItem item, at.l_2<? super NotifDiagnosticItem, Unit> onResolveButtonClicked, int changed) {
         super(2);
         this.item = item;
         this.onResolveButtonClicked = onResolveButtonClicked;
         this.changed = changed;
      }

      @Override
      public final Object p(Object composer, Object unused) {
         ((Number)unused).intValue();
         NotifDiagnosticScreen.ResolvableItem(this.item, this.onResolveButtonClicked, (l0.j_2)composer, d1_2.T(this.changed | 1));
         return Unit.INSTANCE;
      }
   }

   private static final class Restart9 extends bt.o_2 implements at.p_2 {
      private final NotifStatus status;
      private final int changed;

      Restart9(NotifStatus status, int changed) {
         super(2);
         this.status = status;
         this.changed = changed;
      }

      @Override
      public final Object p(Object composer, Object unused) {
         ((Number)unused).intValue();
         // Setting bit 0 before forwarding makes the skip tests in StatusIcon and StatusText fail,
         // since their masks 11 and 91 both include bit 0.
         NotifDiagnosticScreen.StatusIcon(this.status, (l0.j_2)composer, d1_2.T(this.changed | 1));
         return Unit.INSTANCE;
      }
   }

   private static final class Restart10 extends bt.o_2 implements at.p_2 {
      private final NotifStatus status;
      private final int labelResId;
      private final int changed;

      Restart10(NotifStatus status, int labelResId, int changed) {
         super(2);
         this.status = status;
         this.labelResId = labelResId;
         this.changed = changed;
      }

      @Override
      public final Object p(Object composer, Object unused) {
         ((Number)unused).intValue();
         NotifDiagnosticScreen.StatusText(this.status, this.labelResId, (l0.j_2)composer, d1_2.T(this.changed | 1));
         return Unit.INSTANCE;
      }
   }

   private static final class Restart11 extends bt.o_2 implements at.p_2 {
      private final NotifDiagnosticItem item;
      private final int titleResId;
      private final int colorResId;
      private final at.l_2<? super NotifDiagnosticItem, Unit> onResolveButtonClicked;
      private final int changed;

      Restart11(NotifDiagnosticItem item, int titleResId, int colorResId, at.l_2<? super NotifDiagnosticItem, Unit> onResolveButtonClicked, int changed) {
         super(2);
         this.item = item;
         this.titleResId = titleResId;
         this.colorResId = colorResId;
         this.onResolveButtonClicked = onResolveButtonClicked;
         this.changed = changed;
      }

      @Override
      public final Object p(Object composer, Object unused) {
         ((Number)unused).intValue();
         NotifDiagnosticScreen.DescriptionAction(this.item, this.titleResId, this.colorResId, this.onResolveButtonClicked, (l0.j_2)composer, d1_2.T(this.changed | 1));
         return Unit.INSTANCE;
      }
   }

   private static final class Restart12 extends bt.o_2 implements at.p_2 {
      private final NotifDiagnosticItem item;
      private final x0.f_2 modifier;
      private final at.l_2<? super NotifDiagnosticItem, Unit> onResolveButtonClicked;
      private final int changed;
      private final int defaults;

      Restart12(NotifDiagnosticItem item, x0.f_2 modifier, at.l_2<? super NotifDiagnosticItem, Unit> onResolveButtonClicked, int changed, int defaults) {
         super(2);
         this.item = item;
         this.modifier = modifier;
         this.onResolveButtonClicked = onResolveButtonClicked;
         this.changed = changed;
         this.defaults = defaults;
      }

      @Override
      public final Object p(Object composer, Object unused) {
         ((Number)unused).intValue();
         NotifDiagnosticScreen.DiagnosticRow(this.item, this.modifier, this.onResolveButtonClicked, (l0.j_2)composer, d1_2.T(this.changed | 1), this.defaults);
         return Unit.INSTANCE;
      }
   }

   // Click handler of the resolve row: hands the item to the callback.
   private static final class ResolveClick extends bt.o_2 implements at.a_2 {
      private final at.l_2<? super NotifDiagnosticItem, Unit> onResolveButtonClicked;
      private final NotifDiagnosticItem item;

      ResolveClick(at.l_2<? super NotifDiagnosticItem, Unit> onResolveButtonClicked, NotifDiagnosticItem item) {
         super(0);
         this.onResolveButtonClicked = onResolveButtonClicked;
         this.item = item;
      }

      @Override
      public final Object b() {
         // This runs on every click. Its only effect here is to pass this row's item to the
         // callback.
         this.onResolveButtonClicked.c(this.item);
         return Unit.INSTANCE;
      }
   }
}
