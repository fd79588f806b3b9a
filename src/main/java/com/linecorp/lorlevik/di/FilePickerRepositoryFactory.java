/*
 * Builds the file picker manager for injection. It forwards the context, uploader, event sender,
 * analytics logger and data store to AppModule, which checks each one for null before constructing
 * the manager. A failed argument check throws before anything is built, so this method either
 * returns a manager or throws.
 */
package com.linecorp.lorlevik.di;

import javax.inject.Provider;
import android.content.Context;

import com.linecorp.lorlevik.picker.EventSender;
import com.linecorp.lorlevik.picker.LorleVikFilePickerDataStore;
import com.linecorp.lorlevik.picker.LorleVikFilePickerManager;
import com.linecorp.lorlevik.picker.LorleVikFileUploader;
import com.linecorp.lorlevik.tracking.AnalyticsLogger;

public final class FilePickerRepositoryFactory implements Provider {
  /**
   * Every call reaches AppModule.provideFilePickerRepository, which constructs a fresh
   * LorleVikFilePickerManager. Callers needing one shared manager must keep the returned object
   * themselves.
   */
  public static LorleVikFilePickerManager proxyProvideFilePickerRepository(Context appContext,
      LorleVikFileUploader fileUploader, EventSender eventPublisher, AnalyticsLogger eventLogSender,
      LorleVikFilePickerDataStore filePickerDataStore) {
    LorleVikFilePickerManager filePickerManager = AppModule.instance.provideFilePickerRepository(appContext, fileUploader, eventPublisher, eventLogSender, filePickerDataStore);
    // Throws NullPointerException on a null manager. Because the module builds the manager with
    // new, this check does not fire on the normal path.
    dagger.internal.Preconditions.checkNotNullFromProvides(filePickerManager);
    return filePickerManager;
  }
}
