package app.log;

/**
 * The transform type a media event log records (app/media/avatar/AvatarEditFragment: 1 for a
 * rotation or a corner resize, 2 for a resize by gesture).
 */
public final class TransformTypes {

    private TransformTypes() {
    }

    public static String toLogValue(int transformType) {
        return String.valueOf(transformType);
    }
}
