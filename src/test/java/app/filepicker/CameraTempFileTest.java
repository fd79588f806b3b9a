package app.filepicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.fragment.app.FragmentActivity;

import com.linecorp.lorlevik.R;
import com.linecorp.lorlevik.picker.CapturedMediaType;

import java.io.File;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The camera gets a content URI of the app's FileProvider for its output; a day later the file goes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CameraTempFileTest {
    @Test
    public void sharesTempFileAndRemovesItWhenOld() throws Exception {
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg");
        // FileProvider's static roots may hold an earlier test's folders.
        com.linecorp.lorlevik.AppStarter.forgetFileProviderRoots();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The folder the camera contract gives the cache, as CameraCaptureContract builds it.
        File dir = new File(activity.getCacheDir(), activity.getString(R.string.captured_media_path));
        TempFileCache cache = new TempFileCache(activity, dir);

        Uri uri = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> CreateMediaCacheFileCoroutineKt.createMediaCacheFile(cache, CapturedMediaType.IMAGE, cont));
        assertNotNull(uri);
        assertEquals("content", uri.getScheme());
        assertEquals("com.linecorp.lorlevik.fileprovider", uri.getAuthority());
        File[] files = dir.listFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].getName(), files[0].getName().startsWith("photo") && files[0].getName().endsWith(".jpg"));

        files[0].setLastModified(System.currentTimeMillis() - TempFileCache.Companion.getMAX_AGE_MILLIS() - 1000);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> RemoveOldMediaFilesCoroutineKt.removeOldMediaFiles(cache, cont));
        assertFalse(files[0].exists());
    }
}
