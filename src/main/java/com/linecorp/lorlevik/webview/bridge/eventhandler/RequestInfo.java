/*
 * Parses a request description, made of a url, a method and optional headers and params objects,
 * from JSON and carries it across a Parcel. Companion.fromJson requires a non-empty url and method
 * and a url that URLUtil accepts. Headers and params are kept as JSON text rather than as objects.
 * writeToParcel writes the URL as a Serializable followed by three strings, and Creator reads them
 * back in that order.
 */
package com.linecorp.lorlevik.webview.bridge.eventhandler;

import android.os.Parcel;
import android.os.Parcelable;
import android.webkit.URLUtil;

import app.util4.GetJsonStringFunction;
import app.util4.JsonOptionalFieldReader;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Objects;

import logging.AppLog;

import org.json.JSONObject;

public final class RequestInfo implements Parcelable {
   public static final Companion Companion = new Companion();
   public static final Parcelable.Creator<RequestInfo> CREATOR = new Creator();
   public final URL url;
   public final String method;
   /**
    * JSON text of the headers object, or null when the JSON held no object under "headers".
    */
   public final String headers;
   public final String params;

   public RequestInfo(URL url, String method, String headers, String params) {
      this.url = url;
      this.method = method;
      this.headers = headers;
      this.params = params;
   }

   @Override
   public final int describeContents() {
      return 0;
   }

   @Override
   public final void writeToParcel(Parcel dest, int flags) {
      dest.writeSerializable(this.url);
      dest.writeString(this.method);
      dest.writeString(this.headers);
      dest.writeString(this.params);
   }

   @Override
   public final String toString() {
      return "RequestInfo(url=" + this.url + ", method=" + this.method + ", headers=" + this.headers + ", params=" + this.params + ")";
   }

   @Override
   public final int hashCode() {
      // url and method are hashed without null checks; fromJson builds instances only with both
      // set, while headers and params may be null.
      int result = this.url.hashCode();
      result = result * 31 + this.method.hashCode();
      result = result * 31 + (this.headers == null ? 0 : this.headers.hashCode());
      result = result * 31 + (this.params == null ? 0 : this.params.hashCode());
      return result;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof RequestInfo)) {
         return false;
      } else {
         RequestInfo info = (RequestInfo)other;
         if (!Objects.equals(this.url, info.url)) {
            return false;
         } else if (!Objects.equals(this.method, info.method)) {
            return false;
         } else if (!Objects.equals(this.headers, info.headers)) {
            return false;
         } else {
            return Objects.equals(this.params, info.params);
         }
      }
   }

   public static final class Companion {
      // Returns null when url or method is missing or the url is not valid.
      public static RequestInfo fromJson(JSONObject json) {
         try {
            String urlString = (String) new JsonOptionalFieldReader(GetJsonStringFunction.GET_STRING, json).invoke("url");
            String method = (String) new JsonOptionalFieldReader(GetJsonStringFunction.GET_STRING, json).invoke("method");
            // Empty strings count as missing, so a JSON object with "url":"" logs the warning
            // below and returns null.
            if (urlString != null && urlString.length() != 0 && method != null && method.length() != 0) {
               // A url that fails URLUtil.isValidUrl returns null without logging the warning.
               if (!URLUtil.isValidUrl(urlString)) {
                  return null;
               }

               URL url = new URL(urlString);
               // optJSONObject gives null when the key is absent or holds something other than an
               // object, such as a string, so headers stays null instead of the parse failing.
               JSONObject headersJson = json.optJSONObject("headers");
               String headers = headersJson != null ? headersJson.toString() : null;
               JSONObject paramsJson = json.optJSONObject("params");
               String params = paramsJson != null ? paramsJson.toString() : null;
               return new RequestInfo(url, method, headers, params);
            }

            AppLog.INSTANCE.warn("Invalid request_info is set from picker");
            return null;
         } catch (MalformedURLException e) {
            // new URL can still throw for a string that URLUtil accepted; that
            // MalformedURLException propagates unchecked.
            throw sneakyThrow(e);
         }
      }

      // Rethrows a checked exception without declaring it.
      @SuppressWarnings("unchecked")
      private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
         // The RuntimeException return type lets callers write throw sneakyThrow(e); the method
         // never returns normally.
         throw (T) thrown;
      }
   }

   public static final class Creator implements Parcelable.Creator {
      @Override
      public final Object createFromParcel(Parcel parcel) {
         // Arguments are evaluated left to right, so the reads follow the write order of URL,
         // method, headers and params; a string written as null reads back as null.
         return new RequestInfo((URL)parcel.readSerializable(), parcel.readString(), parcel.readString(), parcel.readString());
      }

      @Override
      public final Object[] newArray(int size) {
         return new RequestInfo[size];
      }
   }
}
