// Stand-in for the maker's message-crypto library (com.linecorp.line.obs, not to be used): decrypts
// bytes of an encrypted video from a block position; the members the player calls.
package com.linecorp.line.obs.message.crypto;

public interface ObsMessageBlockDecryptor {
    void decrypt(byte[] input, int inputOffset, int length, byte[] output, int outputOffset);
}
