/*
 * Handles the "requestFileDownload" bridge event. It runs a RequestFileDownloadProcessor, built
 * from the event's JSON parameters and this handler, through hs.g_2.d. That processor reads the
 * URLs and passes them to downloadCallback, the action given to the constructor. A
 * COROUTINE_SUSPENDED result is returned unchanged; any other result becomes Unit.
 */
package com.linecorp.lorlevik.webview.bridge.eventhandler;

import kotlin.coroutines.Continuation;
import app.lorlevik.webapp.UploadSelectedFilesAction;

import app.webview.bridge.JavaScriptEventDispatcher;

import hs.r0_2;

import kotlin.Unit;

import java.util.List;

import org.json.JSONObject;

import wr.l_2;

public final class RequestFileDownloadHandler extends JavaScriptEventDispatcher.Handler2 {
  public static final Companion Companion = new Companion();

  public static final class Companion {
  }

  public RequestFileDownloadHandler(UploadSelectedFilesAction downloadCallback) {
    // The action is stored under a cast to l_2 over a list of strings and Unit, which is the form
    // in which the processor calls it with the parsed URL list.
    this.downloadCallback = (l_2<List<String>, Unit>) (l_2) downloadCallback;
    this.eventName = "requestFileDownload";
  }

  public final l_2<List<String>, Unit> downloadCallback;
  public final String eventName;

  @Override
  public Object handle(String str, JSONObject jSONObject, Continuation<? super Unit> continuation) {
    ns.c_2 dispatcher = r0_2.a;
    Object d =
        hs.g_2.d(
            continuation,
            ms.n_2.a,
            new RequestFileDownloadProcessor(jSONObject, this, null));
    if (d == or.a_2.COROUTINE_SUSPENDED) {
      return d;
    }
    return Unit.INSTANCE;
  }

  @Override
  public String getName() {
    return eventName;
  }
}
