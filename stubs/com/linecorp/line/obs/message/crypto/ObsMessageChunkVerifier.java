// Stand-in for the maker's message-crypto library (com.linecorp.line.obs, not to be used): checks one
// decrypted chunk of an encrypted video; the members the player calls.
package com.linecorp.line.obs.message.crypto;

public interface ObsMessageChunkVerifier {
    boolean verify(byte[] chunk);

    void close();
}
