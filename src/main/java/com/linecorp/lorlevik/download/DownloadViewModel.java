/*
 * Keeps download state for a screen. The pending URL is stored in the g0_2 passed in, under the
 * key taken from savedUrlStringDelegates. The enqueue info is an ordinary field and is not stored
 * there. saveUrl writes the URL; consumeSavedUrl reads it, then writes null under the same key,
 * and returns what it read.
 */
package com.linecorp.lorlevik.download;

import androidx.lifecycle.g0_2;
import androidx.lifecycle.k0_2;

import sm.b0_2;
import kotlin.jvm.internal.Intrinsics;
import sm.r_2;

import ym.i_2;

public final class DownloadViewModel extends k0_2 {
   private final g0_2 savedStateHandle;
   /**
    * Held only in memory, unlike the URL, and may be null until setEnqueueInfo is called.
    */
   private DownloadEnqueueInfo enqueueInfo;
   /**
    * Entry 0 is the property reference named savedUrlString; its a() supplies the key that both
    * the getter and the setter use, so the two always refer to the same entry.
    */
   static final i_2[] savedUrlStringDelegates = new i_2[]{b0_2.f(new r_2(b0_2.b(DownloadViewModel.class), "savedUrlString", "getSavedUrlString()Ljava/lang/String;"))};

   public DownloadViewModel(g0_2 savedStateHandle) {
      super();
      Intrinsics.checkNotNullParameter(savedStateHandle, "savedStateHandle");
      this.savedStateHandle = savedStateHandle;
   }

   private final String getSavedUrlString() {
      return (String)this.savedStateHandle.b(savedUrlStringDelegates[0].a());
   }

   private final void setSavedUrlString(String newValue) {
      this.savedStateHandle.d(savedUrlStringDelegates[0].a(), newValue);
   }

   public final DownloadEnqueueInfo getEnqueueInfo() {
      return this.enqueueInfo;
   }

   public final void saveUrl(String url) {
      // Rejects null, so saveUrl never clears the entry; only consumeSavedUrl writes null.
      Intrinsics.checkNotNullParameter(url, "url");
      this.setSavedUrlString(url);
   }

   public final void setEnqueueInfo(DownloadEnqueueInfo enqueueInfo) {
      this.enqueueInfo = enqueueInfo;
   }

   public final String consumeSavedUrl() {
      // The value is read before it is cleared, so the caller gets the stored URL while the entry
      // is reset.
      String savedUrl = this.getSavedUrlString();
      this.setSavedUrlString((String) null);
      return savedUrl;
   }
}
