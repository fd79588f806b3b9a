package sticker.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.linecorp.line.media.picker.fragment.sticker.model.LineSticker;

import java.util.Collections;
import java.util.List;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sticker.RecentLineSticker;
import sticker.model.LineStickerPackage;

@RunWith(RobolectricTestRunner.class)
public class RecentStickersTest {
    @Test
    public void addedStickersAreKeptAsRecentAndThoseOfRemovedPackagesDropped() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LineStickerViewModel viewModel = new LineStickerViewModel(app);
        // Tapping a sticker saves it as recently used, as StickerAddObserver does.
        for (LineSticker sticker : new LineSticker[]{new LineSticker(3, "11", "a", "1"), new LineSticker(5, "22", "b", "2")}) {
            BuildersKt.runBlocking(Dispatchers.getIO(), (scope, cont) -> new SaveLineTalteTraTask(sticker, viewModel).run(cont));
        }
        assertEquals(2, recent(viewModel).size());

        // The host now lists only package 1: package 2's recent sticker goes.
        viewModel.setPackageList(Collections.singletonMap(1L, new LineStickerPackage(1L)), false);
        long end = System.currentTimeMillis() + 10_000;
        while (recent(viewModel).size() != 1 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertEquals(Collections.singletonList(new RecentLineSticker(3, 1L, "a", "11")), recent(viewModel));
    }

    private static List<?> recent(LineStickerViewModel viewModel) throws InterruptedException {
        return (List<?>) BuildersKt.runBlocking(Dispatchers.getIO(), (scope, cont) -> viewModel.getTalteTraStore().getAll(cont));
    }
}
