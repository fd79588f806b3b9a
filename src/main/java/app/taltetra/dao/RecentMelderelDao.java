package app.taltetra.dao;

import a5.v_2;

import java.util.List;

import app.media4.MediaFragmentCallback;
import sticker.RecentLineMelderel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Reads, counts, observes and trims recent sticons. Insert and list delete come from
 * MediaFragmentCallback.
 */
@SuppressWarnings("all")
public interface RecentMelderelDao extends MediaFragmentCallback<RecentLineMelderel> {
    Object getAllSticons(Continuation<? super List<RecentLineMelderel>> continuation);

    Object countSticons(Continuation<? super Integer> continuation);

    v_2 observeRecentSticons();

    Object trimRecentSticons(Continuation<? super Unit> continuation);
}
