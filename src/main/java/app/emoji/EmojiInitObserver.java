/*
 * Lifecycle observer that, on resume, posts an EmojiCompatInitializer.c_2 task to the main looper
 * 500 ms later, then passes itself to lifecycle.c.
 */
package app.emoji;

import android.os.Looper;

import androidx.emoji2.text.EmojiCompatInitializer;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.m_2;
import androidx.lifecycle.LifecycleOwner;

public final class EmojiInitObserver implements DefaultLifecycleObserver {
    public final EmojiCompatInitializer emojiCompatInitializer;
    public final m_2 lifecycle;

    public EmojiInitObserver(EmojiCompatInitializer initializer, m_2 lifecycle) {
        this.emojiCompatInitializer = initializer;
        this.lifecycle = lifecycle;
    }

    @Override
    public final void onResume(LifecycleOwner source) {
        this.emojiCompatInitializer.getClass();
        // Handler.createAsync gives an asynchronous handler, whose messages are not held back by
        // synchronization barriers.
        HandlerFactory.createAsyncHandler(Looper.getMainLooper()).postDelayed(new EmojiCompatInitializer.c_2(), 500L);
        this.lifecycle.c(this);
    }
}
