/*
 * Implements FragmentLifecycleCallback to hand shared picker state to fragments as they attach.
 * Each MediaPickerBaseFragment receives the PickerSession and the GridEvent and VideoDetailEvent
 * objects given to the constructor, so every such fragment shares the same instances. The resumed,
 * detached and activity-created hooks do nothing.
 */
package com.linecorp.line.media.picker.lifecycle;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.linecorp.line.media.picker.fragment.main.MediaPickerBaseFragment;
import com.linecorp.line.media.picker.lifecycle.monitor.FragmentLifecycleCallback;
import com.linecorp.line.media.picker.subjects.param.GridEvent;
import com.linecorp.line.media.picker.subjects.param.VideoDetailEvent;

import h.a.b0.b;
import h.a.b0.c;

public class MainFragmentBinder implements FragmentLifecycleCallback {
    private final PickerSession controller;
    private final c<GridEvent> paramsSubject;
    private final b<VideoDetailEvent> eventsSubject;

    @SuppressLint("DeprecatedRxJava2Usage")
    public MainFragmentBinder(PickerSession controller, c<GridEvent> paramsSubject, b<VideoDetailEvent> eventsSubject) {
        this.controller = controller;
        this.paramsSubject = paramsSubject;
        this.eventsSubject = eventsSubject;
    }

    @Override
    public void onFragmentAttached(Fragment f) {
        // Other fragment types are ignored; the three setters run on every attach, so a fragment
        // attached again is given the same objects again.
        if (!(f instanceof MediaPickerBaseFragment)) return;

        MediaPickerBaseFragment fragment = (MediaPickerBaseFragment) f;
        fragment.setPickerState(controller);
        fragment.setSelectionSubject(paramsSubject);
        fragment.setEventSubject(eventsSubject);
    }

    @Override
    public void onFragmentResumed(Fragment fragment) {
    }

    @Override
    public void onFragmentDetached(Fragment fragment) {
    }

    @Override
    public void onFragmentActivityCreated(Fragment f, Bundle savedInstanceState) { }
}
