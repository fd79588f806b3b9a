package app.doodle.edit;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import app.aldatro.DetailPagerTest;
import app.aldatro.MediaDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The detail view's doodle button opens the doodle editor on the photo. */
@RunWith(RobolectricTestRunner.class)
public class DoodleTest {
    @Test
    public void doodleButtonOpensTheDoodleEditor() throws Exception {
        MediaDetailFragment detail = DetailPagerTest.openPhoto();
        detail.getHeaderView().imageHeader.doodleContainer.performClick();
        DoodleEditFragment doodle = null;
        for (int i = 0; i < 100 && doodle == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment fragment : detail.requireActivity().getSupportFragmentManager().getFragments()) {
                if (fragment instanceof DoodleEditFragment && fragment.getView() != null) {
                    doodle = (DoodleEditFragment) fragment;
                }
            }
            Thread.sleep(20);
        }
        assertNotNull(detail.requireActivity().getSupportFragmentManager().getFragments().toString(), doodle);
    }
}
