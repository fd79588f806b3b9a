/*
 * Parses a "sendFiles" bridge call from JavaScript into a SendFilesParameter and passes it to the
 * action given at construction. Parsing needs an "id" that parses as a UUID, an "isActionValid"
 * boolean, and a "requestInfo" object that RequestInfo.Companion.fromJson accepts. The other
 * fields fall back to defaults. If any required step fails, or the flag is false, handle returns
 * Unit without calling the action, so the JavaScript side gets no error back.
 */
package com.linecorp.lorlevik.webview.bridge.eventhandler;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function1;

import app.bridge.JsEventDispatcher;

import kotlin.jvm.internal.Intrinsics;

import java.util.UUID;

import app.util4.GetJsonObjectFunction;
import app.util4.GetJsonStringFunction;
import app.util4.JsonBooleanGetter;
import app.util4.JsonOptionalFieldReader;

import kotlin.Unit;

import org.json.JSONObject;

public final class SendFilesEventHandler extends JsEventDispatcher.EventHandler {

    /**
     * Called directly inside handle, on the caller's thread, once per call that parses and carries
     * isActionValid true.
     */
    public final Function1<SendFilesParameter, Unit> sendFilesAction;
    public final String eventName = "sendFiles";

    public SendFilesEventHandler(Function1<SendFilesParameter, Unit> sendFilesAction) {
        this.sendFilesAction = sendFilesAction;
    }

    @Override
    public final String getName() {
        return this.eventName;
    }

    /**
     * Every path returns Unit.INSTANCE, so this handler never suspends and never fails on bad
     * input; a malformed UUID is the only case it logs.
     */
    @Override
    public final Object handle(String callbackId, JSONObject jSONObject, Continuation<? super Unit> continuation) {
        SendFilesParameter sendFilesParameter = null;
        SendFilesParameter.Companion.getClass();
        Intrinsics.checkNotNullParameter(jSONObject, "parameters");
        String idValue = (String) new JsonOptionalFieldReader(GetJsonStringFunction.GET_STRING, jSONObject).invoke("id");
        // Any break out of this labelled block leaves sendFilesParameter null, which the check
        // below turns into a silent return.
        parse:
        if (idValue != null) {
            UUID uuid;
            try {
                uuid = UUID.fromString(idValue);
            } catch (IllegalArgumentException unused) {
                // For example, an id of "abc" makes UUID.fromString throw, so it is logged here
                // and parsing stops.
                sv.a_2.a.c("UUID in 'sendFiles' is not in the right format: ".concat(idValue));
                break parse;
            }
            Boolean actionValid = (Boolean) new JsonOptionalFieldReader(JsonBooleanGetter.INSTANCE, jSONObject).invoke("isActionValid");
            if (actionValid != null) {
                boolean isActionValid = actionValid.booleanValue();
                JSONObject compressJson = jSONObject.optJSONObject("compress");
                CompressParam compressParam = compressJson != null ? CompressParam.Companion.fromJson(compressJson) : null;
                // Default limits: 20 files, and no size or duration cap, since MAX_VALUE stands in
                // for unbounded.
                int maxCount = jSONObject.optInt("maxCount", 20);
                long maxSize = jSONObject.optLong("maxSize", Long.MAX_VALUE);
                int maxDuration = jSONObject.optInt("maxDuration", Integer.MAX_VALUE);
                JSONObject requestInfoJson = (JSONObject) new JsonOptionalFieldReader(GetJsonObjectFunction.GET_JSON_OBJECT, jSONObject).invoke("requestInfo");
                if (requestInfoJson != null) {
                    RequestInfo.Companion.getClass();
                    RequestInfo requestInfo = RequestInfo.Companion.fromJson(requestInfoJson);
                    if (requestInfo != null) {
                        boolean concurrency = jSONObject.optBoolean("concurrency", true);
                        // In org.json, isNull is true for both a missing key and an explicit JSON
                        // null. optString turns a number into text, so a timeout of 30 becomes
                        // "30" and then 30, while 30.5 becomes "30.5" and is dropped.
                        String timeoutValue = jSONObject.isNull("timeout") ? null : jSONObject.optString("timeout");
                        // A timeout that is not a decimal integer is ignored and treated like a
                        // missing one.
                        Integer timeout = timeoutValue != null ? kotlin.text.StringsKt.toIntOrNull(timeoutValue) : null;
                        sendFilesParameter = new SendFilesParameter(isActionValid, uuid, maxCount, compressParam, maxSize, maxDuration, requestInfo, concurrency, timeout);
                    }
                }
            }
        }
        if (sendFilesParameter == null) {
            return Unit.INSTANCE;
        }
        // A request that parses but is flagged invalid is dropped here, after the whole parse.
        if (!sendFilesParameter.isActionValid) {
            return Unit.INSTANCE;
        }
        // The action only parks the files for the user's confirmation, so it never suspends.
        this.sendFilesAction.invoke(sendFilesParameter);
        return Unit.INSTANCE;
    }
}
