package com.linecorp.line.media.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import al.MediaPicker;

import androidx.fragment.app.Fragment;

import app.gallery.folder.MediaGridFragment;
import app.permission.PermissionSet;

import com.linecorp.line.common.PickerMediaItem;
import com.linecorp.lorlevik.picker.contract.MediaPickerContract;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Send in the picker's bottom bar answers the caller with the selected items under "mediaPickerResult", read by the file picker's contract. */
@RunWith(RobolectricTestRunner.class)
public class PickerSendResultTest {
    @Test
    public void sendReturnsTheSelectionToTheCaller() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(PermissionSet.MEDIA_PERMISSIONS);
        shadowOf(app).grantPermissions(PermissionSet.STORAGE_PERMISSIONS);
        MediaPicker.Builder builder = new MediaPicker.Builder(app, MediaPicker.ContentType.ImageOnly);
        builder.maxSelectionCount = 3;
        MediaPickerActivity picker = Robolectric.buildActivity(MediaPickerActivity.class, builder.build()).setup().get();
        ShadowLooper.idleMainLooper();
        MediaGridFragment grid = null;
        for (Fragment f : picker.getSupportFragmentManager().getFragments()) {
            if (f instanceof MediaGridFragment) {
                grid = (MediaGridFragment) f;
            }
        }
        PickerMediaItem photo = new PickerMediaItem();
        photo.id = 5;
        photo.mimeType = "image/jpeg";
        photo.contentUri = "content://media/external/images/media/5";
        photo.filePath = "/sdcard/DCIM/5.jpg";
        photo.fileSize = 1024;
        grid.presenter.repository.selectMediaItemDefault(picker, photo);
        ShadowLooper.idleMainLooper();

        grid.bottomBar.sendGroup.performClick();
        // The send chain prepares the items off the main thread, then answers on it.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!picker.isFinishing() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        // LorleVikFilePickerManager's launcher reads it through the app's MediaPickerContract.
        List<?> uris = (List<?>) new MediaPickerContract(picker, null).parseResult(Activity.RESULT_OK, result);
        assertEquals(Arrays.asList(Uri.parse("content://media/external/images/media/5")), uris);
    }
}
