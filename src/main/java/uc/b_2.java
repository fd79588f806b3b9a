package uc;

import com.google.crypto.tink.daead.DeterministicAeadConfig;

import java.security.GeneralSecurityException;

/**
 * Tink's DeterministicAeadConfig under the name the callers use; a() is register().
 */
public final class b_2 {
    public static void a() throws GeneralSecurityException {
        DeterministicAeadConfig.register();
    }
}
