/*
 * Wraps a Tink StreamingAead so data is encrypted and decrypted as byte channels, not whole
 * arrays.
 */
package app.crypto;

import com.google.crypto.tink.StreamingAead;

import java.io.IOException;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.WritableByteChannel;
import java.security.GeneralSecurityException;

/** Tink's StreamingAead under the name the code calls. */
public final class StreamCipher {
    private final StreamingAead aead;

    public StreamCipher(StreamingAead aead) {
        this.aead = aead;
    }

    /**
     * Reading the returned channel gives plaintext; the associated data must be the same bytes
     * given when encrypting, or the reads fail.
     */
    public ReadableByteChannel decryptingChannel(ReadableByteChannel ciphertext, byte[] associatedData)
            throws GeneralSecurityException, IOException {
        return aead.newDecryptingChannel(ciphertext, associatedData);
    }

    /**
     * Bytes written to the returned channel go encrypted into the given channel; closing it
     * completes the ciphertext.
     */
    public WritableByteChannel encryptingChannel(WritableByteChannel ciphertext, byte[] associatedData)
            throws GeneralSecurityException, IOException {
        return aead.newEncryptingChannel(ciphertext, associatedData);
    }
}
