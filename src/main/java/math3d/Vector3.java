package math3d;

/** A point or direction in 3D; the axes are unit vectors. */
public final class Vector3 {
    public static final Vector3 AXIS_X = new Vector3(1.0f, 0.0f, 0.0f);
    public static final Vector3 AXIS_Y = new Vector3(0.0f, 1.0f, 0.0f);

    public final float x;
    public final float y;
    public final float z;

    public Vector3(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
