/*
 * Parses a "showPicker" bridge event into a ShowPickerParameter. If parsing succeeds, it runs a
 * ShowPickerProcessor with this handler, the callback id and the parameter through hs.g_2.d, and
 * the processor opens the picker through the FilePickerManager given to the constructor. The type
 * string must map to a PickerType through PickerType.valueMap. Some types also require compress
 * options, and a RequestInfo is needed unless asBase64 is true. Any failed check yields a null
 * parameter, and the event is ignored. Other fields, including the preview option enums, take
 * defaults when absent or unmatched.
 */
package com.linecorp.lorlevik.webview.bridge.eventhandler;

import kotlin.coroutines.Continuation;
import app.util.AppUtils;

import fs.q_2;

import app.webview.bridge.JavaScriptEventDispatcher;

import hs.r0_2;

import app.picker2.FilePickerManager;

import kotlin.Unit;

import java.util.ArrayList;

import jr.m_2;

import mu.AppLogger;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class ShowPickerHandler extends JavaScriptEventDispatcher.Handler2 {
  public ShowPickerHandler(FilePickerManager lorleVikFilePickerManager) {
    Intrinsics.checkNotNullParameter(lorleVikFilePickerManager, "lorleVikFilePickerManager");
    this.filePickerManager = lorleVikFilePickerManager;
    this.eventName = "showPicker";
  }

  /**
   * Read by ShowPickerProcessor through its handler reference, so this manager is the one that
   * opens the picker.
   */
  public final FilePickerManager filePickerManager;
  public final String eventName;

  @Override
  public Object handle(
      String callbackId,
      JSONObject parameters,
      Continuation<? super Unit> continuation) {
    ShowPickerParameter.Companion.getClass();
    Intrinsics.checkNotNullParameter(parameters, "parameters");
    String typeValue = AppUtils.getRequiredString("type", parameters);
    ShowPickerParameter pickerParameter;
    parse: {
      if (typeValue != null) {
        PickerType.Companion.getClass();
        // An unknown type string finds no entry in valueMap, so pickerParameter ends up null and
        // the event is dropped without any log.
        PickerType pickerType = (PickerType) PickerType.valueMap.get(typeValue);
        if (pickerType != null) {
          JSONObject compressJson = parameters.optJSONObject("compress");
          CompressParam compressParam;
          if (compressJson != null) {
            CompressParam.Companion.getClass();
            // A compress object for which fromJson gives null counts the same as an absent one in
            // the check below.
            compressParam = CompressParam.Companion.fromJson(compressJson);
          } else {
            compressParam = null;
          }
          if (compressParam == null) {
            // Some picker types cannot be shown without compress options
            int ordinal = pickerType.ordinal();
            int requiresCompress;
            // Ordinals 0, 1 and 3 need compress options, 2 and 4 do not, and any other ordinal
            // throws a y9.b_2. For example, a type with ordinal 3 and no usable compress drops the
            // event, while ordinal 2 goes on with compressParam null.
            if (ordinal != 0 && ordinal != 1) {
              if (ordinal != 2) {
                if (ordinal == 3) {
                  requiresCompress = 1;
                } else {
                  if (ordinal != 4) {
                    throw new y9.b_2(2);
                  }
                  requiresCompress = 0;
                }
              } else {
                requiresCompress = 0;
              }
            } else {
              requiresCompress = 1;
            }
            if (requiresCompress != 0) {
              pickerParameter = null;
              break parse;
            }
          }
          String mimeTypeValue = AppUtils.optStringOrNull("mimeType", parameters);
          ArrayList<String> mimeTypes;
          if (mimeTypeValue != null) {
            // mimeType is passed with the ',' separator to q_2.r1. Each resulting part goes
            // through q_2.y1 before being added, so the list keeps the input order. It stays null
            // when mimeType is absent.
            Iterable parts = q_2.r1(mimeTypeValue, new char[]{','});
            mimeTypes = new ArrayList<>(m_2.m0(parts, 10));
            for (String part : (Iterable<String>) parts) {
              mimeTypes.add(q_2.y1(part).toString());
            }
          } else {
            mimeTypes = null;
          }
          // An explicit maxCount wins. Otherwise multiple=true gives 20 and anything else gives 1:
          // for example, {"multiple":true} yields 20 and {} yields 1.
          int maxCount =
              parameters.optInt("maxCount", parameters.optBoolean("multiple", false) ? 20 : 1);
          long maxSize = parameters.optLong("maxSize", Long.MAX_VALUE);
          int maxDuration = parameters.optInt("maxDuration", Integer.MAX_VALUE);
          boolean asBase64 = parameters.optBoolean("asBase64", false);
          boolean thumbnail = parameters.optBoolean("thumbnail", false);
          JSONObject requestInfoJson = parameters.optJSONObject("requestInfo");
          RequestInfo requestInfo;
          if (requestInfoJson != null) {
            RequestInfo.Companion.getClass();
            requestInfo = RequestInfo.Companion.fromJson(requestInfoJson);
          } else {
            requestInfo = null;
          }
          // A RequestInfo is required unless asBase64 is true. With neither, the error is logged
          // and the event is dropped, even though every other field parsed.
          if (requestInfo != null || asBase64) {
            boolean concurrency = parameters.optBoolean("concurrency", true);
            String timeoutValue = AppUtils.optStringOrNull("timeout", parameters);
            // A non-numeric timeout string is ignored and treated like a missing one.
            Integer timeout = timeoutValue != null ? kotlin.text.StringsKt.toIntOrNull(timeoutValue) : null;
            JSONObject previewOptionsJson = parameters.optJSONObject("previewOptions");
            PreviewOptions previewOptions;
            // Without previewOptions, both preview fields are null. With it, each key that is
            // absent stays null, while a present but unknown value falls back to a default.
            if (previewOptionsJson != null) {
              PreviewOptions.Companion.getClass();
              String buttonTypeValue = AppUtils.optStringOrNull("completionButtonType", previewOptionsJson);
              CompletionButtonType completionButtonType;
              if (buttonTypeValue != null) {
                CompletionButtonType.Companion.getClass();
                CompletionButtonType[] buttonTypes = CompletionButtonType.values();
                int length = buttonTypes.length;
                int i = 0;
                // Linear search over CompletionButtonType values, comparing each one's value
                // string. For example, an unmatched string such as "x" runs off the end and
                // becomes DONE.
                while (true) {
                  CompletionButtonType candidate;
                  if (i < length) {
                    candidate = buttonTypes[i];
                    if (!Intrinsics.areEqual(candidate.value, buttonTypeValue)) {
                      i++;
                      continue;
                    }
                  } else {
                    candidate = null;
                  }
                  completionButtonType = candidate == null ? CompletionButtonType.DONE : candidate;
                  break;
                }
              } else {
                completionButtonType = null;
              }
              String titleTypeValue = AppUtils.optStringOrNull("previewTitleType", previewOptionsJson);
              PreviewTitleType previewTitleType;
              if (titleTypeValue != null) {
                PreviewTitleType.Companion.getClass();
                PreviewTitleType[] titleTypes = PreviewTitleType.values();
                int length = titleTypes.length;
                int i = 0;
                // Same search for the title type, with COMMON as the fallback for an unknown
                // string.
                while (true) {
                  PreviewTitleType candidate;
                  if (i < length) {
                    candidate = titleTypes[i];
                    if (!Intrinsics.areEqual(candidate.value, titleTypeValue)) {
                      i++;
                      continue;
                    }
                  } else {
                    candidate = null;
                  }
                  previewTitleType = candidate == null ? PreviewTitleType.COMMON : candidate;
                  break;
                }
              } else {
                previewTitleType = null;
              }
              previewOptions = new PreviewOptions(completionButtonType, previewTitleType);
            } else {
              previewOptions = new PreviewOptions(null, null);
            }
            pickerParameter =
                new ShowPickerParameter(
                    pickerType, mimeTypes, maxCount, compressParam, maxSize, maxDuration, asBase64,
                    thumbnail, requestInfo, concurrency, timeout, previewOptions);
          } else {
            AppLogger.log.e("RequestInfo should not be null when asBase64 is false");
            pickerParameter = null;
          }
        } else {
          pickerParameter = null;
        }
      } else {
        pickerParameter = null;
      }
    }
    if (pickerParameter == null) {
      return Unit.INSTANCE;
    }
    // Logged only after parsing succeeds, so dropped events never reach this line.
    AppLogger.log.i("Show picker for " + pickerParameter.type);
    ns.c_2 dispatcher = r0_2.a;
    // The dispatcher's callbackId travels into the processor with the parsed parameter. A
    // COROUTINE_SUSPENDED result is passed back; anything else becomes Unit.
    Object d =
        hs.g_2.d(
            continuation,
            ms.n_2.a,
            new ShowPickerProcessor(this, callbackId, pickerParameter, (Continuation) null));
    if (d == or.a_2.COROUTINE_SUSPENDED) {
      return d;
    }
    return Unit.INSTANCE;
  }

  @Override
  public final String getName() {
    return eventName;
  }
}
