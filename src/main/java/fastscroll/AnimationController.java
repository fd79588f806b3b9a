/*
 * Marker interface with no methods; ViewProvider returns its animators typed as this.
 */
package fastscroll;

public interface AnimationController {
}
