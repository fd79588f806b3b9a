/*
 * Field-less marker type whose instances carry no data and compare by identity.
 */
package app.editor.params;

public final class EmptyParam {
}
