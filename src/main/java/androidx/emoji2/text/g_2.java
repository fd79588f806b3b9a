package androidx.emoji2.text;

import android.content.Context;

import app.fonts.FontResult;

/** emoji2's FontRequestEmojiCompatConfig under its merged name, with its font provider helper and metadata loader. */
public final class g_2 {
    private g_2() {
    }

    /** The helper that asks the font provider. */
    public static class a_2 {
    }

    /**
     * The loader of the emoji font's metadata: a its context, c the provider helper, d its lock, h the
     * callback to hand the metadata to; d() fetches the font, b() lets go of what the fetch held.
     */
    public abstract static class b_2 {
        public final Context a;
        public final a_2 c;
        public final Object d = new Object();
        public d_2.i_2 h;
        /** The executor the load runs on. */
        public java.util.concurrent.Executor f;

        protected b_2(Context context, a_2 helper) {
            this.a = context;
            this.c = helper;
        }

        public abstract FontResult d();

        public abstract void b();

        /** MetadataRepoLoader.load: keeps the callback and starts the load. */
        public abstract void a(d_2.i_2 callback);
    }
}
