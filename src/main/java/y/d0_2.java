/*
 * A one-dimensional float spring. The constructor checks the damping ratio and stores it, with the
 * square root of stiffness, in a shared w0_2. c and f write the target into that w0_2, then read
 * the two halves of the packed long that w0_2.a returns for a time in milliseconds. d estimates
 * the settle time within threshold a using closed forms plus Newton steps.
 */
package y;

public final class d0_2 implements b0_2 {

    /**
     * Settle threshold. d divides displacement and velocity by it, so with threshold 0.01 a gap of
     * 1.0 becomes 100 units.
     */
    public final float a;

    /**
     * Spring state shared by c, d and f. d reads b (square root of stiffness) and g (damping
     * ratio) from it.
     */
    public final w0_2 b;

    public d0_2() {
        // Mask 7 selects all three defaults: damping 1.0, stiffness 1500, threshold 0.01.
        this(0.0F, 0.0F, 7);
    }

    public d0_2(float dampingRatio, float stiffness, float visibilityThreshold) {

        this.a = visibilityThreshold;
        w0_2 spring = new w0_2();
        spring.a = 1.0F;
        double stiffnessRoot = Math.sqrt(50.0);
        spring.b = stiffnessRoot;
        spring.g = 1.0F;
        // A negative ratio throws before anything is stored in b; zero is accepted.
        if (dampingRatio < 0.0F) {
            throw new IllegalArgumentException("Damping ratio must be non-negative");
        }
        spring.g = dampingRatio;
        spring.c = false;
        if ((float) (stiffnessRoot * stiffnessRoot) <= 0.0F) {
            throw new IllegalArgumentException("Spring stiffness constant must be positive.");
        }
        // Stores the square root of stiffness, e.g. 1500 gives about 38.73; d squares it back.
        spring.b = Math.sqrt(stiffness);
        spring.c = false;
        b = spring;
    }

    // bits 1, 2 and 4 of the mask select the defaults for the three values
    public d0_2(float dampingRatio, float stiffness, int mask) {
        // Without bit 4 the threshold is 0.0, since no threshold value is passed in. For example,
        // mask 3 gives damping 1.0, stiffness 1500 and threshold 0.0.
        this((mask & 1) != 0 ? 1.0F : dampingRatio, (mask & 2) != 0 ? 1500.0F : stiffness, (mask & 4) != 0 ? 0.01F : 0.0F);
    }

    @Override
    public final float c(long playTimeNanos, float initialValue, float targetValue, float initialVelocity) {
        // Integer division drops the sub-millisecond part, e.g. 16,666,666 ns becomes 16 ms.
        long playTimeMillis = playTimeNanos / 1000000L;
        w0_2 spring = this.b;
        spring.a = targetValue;
        // low 32 bits of the packed result
        return Float.intBitsToFloat((int) (spring.a(initialValue, initialVelocity, playTimeMillis) & 0xffffffffL));
    }

