/*
 * Declares an empty final class with no fields or methods.
 */
package app.debug;

public final class DebugOptionsStub {}
