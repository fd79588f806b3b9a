package androidx.emoji2.text;

import java.util.concurrent.ThreadPoolExecutor;

/** EmojiCompatInitializer's load callback under its merged name: passes the result on, then stops the load's executor. */
public final class e_2 extends d_2.i_2 {
    public final d_2.i_2 callback;
    public final ThreadPoolExecutor executor;

    public e_2(d_2.i_2 callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    @Override
    public void b(h_2 metadataRepo) {
        try {
            callback.b(metadataRepo);
        } finally {
            executor.shutdown();
        }
    }

    @Override
    public void a(Throwable throwable) {
        try {
            callback.a(throwable);
        } finally {
            executor.shutdown();
        }
    }
}