    @Override
    public final long d(float initialValue, float targetValue, float initialVelocity) {
        w0_2 spring = this.b;
        double stiffnessRoot = spring.b;
        float dampingRatio = spring.g;
        float threshold = this.a;
        double stiffness = (float) (stiffnessRoot * stiffnessRoot);
        double damping = dampingRatio;
        // Dividing by the threshold turns the settle test into reaching magnitude 1 (delta). For
        // example, initial 0, target 1 and threshold 0.01 give displacement −100.
        double velocity = initialVelocity / threshold;
        double displacement = (initialValue - targetValue) / threshold;
        double delta = 1.0F;
        // 2·ζ·√k, the damping term of x'' + c·x' + k·x = 0, about 77.46 for ζ 1 and k 1500.
        double dampingCoefficient = damping * 2.0 * Math.sqrt(stiffness);
        // c² − 4k decides between real and complex roots; for ζ 1 it is zero up to rounding.
        double discriminant = dampingCoefficient * dampingCoefficient - stiffness * 4.0;
        double negDamping = -dampingCoefficient;
        r_2 firstRoot;
        if (discriminant < 0.0) {
            firstRoot = new r_2(0.0, Math.sqrt(Math.abs(discriminant)));
        } else {
            firstRoot = new r_2(Math.sqrt(discriminant), 0.0);
        }
        // First root (−c + √disc)/2. For a negative discriminant this leaves real part −c/2 and
        // half the imaginary part.
        firstRoot.a = (firstRoot.a + negDamping) * 0.5;
        firstRoot.b *= 0.5;
        r_2 secondRoot;
        if (discriminant < 0.0) {
            secondRoot = new r_2(0.0, Math.sqrt(Math.abs(discriminant)));
        } else {
            secondRoot = new r_2(Math.sqrt(discriminant), 0.0);
        }
        double secondReal = secondRoot.a;
        double minusOne = -1;
        double secondImaginary = secondRoot.b * minusOne;
        // Second root (−c − √disc)/2, with the imaginary part negated, so it is the conjugate when
        // disc < 0.
        secondRoot.a = (secondReal * minusOne + negDamping) * 0.5;
        secondRoot.b = secondImaginary * 0.5;
        long durationMillis;
        // A spring at rest on its target takes no time, so 0 ns is returned.
        if (displacement == 0.0 && velocity == 0.0) {
            durationMillis = 0L;
        } else {
            // Mirrors the motion so the displacement is positive while the velocity keeps its
            // direction relative to it.
            if (displacement < 0.0) {
                velocity = -velocity;
            }
            double absDisplacement = Math.abs(displacement);
            int iterations = 0;
            double time;
            // The case is chosen by the stored damping ratio, not the discriminant's sign, so
            // exactly 1.0 always goes to the critically damped branch.
            if (damping > 1.0) {
                // over-damped
                double r1 = firstRoot.a;
                double r2 = secondRoot.a;
                double rootDiff = r1 - r2;
                // Coefficients of x(t) = c1·e^(r1·t) + c2·e^(r2·t) chosen so that x(0) =
                // absDisplacement and x'(0) = velocity.
                double c2 = (r1 * absDisplacement - velocity) / rootDiff;
                double c1 = absDisplacement - c2;
                // First guesses are the times each term alone takes to decay to delta. A NaN or
                // infinite guess is dropped; otherwise the later of the two is kept.
                time = Math.log(Math.abs(delta / c1)) / r1;
                double time2 = Math.log(Math.abs(delta / c2)) / r2;
                if (Double.isInfinite(time) || Double.isNaN(time)) {
                    time = time2;
                } else if (!(Double.isInfinite(time2) || Double.isNaN(time2))) {
                    time = Math.max(time, time2);
                }
                double c1r1 = c1 * r1;
                // Time where x'(t) = 0. Newton below solves x(t) = −delta. delta flips to −1,
                // giving the +1 crossing, when there is no turning point after t = 0 or the value
                // at the turning point stays above −1. Otherwise delta stays 1 and the −1 crossing
                // after the overshoot is found.
                double inflection = Math.log(c1r1 / (-c2 * r2)) / (r2 - r1);
                if (!Double.isNaN(inflection) && !(inflection <= 0.0)) {
                    if (inflection > 0.0) {
                        double peakPart = Math.exp(r1 * inflection) * c1;
                        if (-(Math.exp(inflection * r2) * c2 + peakPart) < delta) {
                            if (c2 > 0.0 && c1 < 0.0) {
                                time = 0.0;
                            }
                            delta = -delta;
                        } else {
                            // Starts from the inflection point, where x''(t) = 0.
                            time = Math.log(-(c2 * r2 * r2) / (c1r1 * r1)) / rootDiff;
                        }
                    } else {
                        time = Math.log(-(c2 * r2 * r2) / (c1r1 * r1)) / rootDiff;
                    }
                } else {
                    delta = -delta;
                }
                double firstSlope = Math.exp(r1 * time) * c1r1;
                double c2r2 = c2 * r2;
                // Newton is skipped when the slope at the start is below 0.0001 in magnitude,
                // which avoids dividing by a near-zero derivative.
                if (!(Math.abs(Math.exp(r2 * time) * c2r2 + firstSlope) < 0.0001)) {
                    // Newton iteration
                    double error = Double.MAX_VALUE;
                    // Stops once a step moves less than 0.001 s, or after 100 steps.
                    while (error > 0.001 && iterations < 100) {
                        iterations++;
                        double exponent1 = r1 * time;
                        double firstTerm = Math.exp(exponent1) * c1;
                        double exponent2 = r2 * time;
                        double value = Math.exp(exponent2) * c2 + firstTerm + delta;
                        double slope = Math.exp(exponent1) * c1r1;
                        double next = time - value / (Math.exp(exponent2) * c2r2 + slope);
                        error = Math.abs(time - next);
                        time = next;
                    }
                }
            } else if (damping < 1.0) {
                // under-damped
                double r = firstRoot.a;
                // Under-damped x(t) = e^(r·t)·(x0·cos ωt + A·sin ωt) with ω = firstRoot.b; A
                // follows from x'(0) = r·x0 + A·ω.
                double amplitude = (velocity - r * absDisplacement) / firstRoot.b;
                // Solves the envelope √(A²+x0²)·e^(r·t) = 1 directly, with no iteration; a
                // negative r gives a positive time.
                time = Math.log(delta / Math.sqrt(amplitude * amplitude + absDisplacement * absDisplacement)) / r;
            } else {
                // critically damped
                double r = firstRoot.a;
                double rDisplacement = r * absDisplacement;
                double coefficient = velocity - rDisplacement;
                // Critically damped x(t) = (absDisplacement + coefficient·t)·e^(r·t); this first
                // guess ignores the linear term.
                time = Math.log(Math.abs(delta / absDisplacement)) / r;
                double log = Math.log(Math.abs(delta / coefficient));
                double estimate = log;
                // Six fixed-point steps on coefficient·t·e^(r·t) = 1, written in log form with
                // estimate = r·t.
                for (int step = 0; step < 6; step++) {
                    estimate = log - Math.log(Math.abs(estimate / r));
                }
                double time2 = estimate / r;
                if (Double.isInfinite(time) || Double.isNaN(time)) {
                    time = time2;
                } else if (!(Double.isInfinite(time2) || Double.isNaN(time2))) {
                    time = Math.max(time, time2);
                }
                // Time where x'(t) = 0; the delta choice below follows the same rule as the
                // over-damped branch.
                double inflection = -(rDisplacement + coefficient) / (r * coefficient);
                double exponent = r * inflection;
                double firstTerm = Math.exp(exponent) * absDisplacement;
                double valueAtInflection = Math.exp(exponent) * (coefficient * inflection) + firstTerm;
                if (!Double.isNaN(inflection) && !(inflection <= 0.0)) {
                    if (inflection > 0.0 && -valueAtInflection < delta) {
                        if (coefficient < 0.0 && absDisplacement > 0.0) {
                            time = 0.0;
                        }
                        delta = -delta;
                    } else {
                        // Starts from the inflection point, t = −2/r −
                        // absDisplacement/coefficient, where x''(t) = 0.
                        time = -(2.0 / r) - absDisplacement / coefficient;
                    }
                } else {
                    delta = -delta;
                }
                // Newton iteration
                double error = Double.MAX_VALUE;
                // Example with the defaults, moving from 0 to 1 at rest: absDisplacement is 100, r
                // is about −38.73 and coefficient about 3873. The guesses give about 0.167 s, the
                // turning point is 0 so delta becomes −1, and two Newton steps reach about 0.171
                // s.
                while (error > 0.001 && iterations < 100) {
                    iterations++;
                    double exponent2 = r * time;
                    double next = time
                            - (Math.exp(exponent2) * (coefficient * time + absDisplacement) + delta)
                            / (Math.exp(exponent2) * ((exponent2 + 1) * coefficient + rDisplacement));
                    error = Math.abs(time - next);
                    time = next;
                }
            }
            // Truncates to whole milliseconds, so 0.1714 s becomes 171 ms and the method returns
            // 171,000,000 ns.
            durationMillis = (long) (time * 1000.0);
        }
        return durationMillis * 1000000L;
    }

    @Override
    public final float e(float initialValue, float targetValue, float initialVelocity) {
        // Overrides b0_2's default, which evaluates c at d's duration, and returns 0 for every
        // input.
        return 0.0F;
    }

    @Override
    public final float f(long playTimeNanos, float initialValue, float targetValue, float initialVelocity) {
        long playTimeMillis = playTimeNanos / 1000000L;
        w0_2 spring = this.b;
        // Sets the target just as c does, so c and f read the same spring state for the same
        // arguments.
        spring.a = targetValue;
        // high 32 bits of the packed result
        return Float.intBitsToFloat((int) (spring.a(initialValue, initialVelocity, playTimeMillis) >> 32));
    }
}
