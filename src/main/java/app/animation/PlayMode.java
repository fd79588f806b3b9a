/*
 * Play directions, each with a speed: 2.0 for BOOMERANG, 1.0 otherwise.
 */
package app.animation;

public enum PlayMode {
    FORWARD(1.0d),
    REVERSE(1.0d),
    BOOMERANG(2.0d);


    public final double speed;

    PlayMode(double speed) {
        this.speed = speed;
    }
}
