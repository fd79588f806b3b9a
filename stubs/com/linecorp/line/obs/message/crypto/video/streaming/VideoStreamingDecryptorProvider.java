// Stand-in for the maker's message-crypto library (com.linecorp.line.obs, not to be used): gives the
// decryptors of an encrypted chat video's chunks. Its key material comes from the message server, so
// the caller that has it hands an instance in; only the members the player calls.
package com.linecorp.line.obs.message.crypto.video.streaming;

import com.linecorp.line.obs.message.crypto.ObsMessageBlockDecryptor;
import com.linecorp.line.obs.message.crypto.ObsMessageChunkVerifier;

public interface VideoStreamingDecryptorProvider {
    ObsMessageBlockDecryptor createObsMessageBlockDecryptor(int blockIndex, int blockOffset);

    ObsMessageChunkVerifier createObsMessageChunkVerifier(int chunkIndex);
}
