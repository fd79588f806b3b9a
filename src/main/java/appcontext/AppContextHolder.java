package appcontext;

import android.content.Context;

/**
 * The application context the picker's grid hands over when it is created.
 */
public final class AppContextHolder {

    public final Context context;

    public AppContextHolder(Context context) {
        this.context = context;
    }
}
