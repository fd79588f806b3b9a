package app.story.edit;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import app.aldatro.DetailPagerTest;
import app.aldatro.MediaDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The detail view's text button opens the text editor on the photo. */
@RunWith(RobolectricTestRunner.class)
public class TextOnPhotoTest {
    @Test
    public void textButtonOpensTheTextEditor() throws Exception {
        MediaDetailFragment detail = DetailPagerTest.openPhoto();
        detail.getHeaderView().imageHeader.textContainer.performClick();
        TextOverlayFragment text = null;
        for (int i = 0; i < 100 && text == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment fragment : detail.requireActivity().getSupportFragmentManager().getFragments()) {
                if (fragment instanceof TextOverlayFragment && fragment.getView() != null) {
                    text = (TextOverlayFragment) fragment;
                }
            }
            Thread.sleep(20);
        }
        assertNotNull(detail.requireActivity().getSupportFragmentManager().getFragments().toString(), text);
    }
}
