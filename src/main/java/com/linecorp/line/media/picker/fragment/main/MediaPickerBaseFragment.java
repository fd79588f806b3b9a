/*
 * Base for picker fragments that share an event bus, selection and event subjects, a PickerSession
 * and an editing-completed subscriber, all supplied through setters by the host. The session is
 * written into the saved-state bundle. When the fragment is rebuilt from a bundle and no session
 * was injected, the session is restored from it. Subclasses free their own resources in
 * releaseResources, which runs during teardown; any exception it throws is logged and not
 * rethrown.
 */
package com.linecorp.line.media.picker.fragment.main;

import kotlin.Unit;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.q_2;

import com.linecorp.line.debug.DebugLog;
import com.linecorp.line.media.picker.events.ParamEventBus;
import com.linecorp.line.media.picker.lifecycle.PickerSession;
import com.linecorp.line.media.picker.subjects.param.GridEvent;
import com.linecorp.line.media.picker.subjects.param.MediaEditingCompletedEventSubscriber;
import com.linecorp.line.media.picker.subjects.param.MediaEditingEvent;
import com.linecorp.line.media.picker.subjects.param.VideoDetailEvent;

import k.g0.c.l_2;

public abstract class MediaPickerBaseFragment extends Fragment {
    /**
     * Created with the fragment, so getHelper never returns null, even before any setter runs.
     */
    protected ParamEventBus helper = new ParamEventBus();
    protected h.a.b0.c<GridEvent> selectionSubject;
    protected h.a.b0.b<VideoDetailEvent> eventSubject;
    protected PickerSession pickerState;
    protected MediaEditingCompletedEventSubscriber editingCompletedSubscriber;

    @Override
    public void P0(Bundle savedInstanceState) {
        super.P0(savedInstanceState);
        // An injected session takes priority: a new one is built from the bundle only when none
        // was set and saved state exists.
        if (savedInstanceState != null && pickerState == null) {
            pickerState = new PickerSession();
            pickerState.restoreState(savedInstanceState);
        }
    }

    @Override
    public void U0() {
        super.U0();
        // The superclass call has already run. A failure here is logged with the concrete subclass
        // name instead of escaping.
        try {
            releaseResources();
        } catch (Exception e) {
            DebugLog.debug("MediaPickerBaseFragment", "Failed to release : " + getClass().getSimpleName());
        }
    }

    protected abstract void releaseResources();

    public ParamEventBus getHelper() {
        return helper;
    }

    public void setSelectionSubject(h.a.b0.c<GridEvent> selectionSubject) {
        this.selectionSubject = selectionSubject;
    }

    @Override
    public void l1(Bundle outState) {
        super.l1(outState);

        // Nothing is saved when no session exists, so a later restore finds nothing to rebuild.
        if (pickerState != null) {
            pickerState.saveState(outState);
        }
    }

    public void setEventSubject(h.a.b0.b<VideoDetailEvent> subject) {
        this.eventSubject = subject;
    }

    public void setPickerState(PickerSession pickerState) {
        this.pickerState = pickerState;
    }

    public void setEditingCompletedSubscriber(MediaEditingCompletedEventSubscriber subscriber) {
        editingCompletedSubscriber = subscriber;
    }

    /**
     * Does nothing when no subscriber was injected; otherwise the handler is registered with the
     * given lifecycle.
     */
    protected void notifyEditingCompleted(q_2 lifecycle, l_2<MediaEditingEvent, Unit> handler) {
        if (editingCompletedSubscriber != null) {
            editingCompletedSubscriber.subscribe(lifecycle, handler);
        }
    }
}
