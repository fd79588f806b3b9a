/*
 * Serializable registry class holding one static table, shared by all instances, that maps each
 * entity class to a map of registry objects.
 */
package app.store;

import entity.Entity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class Registry implements Serializable {

    private static Map<Class<? extends Entity>, Map<Object, Registry>> table = new HashMap<>();

    public Registry(String name, byte typeId, BaseKey key) {
    }

    /**
     * Stores the map under its class; a later call for the same class replaces the earlier map.
     */
    public static void register(Class<? extends Entity> clazz, Map<Object, Registry> map) {
        table.put(clazz, map);
    }
}
