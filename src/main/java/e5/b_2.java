package e5;

import android.security.keystore.KeyGenParameterSpec;

import androidx.security.crypto.MasterKeys;

import java.io.IOException;
import java.security.GeneralSecurityException;

/**
 * androidx.security-crypto's MasterKeys under the name the callers use: a is AES256_GCM_SPEC, a(spec) is
 * getOrCreate(spec).
 */
public final class b_2 {
    public static final KeyGenParameterSpec a = MasterKeys.AES256_GCM_SPEC;

    public static String a(KeyGenParameterSpec spec) throws GeneralSecurityException, IOException {
        return MasterKeys.getOrCreate(spec);
    }
}
