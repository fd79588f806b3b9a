/*
 * Coroutine body that opens the picker described by a ShowPickerParameter through the handler's
 * FilePickerManager. It wraps the callback id and parameter in a ShowPickerRequest, then branches
 * on the picker type through FilePickerManager's enum switch table. Mapped case 2 chooses between
 * a known captured media type and a camera selection dialog; every other case goes straight to
 * checkPermissionsAndOpen. As with the download processor, a copies the handler, callback id and
 * parameter onto a new completion, and q0 runs j on that copy.
 */
package com.linecorp.lorlevik.webview.bridge.eventhandler;

import kotlin.coroutines.Continuation;
import androidx.appcompat.app.x_2;

import hs.e0_2;

import app.picker2.CameraMediaPickerDialog;
import app.picker2.CapturedMediaHandler;
import app.picker2.CapturedMediaType;
import app.picker2.FilePickerManager;
import app.picker2.OpenCameraSelectionLambda;
import app.picker2.PickerViewModel;

import kotlin.Unit;

import java.util.List;

import jr.r_2;

import pr.i_2;

import wr.p_2;

import kotlin.jvm.internal.Intrinsics;

@pr.e_2(c = "com.linecorp.lorlevik.webview.bridge.eventhandler.ShowPickerJavaScriptEventHandler$process$2", f = "ShowPickerJavaScriptEventHandler.kt", l = {}, m = "invokeSuspend")
public final class ShowPickerProcessor extends i_2 implements p_2 {
  public final ShowPickerHandler handler;
  public final String callbackId;
  public final ShowPickerParameter parameter;
  public ShowPickerProcessor(
      ShowPickerHandler showPickerHandler,
      String str,
      ShowPickerParameter showPickerParameter,
      Continuation<? super ShowPickerProcessor> continuation) {
    super(2, (Continuation) continuation);
    this.handler = showPickerHandler;
    this.callbackId = str;
    this.parameter = showPickerParameter;
  }

  @Override
  public final Continuation<Unit> a(
      Object obj, Continuation<?> completion) {
    ShowPickerProcessor showPickerProcessor =
        new ShowPickerProcessor(
            this.handler,
            this.callbackId,
            this.parameter,
            (Continuation) completion);
    return (Continuation<Unit>) (Continuation) showPickerProcessor;
  }

  @Override
  public final Object q0(Object scope, Object invoke) {
    return ((ShowPickerProcessor) (Object) a((e0_2) scope, (Continuation) invoke))
        .j(Unit.INSTANCE);
  }

  @Override
  public final Object j(Object obj) {
    CapturedMediaType capturedMediaType;
    or.a_2 coroutineSuspended = or.a_2.COROUTINE_SUSPENDED;
    x_2.G0(obj);
    FilePickerManager filePickerManager = this.handler.filePickerManager;
    filePickerManager.getClass();
    String callbackId = this.callbackId;
    Intrinsics.checkNotNullParameter(callbackId, "callbackId");
    ShowPickerParameter pickerParameter = this.parameter;
    Intrinsics.checkNotNullParameter(pickerParameter, "pickerParameter");
    ShowPickerRequest request = new ShowPickerRequest(callbackId, pickerParameter);
    PickerType pickerType = request.param.type;
    // The switch goes through FilePickerManager's own ordinal mapping table, so case 2 is whatever
    // entry that table maps to 2, not necessarily PickerType ordinal 2.
    switch (FilePickerManager.WhenMappings.$EnumSwitchMapping$0[pickerType.ordinal()]) {
      case 2:
        List<String> mimeTypeList = request.param.mimeTypeList;
        // The type name comes from r_2.C0 applied to the mime list. With no list it is null, which
        // leads to the dialog.
        String typeName = mimeTypeList != null ? r_2.C0(mimeTypeList) : null;
        if (typeName != null) {
          CapturedMediaType.Companion.getClass();
          // Only exact matches select a type: "image/jpeg" gives IMAGE and "video/mp4" gives
          // VIDEO. Anything else, such as "image/png", gives null and leads to the selection
          // dialog.
          if (Intrinsics.areEqual(typeName, "image/jpeg")) {
            capturedMediaType = CapturedMediaType.IMAGE;
          } else if (Intrinsics.areEqual(typeName, "video/mp4")) {
            capturedMediaType = CapturedMediaType.VIDEO;
          } else {
            capturedMediaType = null;
          }
        } else {
          capturedMediaType = null;
        }
        if (capturedMediaType == null) {
          // No single known media type: let the user choose first
          CameraMediaPickerDialog.Companion companion = CameraMediaPickerDialog.Companion;
          // The dialog's onMediaTypeSelected is set to a CapturedMediaHandler holding the manager
          // and this request, before OpenCameraSelectionLambda is started.
          CapturedMediaHandler capturedMediaHandler = new CapturedMediaHandler(filePickerManager, request);
          companion.getClass();
          CameraMediaPickerDialog dialog = new CameraMediaPickerDialog();
          dialog.onMediaTypeSelected = capturedMediaHandler;
          // Started through hs.g_2.b on filePickerManager.scope. j does not take its result and
          // returns Unit right after.
          hs.g_2.b(filePickerManager.scope, null, 0, new OpenCameraSelectionLambda(filePickerManager, dialog, null), 3);
          break;
        } else {
          PickerViewModel pickerViewModel = filePickerManager.viewModel;
          pickerViewModel.getClass();
          // The media type is stored on the view model first, and checkPermissionsAndOpen then
          // runs with the same request.
          pickerViewModel.setCapturedMediaType(capturedMediaType);
          filePickerManager.checkPermissionsAndOpen(request);
          break;
        }
      default:
        // Every picker type except mapped case 2 skips the media-type step entirely.
        filePickerManager.checkPermissionsAndOpen(request);
        break;
    }
    return Unit.INSTANCE;
  }
}
