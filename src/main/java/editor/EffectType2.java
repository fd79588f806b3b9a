/*
 * Two image effect kinds, each exposing its lowercase label through ValueProvider.getValue.
 */
package editor;

public enum EffectType2 implements ValueProvider {
    MOSAIC("mosaic"),
    BLUR("blur");

    public final String value;

    EffectType2(String value) {
        this.value = value;
    }

    @Override
    public final String getValue() {
        return value;
    }
}
