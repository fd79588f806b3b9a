package app.taltetra.dao;

import a5.v_2;

import java.util.List;

import app.media4.MediaFragmentCallback;
import sticker.RecentLineMelderel;
import ms.o_2;
import rs.d_2;

/**
 * Reads, counts, observes and trims recent sticons. Insert and list delete come from
 * MediaFragmentCallback.
 */
@SuppressWarnings("all")
public interface RecentMelderelDao extends MediaFragmentCallback<RecentLineMelderel> {
    Object getAllSticons(d_2<? super List<RecentLineMelderel>> continuation);

    Object countSticons(d_2<? super Integer> continuation);

    v_2 observeRecentSticons();

    Object trimRecentSticons(d_2<? super o_2> continuation);
}
