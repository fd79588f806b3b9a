package qc;

import com.google.crypto.tink.DeterministicAead;

import java.security.GeneralSecurityException;

/**
 * Tink's DeterministicAead under the name the callers use: the primitive that encrypts the stored keys.
 */
public final class c_2 implements DeterministicAead {
    private final DeterministicAead aead;

    c_2(DeterministicAead aead) {
        this.aead = aead;
    }

    @Override
    public byte[] encryptDeterministically(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
        return aead.encryptDeterministically(plaintext, associatedData);
    }

    @Override
    public byte[] decryptDeterministically(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
        return aead.decryptDeterministically(ciphertext, associatedData);
    }
}
