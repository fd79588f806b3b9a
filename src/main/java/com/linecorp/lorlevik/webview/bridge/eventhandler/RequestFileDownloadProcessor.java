/*
 * Coroutine body that turns the parameters of a "requestFileDownload" event into a list of checked
 * URLs and passes it to the handler's downloadCallback. The handler constructs it with a null
 * continuation. a builds a fresh copy holding the same parameters and handler, bound to the given
 * completion, and q0 builds that copy and runs its j. j does all the work and returns
 * Unit.INSTANCE on every path.
 */
package com.linecorp.lorlevik.webview.bridge.eventhandler;

import kotlin.coroutines.Continuation;
import androidx.appcompat.app.x_2;
import androidx.compose.ui.platform.f3_2;

import com.google.gson.reflect.TypeToken;

import hs.e0_2;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.media.util.UrlUtils;

import pr.i_2;

import wr.p_2;

import kotlin.jvm.internal.Intrinsics;

@pr.e_2(c = "com.linecorp.lorlevik.webview.bridge.eventhandler.RequestFileDownloadJavaScriptEventHandler$process$2", f = "RequestFileDownloadJavaScriptEventHandler.kt", l = {}, m = "invokeSuspend")
public final class RequestFileDownloadProcessor extends i_2 implements p_2 {
  public final RequestFileDownloadHandler handler;
  public final JSONObject parameters;

  public RequestFileDownloadProcessor(
      JSONObject jSONObject,
      RequestFileDownloadHandler requestFileDownloadHandler,
      Continuation<? super RequestFileDownloadProcessor> continuation) {
    super(2, (Continuation) continuation);
    this.parameters = jSONObject;
    this.handler = requestFileDownloadHandler;
  }

  @Override
  public final Continuation<Unit> a(Object obj, Continuation<?> completion) {
    RequestFileDownloadProcessor requestFileDownloadProcessor =
        new RequestFileDownloadProcessor(
            this.parameters, this.handler, (Continuation) completion);
    return (Continuation<Unit>) (Continuation) requestFileDownloadProcessor;
  }

  @Override
  public final Object q0(Object scope, Object invoke) {
    return ((RequestFileDownloadProcessor) (Object) a((e0_2) scope, (Continuation) invoke))
        .j(Unit.INSTANCE);
  }

  @Override
  public final Object j(Object obj) {
    or.a_2 coroutineSuspended = or.a_2.COROUTINE_SUSPENDED;
    x_2.G0(obj);
    RequestFileDownloadHandler.Companion.getClass();
    JSONObject jSONObject = this.parameters;
    Intrinsics.checkNotNullParameter(jSONObject, "parameters");
    // The "urls" value is read as a string and given to pe.i_2's b with the TypeToken's type to
    // get a list. If that yields null, the code falls through to the single "url" field.
    String urlsJson = jSONObject.optString("urls");
    Iterable urls =
        (List) new pe.i_2()
            .b(urlsJson, TypeToken.get(new RequestFileDownloadJavaScriptEventHandler$Companion$parseUrls$1().getType()));
    List parseUrls = null;
    parse: {
      // Valid entries of "urls" win; otherwise fall back to the single "url"
      if (urls != null) {
        ArrayList validUrls = new ArrayList<>();
        // Each entry goes through UrlUtils.validUrlOrNull, and only non-null results are kept, in
        // their original order. For example, three entries of which one fails give a two-element
        // list.
        for (String url : (Iterable<String>) urls) {
          String validUrl = UrlUtils.validUrlOrNull(url);
          if (validUrl != null) {
            validUrls.add(validUrl);
          }
        }
        // A list whose entries all fail is treated like no list at all, so the single "url"
        // fallback still applies.
        if (validUrls.isEmpty()) {
          validUrls = null;
        }
        if (validUrls != null) {
          parseUrls = validUrls;
          break parse;
        }
      }
      // Reached when "urls" gives no list or no valid entry. A valid "url" is passed to f3_2.S,
      // and that result becomes the URL list.
      String parseSingleUrl = UrlUtils.validUrlOrNull(jSONObject.optString("url"));
      if (parseSingleUrl != null) {
        parseUrls = f3_2.S(parseSingleUrl);
      }
    }
    // With neither source valid, the event is dropped without any log, and the callback is never
    // called.
    if (parseUrls == null) {
      return Unit.INSTANCE;
    }
    // Only validated URLs reach the callback, and they come from one source only, never a mix of
    // "urls" and "url".
    this.handler.downloadCallback.i(parseUrls);
    return Unit.INSTANCE;
  }
}
