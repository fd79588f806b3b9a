/*
 * Handles the "showPicker" bridge event by validating the JSON parameters into a
 * ShowPickerParameter, then running a ShowPickerProcessAction that carries the callback id and
 * that parameter to the LorleVikFilePickerManager given at construction. The parse yields null,
 * and the call returns Unit without showing anything, in four cases: the type is missing or
 * unknown; compress is absent for a type other than ordinals 2 and 4; requestInfo is unusable
 * while asBase64 is false; or, with no type, nothing else is read. Optional fields fall back to
 * defaults, and unknown preview option values fall back to fixed enum entries.
 */
package com.linecorp.lorlevik.webview.bridge.eventhandler;

import kotlin.coroutines.Continuation;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Iterator;

import jsbridge.JavaScriptBridge;

import jsonutil.JsonUtils;

import kotlin.Unit;

import kt.g_2;
import kt.t0_2;

import ls.n_2;

import org.json.JSONObject;

import picker.LorleVikFilePickerManager;

import kotlin.jvm.internal.Intrinsics;

public final class ShowPickerJavaScriptEventHandler extends JavaScriptBridge.JavaScriptEventHandler {

    public final LorleVikFilePickerManager lorleVikFilePickerManager;

    public final String name = "showPicker";

    public ShowPickerJavaScriptEventHandler(LorleVikFilePickerManager lorleVikFilePickerManager) {
        this.lorleVikFilePickerManager = lorleVikFilePickerManager;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final Object process(String callbackId, JSONObject parameters, Continuation<? super Unit> continuation) {
        ShowPickerParameter showPickerParameter;
        ShowPickerParameter.Companion.getClass();
        Intrinsics.checkNotNullParameter(parameters, "parameters");
        String type = JsonUtils.getStringOrNull("type", parameters);
        if (type != null) {
            PickerType.Companion.getClass();
            // The type string is looked up in PickerType.BY_VALUE; a value with no entry ends the
            // parse.
            PickerType pickerType = (PickerType) PickerType.BY_VALUE.get(type);
            if (pickerType != null) {
                JSONObject optJSONObject = parameters.optJSONObject("compress");
                // A compress object is parsed only when present; a non-object value is treated
                // like absence.
                CompressParam compressParam = optJSONObject != null ? CompressParam.Companion.fromJson(optJSONObject) : null;
                int ordinal;
                // Compress settings may only be left out for the picker types with ordinal 2 and 4
                if (compressParam != null || (ordinal = pickerType.ordinal()) == 2 || ordinal == 4) {
                    String mimeType = JsonUtils.optStringOrNull("mimeType", parameters);
                    ArrayList<String> mimeTypes;
                    if (mimeType != null) {
                        // mimeType is a comma-separated list whose parts are trimmed, so
                        // "image/jpeg, video/mp4" becomes ["image/jpeg", "video/mp4"]; without the
                        // key the list stays null rather than empty.
                        Iterable parts = (Iterable) StringsKt.split(mimeType, new char[]{','}, false, 0);
                        mimeTypes = new ArrayList<>(n_2.D(parts, 10));
                        for (String part : (Iterable<String>) parts) {
                            mimeTypes.add(StringsKt.trim(part).toString());
                        }
                    } else {
                        mimeTypes = null;
                    }
                    // An explicit maxCount wins; otherwise it is 20 when multiple is true and 1
                    // when not, so {"multiple":true} gives 20 and {} gives 1.
                    int optInt = parameters.optInt("maxCount", parameters.optBoolean("multiple", false) ? 20 : 1);
                    long optLong = parameters.optLong("maxSize", Long.MAX_VALUE);
                    int optInt2 = parameters.optInt("maxDuration", Integer.MAX_VALUE);
                    boolean optBoolean = parameters.optBoolean("asBase64", false);
                    boolean optBoolean2 = parameters.optBoolean("thumbnail", false);
                    JSONObject optJSONObject2 = parameters.optJSONObject("requestInfo");
                    RequestInfo requestInfo = optJSONObject2 != null ? RequestInfo.Companion.fromJson(optJSONObject2) : null;
                    // RequestInfo is required unless the files are returned as Base64; a
                    // requestInfo that fromJson rejects counts as missing here too.
                    if (requestInfo != null || optBoolean) {
                        boolean optBoolean3 = parameters.optBoolean("concurrency", true);
                        String timeout = JsonUtils.optStringOrNull("timeout", parameters);
                        // A non-numeric timeout is ignored and treated like a missing one.
                        Integer timeoutValue = timeout != null ? kotlin.text.StringsKt.toIntOrNull(timeout) : null;
                        // Editing is allowed unless the page sends editable false.
                        boolean optBoolean4 = parameters.optBoolean("editable", true);
                        JSONObject optJSONObject3 = parameters.optJSONObject("previewOptions");
                        if (optJSONObject3 != null) {
                            PreviewOptions.Companion.getClass();
                            String completionButtonTypeValue = JsonUtils.optStringOrNull("completionButtonType", optJSONObject3);
                            CompletionButtonType completionButtonType = null;
                            if (completionButtonTypeValue != null) {
                                CompletionButtonType.Companion.getClass();
                                // Linear search of the entries by their value string; a present
                                // but unmatched value falls back to DONE, while an absent key
                                // leaves the type null.
                                Iterator it = CompletionButtonType.ENTRIES.iterator();
                                while (true) {
                                    if (!it.hasNext()) {
                                        completionButtonType = null;
                                        break;
                                    }
                                    CompletionButtonType next = (CompletionButtonType) it.next();
                                    if (Intrinsics.areEqual(next.value, completionButtonTypeValue)) {
                                        completionButtonType = next;
                                        break;
                                    }
                                }
                                if (completionButtonType == null) {
                                    completionButtonType = CompletionButtonType.DONE;
                                }
                            }
                            String previewTitleType = JsonUtils.optStringOrNull("previewTitleType", optJSONObject3);
                            ChatRoomType chatRoomType = null;
                            if (previewTitleType != null) {
                                ChatRoomType.Companion.getClass();
                                // Same matching as for the completion button, with COMMON as the
                                // fallback for an unmatched previewTitleType.
                                Iterator it2 = ChatRoomType.ENTRIES.iterator();
                                while (true) {
                                    if (!it2.hasNext()) {
                                        chatRoomType = null;
                                        break;
                                    }
                                    ChatRoomType next2 = (ChatRoomType) it2.next();
                                    if (Intrinsics.areEqual(next2.value, previewTitleType)) {
                                        chatRoomType = next2;
                                        break;
                                    }
                                }
                                if (chatRoomType == null) {
                                    chatRoomType = ChatRoomType.COMMON;
                                }
                            }
                            showPickerParameter = new ShowPickerParameter(pickerType, mimeTypes, optInt, compressParam, optLong, optInt2, optBoolean, optBoolean2, requestInfo, optBoolean3, timeoutValue, optBoolean4, new PreviewOptions(completionButtonType, chatRoomType));
                        } else {
                            // Without previewOptions both preview fields are null, unlike an
                            // unmatched value, which gets a default entry.
                            showPickerParameter = new ShowPickerParameter(pickerType, mimeTypes, optInt, compressParam, optLong, optInt2, optBoolean, optBoolean2, requestInfo, optBoolean3, timeoutValue, optBoolean4, new PreviewOptions(null, null));
                        }
                    } else {
                        qv.a_2.a.c("RequestInfo should not be null when asBase64 is false");
                        showPickerParameter = null;
                    }
                } else {
                    showPickerParameter = null;
                }
            } else {
                showPickerParameter = null;
            }
        } else {
            showPickerParameter = null;
        }
        // Any failed check above ends the event here with no picker shown.
        if (showPickerParameter == null) {
            return Unit.INSTANCE;
        }
        qv.a_2.a.h("Show picker for " + showPickerParameter.type);
        rt.c_2 dispatcher = t0_2.a;
        Object result = g_2.n(continuation, pt.r_2.a, new ShowPickerProcessAction(this, callbackId, showPickerParameter, null));
        // A suspended run is reported as such so the bridge waits; otherwise the event completes
        // with Unit.
        return result == qs.a_2.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
