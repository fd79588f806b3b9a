package auth.login;

import android.content.Context;

import bt.y_2;

import ht.h_2;

/**
 * Holds the store for the hashed user id, which is read and written under HASHED_USER_ID_KEY.
 */
public final class UserIdDataStore {
    public final Context context;
    public final y3.c_2 dataStore;
    public static final h_2<Object>[] $$delegatedProperties = new h_2[]{new y_2(UserIdDataStore.class)};
    public static final Companion Companion = new Companion();
    public static final z3.d_2.a_2<String> HASHED_USER_ID_KEY = z3.e_2.b("hashed_user_id");

    public static final class Companion {
    }

    public UserIdDataStore(Context context) {
        this.context = context;
        // The store name identifies the data on disk. Changing it leaves previously stored ids
        // unreadable.
        this.dataStore = a5.e_2.O("com.linecorp.lorlevik.authentication.user.datastore", null, null, 14);
    }
}
