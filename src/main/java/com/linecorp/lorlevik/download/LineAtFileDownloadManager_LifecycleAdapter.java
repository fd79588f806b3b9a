/*
 * Passes lifecycle events to a LineAtFileDownloadManager. In a(), calls with onAny set return at
 * once. For ON_DESTROY it calls onDestroy unless a logger is given and its a("onDestroy", 1)
 * returns false; every other event is ignored.
 */
package com.linecorp.lorlevik.download;

import androidx.lifecycle.i_2;
import androidx.lifecycle.k_2;
import androidx.lifecycle.r_2;
import androidx.lifecycle.y_2;

public class LineAtFileDownloadManager_LifecycleAdapter implements i_2 {
  final LineAtFileDownloadManager downloadManager;

  LineAtFileDownloadManager_LifecycleAdapter(LineAtFileDownloadManager receiver) {
    this.downloadManager = receiver;
  }

  @Override
  public void a(r_2 owner, k_2.b_2 event, boolean onAny, y_2 logger) {
    boolean hasLogger = logger != null;
    // Only the event-specific pass acts; the onAny pass does nothing here.
    if (onAny) {
      return;
    }
    if (event == k_2.b_2.ON_DESTROY) {
      // With no logger, onDestroy always runs; with a logger, onDestroy runs only when
      // a("onDestroy", 1) returns true.
      if (!hasLogger || logger.a("onDestroy", 1)) {
        this.downloadManager.onDestroy();
      }
    }
  }
}
