/*
 * Parses a "showPicker" bridge call into a ShowPickerParameter and then starts
 * ShowPickerProcessCoroutine to open the picker. Parsing needs a known picker "type". It needs
 * either compression settings or one of the types allowed without them. It also needs either a
 * parseable "requestInfo" or "asBase64" set to true. Other fields get defaults. On success the
 * request is logged, and the coroutine, the main dispatcher and the caller's continuation go to
 * g_2.f. handle passes COROUTINE_SUSPENDED through when that call returns it. Any parse failure
 * returns Unit with nothing opened.
 */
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

public final class ShowPickerEventHandler extends JsEventDispatcher.EventHandler {

    /**
     * Shared with ShowPickerProcessCoroutine, which reaches it through its handler field to open
     * the picker.
     */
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

    /**
     * Returns Unit at once when parsing fails. Otherwise the result depends on whether g_2.f
     * suspends.
     */
    @Override
    public final Object handle(String callbackId, JSONObject jSONObject, Continuation<? super Unit> continuation) {
        ShowPickerParameter showPickerParameter = null;
        List mimeTypeList;
        ShowPickerParameter.Companion.getClass();
        Intrinsics.checkNotNullParameter(jSONObject, "parameters");
        // The type string must match a key of PickerType.byName exactly. An unknown name leaves
        // the parameter null.
        String typeValue = j_2.n("type", jSONObject);
        parse:
        if (typeValue != null) {
            PickerType.Companion.getClass();
            PickerType pickerType = PickerType.byName.get(typeValue);
            if (pickerType != null) {
                JSONObject compressJson = jSONObject.optJSONObject("compress");
                CompressParam compressParam = compressJson != null ? CompressParam.Companion.fromJson(compressJson) : null;
                if (compressParam == null) {
                    // Without compression settings only some picker types are accepted
                    int ordinal = pickerType.ordinal();
                    // These ordinals follow PickerType's declaration order, so reordering or
                    // adding constants changes which types need compression. An ordinal outside 0
                    // to 4 throws b.e_2 instead of being ignored.
                    if (ordinal == 0 || ordinal == 1 || ordinal == 3) {
                        break parse;
                    }
                    if (ordinal != 2 && ordinal != 4) {
                        throw new b.e_2();
                    }
                }
                String mimeTypeValue = j_2.m("mimeType", jSONObject);
                if (mimeTypeValue != null) {
                    // Commas split the value and each part is trimmed. For example, "image/jpeg,
                    // video/mp4" gives ["image/jpeg", "video/mp4"]. Kotlin's split keeps empty
                    // parts, so "image/jpeg," also yields a trailing "".
                    Iterable split = (Iterable) StringsKt.split(mimeTypeValue, new char[]{','}, false, 0);
                    ArrayList arrayList = new ArrayList(ns.n_2.P0(split, 10));
                    Iterator it = split.iterator();
                    while (it.hasNext()) {
                        arrayList.add(StringsKt.trim((String) it.next()).toString());
                    }
                    mimeTypeList = arrayList;
                } else {
                    mimeTypeList = null;
                }
                // An explicit maxCount wins. Otherwise "multiple": true allows 20 files and
                // anything else allows 1.
                int maxFileCount = jSONObject.optInt("maxCount", jSONObject.optBoolean("multiple", false) ? 20 : 1);
                long maxSizeInBytes = jSONObject.optLong("maxSize", Long.MAX_VALUE);
                int maxDurationInSeconds = jSONObject.optInt("maxDuration", Integer.MAX_VALUE);
                boolean shouldSendAsBase64 = jSONObject.optBoolean("asBase64", false);
                boolean shouldSendThumbnail = jSONObject.optBoolean("thumbnail", false);
                JSONObject requestInfoJson = jSONObject.optJSONObject("requestInfo");
                RequestInfo requestInfo = requestInfoJson != null ? RequestInfo.Companion.fromJson(requestInfoJson) : null;
                // Without asBase64 the files need a RequestInfo. If it is missing or fails to
                // parse, this logs and abandons the request.
                if (requestInfo == null && !shouldSendAsBase64) {
                    sv.a_2.a.c("RequestInfo should not be null when asBase64 is false");
                } else {
                    boolean shouldUploadInParallel = jSONObject.optBoolean("concurrency", true);
                    String timeoutValue = j_2.m("timeout", jSONObject);
                    // A timeout that is not a decimal integer is ignored and treated like a
                    // missing one.
                    Integer timeout = timeoutValue != null ? kotlin.text.StringsKt.toIntOrNull(timeoutValue) : null;
                    // Editing stays on unless the page sends "editable": false.
                    boolean isEditable = jSONObject.optBoolean("editable", true);
                    PreviewOptions previewOptions;
                    JSONObject previewOptionsJson = jSONObject.optJSONObject("previewOptions");
                    // previewOptions is never null. With no "previewOptions" object both fields
                    // are null. A key that is missing also stays null, while an unrecognised value
                    // takes the fallback.
                    if (previewOptionsJson != null) {
                        PreviewOptions.Companion.getClass();
                        String buttonTypeValue = j_2.m("completionButtonType", previewOptionsJson);
                        CompletionButtonType completionButtonType;
                        if (buttonTypeValue != null) {
                            CompletionButtonType.Companion.getClass();
                            CompletionButtonType matchedButtonType = null;
                            Iterator iterator = CompletionButtonType.entries.iterator();
                            while (iterator.hasNext()) {
                                CompletionButtonType entry = (CompletionButtonType) iterator.next();
                                // Matching compares each entry's value string, not its constant
                                // name, and is case-sensitive.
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
                        String titleTypeValue = j_2.m("previewTitleType", previewOptionsJson);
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
                    // mimeTypeList is either null or the ArrayList built above, so this cast
                    // holds.
                    showPickerParameter = new ShowPickerParameter(pickerType, (ArrayList) mimeTypeList, maxFileCount, compressParam, maxSizeInBytes, maxDurationInSeconds, shouldSendAsBase64, shouldSendThumbnail, requestInfo, shouldUploadInParallel, timeout, isEditable, previewOptions);
                }
            }
        }
        if (showPickerParameter == null) {
            return Unit.INSTANCE;
        }
        sv.a_2.a.h("Show picker for " + showPickerParameter.type);
        CoroutineDispatcher defaultScheduler = w0_2.a;
        Object result = g_2.f(continuation, kotlinx.coroutines.Dispatchers.getMain(), new ShowPickerProcessCoroutine(this, callbackId, showPickerParameter, null));
        // Passing COROUTINE_SUSPENDED up lets the caller's continuation resume when the launched
        // work finishes. Any other result means it ran to completion.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
