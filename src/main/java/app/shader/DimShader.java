/*
 * Provides a fragment shader that scales each texel's RGB by the u_dimDegree uniform and keeps
 * alpha unchanged, so the texture is darkened by a constant factor.
 */
package app.shader;

import app.render.gl.ExternalTextureShaderSource;

public final class DimShader extends ExternalTextureShaderSource {
    /**
     * dim 정도 (예: 0.7 을 지정하면 밝기가 전보다 70%, 즉 30% 어두워짐)
     */
    public final String dimDegreeName = "u_dimDegree";

    public DimShader() {
        super(false);
    }

    @Override
    public final String createFragmentShader() {
        // With u_dimDegree at 0.7, a red of 0.5 becomes 0.35.
        String shaderSource =
                """
                precision mediump float;
                uniform sampler2D tex_sampler;
                varying vec2 v_texcoord;

                uniform float u_dimDegree;

                void main() {
                    vec4 color = texture2D(tex_sampler, v_texcoord);
                    gl_FragColor = vec4(color.r * u_dimDegree, color.g * u_dimDegree , color.b * u_dimDegree, color.a);
                }""";

        return shaderSource;
    }
}
