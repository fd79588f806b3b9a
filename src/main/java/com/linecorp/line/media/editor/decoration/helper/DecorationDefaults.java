/*
 * Exposes one shared QuadMesh instance as a static MeshData.
 */
package com.linecorp.line.media.editor.decoration.helper;

import app.render.mesh.MeshData;
import app.render.mesh.QuadMesh;

public class DecorationDefaults {
    public static final MeshData factory = new QuadMesh();
}
