package qc;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.DeterministicAead;
import com.google.crypto.tink.KeysetHandle;

import java.security.GeneralSecurityException;

/**
 * Tink's KeysetHandle under the name the callers use; a(type) is getPrimitive for the two primitives above.
 */
public final class j_2 {
    private final KeysetHandle handle;

    public j_2(KeysetHandle handle) {
        this.handle = handle;
    }

    public <P> P a(Class<P> type) throws GeneralSecurityException {
        if (type == a_2.class) {
            return type.cast(new a_2(handle.getPrimitive(Aead.class)));
        }
        return type.cast(new c_2(handle.getPrimitive(DeterministicAead.class)));
    }
}
