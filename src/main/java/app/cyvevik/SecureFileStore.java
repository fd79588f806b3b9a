/*
 * Reads and writes files through a streaming cipher whose key is kept in shared preferences.
 * ensureInitialized builds a single shared cipher lazily, and both readEncrypted and
 * writeEncrypted call it before opening a file. Data moves in 256-byte chunks between the file
 * channel and the cipher's encrypting or decrypting channel.
 */
package app.cyvevik;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.WritableByteChannel;

import app.crypto.KeyHandle;
import app.crypto.StreamCipher;
import app.crypto.config.CipherConfig;
import app.crypto.keys.KeyManagerStore;
import app.crypto.templates.TemplateCatalog;

import com.cyvevik.transport.NeloLog;
import errors.NeloException;

public final class SecureFileStore {
    /**
     * Stays null until ensureInitialized succeeds, and is reset to null on failure so that a later
     * call tries again.
     */
    public static StreamCipher cipher;
    public static final String LOG_TAG = "[" + SecureFileStore.class.getSimpleName() + "] ";

    /**
     * Synchronized on the class, so concurrent first calls build the cipher only once.
     */
    public static synchronized void ensureInitialized() throws NeloException {
        if (cipher != null) return;

        try {
            // The cipher configuration is registered before the key store is built from it.
            CipherConfig.register();
            KeyManagerStore.Builder aeadConfig = new KeyManagerStore.Builder();
            aeadConfig.keyTemplate = TemplateCatalog.streamingTemplate();
            // These two names choose where in the application's shared preferences the key is
            // kept.
            aeadConfig.withSharedPref(
                    NeloLog.application.getApplicationContext(),
                    "neloSdk",
                    "_neloSdk_log_crypto_pref_"
            );
            KeyManagerStore cipherHandle = aeadConfig.build();

            KeyHandle handle;
            // The key handle is read while holding the store's lock.
            synchronized (cipherHandle) {
                handle = cipherHandle.keyManager.handle();
            }

            cipher = handle.primitive(StreamCipher.class);
        } catch (Exception e) {
            cipher = null;
            throw new NeloException(LOG_TAG + "fail to create cipher key internal. " + e.getMessage(), e);
        }
    }

    public static String readEncrypted(File file) throws NeloException {
        ensureInitialized();
        try (ByteArrayOutputStream bos = new ByteArrayOutputStream();
             FileInputStream fs = new FileInputStream(file)) {

            // The empty byte array is the associated data. Decryption must pass the same value
            // that encryption used, which is empty here as well.
            ReadableByteChannel channel = cipher.decryptingChannel(fs.getChannel(), new byte[0]);

            ByteBuffer bb = ByteBuffer.allocate(256);

            int length;

            // Each read fills at most 256 bytes, and the buffer is cleared after its bytes are
            // copied out.
            while ((length = channel.read(bb)) > 0) {
                bos.write(bb.array(), 0, length);
                bb.clear();
            }

            channel.close();
            // The decrypted bytes are decoded as UTF-8.
            return new String(bos.toByteArray(), "UTF-8");
        } catch (Exception e) {
            throw new NeloException(e);
        }
    }

    public static void writeEncrypted(final byte[] bytes, final File file) throws NeloException {
        ensureInitialized();
        try (ByteArrayInputStream bis = new ByteArrayInputStream(bytes);
             FileOutputStream fs = new FileOutputStream(file)) {

            WritableByteChannel channel = cipher.encryptingChannel(fs.getChannel(), new byte[0]);

            ByteBuffer bb = ByteBuffer.allocate(256);

            int length;
            // Reads straight into the buffer's backing array, then sets the limit so that only the
            // bytes just read are encrypted.
            while (-1 != (length = bis.read(bb.array()))) {
                bb.limit(length);
                channel.write(bb);
                bb.clear();
            }
            // Closing the encrypting channel writes out the end of the encrypted stream.
            channel.close();
        } catch (Exception e) {
            throw new NeloException(e);
        }
    }
}
