/*
 * Data access contract for RecentItemEntry rows. On top of the MediaFragmentCallback operations it
 * adds a trim, a count, a full read and an observable result. Each method taking a Continuation is
 * a Kotlin suspend function seen from Java.
 */
package app.taltetra.dao;

import a5.v_2;

import app.media4.MediaFragmentCallback;
import app.taltetra.entity.RecentItemEntry;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface RecentItemDao extends MediaFragmentCallback<RecentItemEntry> {

    Object trimToLimit(Continuation<? super Unit> continuation);

    v_2 observeAll();

    Object count(Continuation<? super Integer> continuation);

    Object getAll(Continuation<? super List<RecentItemEntry>> continuation);
}
