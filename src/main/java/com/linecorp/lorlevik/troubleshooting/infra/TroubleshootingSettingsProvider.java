/*
 * Implements DiagnosticProbes by turning device state into troubleshooting answers. Each probe
 * goes through a Function1 field bound to a singleton helper: Firebase token lookup, Google Play
 * services availability, the notification enabled check and the general channel's importance.
 * checkGoogleVersion, checkRestriction and checkAppNotification read the stored context
 * synchronously. fetchToken instead is a suspend call that passes its continuation on.
 */
package com.linecorp.lorlevik.troubleshooting.infra;

import android.app.ActivityManager;
import android.content.Context;

import app.notification2.NotificationDisplayUtility;
import app.notification3.FirebaseMessagingUtil;
import app.troubleshooting.check.AppNotificationCheck;
import app.troubleshooting.check.CheckOutcome;
import app.troubleshooting.check.GoogleVersionState;
import app.troubleshooting.check.RestrictionState;
import app.troubleshooting.repository.DiagnosticProbes;
import app.troubleshooting.result.TestResult;

import arrow.core.Either;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.util4.Defaults;
import app.util4.NotificationChannelChecker;
import app.util4.SystemServices;

/**
 * Answers the troubleshooting probes from device state. Each state getter wraps its answer in
 * Either.Right and never returns Either.Left.
 */
public final class TroubleshootingSettingsProvider implements DiagnosticProbes {
    public final Context context;
    /**
     * Context-to-Boolean check backed by NotificationChannelChecker.isEnabled through
     * IsEnabledAdapter. It is assigned in the constructor, while the other three checks are field
     * initializers that run before the constructor body.
     */
    public final Function1<Context, Boolean> isEnabledCheck;
    /**
     * Each adapter is bound to a singleton receiver, and its invoke calls the member directly. The
     * name and signature strings only describe the referenced member.
     */
    public final Function1<Context, Boolean> googlePlayServicesCheck = new GooglePlayServicesAdapter(1, Defaults.INSTANCE, Defaults.class, "isGooglePlayServiceAvailable", "isGooglePlayServiceAvailable(Landroid/content/Context;)Z", 0);
    public final Function1<Context, Integer> importanceProvider = new NotificationImportanceAdapter(1, NotificationDisplayUtility.INSTANCE, NotificationDisplayUtility.class, "getGeneralNotificationChannelImportance", "getGeneralNotificationChannelImportance(Landroid/content/Context;)Ljava/lang/Integer;", 0);
    public final Function1<Continuation<? super String>, Object> tokenProvider = new FcmTokenAdapter(1, FirebaseMessagingUtil.INSTANCE, FirebaseMessagingUtil.class, "getCurrentFirebaseMessagingToken", "getCurrentFirebaseMessagingToken(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);

    public TroubleshootingSettingsProvider(Context context) {
        IsEnabledAdapter isEnabledAdapter = new IsEnabledAdapter(1, NotificationChannelChecker.INSTANCE, NotificationChannelChecker.class, "isEnabled", "isEnabled(Landroid/content/Context;)Z", 0);
        this.context = context;
        this.isEnabledCheck = isEnabledAdapter;
    }

    @Override
    public final Object fetchToken(Continuation<? super String> continuation) {
        // Returns the token, or a suspension marker when the Firebase lookup suspends; in that
        // case the caller's continuation receives the token later.
        return tokenProvider.invoke(continuation);
    }

    @Override
    public final Either<TestResult, CheckOutcome> checkGoogleVersion() {
        Either<TestResult, CheckOutcome> success;
        // True means the availability check returned success. Any other status, for example
        // missing or outdated services, reports OFF.
        if (googlePlayServicesCheck.invoke(this.context).booleanValue()) {
            GoogleVersionState.Value value = GoogleVersionState.Value.ON;
            success = new Either.Right<>(value);
        } else {
            GoogleVersionState.Value value2 = GoogleVersionState.Value.OFF;
            success = new Either.Right<>(value2);
        }
        return success;
    }

    @Override
    public final Either<TestResult, CheckOutcome> checkRestriction() {
        // A new SystemServices wrapper is built on every call to get the ActivityManager from the
        // stored context.
        ActivityManager activityManager = new SystemServices(this.context).getActivityManager();
        Either<TestResult, CheckOutcome> success;
        // The null-aware compare handles a missing ActivityManager: null, like false from
        // isBackgroundRestricted, gives OFF. Only a non-null manager that reports true gives ON.
        if (Intrinsics.areEqual(activityManager != null ? Boolean.valueOf(activityManager.isBackgroundRestricted()) : null, Boolean.TRUE)) {
            RestrictionState.Value value = RestrictionState.Value.ON;
            success = new Either.Right<>(value);
        } else {
            RestrictionState.Value value2 = RestrictionState.Value.OFF;
            success = new Either.Right<>(value2);
        }
        return success;
    }

    @Override
    public final Either<TestResult, CheckOutcome> checkAppNotification() {
        AppNotificationCheck.ImportanceLevel importanceLevel;
        // When notifications aren't enabled, the answer is OFF and the importance is never read.
        if (this.isEnabledCheck.invoke(this.context).booleanValue()) {
            Function1<Context, Integer> function1 = this.importanceProvider;
            Context appContext = this.context;
            Integer importance = function1.invoke(appContext);
            boolean isDefault = true;
            // Importance is compared with Android's channel levels. 4 (IMPORTANCE_HIGH) or above
            // gives ON_WITH_IMPORTANCE_HIGH; exactly 3 (IMPORTANCE_DEFAULT) gives
            // ON_WITH_IMPORTANCE_DEFAULT; anything lower, or null, gives ON_WITH_IMPORTANCE_LOW.
            // For example: 5 gives HIGH, 3 gives DEFAULT, 2 gives LOW, and no channel gives LOW.
            if (importance == null || importance.intValue() < 4) {
                if (importance == null || importance.intValue() != 3) {
                    isDefault = false;
                }
                // Reached only with importance below 4 or null; isDefault stays true only when the
                // importance is exactly 3.
                if (!isDefault) {
                    AppNotificationCheck.ImportanceLevel importanceLevel2 = AppNotificationCheck.ImportanceLevel.ON_WITH_IMPORTANCE_LOW;
                    return new Either.Right<>(importanceLevel2);
                }
                AppNotificationCheck.ImportanceLevel importanceLevel3 = AppNotificationCheck.ImportanceLevel.ON_WITH_IMPORTANCE_DEFAULT;
                return new Either.Right<>(importanceLevel3);
            }
            importanceLevel = AppNotificationCheck.ImportanceLevel.ON_WITH_IMPORTANCE_HIGH;
        } else {
            importanceLevel = AppNotificationCheck.ImportanceLevel.OFF;
        }
        return new Either.Right<>(importanceLevel);
    }
}
