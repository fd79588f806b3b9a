/*
 * Builds a Tink AndroidKeysetManager from a preference file and a key template, then hands out its
 * keyset as a KeyHandle. Builder gathers the settings, build makes the manager, and Manager is the
 * way to the handle.
 */
package app.crypto.keys;

import android.content.Context;

import app.crypto.KeyHandle;
import com.google.crypto.tink.KeyTemplate;
import com.google.crypto.tink.integration.android.AndroidKeysetManager;

import java.io.IOException;
import java.security.GeneralSecurityException;

/** Tink's AndroidKeysetManager (keyset kept in shared preferences) under the names the code calls. */
public final class KeyManagerStore {
    public final Manager keyManager;

    KeyManagerStore(AndroidKeysetManager manager) {
        this.keyManager = new Manager(manager);
    }

    public static final class Manager {
        private final AndroidKeysetManager manager;

        Manager(AndroidKeysetManager manager) {
            this.manager = manager;
        }

        /**
         * Each call wraps the manager's current keyset in a new KeyHandle.
         */
        public KeyHandle handle() throws GeneralSecurityException {
            return new KeyHandle(manager.getKeysetHandle());
        }
    }

    public static final class Builder {
        /**
         * Read only in build, so it must be set before build is called.
         */
        public KeyTemplate keyTemplate;
        private final AndroidKeysetManager.Builder builder = new AndroidKeysetManager.Builder();

        public Builder withSharedPref(Context context, String keysetName, String prefFileName) throws IOException {
            builder.withSharedPref(context, keysetName, prefFileName);
            return this;
        }

        /**
         * Tink loads the named keyset from the preference file, or makes one from the template and
         * stores it when none is there.
         */
        public KeyManagerStore build() throws GeneralSecurityException, IOException {
            return new KeyManagerStore(builder.withKeyTemplate(keyTemplate).build());
        }
    }
}
