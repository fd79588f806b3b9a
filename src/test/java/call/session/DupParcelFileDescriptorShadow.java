package call.session;

import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowParcelFileDescriptor;
import org.robolectric.util.ReflectionHelpers;

/**
 * Stands in for the device's ParcelFileDescriptor.dup of a plain descriptor: Android gives a
 * descriptor of the same open file, Robolectric's (the host) one its shadow holds no file for, so
 * its getFd fails. Here the duplicate opens the same file through /proc/self/fd.
 */
@Implements(ParcelFileDescriptor.class)
public class DupParcelFileDescriptorShadow extends ShadowParcelFileDescriptor {
    @Implementation
    protected static ParcelFileDescriptor dup(FileDescriptor orig) throws IOException {
        int fd = ReflectionHelpers.getField(orig, "fd");
        return ParcelFileDescriptor.open(new File("/proc/self/fd/" + fd), ParcelFileDescriptor.MODE_READ_ONLY);
    }
}
