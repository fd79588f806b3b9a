/*
 * Holds one shared Quad, built with false, as a static default.
 */
package app.render2;

import mesh.Quad;

public final class RenderDefaults {

    public static final Quad defaultOptions = new Quad(false);
}
