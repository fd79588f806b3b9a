/*
 * Declares an abstract base type with no members, for subclasses to extend.
 */
package app.base;

public abstract class EmptyBase {
}
