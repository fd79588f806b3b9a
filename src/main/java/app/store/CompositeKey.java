package app.store;

/**
 * Key subclass built from two keys, passing its type id upward.
 */
public class CompositeKey extends BaseKey {
    public CompositeKey(byte typeId, BaseKey keyA, BaseKey keyB) {
        super(typeId);
    }
}
