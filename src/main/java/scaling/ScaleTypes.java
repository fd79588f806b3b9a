package scaling;

import image.scale.ScaleType;

/** Names the render engine's scale type codes (image.scale.ScaleType). */
public final class ScaleTypes {
    private ScaleTypes() {
    }

    public static String name(int code) {
        for (ScaleType type : ScaleType.values()) {
            if (type.value == code) {
                return type.name();
            }
        }
        return String.valueOf(code);
    }
}
