package com.linecorp.lorlevik.webview.bridge.eventhandler;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import androidx.appcompat.widget.j_2;

import app.function.p_2;

import app.bridge.JsEventDispatcher;

import bt.n_2;

import java.util.UUID;

import app.util4.GetJsonObjectFunction;
import app.util4.JsonBooleanGetter;
import app.util4.JsonOptionalFieldReader;

import kotlin.Unit;

import org.json.JSONObject;

import app.webview.SendFilesAction;

public final class SendFilesEventHandler extends JsEventDispatcher.EventHandler {

    public final p_2<SendFilesParameter, Continuation<? super Unit>, Object> sendFilesAction;
    public final String eventName = "sendFiles";

    public SendFilesEventHandler(SendFilesAction sendFilesAction) {
        this.sendFilesAction = sendFilesAction;
    }

    @Override
    public final String getName() {
        return this.eventName;
    }

    /**
     * Parses the event JSON into a SendFilesParameter. If id, isActionValid or requestInfo is
     * missing or unparsable, the parameter stays null and the event is dropped without calling the
     * action.
     */
    @Override
    public final Object handle(String str, JSONObject jSONObject, Continuation<? super Unit> continuation) {
        SendFilesParameter sendFilesParameter = null;
        SendFilesParameter.Companion.getClass();
        n_2.f(jSONObject, "parameters");
        String idValue = j_2.n("id", jSONObject);
        parse:
        if (idValue != null) {
            UUID uuid;
            try {
                // A malformed id is logged, and parsing stops with no parameter built.
                uuid = UUID.fromString(idValue);
            } catch (IllegalArgumentException unused) {
                sv.a_2.a.c("UUID in 'sendFiles' is not in the right format: ".concat(idValue));
                break parse;
            }
            Boolean bool = (Boolean) new JsonOptionalFieldReader((p_2) JsonBooleanGetter.INSTANCE, jSONObject).read("isActionValid");
            if (bool != null) {
                boolean booleanValue = bool.booleanValue();
                JSONObject optJSONObject = jSONObject.optJSONObject("compress");
                CompressParam compressParam = optJSONObject != null ? CompressParam.Companion.fromJson(optJSONObject) : null;
                // Defaults when keys are absent: at most 20 files, with size and duration
                // effectively unbounded (Long.MAX_VALUE, Integer.MAX_VALUE).
                int maxCount = jSONObject.optInt("maxCount", 20);
                long maxSize = jSONObject.optLong("maxSize", Long.MAX_VALUE);
                int maxDuration = jSONObject.optInt("maxDuration", Integer.MAX_VALUE);
                JSONObject requestInfoJson = (JSONObject) new JsonOptionalFieldReader((p_2) GetJsonObjectFunction.GET_JSON_OBJECT, jSONObject).read("requestInfo");
                if (requestInfoJson != null) {
                    RequestInfo.Companion.getClass();
                    RequestInfo requestInfo = RequestInfo.Companion.fromJson(requestInfoJson);
                    if (requestInfo != null) {
                        boolean concurrency = jSONObject.optBoolean("concurrency", true);
                        String timeoutValue = j_2.m("timeout", jSONObject);
                        // A timeout that is not a decimal integer makes parseInt throw
                        // NumberFormatException, which is not caught in this method.
                        Integer timeout = timeoutValue != null ? Integer.valueOf(Integer.parseInt(timeoutValue)) : null;
                        sendFilesParameter = new SendFilesParameter(booleanValue, uuid, maxCount, compressParam, maxSize, maxDuration, requestInfo, concurrency, timeout);
                    }
                }
            }
        }
        if (sendFilesParameter == null) {
            return Unit.INSTANCE;
        }
        // A well-formed request flagged as not valid is accepted but never forwarded to the
        // action.
        if (!sendFilesParameter.isActionValid) {
            return Unit.INSTANCE;
        }
        Object invoke = this.sendFilesAction.p(sendFilesParameter, continuation);
        // A suspension marker from the action is passed up unchanged so the caller resumes later;
        // otherwise the event counts as finished.
        return invoke == CoroutineSingletons.COROUTINE_SUSPENDED ? invoke : Unit.INSTANCE;
    }
}
