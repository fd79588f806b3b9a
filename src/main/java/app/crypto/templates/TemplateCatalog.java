/*
 * Names the streaming key template for new keysets; Tink's streaming AEAD types must be registered
 * first (CipherConfig.register), or get throws.
 */
package app.crypto.templates;

import com.google.crypto.tink.KeyTemplate;
import com.google.crypto.tink.KeyTemplates;

import java.security.GeneralSecurityException;

/** Tink's streaming key template (AES128-GCM-HKDF, 4 KB segments). */
public final class TemplateCatalog {
    public static KeyTemplate streamingTemplate() throws GeneralSecurityException {
        return KeyTemplates.get("AES128_GCM_HKDF_4KB");
    }
}
