/*
 * Contract for a media step: process handles one item as a suspending call, and collectResults
 * takes a list of items, also as a suspending call.
 */
package app.media4;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

public interface MediaFragmentCallback<T> {
    public Object collectResults(List items, Continuation continuation);

    public Object process(T item, Continuation<? super Unit> continuation);
}
