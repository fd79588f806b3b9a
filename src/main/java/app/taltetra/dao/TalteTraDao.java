/*
 * Contract for recent gallery sticker entries: a LiveData list plus a suspend count and a suspend
 * trim, on top of the MediaFragmentCallback operations. TalteTraDaoImpl implements it.
 */
package app.taltetra.dao;

import androidx.lifecycle.LiveData;

import app.media4.MediaFragmentCallback;
import sticker.TalteTraEntry;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface TalteTraDao extends MediaFragmentCallback<TalteTraEntry> {

    LiveData<java.util.List<TalteTraEntry>> observeAll();

    Object count(Continuation<? super Integer> continuation);

    Object trimToLimit(Continuation<? super Unit> continuation);

}
