/*
 * Holds a BeaconState and the flags from an earlier call, so a restart can run BeaconDetails again
 * on whatever composer it is given.
 */
package app.beacon;

import app.function.Function2;

import kotlin.jvm.internal.Lambda;

import com.google.android.gms.internal.measurement.d1_2;

import l0.Composer;

import kotlin.Unit;

import line.beacon.BeaconState;

// Recomposition block that re-invokes BeaconDetailsKt.BeaconDetails.
public final class ErrorContentLambda extends Lambda implements Function2 {
  public final BeaconState state;
  public final int changedFlags;

  public ErrorContentLambda(BeaconState beaconState, int i) {
    super(2);
    this.state = beaconState;
    this.changedFlags = i;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    Composer composer = (Composer) obj;
    ((Number) obj2).intValue();
    // Bit 0 is set on the stored flags, which then pass through d1_2.T. The integer given as the
    // second argument does not affect the call.
    int flags = d1_2.T(this.changedFlags | 1);
    BeaconDetailsKt.BeaconDetails(this.state, composer, flags);
    return Unit.INSTANCE;
  }
}
