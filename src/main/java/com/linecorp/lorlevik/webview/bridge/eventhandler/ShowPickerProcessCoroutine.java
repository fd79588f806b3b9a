/*
 * Coroutine body that ShowPickerEventHandler starts to open the file picker for one parsed
 * request. It wraps the callback ID and parameter in a ShowPickerRequest and drives the handler's
 * LorleVikFilePickerManager. A CAMERA request whose MIME type maps to a capture type stores that
 * type on the view model and goes to checkPermissionsThenOpen. An unmapped CAMERA request instead
 * shows a CaptureTypeDialogFragment whose choice goes to a CapturedMediaTypeCallback. Every other
 * type calls checkPermissionsThenOpen directly. p builds a fresh copy through r and runs t, which
 * finishes without suspending.
 */
package com.linecorp.lorlevik.webview.bridge.eventhandler;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import app.function.p_2;

import kotlin.jvm.internal.Intrinsics;

import app.filepicker.CaptureTypeDialogFragment;
import app.filepicker.CapturedMediaTypeCallback;
import app.filepicker.LorleVikFilePickerManager;
import app.filepicker.OpenCameraDialogCoroutine;
import app.filepicker.PickerViewModel;

import com.linecorp.lorlevik.picker.CapturedMediaType;

import java.util.List;

import kotlin.Unit;

import mt.g_2;
import kotlinx.coroutines.CoroutineScope;

import ns.s_2;

import ts.i_2;

@DebugMetadata(c = "com.linecorp.lorlevik.webview.bridge.eventhandler.ShowPickerJavaScriptEventHandler$process$2", f = "ShowPickerJavaScriptEventHandler.kt", l = {}, m = "invokeSuspend")
public final class ShowPickerProcessCoroutine extends i_2 implements p_2 {

    // These three captured values are copied into each new instance that r creates, so every run
    // sees the same request.
    public final /* synthetic */ String callbackId;
    public final /* synthetic */ ShowPickerParameter parameter;
    public final /* synthetic */ ShowPickerEventHandler handler;

    public ShowPickerProcessCoroutine(ShowPickerEventHandler showPickerEventHandler, String callbackId, ShowPickerParameter showPickerParameter, Continuation<? super ShowPickerProcessCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.handler = showPickerEventHandler;
        this.callbackId = callbackId;
        this.parameter = showPickerParameter;
    }

    @Override
    public final Object p(Object scope, Object completion) {
        // Builds a new instance for this completion and runs its body at once with Unit as the
        // resumed value.
        return ((ShowPickerProcessCoroutine) (Object) r((CoroutineScope) scope, (Continuation) completion)).t(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> r(Object value, Continuation<?> completion) {
        // The incoming value is ignored; only the completion differs from this instance.
        return (Continuation<Unit>) (Continuation) new ShowPickerProcessCoroutine(this.handler, this.callbackId, this.parameter, (Continuation) completion);
    }

    @Override
    public final Object t(Object result) {
        CapturedMediaType cameraCaptureSpec;
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ms.i_2.b(result);
        LorleVikFilePickerManager lorleVikFilePickerManager = this.handler.lorleVikFilePickerManager;
        lorleVikFilePickerManager.getClass();
        String callbackId = this.callbackId;
        Intrinsics.checkNotNullParameter(callbackId, "callbackId");
        ShowPickerParameter showPickerParameter = this.parameter;
        Intrinsics.checkNotNullParameter(showPickerParameter, "pickerParameter");
        // Both the dialog path and the permission path get this same request, so the callback ID
        // travels with the picker flow.
        ShowPickerRequest showPickerRequest = new ShowPickerRequest(callbackId, showPickerParameter);
        // The camera path works out a CapturedMediaType. Every other type goes straight to the
        // permission check and the picker.
        switch (showPickerParameter.type) {
            case CAMERA: {
                List<String> list = showPickerParameter.mimeTypeList;
                if (list != null) {
                    String mimeType = s_2.h1(list);
                    if (mimeType != null) {
                        CapturedMediaType.Companion.getClass();
                        // Only these two exact, case-sensitive strings map to a capture type. For
                        // example, "image/png" or an empty list gives null and leads to the
                        // dialog.
                        if (Intrinsics.areEqual(mimeType, "image/jpeg")) {
                            cameraCaptureSpec = CapturedMediaType.IMAGE;
                        } else if (Intrinsics.areEqual(mimeType, "video/mp4")) {
                            cameraCaptureSpec = CapturedMediaType.VIDEO;
                        } else {
                            cameraCaptureSpec = null;
                        }
                    } else {
                        cameraCaptureSpec = null;
                    }
                } else {
                    cameraCaptureSpec = null;
                }
                if (cameraCaptureSpec == null) {
                    // No capture type from the MIME type: let the user choose it in a dialog
                    CapturedMediaTypeCallback capturedMediaTypeCallback = new CapturedMediaTypeCallback(lorleVikFilePickerManager, showPickerRequest);
                    CaptureTypeDialogFragment captureTypeDialogFragment = new CaptureTypeDialogFragment();
                    // The callback is attached before the dialog is launched, so the user's choice
                    // has somewhere to go.
                    captureTypeDialogFragment.onSelected = capturedMediaTypeCallback;
                    OpenCameraDialogCoroutine openCameraDialogCoroutine = new OpenCameraDialogCoroutine(lorleVikFilePickerManager, captureTypeDialogFragment, null);
                    // The dialog is started through g_2.c with the manager's lifecycleOwner. The
                    // permission check is left to the callback path, so this branch does not call
                    // checkPermissionsThenOpen.
                    g_2.c(lorleVikFilePickerManager.lifecycleOwner, null, null, openCameraDialogCoroutine, 3);
                    break;
                }
                PickerViewModel pickerViewModel = lorleVikFilePickerManager.viewModel;
                pickerViewModel.getClass();
                // The capture type is stored before checkPermissionsThenOpen, so the view model
                // already holds it when opening begins.
                pickerViewModel.setCapturedMediaType(cameraCaptureSpec);
                lorleVikFilePickerManager.checkPermissionsThenOpen(showPickerRequest);
                break;
            }
            default:
                lorleVikFilePickerManager.checkPermissionsThenOpen(showPickerRequest);
                break;
        }
        // Unit is returned even though the dialog or picker may still be open.
        return Unit.INSTANCE;
    }
}
