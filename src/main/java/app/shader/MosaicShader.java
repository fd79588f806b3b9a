/*
 * Provides a fragment shader that pixelates the texture into a grid of cells, which can be
 * rotated. Each coordinate is rotated about the centre (0.5, 0.5) and snapped down to its grid
 * cell. It is then rotated back, and every fragment in a cell samples the same texel. The four
 * public fields name the uniforms that control the cell count, the angle and the aspect ratio.
 */
package app.shader;

import androidx.annotation.NonNull;

import app.render.gl.ExternalTextureShaderSource;

public final class MosaicShader extends ExternalTextureShaderSource {
    /**
     * Uniform name 선언
     */
    public final String filterSizeXName = "u_filterSizeX";
    /**
     * This holds the Y counterpart of the cell count; with 10, there are ten cells per unit of the
     * rotated texture coordinate.
     */
    public final String filterSizeYName = "u_filterSizeY";
    public final String filterRotateRadianName = "u_filterRotateRadian";
    /**
     * Y is multiplied by this before each rotation and divided by it after, so the rotation acts
     * on an aspect-corrected space.
     */
    public final String filterRatioName = "u_filterRatio";

    public MosaicShader() {
        super(false);
    }

    /**
     * @return fragment shader 소스 코드
     */
    @NonNull
    @Override
    public final String createFragmentShader() {
        // With an angle of 0, a ratio of 1 and a size of 10, x = 0.37 gives floor(3.7) / 10 = 0.3.
        // So every x in [0.3, 0.4) samples at 0.3. The reverse rotation uses the negated angle, so
        // the snapped point goes back into the original texture space.
        String shaderSource =
                """
                precision mediump float;
                uniform sampler2D tex_sampler;
                varying vec2 v_texcoord;

                // actually, this value is divided by the interval of the corresponding size by texCoordinate between 0 and 1.
                uniform float u_filterSizeX;
                uniform float u_filterSizeY;
                uniform float u_filterRotateRadian;
                uniform float u_filterRatio;

                vec2 mosaic() {
                    // center
                    float pivotX = 0.5;
                    float pivotY = 0.5;

                    // rotate
                    float x = v_texcoord.x - pivotX;
                    float y = v_texcoord.y - pivotY;

                    y = y * u_filterRatio;

                    float rotatedX = (x * cos(u_filterRotateRadian)) - (y * sin(u_filterRotateRadian));
                    float rotatedY = (y * cos(u_filterRotateRadian)) + (x * sin(u_filterRotateRadian));

                    rotatedY = rotatedY * (1.0 / u_filterRatio);

                    rotatedX = rotatedX + pivotX;
                    rotatedY = rotatedY + pivotY;

                    // get mosaic mapping point
                    x = floor(rotatedX * u_filterSizeX) / u_filterSizeX;
                    y = floor(rotatedY * u_filterSizeY) / u_filterSizeY;

                    //restore rotate
                    x = x - pivotX;
                    y = y - pivotY;

                    y = y * u_filterRatio;

                    rotatedX = (x * cos(-u_filterRotateRadian)) - (y * sin(-u_filterRotateRadian));
                    rotatedY = (y * cos(-u_filterRotateRadian)) + (x * sin(-u_filterRotateRadian));

                    rotatedY = rotatedY * (1.0 / u_filterRatio);

                    x = rotatedX + pivotX;
                    y = rotatedY + pivotY;

                    return vec2(x, y);
                }
                void main() {
                    vec2 pixelatedCoord = mosaic();
                    gl_FragColor = texture2D(tex_sampler, pixelatedCoord);
                }""";

        return shaderSource;
    }
}
