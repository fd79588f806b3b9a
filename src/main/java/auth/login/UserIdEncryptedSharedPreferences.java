/*
 * Opens an encrypted SharedPreferences file for the user id. The constructor gets or creates a
 * master key in the Android Keystore and registers the Tink AEAD configs. It then sets up two
 * keysets, one per scheme, both stored in the same file and tied to the master key URI. Finally it
 * wraps the platform preferences with the two resulting primitives. Reads go through prefs, from
 * loadUserId or UserIdLoadCoroutine.
 */
package auth.login;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;

import androidx.security.crypto.MasterKeys;

import kotlin.jvm.internal.Intrinsics;

import qc.j_2;

public final class UserIdEncryptedSharedPreferences {
    public static final KeyGenParameterSpec keyGenSpec;
    public final e5.a_2 prefs;
    /**
     * The first keyset uses AES256_SIV, a deterministic scheme, so equal input always encrypts to
     * equal output. The second uses AES256_GCM, a randomized one.
     */
    public static final e5.a_2.b_2 keyEncryptionScheme = e5.a_2.b_2.AES256_SIV;
    public static final e5.a_2.c_2 valueEncryptionScheme = e5.a_2.c_2.AES256_GCM;
    public static final Companion Companion = new Companion();

    public static final class Companion {
    }

    static {
        KeyGenParameterSpec keyGenParameterSpec = MasterKeys.AES256_GCM_SPEC;
        Intrinsics.checkNotNullExpressionValue(keyGenParameterSpec, "AES256_GCM_SPEC");
        keyGenSpec = keyGenParameterSpec;
    }

    public UserIdEncryptedSharedPreferences(Context context) {
        try {
            String masterKeyAlias = MasterKeys.getOrCreate(keyGenSpec);
            Intrinsics.checkNotNullExpressionValue(masterKeyAlias, "getOrCreate(...)");
            // Both configs must be registered before the keysets below can hand out their
            // primitives.
            com.google.crypto.tink.daead.DeterministicAeadConfig.register();
            com.google.crypto.tink.aead.AeadConfig.register();
            wc.a_2.a_3 keyBuilder = new wc.a_2.a_3();
            keyBuilder.e = keyEncryptionScheme.X;
            keyBuilder.d(context, "__androidx_security_crypto_encrypted_prefs_key_keyset__", "user_id_encrypted_shared_preferences");
            String concat = "android-keystore://".concat(masterKeyAlias);
            if (!concat.startsWith("android-keystore://")) {
                throw new IllegalArgumentException("key URI must start with android-keystore://");
            }
            keyBuilder.c = concat;
            wc.a_2 keyManager = keyBuilder.a();
            j_2 keyKeyset;
            synchronized (keyManager) {
                keyKeyset = keyManager.b.a();
            }
            wc.a_2.a_3 valueBuilder = new wc.a_2.a_3();
            valueBuilder.e = valueEncryptionScheme.X;
            valueBuilder.d(context, "__androidx_security_crypto_encrypted_prefs_value_keyset__", "user_id_encrypted_shared_preferences");
            String concat2 = "android-keystore://".concat(masterKeyAlias);
            if (!concat2.startsWith("android-keystore://")) {
                throw new IllegalArgumentException("key URI must start with android-keystore://");
            }
            valueBuilder.c = concat2;
            wc.a_2 valueManager = valueBuilder.a();
            j_2 valueKeyset;
            synchronized (valueManager) {
                valueKeyset = valueManager.b.a();
            }
            // The primitive from the first keyset and the one from the second are both passed to
            // e5.a_2 along with the private platform file.
            qc.c_2 keyPrimitive = keyKeyset.a(qc.c_2.class);
            qc.a_2 valuePrimitive = valueKeyset.a(qc.a_2.class);
            this.prefs = new e5.a_2(context.getSharedPreferences("user_id_encrypted_shared_preferences", Context.MODE_PRIVATE), valuePrimitive, keyPrimitive);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /** The stored user id, or null when none is stored (the key UserIdLoadCoroutine reads). */
    public String loadUserId() {
        return this.prefs.getString("user_id", null);
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
