package androidx.emoji2.text;

import android.content.Context;

/** EmojiCompatInitializer's background loader under its merged name: a the application context. */
public final class b_2 {
    public final Context a;

    public b_2(Context context) {
        this.a = context.getApplicationContext();
    }
}
