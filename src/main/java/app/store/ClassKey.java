package app.store;

import entity.Entity;

/**
 * Key subclass that hands only its type id to the base constructor.
 */
public class ClassKey extends BaseKey {
    public ClassKey(byte typeId, Class<? extends Entity> clazz) {
        super(typeId);
    }
}
