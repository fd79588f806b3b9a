package qc;

import com.google.crypto.tink.Aead;

import java.security.GeneralSecurityException;

/**
 * Tink's Aead under the name the callers use: the primitive that encrypts the stored values.
 */
public final class a_2 implements Aead {
    private final Aead aead;

    a_2(Aead aead) {
        this.aead = aead;
    }

    @Override
    public byte[] encrypt(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
        return aead.encrypt(plaintext, associatedData);
    }

    @Override
    public byte[] decrypt(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
        return aead.decrypt(ciphertext, associatedData);
    }
}
