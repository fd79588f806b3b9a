package f8;

/** ExoPlayer's audio renderer event listener under its merged name, with its event dispatcher a_2. */
public interface l_2 {
    void g(String decoderName);

    void l(Exception audioSinkError);

    void q(Exception audioCodecError);

    final class a_2 {
        public final l_2 b;

        public a_2(l_2 listener) {
            this.b = listener;
        }
    }
}
