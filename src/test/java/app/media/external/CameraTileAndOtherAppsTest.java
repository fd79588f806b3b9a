/*
 * Each test starts from a picker built before it over a fake device store holding one Camera
 * photo, with media and storage permissions granted. The camera test clicks grid cell 0 and
 * answers the camera permission request by hand. It then writes a JPEG to the capture intent's
 * output uri and returns RESULT_OK. The other-apps test confirms a dialog and answers the started
 * GET_CONTENT request with a stored uri. Both then settle and read the selection from the
 * presenter's MediaItemManager.
 */
package app.media.external;

import static app.media.PickerSelectionRestoreTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;

import al.MediaPicker;

import androidx.appcompat.app.AlertDialog;

import app.media.MediaItemManager;
import app.permission.PermissionSet;

import com.linecorp.line.common.PickerMediaItem;
import com.linecorp.line.media.picker.DeviceMediaStore;
import com.linecorp.line.media.picker.MediaPickerActivity;
import com.linecorp.lorlevik.AppStarter;
import com.linecorp.lorlevik.R;

import java.io.OutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The grid's camera tile and the albums' other-apps row start those apps, and what they give back is picked. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraTileAndOtherAppsTest {
    private Application app;
    private DeviceMediaStore store;
    private MediaPickerActivity picker;

    @Before
    public void openPicker() throws InterruptedException {
        app = RuntimeEnvironment.getApplication();
        AppStarter.forgetFileProviderRoots();
        shadowOf(app).grantPermissions(PermissionSet.MEDIA_PERMISSIONS);
        shadowOf(app).grantPermissions(PermissionSet.STORAGE_PERMISSIONS);
        store = DeviceMediaStore.install();
        // The store is not empty on the first load; the second test's Download photo is only added
        // after it.
        store.add("image/jpeg", "Camera", 1000000L, 0);
        MediaPicker.Builder builder = new MediaPicker.Builder(app, MediaPicker.ContentType.ImageOnly);
        // A limit of 3 leaves room, since each test picks a single item.
        builder.maxSelectionCount = 3;
        picker = Robolectric.buildActivity(MediaPickerActivity.class, builder.build()).setup().get();
        // settle sleeps and idles the main looper ten times, so the grid is loaded before the
        // tests touch it.
        settle();
    }

    /**
     * Read afresh on each call, so it reflects the state after the latest settle.
     */
    private MediaItemManager selection() {
        return picker.getPresenter().viewController.presenter.repository;
    }

    @Test
    public void cameraTileAsksForTheCameraThenPicksThePhotoTaken() throws Exception {
        ((ViewGroup) picker.findViewById(R.id.media_content_recyclerview)).getChildAt(0).performClick();
        // With the camera not yet granted, the tile makes the picker request it; Robolectric
        // records that request, which is answered below.
        ShadowActivity.PermissionsRequest asked = shadowOf(picker).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        // Granted in the shadow first, so checks made during the callback see it, then delivered
        // with the recorded request code.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        picker.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});

        // The camera app the picker started writes the photo where its EXTRA_OUTPUT says, then answers.
        Intent camera = shadowOf(app).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The uri the picker created for the camera app to write into.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Its authority is the package name plus ".fileprovider", so the write below is resolved
        // against that authority.
        assertEquals(app.getPackageName() + ".fileprovider", output.getAuthority());
        try (OutputStream out = app.getContentResolver().openOutputStream(output)) {
            // Any small image will do: 8 by 6 pixels, as JPEG at quality 90.
            Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result intent carries no data, so the picked file can only come from what was
        // written to the output uri.
        shadowOf(picker).receiveResult(camera, Activity.RESULT_OK, new Intent());
        settle();

        assertEquals(1, selection().selectedItems.size());
        PickerMediaItem taken = selection().selectedItems.values().iterator().next();
        // The path itself is the failure message, so a wrong extension shows which file was taken.
        assertTrue(taken.filePath, taken.filePath.endsWith(".jpg"));
    }

    @Test
    public void otherAppsPickerIsConfirmedThenItsPhotoIsPicked() throws Exception {
        // Newer than the Camera photo and in its own Download album, added after the picker's
        // first load.
        Uri fromOtherApp = store.add("image/jpeg", "Download", 2000000L, 0);
        // The header title opens the album list.
        picker.findViewById(R.id.media_header_title_viewgroup).performClick();
        settle();
        ViewGroup albums = picker.findViewById(R.id.media_folder_recyclerview);
        // The last row of the albums opens other apps' pickers, after a confirmation.
        albums.getChildAt(albums.getChildCount() - 1).performClick();
        // Lets the confirmation dialog appear before it is fetched.
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the confirmed click start the other-apps request.
        ShadowLooper.idleMainLooper();

        // Takes the next recorded start-for-result, along with its request code.
        ShadowActivity.IntentForResult other = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, other.intent.getAction());
        assertEquals("image/*", other.intent.getType());
        // Answers with the Download photo's uri as the returned data.
        shadowOf(picker).receiveResult(other.intent, Activity.RESULT_OK, new Intent().setData(fromOtherApp));
        settle();

        // Only the returned photo is picked, identified by its content uri.
        assertEquals(1, selection().selectedItems.size());
        assertEquals(fromOtherApp.toString(), selection().selectedItems.values().iterator().next().contentUri);
    }
}
