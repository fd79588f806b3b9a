package app.store;

/**
 * Key subclass taking a type id and a class, passing the id upward.
 */
public class TypedKey extends BaseKey {

    public TypedKey(byte typeId, Class<Object> alpha) {
        super(typeId);
    }
}
