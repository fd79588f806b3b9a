/*
 * Adds four recent-melderel operations to the MediaFragmentCallback contract: a full list, a row
 * count, a LiveData list and a trim. All of them except the LiveData one are Kotlin suspend
 * functions that take a Continuation.
 */
package app.taltetra.dao;

import androidx.lifecycle.LiveData;

import java.util.List;

import app.media4.MediaFragmentCallback;
import sticker.RecentLineMelderel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings("all")
public interface RecentMelderelDao extends MediaFragmentCallback<RecentLineMelderel> {
    Object getAllSticons(Continuation<? super List<RecentLineMelderel>> continuation);

    Object countSticons(Continuation<? super Integer> continuation);

    LiveData<List<RecentLineMelderel>> observeRecentSticons();

    Object trimRecentSticons(Continuation<? super Unit> continuation);
}
