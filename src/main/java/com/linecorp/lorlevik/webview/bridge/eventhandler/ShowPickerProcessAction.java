/*
 * Coroutine body created by ShowPickerJavaScriptEventHandler that, when run, builds a
 * ShowPickerRequest from the stored callback id and parameter and routes it through the owner's
 * LorleVikFilePickerManager. q makes a fresh instance with the same owner, callback id and
 * parameter bound to a new continuation, and n chains q with u, which does the work. In u, the
 * picker type mapped to case 2 of the manager's switch map picks image or video mode from the
 * first MIME type and opens a CameraDialog when neither matches. Every other type goes straight to
 * showPicker.
 */
package com.linecorp.lorlevik.webview.bridge.eventhandler;

import kotlin.coroutines.Continuation;
import java.util.List;

import kotlin.Unit;

import kt.e0_2;
import kt.g_2;

import ls.s_2;

import picker.CameraDialog;
import picker.CameraDialogCallback;
import picker.CameraDialogLauncher;
import picker.LorleVikFilePickerManager;
import picker.MediaType;
import app.picker.PickerStateViewModel;

import rs.i_2;

import ys.p_2;

import kotlin.jvm.internal.Intrinsics;

@rs.e_2(c = "com.linecorp.lorlevik.webview.bridge.eventhandler.ShowPickerJavaScriptEventHandler$process$2", f = "ShowPickerJavaScriptEventHandler.kt", l = {}, m = "invokeSuspend")
public final class ShowPickerProcessAction extends i_2 implements p_2 {

    private final ShowPickerJavaScriptEventHandler owner;

    public final String callbackId;

    public final ShowPickerParameter parameter;

    public ShowPickerProcessAction(ShowPickerJavaScriptEventHandler owner, String callbackId, ShowPickerParameter parameter, Continuation<? super ShowPickerProcessAction> continuation) {
        super(2, (Continuation) continuation);
        this.owner = owner;
        this.callbackId = callbackId;
        this.parameter = parameter;
    }

    @Override
    public final Continuation<Unit> q(Object value, Continuation<?> continuation) {
        String callbackId = this.callbackId;
        ShowPickerParameter showPickerParameter = this.parameter;
        // Each copy keeps the same owner, callback id and parameter, so every run sends the same
        // request.
        return (Continuation<Unit>) (Continuation) new ShowPickerProcessAction(this.owner, callbackId, showPickerParameter, (Continuation) continuation);
    }

    @Override
    public final Object n(Object scope, Object continuation) {
        return ((ShowPickerProcessAction) (Object) q((e0_2) scope, (Continuation) continuation)).u(Unit.INSTANCE);
    }

    @Override
    public final Object u(Object result) {
        qs.a_2 suspended = qs.a_2.COROUTINE_SUSPENDED;
        ks.i_2.b(result);
        LorleVikFilePickerManager lorleVikFilePickerManager = this.owner.lorleVikFilePickerManager;
        lorleVikFilePickerManager.getClass();
        String callbackId = this.callbackId;
        Intrinsics.checkNotNullParameter(callbackId, "callbackId");
        ShowPickerParameter showPickerParameter = this.parameter;
        Intrinsics.checkNotNullParameter(showPickerParameter, "pickerParameter");
        ShowPickerRequest showPickerRequest = new ShowPickerRequest(callbackId, showPickerParameter);
        // Cases follow the manager's switch map for the type's ordinal, so case 2 is whatever that
        // map assigns, not ordinal 2 directly.
        switch (LorleVikFilePickerManager.WhenMappings.$SwitchMap$com$linecorp$lorlevik$webview$bridge$eventhandler$PickerType[showPickerParameter.type.ordinal()]) {
            case 2:
                List<String> mimeTypes = showPickerParameter.mimeTypeList;
                MediaType mediaType;
                // Only the first MIME type counts and must match exactly: "image/jpeg" gives
                // IMAGE, "video/mp4" gives VIDEO, and anything else, such as "image/png", a null
                // list or no first value, gives null.
                if (mimeTypes != null) {
                    String firstMimeType = s_2.V(mimeTypes);
                    if (firstMimeType != null) {
                        MediaType.Companion.getClass();
                        mediaType = MediaType.IMAGE;
                        if (!Intrinsics.areEqual(firstMimeType, "image/jpeg")) {
                            mediaType = MediaType.VIDEO;
                            if (!Intrinsics.areEqual(firstMimeType, "video/mp4")) {
                                mediaType = null;
                            }
                        }
                    } else {
                        mediaType = null;
                    }
                } else {
                    mediaType = null;
                }
                // With no recognised media type the user gets a camera dialog whose callback keeps
                // the manager and request; a CameraDialogLauncher passed to g_2.k with the
                // manager's scope shows it.
                if (mediaType == null) {
                    CameraDialog.Companion companion = CameraDialog.Companion;
                    CameraDialogCallback callback = new CameraDialogCallback(lorleVikFilePickerManager, showPickerRequest);
                    companion.getClass();
                    CameraDialog cameraDialog = new CameraDialog();
                    cameraDialog.listener = callback;
                    g_2.k(lorleVikFilePickerManager.scope, null, null, new CameraDialogLauncher(lorleVikFilePickerManager, cameraDialog, null), 3);
                    break;
                } else {
                    PickerStateViewModel pickerStateViewModel = lorleVikFilePickerManager.pickerStateViewModel;
                    pickerStateViewModel.getClass();
                    // The chosen media type is stored on the manager's shared PickerStateViewModel
                    // before showPicker is called with the request.
                    pickerStateViewModel.setMediaType(mediaType);
                    lorleVikFilePickerManager.showPicker(showPickerRequest);
                    break;
                }
            default:
                lorleVikFilePickerManager.showPicker(showPickerRequest);
                break;
        }
        // The body returns Unit as soon as the dialog launch or picker call has been made, without
        // waiting for the user's choice.
        return Unit.INSTANCE;
    }
}
