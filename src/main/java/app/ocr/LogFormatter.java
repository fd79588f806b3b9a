package app.ocr;

/**
 * String building helpers that compiled string templates call.
 */
public final class LogFormatter {
    private LogFormatter() {
    }

    /** prefix + count + suffix */
    public static String format(String prefix, int count, String suffix) {
        return prefix + count + suffix;
    }

    /** prefix + value + suffix */
    public static String concat(String prefix, String value, String suffix) {
        return prefix + value + suffix;
    }

    /** The picker's fragment tag of the id then the suffix, appended to the builder: "media_fragment_tag_prefix_3_crop". */
    public static String format(int id, StringBuilder builder, String suffix) {
        builder.append(app.media4.MediaFragmentHelper.getMediaFragmentTag(id));
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * The GlideRegistrarService implementations, a fixed one-element list. Any failure is rethrown
     * as ServiceConfigurationError.
     */
    public static java.util.Iterator<glide.GlideRegistrarService> loadServices() {
        try {
            return java.util.Arrays.asList(new glide.GlideRegistrarService[]{new app.filepicker.GlideConfigModule()}).iterator();
        } catch (Throwable e) {
            throw new java.util.ServiceConfigurationError(e.getMessage(), e);
        }
    }

    /**
     * The category, action and label the grid's original-quality toggle is tracked under, by its
     * event type (2 turned on, 3 turned off): the type's code, as the other event logs send theirs.
     */
    public static String eventCategory(int type) {
        return "gallery";
    }

    public static String eventAction(int type) {
        return "original";
    }

    public static String eventLabel(int type) {
        return String.valueOf(type);
    }
}
