package download;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.d0_2;

/** The download screen's state and the downloaded result. */
public final class DownloadViewModel extends ViewModel {
    public final d0_2<DownloadState> state = new d0_2<>();
    public final d0_2<Object> result = new d0_2<>();
}
