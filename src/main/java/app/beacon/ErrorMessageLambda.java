/*
 * Holds a code, a message and earlier flags, so a restart can run LabeledRow again on the composer
 * it receives.
 */
package app.beacon;

import app.function.Function2;

import kotlin.jvm.internal.Lambda;

import com.google.android.gms.internal.measurement.d1_2;

import l0.Composer;

import kotlin.Unit;

// Recomposition block that re-invokes BeaconDetailsKt.LabeledRow.
public final class ErrorMessageLambda extends Lambda implements Function2 {
  public final int errorCode;
  public final String message;
  public final int changedFlags;

  /**
   * The constructor takes the flags second and the message third, while LabeledRow receives code,
   * flags, composer, message in that order.
   */
  public ErrorMessageLambda(int i, int i10, String str) {
    super(2);
    this.errorCode = i;
    this.message = str;
    this.changedFlags = i10;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    Composer composer = (Composer) obj;
    ((Number) obj2).intValue();
    int flags = d1_2.T(this.changedFlags | 1);
    BeaconDetailsKt.LabeledRow(this.errorCode, flags, composer, this.message);
    return Unit.INSTANCE;
  }
}
