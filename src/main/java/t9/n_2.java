package t9;

import com.google.android.exoplayer2.decoder.DecoderCounters;

/** ExoPlayer's video renderer event listener under its merged name, with its event dispatcher a_2. */
public interface n_2 {
    void b(DecoderCounters counters);

    final class a_2 {
        public final n_2 b;

        public a_2(n_2 listener) {
            this.b = listener;
        }
    }
}
