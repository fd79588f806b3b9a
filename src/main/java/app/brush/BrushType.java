/*
 * Names the three brush kinds that the factory and the brushes switch on.
 */
package app.brush;

public enum BrushType {
    BASIC,
    NEON,
    GUIDELINE
}
