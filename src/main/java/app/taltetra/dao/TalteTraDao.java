package app.taltetra.dao;

import a5.v_2;

import app.media4.MediaFragmentCallback;
import sticker.TalteTraEntry;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface TalteTraDao extends MediaFragmentCallback<TalteTraEntry> {

    v_2 observeAll();

    Object count(Continuation<? super Integer> continuation);

    /**
     * Suspends until entries beyond the kept limit are removed.
     */
    Object trimToLimit(Continuation<? super Unit> continuation);

}
