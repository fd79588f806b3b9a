/*
 * Empty interface bounding the module type held by LibraryModule.
 */
package nativeinstance;

public interface ModuleType {
}
