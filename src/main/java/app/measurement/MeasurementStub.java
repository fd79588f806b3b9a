/*
 * Final subclass of s4_2 that declares no members of its own.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.s4_2;

public final class MeasurementStub extends s4_2 {

}
