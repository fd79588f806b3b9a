/*
 * Base for native call-session objects, whose native pointer is whatever the subclass's
 * fetchNative returns.
 */
package andromeda.call.session;

import com.linecorp.andromeda.core.session.Session;

public abstract class CallSessionBase extends Session.NativeObject {
    public static final int BUFFER_SIZE_1024 = 1024;
    public static final int BUFFER_SIZE_128 = 128;
    public static final int BUFFER_SIZE_256 = 256;
    public static final int BUFFER_SIZE_512 = 512;
    public static final int BUFFER_SIZE_64 = 64;
    public static final int BUFFER_SIZE_USERNAME = 64;

    /**
     * Creates the native buffer that a query fills from this object's fields.
     */
    protected abstract long fetchNative();

    /**
     * Calls fetchNative on every request with nothing cached, so repeated calls repeat the
     * subclass's work.
     */
    @Override
    public long getNativePointer() {
        return fetchNative();
    }

    public void onReceived() {
    }
}
