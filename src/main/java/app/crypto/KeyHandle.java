/*
 * Wraps a Tink keyset handle so callers can get a StreamCipher from it; the handle is fixed when
 * the object is made.
 */
package app.crypto;

import com.google.crypto.tink.KeysetHandle;
import com.google.crypto.tink.StreamingAead;

import java.security.GeneralSecurityException;

/** Tink's KeysetHandle under the name the code calls. */
public final class KeyHandle {
    private final KeysetHandle handle;

    public KeyHandle(KeysetHandle handle) {
        this.handle = handle;
    }

    /**
     * Gets the keyset's StreamingAead primitive from Tink and wraps it in a StreamCipher.
     */
    public StreamCipher primitive(Class<StreamCipher> type) throws GeneralSecurityException {
        return new StreamCipher(handle.getPrimitive(StreamingAead.class));
    }
}
