package rc;

import com.google.crypto.tink.aead.AeadConfig;

import java.security.GeneralSecurityException;

/**
 * Tink's AeadConfig under the name the callers use; a() is register().
 */
public final class a_2 {
    public static void a() throws GeneralSecurityException {
        AeadConfig.register();
    }
}
