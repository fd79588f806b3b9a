package wc;

import android.content.Context;

import com.google.crypto.tink.KeyTemplates;
import com.google.crypto.tink.integration.android.AndroidKeysetManager;

import java.io.IOException;
import java.security.GeneralSecurityException;

import qc.j_2;

/**
 * Tink's AndroidKeysetManager under the name the callers use; b holds its keyset, a_3 is its Builder.
 */
public final class a_2 {
    public final b_3 b;

    a_2(AndroidKeysetManager manager) {
        this.b = new b_3(manager);
    }

    /** The manager's keyset: a() is getKeysetHandle(). */
    public static final class b_3 {
        private final AndroidKeysetManager manager;

        b_3(AndroidKeysetManager manager) {
            this.manager = manager;
        }

        public j_2 a() throws GeneralSecurityException {
            return new j_2(manager.getKeysetHandle());
        }
    }

    /** The Builder: c is the master key URI, e the key template's name, d(...) withSharedPref, a() build(). */
    public static final class a_3 {
        public String c;
        public String e;
        private Context context;
        private String keysetName;
        private String prefFileName;

        public a_3 d(Context context, String keysetName, String prefFileName) {
            this.context = context;
            this.keysetName = keysetName;
            this.prefFileName = prefFileName;
            return this;
        }

        public a_2 a() throws GeneralSecurityException, IOException {
            return new a_2(new AndroidKeysetManager.Builder()
                    .withSharedPref(context, keysetName, prefFileName)
                    .withMasterKeyUri(c)
                    .withKeyTemplate(KeyTemplates.get(e))
                    .build());
        }
    }
}
