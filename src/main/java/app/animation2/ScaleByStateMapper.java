/*
 * Maps a LogTransport constant to a scale factor by its ordinal, reading the current value from
 * one of two holders or returning 1.
 */
package app.animation2;

import kotlin.NoWhenBranchMatchedException;
import app.function.Function1;

import kotlin.jvm.internal.Lambda;

public final class ScaleByStateMapper extends Lambda<Float> implements Function1<LogTransport, Float> {
    public final FirstScaleHolder $firstScale;
    public final SecondScaleHolder $secondScale;

    public ScaleByStateMapper(FirstScaleHolder firstScaleHolder, SecondScaleHolder secondScaleHolder) {
        super(1);
        this.$firstScale = firstScaleHolder;
        this.$secondScale = secondScaleHolder;
    }

    @Override
    public final Float invoke(LogTransport logTransport) {
        float f = 1.0f;
        // Depends on the declaration order of LogTransport: ordinal 0 reads the first holder, 2
        // the second, 1 stays at 1.0f, and any further constant throws
        // NoWhenBranchMatchedException, so reordering the enum changes the mapping.
        switch (logTransport.ordinal()) {
            case 0: {
                ScaleValue firstValue = this.$firstScale.current().scale;
                // A holder with no current scale also leaves the result at 1.0f.
                if (firstValue != null) {
                    f = firstValue.value;
                }
                break;
            }
            case 1:
                break;
            case 2: {
                ScaleValue secondValue = this.$secondScale.current().scale;
                if (secondValue != null) {
                    f = secondValue.value;
                }
                break;
            }
            default:
                throw new NoWhenBranchMatchedException();
        }
        return f;
    }
}
