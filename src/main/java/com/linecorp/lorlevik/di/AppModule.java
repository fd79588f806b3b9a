/*
 * Supplies app-wide objects to the factory classes in this package. Each method checks its
 * arguments for null, then delegates to a companion factory, a constructor or a static getter. The
 * factories call these methods through the single instance and add a null check on each result.
 * Nothing here caches a return value, so whether callers share an object depends on the called
 * factory or getter.
 */
package com.linecorp.lorlevik.di;

import android.content.Context;

import com.google.firebase.perf.FirebasePerformance;
import com.linecorp.lorlevik.api.CallLogApiClient;
import com.linecorp.lorlevik.api.FileUploadApiClient;
import com.linecorp.lorlevik.api.LineAtCallApiClient;
import com.linecorp.lorlevik.api.OaRetrofitFactory;
import com.linecorp.lorlevik.picker.EventSender;
import com.linecorp.lorlevik.picker.LorleVikFilePickerDataStore;
import com.linecorp.lorlevik.picker.LorleVikFilePickerManager;
import com.linecorp.lorlevik.picker.LorleVikFileUploader;
import com.linecorp.lorlevik.tracking.AnalyticsLogger;

import kotlin.jvm.internal.Intrinsics;

/**
 * App 전체에서 사용하는 객체 의존성을 제공합니다.
 */
public final class AppModule {
    public static final AppModule instance = new AppModule();

    private AppModule() {}

    public final AnalyticsLogger provideEventLogSender(Context appContext) {
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        // The context and AnalyticsLogger.Companion are passed to f.d.d.a.b.a, and its result is
        // returned unchanged.
        return f.d.d.a.b.a(appContext, AnalyticsLogger.Companion);
    }

    public final FirebasePerformance provideFirebasePerformance() {
        FirebasePerformance firebasePerformance = FirebasePerformance.getInstance();
        // Throws NullPointerException, naming the getInstance expression, if Firebase returns
        // null.
        Intrinsics.checkNotNullExpressionValue(firebasePerformance, "FirebasePerformance.getInstance()");
        return firebasePerformance;
    }

    public final LineAtCallApiClient provideApiClient(Context appContext, OaRetrofitFactory oaRetrofitBuilder) {
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        Intrinsics.checkNotNullParameter(oaRetrofitBuilder, "oaRetrofitBuilder");
        // Both arguments go to LineAtCallApiClient.Companion.getCallApi. provideServiceClient
        // below passes the same pair to the getCallApi of CallLogApiClient instead.
        return LineAtCallApiClient.Companion.getCallApi(appContext, oaRetrofitBuilder);
    }

    public final CallLogApiClient provideServiceClient(Context appContext, OaRetrofitFactory oaRetrofitBuilder) {
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        Intrinsics.checkNotNullParameter(oaRetrofitBuilder, "oaRetrofitBuilder");
        return CallLogApiClient.Companion.getCallApi(appContext, oaRetrofitBuilder);
    }

    public final LorleVikFilePickerManager provideFilePickerRepository(
            Context appContext,
            LorleVikFileUploader fileUploader,
            EventSender eventPublisher,
            AnalyticsLogger eventLogSender,
            LorleVikFilePickerDataStore filePickerDataStore) {
        // All five dependencies are checked before construction, so a null argument fails before
        // any manager exists.
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        Intrinsics.checkNotNullParameter(fileUploader, "fileUploader");
        Intrinsics.checkNotNullParameter(eventPublisher, "eventPublisher");
        Intrinsics.checkNotNullParameter(eventLogSender, "eventLogSender");
        Intrinsics.checkNotNullParameter(filePickerDataStore, "filePickerDataStore");
        // The constructor also receives null and 32 as its last two arguments, and a new manager
        // is built on every call.
        return new LorleVikFilePickerManager(appContext, fileUploader, eventPublisher, eventLogSender, filePickerDataStore, null, 32, null);
    }

    public final FileUploadApiClient provideAuthService(OaRetrofitFactory oaRetrofitBuilder) {
        Intrinsics.checkNotNullParameter(oaRetrofitBuilder, "oaRetrofitBuilder");
        // Only the Retrofit factory is needed here; no context is passed to getUploadApi.
        return FileUploadApiClient.Companion.getUploadApi(oaRetrofitBuilder);
    }

}
