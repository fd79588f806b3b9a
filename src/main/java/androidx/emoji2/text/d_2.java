package androidx.emoji2.text;

/** emoji2's EmojiCompat under its merged name, with its loader callback. */
public final class d_2 {
    private d_2() {
    }

    /** EmojiCompat.Config: a the loader of the emoji font's metadata. */
    public static class c_2 {
        public final g_2.b_2 a;

        public c_2(g_2.b_2 loader) {
            this.a = loader;
        }
    }

    /** EmojiCompat.MetadataRepoLoaderCallback: b() on load, a() on failure. */
    public abstract static class i_2 {
        public abstract void b(h_2 metadataRepo);

        public abstract void a(Throwable throwable);
    }
}
