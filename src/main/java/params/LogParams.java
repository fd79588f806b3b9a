package params;

import android.os.Bundle;

/**
 * The parameters of one analytics event.
 */
public final class LogParams {
    public final Bundle bundle = new Bundle();

    public void put(String key, String value) {
        bundle.putString(key, value);
    }
}
