package app.crypto.config;

import com.google.crypto.tink.streamingaead.StreamingAeadConfig;

import java.security.GeneralSecurityException;

/** Tink's StreamingAeadConfig under the name the code calls. */
public final class CipherConfig {
    public static void register() throws GeneralSecurityException {
        StreamingAeadConfig.register();
    }
}
