package metadata;

/** One metadata entry a player reports: its key and value. */
public final class MetadataItem {
    public final String key;
    public final Object value;

    public MetadataItem(String key, Object value) {
        this.key = key;
        this.value = value;
    }
}
