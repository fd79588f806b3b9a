/*
 * Handles the "sendFiles" bridge event by turning the JSON parameters into a SendFilesParameter
 * and passing it, with the continuation, to the SendFilesAction given at construction. Parsing
 * gives up and the call returns Unit without touching the action in four cases: the id is missing
 * or not a UUID, isActionValid is absent, requestInfo is absent, or RequestInfo.fromJson returns
 * null. A parsed request whose isActionValid is false is also dropped, so the action only sees
 * valid requests.
 */
package com.linecorp.lorlevik.webview.bridge.eventhandler;

import kotlin.coroutines.Continuation;
import action.SendFilesAction;

import java.util.UUID;

import jsbridge.JavaScriptBridge;

import jsonutil.JsonUtils;

import jsonvalue.BooleanGetter;
import jsonvalue.JsonObjectGetter;
import jsonvalue.JsonValueReader;

import kotlin.Unit;

import org.json.JSONObject;

import ys.p_2;

import kotlin.jvm.internal.Intrinsics;

public final class SendFilesJavaScriptEventHandler extends JavaScriptBridge.JavaScriptEventHandler {

    /**
     * Set once from the constructor's SendFilesAction and invoked at most once per event, only
     * after a fully parsed and valid parameter exists.
     */
    public final p_2<SendFilesParameter, Continuation<? super Unit>, Object> onSendFiles;

    public final String name = "sendFiles";

    public SendFilesJavaScriptEventHandler(SendFilesAction sendFilesAction) {
        this.onSendFiles = sendFilesAction;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final Object process(String callbackId, JSONObject parameters, Continuation<? super Unit> continuation) {
        SendFilesParameter.Companion.getClass();
        Intrinsics.checkNotNullParameter(parameters, "parameters");
        // The id is the first required field; without it every later field is skipped and the
        // parameter stays null.
        String id = JsonUtils.getStringOrNull("id", parameters);
        SendFilesParameter sendFilesParameter = null;
        if (id != null) {
            UUID uuid = null;
            try {
                // A malformed id leaves uuid null, which forces isActionValid to null below and so
                // ends the parse with no parameter.
                uuid = UUID.fromString(id);
            } catch (IllegalArgumentException unused) {
                qv.a_2.a.c("UUID in 'sendFiles' is not in the right format: ".concat(id));
            }
            Boolean isActionValid = uuid != null
                    ? (Boolean) new JsonValueReader((p_2) BooleanGetter.INSTANCE, parameters).get("isActionValid")
                    : null;
            if (isActionValid != null) {
                boolean booleanValue = isActionValid;
                JSONObject optJSONObject = parameters.optJSONObject("compress");
                CompressParam compressParam;
                if (optJSONObject != null) {
                    CompressParam.Companion.getClass();
                    compressParam = CompressParam.Companion.fromJson(optJSONObject);
                } else {
                    compressParam = null;
                }
                // Limits have defaults: maxCount 20, while maxSize and maxDuration use MAX_VALUE
                // as "no limit"; for example {"maxCount":5} yields 5, Long.MAX_VALUE and
                // Integer.MAX_VALUE.
                int optInt = parameters.optInt("maxCount", 20);
                long optLong = parameters.optLong("maxSize", Long.MAX_VALUE);
                int optInt2 = parameters.optInt("maxDuration", Integer.MAX_VALUE);
                JSONObject requestInfoJson = (JSONObject) new JsonValueReader((p_2) JsonObjectGetter.INSTANCE, parameters).get("requestInfo");
                if (requestInfoJson != null) {
                    RequestInfo.Companion.getClass();
                    // A requestInfo object that fromJson cannot turn into a RequestInfo counts as
                    // missing and aborts the parse.
                    RequestInfo requestInfo = RequestInfo.Companion.fromJson(requestInfoJson);
                    if (requestInfo != null) {
                        // Requests run concurrently unless the page sends concurrency false.
                        boolean optBoolean = parameters.optBoolean("concurrency", true);
                        String timeout = JsonUtils.optStringOrNull("timeout", parameters);
                        // timeout arrives as a string. A non-numeric value is ignored and treated
                        // like a missing one.
                        Integer timeoutValue = null;
                        if (timeout != null) {
                            try {
                                timeoutValue = Integer.valueOf(Integer.parseInt(timeout));
                            } catch (NumberFormatException unused) {
                            }
                        }
                        sendFilesParameter = new SendFilesParameter(booleanValue, uuid, optInt, compressParam, optLong, optInt2, requestInfo, optBoolean, timeoutValue);
                    }
                }
            }
        }
        // Covers both a failed parse and a parsed request explicitly marked invalid.
        if (sendFilesParameter == null || !sendFilesParameter.isActionValid) {
            return Unit.INSTANCE;
        }
        Object result = this.onSendFiles.n(sendFilesParameter, continuation);
        // The suspension marker is passed back so the bridge suspends until the action finishes;
        // any other result is replaced by Unit.
        return result == qs.a_2.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
