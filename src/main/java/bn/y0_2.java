package bn;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

/** kotlinx.coroutines' Dispatchers under its obfuscated name: the main dispatcher. */
public final class y0_2 {
    private y0_2() {
    }

    public static MainCoroutineDispatcher c() {
        return Dispatchers.getMain();
    }
}
