package programs;

import androidx.fragment.app.s_2;

import mesh.Mesh;
import mesh.Quad;

/**
 * One GL effect program with the quad it draws a decoration's texture through.
 */
public final class ProgramHolder {
    public s_2 program;
    public final Mesh mesh = new Quad(false);

    public ProgramHolder(s_2 program) {
        this.program = program;
    }

    /**
     * Builds the program and its buffers for a canvas of this size.
     */
    public void setup(int width, int height) {
        program.y0(width, height);
        program.x0(width, height);
    }
}
