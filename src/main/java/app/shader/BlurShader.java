/*
 * Provides the fragment shader source for a one-direction Gaussian blur of the external texture.
 * Each fragment takes nine samples: the centre plus four steps each way along the offset vector.
 * The two public fields hold the names of the uniforms that set the step size.
 */
package app.shader;

import androidx.annotation.NonNull;

import app.render.gl.ExternalTextureShaderSource;

/**
 * 가우시안 블러 필터 (3x3)
 */
public final class BlurShader extends ExternalTextureShaderSource {
    /**
     * 너비 방향 texel 오프셋 uniform 이름
     */
    public final String texelWidthOffsetName = "u_texelWidthOffset";

    /**
     * 높이 방향 texel 오프셋 uniform 이름
     */
    public final String texelHeightOffsetName = "u_texelHeightOffset";

    public BlurShader() {
        super(false);
    }

    @NonNull
    @Override
    public final String createFragmentShader() {
        // The five weights count the centre once and the other four twice, so they sum to about
        // 1.0 (0.195346 + 2 × 0.402328) and the brightness is kept. With an offset of (0.01, 0),
        // the samples fall at v_texcoord.x ± 0.01, 0.02, 0.03 and 0.04. Alpha is always written as
        // 1.0.
        String shaderSource =
                """
                #define ARRAY_CNT 5
                precision mediump float;
                uniform sampler2D tex_sampler;
                varying vec2 v_texcoord;

                uniform float u_texelWidthOffset;
                uniform float u_texelHeightOffset;

                vec3 blur() {
                    // horizontal, vertical
                    vec2 offset = vec2(u_texelHeightOffset, u_texelWidthOffset);
                    // weight kernal size=3x3, sigma=1
                    // sample count = 9
                    // [http://tools.example/gaussian-kernel-calculator/]
                    float weight[ARRAY_CNT];
                    weight[0] = 0.195346;
                    weight[1] = 0.123317;
                    weight[2] = 0.077847;
                    weight[3] = 0.123317;
                    weight[4] = 0.077847;
                    vec3 sum = texture2D(tex_sampler, v_texcoord).rgb * weight[0];
                    for (int i = 1; i < ARRAY_CNT; i++) {
                        sum += texture2D(tex_sampler, v_texcoord
                                                        + vec2(float(i) * offset)).rgb * weight[i];
                        sum += texture2D(tex_sampler, v_texcoord
                                                        - vec2(float(i) * offset)).rgb * weight[i];
                    }
                    return sum;
                }
                void main()
                {
                    vec3 sum = blur();
                    gl_FragColor = vec4(sum, 1.0);
                }""";

        // The source is the same on every call, because nothing in it depends on instance state.
        return shaderSource;
    }
}
