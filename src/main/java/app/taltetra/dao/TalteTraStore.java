/*
 * Offers the stored recent stickers two ways: observeAll as LiveData that observers follow, and
 * count, getAll and trimToLimit as Kotlin suspend functions, which Java sees as taking a
 * Continuation and returning Object.
 */
package app.taltetra.dao;

import androidx.lifecycle.LiveData;

import java.util.List;

import app.media4.MediaFragmentCallback;
import sticker.RecentLineSticker;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Recently used stickers of the account's sticker packages (the RecentLineSticker table).
 */
public interface TalteTraStore extends MediaFragmentCallback<RecentLineSticker> {

    LiveData<List<RecentLineSticker>> observeAll();

    Object count(Continuation<? super Integer> continuation);

    Object getAll(Continuation<? super List<RecentLineSticker>> continuation);

    Object trimToLimit(Continuation<? super Unit> continuation);
}
