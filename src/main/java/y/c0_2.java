/*
 * An interface of five methods over float values, velocities and nanosecond times.
 */
package y;

public interface c0_2 {

    void a();

    float b(float value, long timeNanos);

    float c(float value, float velocity, long timeNanos);

    long d(float value);

    float e(float value, float velocity);
}
