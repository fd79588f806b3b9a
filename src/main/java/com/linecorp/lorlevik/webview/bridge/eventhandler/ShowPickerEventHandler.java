package com.linecorp.lorlevik.webview.bridge.eventhandler;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import androidx.appcompat.widget.j_2;

import app.bridge.JsEventDispatcher;

import kotlin.jvm.internal.Intrinsics;

import app.filepicker.LorleVikFilePickerManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.text.StringsKt;

import kotlin.Unit;

import mt.g_2;
import mt.w0_2;

import org.json.JSONObject;

/**
 * Handles the "showPicker" bridge event. It turns the JSON parameters into a ShowPickerParameter
 * and then runs the picker flow for the event's callback id.
 */
public final class ShowPickerEventHandler extends JsEventDispatcher.EventHandler {

    public final LorleVikFilePickerManager lorleVikFilePickerManager;
    public final String eventName = "showPicker";

    public ShowPickerEventHandler(LorleVikFilePickerManager lorleVikFilePickerManager) {
        Intrinsics.checkNotNullParameter(lorleVikFilePickerManager, "lorleVikFilePickerManager");
        this.lorleVikFilePickerManager = lorleVikFilePickerManager;
    }

    @Override
    public final String getName() {
        return this.eventName;
    }

    @Override
    public final Object handle(String callbackId, JSONObject jSONObject, Continuation<? super Unit> continuation) {
        ShowPickerParameter showPickerParameter = null;
        List list;
        ShowPickerParameter.Companion.getClass();
        Intrinsics.checkNotNullParameter(jSONObject, "parameters");
        // A missing "type", or a name not in PickerType.byName, leaves the parameter null and the
        // event is ignored.
        String typeValue = j_2.n("type", jSONObject);
        parse:
        if (typeValue != null) {
            PickerType.Companion.getClass();
            PickerType pickerType = PickerType.byName.get(typeValue);
            if (pickerType != null) {
                JSONObject optJSONObject = jSONObject.optJSONObject("compress");
                CompressParam fromJson = optJSONObject != null ? CompressParam.Companion.fromJson(optJSONObject) : null;
                if (fromJson == null) {
                    // Without compression settings only some picker types are accepted
                    int ordinal = pickerType.ordinal();
                    // Ordinals 0, 1 and 3 end parsing here. Ordinals 2 and 4 continue with a null
                    // compress setting.
                    if (ordinal == 0 || ordinal == 1 || ordinal == 3) {
                        break parse;
                    }
                    // Any other ordinal is not expected here and throws.
                    if (ordinal != 2 && ordinal != 4) {
                        throw new b.e_2();
                    }
                }
                String mimeTypeValue = j_2.m("mimeType", jSONObject);
                if (mimeTypeValue != null) {
                    // The mimeType string is split on commas into a list. An absent mimeType gives
                    // a null list, not an empty one.
                    Iterable split = (Iterable) StringsKt.split(mimeTypeValue, new char[]{','}, false, 0);
                    ArrayList arrayList = new ArrayList(ns.n_2.P0(split, 10));
                    Iterator it = split.iterator();
                    while (it.hasNext()) {
                        arrayList.add(StringsKt.trim((String) it.next()).toString());
                    }
                    list = arrayList;
                } else {
                    list = null;
                }
                // An explicit maxCount wins. Otherwise "multiple": true allows 20 and anything
                // else allows 1.
                int optInt = jSONObject.optInt("maxCount", jSONObject.optBoolean("multiple", false) ? 20 : 1);
                long optLong = jSONObject.optLong("maxSize", Long.MAX_VALUE);
                int optInt2 = jSONObject.optInt("maxDuration", Integer.MAX_VALUE);
                boolean optBoolean = jSONObject.optBoolean("asBase64", false);
                boolean optBoolean2 = jSONObject.optBoolean("thumbnail", false);
                JSONObject optJSONObject2 = jSONObject.optJSONObject("requestInfo");
                RequestInfo fromJson2 = optJSONObject2 != null ? RequestInfo.Companion.fromJson(optJSONObject2) : null;
                // Without requestInfo, results can only come back as base64. If neither is given,
                // the request is logged and dropped.
                if (fromJson2 == null && !optBoolean) {
                    sv.a_2.a.c("RequestInfo should not be null when asBase64 is false");
                } else {
                    boolean optBoolean3 = jSONObject.optBoolean("concurrency", true);
                    String timeoutValue = j_2.m("timeout", jSONObject);
                    // A timeout that is not a decimal integer is ignored and treated like a
                    // missing one.
                    Integer timeout = timeoutValue != null ? kotlin.text.StringsKt.toIntOrNull(timeoutValue) : null;
                    boolean optBoolean4 = jSONObject.optBoolean("editable", true);
                    PreviewOptions previewOptions;
                    // An absent previewOptions object still yields a PreviewOptions, with both
                    // fields null.
                    JSONObject optJSONObject3 = jSONObject.optJSONObject("previewOptions");
                    if (optJSONObject3 != null) {
                        PreviewOptions.Companion.getClass();
                        // Inside previewOptions, an absent key gives null, which is different from
                        // an unrecognized value.
                        String buttonTypeValue = j_2.m("completionButtonType", optJSONObject3);
                        CompletionButtonType completionButtonType;
                        if (buttonTypeValue != null) {
                            CompletionButtonType.Companion.getClass();
                            CompletionButtonType matchedButtonType = null;
                            Iterator iterator = CompletionButtonType.entries.iterator();
                            while (iterator.hasNext()) {
                                CompletionButtonType entry = (CompletionButtonType) iterator.next();
                                if (Intrinsics.areEqual(entry.value, buttonTypeValue)) {
                                    matchedButtonType = entry;
                                    break;
                                }
                            }
                            // Unknown values fall back to DONE
                            completionButtonType = matchedButtonType == null ? CompletionButtonType.DONE : matchedButtonType;
                        } else {
                            completionButtonType = null;
                        }
                        String titleTypeValue = j_2.m("previewTitleType", optJSONObject3);
                        PreviewTitleType previewTitleType;
                        if (titleTypeValue != null) {
                            PreviewTitleType.Companion.getClass();
                            PreviewTitleType matchedTitleType = null;
                            Iterator iterator = PreviewTitleType.entries.iterator();
                            while (iterator.hasNext()) {
                                PreviewTitleType entry = (PreviewTitleType) iterator.next();
                                if (Intrinsics.areEqual(entry.value, titleTypeValue)) {
                                    matchedTitleType = entry;
                                    break;
                                }
                            }
                            // Unknown values fall back to COMMON
                            previewTitleType = matchedTitleType == null ? PreviewTitleType.COMMON : matchedTitleType;
                        } else {
                            previewTitleType = null;
                        }
                        previewOptions = new PreviewOptions(completionButtonType, previewTitleType);
                    } else {
                        previewOptions = new PreviewOptions(null, null);
                    }
                    showPickerParameter = new ShowPickerParameter(pickerType, (ArrayList) list, optInt, fromJson, optLong, optInt2, optBoolean, optBoolean2, fromJson2, optBoolean3, timeout, optBoolean4, previewOptions);
                }
            }
        }
        if (showPickerParameter == null) {
            return Unit.INSTANCE;
        }
        sv.a_2.a.h("Show picker for " + showPickerParameter.type);
        CoroutineDispatcher defaultScheduler = w0_2.a;
        // The picker process coroutine receives this handler, the callback id and the parsed
        // parameter. A suspension marker is returned as-is.
        Object result = g_2.f(continuation, kotlinx.coroutines.Dispatchers.getMain(), new ShowPickerProcessCoroutine(this, callbackId, showPickerParameter, null));
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
