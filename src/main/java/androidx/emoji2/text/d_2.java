package androidx.emoji2.text;

/** emoji2's EmojiCompat under its merged name, with its loader callback. */
public final class d_2 {
    private d_2() {
    }

    /** EmojiCompat.MetadataRepoLoaderCallback: b() on load, a() on failure. */
    public abstract static class i_2 {
        public abstract void b(h_2 metadataRepo);

        public abstract void a(Throwable throwable);
    }
}
