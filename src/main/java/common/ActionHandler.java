package common;

/**
 * A library's name-list supplier under the name the callers use: b gives the names.
 */
public interface ActionHandler {
    String[] b();
}
