/*
 * Parses a "sendFiles" bridge event into a SendFilesParameter and, if the page marks the action
 * valid, passes it to sendFilesCallback. Parsing runs inside a labeled block. Each required piece
 * that is missing or malformed leaves the parameter null, and the event is then ignored, with an
 * error log for some of them. The required pieces are a non-null id in UUID form, isActionValid, a
 * requestInfo object and a non-null RequestInfo built from it. Optional fields take fixed defaults
 * when absent.
 */
package com.linecorp.lorlevik.webview.bridge.eventhandler;

import kotlin.coroutines.Continuation;
import app.util.AppUtils;

import app.lorlevik.webapp.WaitingProgressUpdateFunction;

import app.webview.bridge.JavaScriptEventDispatcher;

import kotlin.Unit;

import java.util.UUID;

import mu.AppLogger;

import org.json.JSONException;
import org.json.JSONObject;

import app.util2.JsonGetBoolean;
import app.util2.JsonGetObject;

import wr.p_2;

import kotlin.jvm.internal.Intrinsics;

public final class SendFilesHandler extends JavaScriptEventDispatcher.Handler2 {
  public SendFilesHandler(WaitingProgressUpdateFunction sendFilesCallback) {
    this.sendFilesCallback = sendFilesCallback;
    this.eventName = "sendFiles";
  }

  /**
   * Called with the parsed parameter and the caller's continuation. A COROUTINE_SUSPENDED result
   * is handed straight back to the caller.
   */
  public final p_2<SendFilesParameter, Continuation<? super Unit>, Object> sendFilesCallback;
  public final String eventName;

  @Override
  public Object handle(
      String str, JSONObject jSONObject, Continuation<? super Unit> continuation) {
    SendFilesParameter.Companion.getClass();
    Intrinsics.checkNotNullParameter(jSONObject, "parameters");
    // A null id skips all parsing and leaves the parameter null.
    String id = AppUtils.getRequiredString("id", jSONObject);
    Integer defaultTimeout = null;
    SendFilesParameter sendFilesParameter = null;
    parse: {
      if (id != null) {
        UUID uuid;
        // A malformed id is logged and ends parsing. For example, "abc" makes UUID.fromString
        // throw, and the event is dropped.
        try {
          uuid = UUID.fromString(id);
        } catch (IllegalArgumentException e) {
          AppLogger.log.e("UUID in 'sendFiles' is not in the right format: ".concat(id));
          break parse;
        }
        JsonGetBoolean getBoolean = JsonGetBoolean.INSTANCE;
        Object isActionValidValue;
        try {
          // Lets the checked JSONException be caught
          if (false) {
            throw (JSONException) null;
          }
          // A JSONException from q0 is logged as a missing field and turned into null. A null
          // value, or any non-Boolean one that fails the cast, stops parsing here.
          isActionValidValue = getBoolean.q0(jSONObject, "isActionValid");
        } catch (JSONException e) {
          AppLogger.log.e("isActionValid".concat(" is required"));
          isActionValidValue = null;
        }
        Boolean isActionValid = (Boolean) isActionValidValue;
        if (isActionValid != null) {
          boolean booleanValue = isActionValid;
          JSONObject compressJson = jSONObject.optJSONObject("compress");
          CompressParam compressParam;
          if (compressJson != null) {
            CompressParam.Companion.getClass();
            compressParam = CompressParam.Companion.fromJson(compressJson);
          } else {
            compressParam = null;
          }
          // Defaults when a key is absent: at most 20 files, a size limit of Long.MAX_VALUE and a
          // duration limit of Integer.MAX_VALUE.
          int maxCount = jSONObject.optInt("maxCount", 20);
          long maxSize = jSONObject.optLong("maxSize", Long.MAX_VALUE);
          int maxDuration = jSONObject.optInt("maxDuration", Integer.MAX_VALUE);
          JsonGetObject getObject = JsonGetObject.INSTANCE;
          Object requestInfoValue;
          try {
            // Lets the checked JSONException be caught
            if (false) {
              throw (JSONException) null;
            }
            // requestInfo must be present as an object, and RequestInfo.fromJson must then give a
            // non-null result. Either failure drops the event, but only the first one is logged.
            requestInfoValue = getObject.q0(jSONObject, "requestInfo");
          } catch (JSONException e) {
            AppLogger.log.e("requestInfo".concat(" is required"));
            requestInfoValue = null;
          }
          JSONObject requestInfoJson = (JSONObject) requestInfoValue;
          if (requestInfoJson != null) {
            RequestInfo.Companion.getClass();
            RequestInfo requestInfo = RequestInfo.Companion.fromJson(requestInfoJson);
            if (requestInfo != null) {
              // concurrency defaults to true when absent.
              boolean concurrency = jSONObject.optBoolean("concurrency", true);
              String timeoutValue = AppUtils.optStringOrNull("timeout", jSONObject);
              // timeout arrives as a string and is parsed here. A non-numeric value is ignored,
              // and gives null like an absent one.
              Integer timeout =
                  timeoutValue != null ? kotlin.text.StringsKt.toIntOrNull(timeoutValue) : defaultTimeout;
              // uuid is always assigned by this point, because the catch branch leaves the block
              // before reaching here.
              Intrinsics.checkNotNull(uuid);
              sendFilesParameter =
                  new SendFilesParameter(
                      booleanValue, uuid, maxCount, compressParam, maxSize, maxDuration,
                      requestInfo, concurrency, timeout);
            }
          }
        }
      }
    }
    if (sendFilesParameter == null) {
      return Unit.INSTANCE;
    }
    // A fully parsed request with isActionValid false is not forwarded. The callback runs only
    // when that flag is true.
    if (!sendFilesParameter.isActionValid) {
      return Unit.INSTANCE;
    }
    Object invoke = this.sendFilesCallback.q0(sendFilesParameter, continuation);
    if (invoke == or.a_2.COROUTINE_SUSPENDED) {
      return invoke;
    }
    return Unit.INSTANCE;
  }

  @Override
  public final String getName() {
    return eventName;
  }
}
