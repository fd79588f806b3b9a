package nr;

/** The camera video editor's effect processor: released when the editor lets its resources go. */
public interface EffectProcessor {
    void release();
}
