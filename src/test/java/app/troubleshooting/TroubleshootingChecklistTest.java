package app.troubleshooting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.os.Looper;

import app.notification2.NotificationDirectPushEvent;
import app.notification3.NotificationDeviceTokenApi;
import app.troubleshooting.api.TroubleshootingApi;
import app.troubleshooting.api.TroubleshootingApiClient;
import app.troubleshooting.check.AppNotificationCheck;
import app.troubleshooting.check.CheckOutcome;
import app.troubleshooting.check.GoogleVersionState;
import app.troubleshooting.check.MissingInfoState;
import app.troubleshooting.check.RestrictionState;
import app.troubleshooting.check.TestNotifState;
import app.troubleshooting.repository.DiagnosticProbes;
import app.troubleshooting.result.NotifStatus;
import app.troubleshooting.result.ResultState;
import app.troubleshooting.result.TestResult;


import arrow.core.Either;

import com.linecorp.lorlevik.notification.NotificationChannels;
import com.linecorp.lorlevik.notification.PushMessage;
import com.linecorp.lorlevik.troubleshooting.infra.TroubleshootingSettingsProvider;
import com.linecorp.lorlevik.troubleshooting.infra.TroubleshootingRemoteNotificationRepositoryImpl;
import com.linecorp.lorlevik.troubleshooting.infra.TroubleshootingTestNotificationRepositoryImpl;
import com.linecorp.lorlevik.R;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import localserver.DeviceTokenHandler;
import localserver.LocalServer;
import localserver.TroubleshootingHandler;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TroubleshootingChecklistTest {
    private TroubleshootingHandler endpoints;
    private final MutableSharedFlow<NotificationDirectPushEvent> pushEvents =
            SharedFlowKt.MutableSharedFlow(0, 8, BufferOverflow.SUSPEND);

    /** The device's answers: notifications on at high importance, no restriction, Play services on. */
    private final DiagnosticProbes device = new DiagnosticProbes() {
        @Override
        public Object fetchToken(Continuation<? super String> continuation) {
            return "token-1";
        }

        @Override
        public Either<TestResult, CheckOutcome> checkAppNotification() {
            return new Either.Right<>(AppNotificationCheck.ImportanceLevel.ON_WITH_IMPORTANCE_HIGH);
        }

        @Override
        public Either<TestResult, CheckOutcome> checkRestriction() {
            return new Either.Right<>(RestrictionState.Value.OFF);
        }

        @Override
        public Either<TestResult, CheckOutcome> checkGoogleVersion() {
            return new Either.Right<>(GoogleVersionState.Value.ON);
        }
    };

    @Before
    public void startServer() throws Exception {
        LocalServer server = LocalServer.start(LocalServer.DEFAULT_PORT, new File("stubs/data"));
        // The push stand-in's side: a push for this device arrives as the app's push event.
        endpoints = server.troubleshooting();
    }

    private TroubleshootingTestUseCase useCase() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(RuntimeEnvironment.getApplication().getString(R.string.device_token_api_url))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        TroubleshootingApiClient client = new TroubleshootingApiClient(
                retrofit.create(TroubleshootingApi.class), retrofit.create(NotificationDeviceTokenApi.class));
        return new TroubleshootingTestUseCase(device,
                new TroubleshootingRemoteNotificationRepositoryImpl(client),
                new TroubleshootingTestNotificationRepositoryImpl(client, pushEvents));
    }

    /** Runs the checklist off the main thread while the main looper serves the app's main-thread work. */
    private ResultState run(TroubleshootingTestUseCase useCase) throws Exception {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Future<?> run = executor.submit(() -> BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> useCase.start(continuation)));
        while (!run.isDone()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        run.get();
        executor.shutdown();
        return useCase.getReadonlyState().getValue();
    }

    private static Object outcome(ResultState state, int index) {
        return ((NotifStatus.ResolvingStatus) state.getItems().get(index).getStatus()).getResult().getOrNull();
    }

    @Test
    public void checklistRegistersMissingTokenAndReceivesTestPush() throws Exception {
        ResultState state = run(useCase());

        assertTrue(state.isCompleted());
        assertEquals(MissingInfoState.Status.UN_REGISTERED, outcome(state, 5));
        assertEquals(1, endpoints.sentTestPushes().size());
        assertEquals(TestNotifState.SendState.RECEIVED, outcome(state, 6));
        assertTrue(state.isAllPassed());
    }

    @Test
    public void mutedOnServerStopsBeforeTheTestPush() throws Exception {
        endpoints.setNotificationSetting(true, true);

        ResultState state = run(useCase());

        assertTrue(state.isStillNotFixed());
        // The muted row blocks the test push: its row never ran.
        assertEquals(NotifStatus.SuccessStatus.INSTANCE, state.getItems().get(6).getStatus());
        assertEquals(0, endpoints.sentTestPushes().size());
    }

    @Test
    public void deviceRowsReadTheDeviceSettings() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager notificationManager = app.getSystemService(NotificationManager.class);
        notificationManager.createNotificationChannels(new NotificationChannels().createChannels(app));
        TroubleshootingSettingsProvider settings = new TroubleshootingSettingsProvider(app);

        assertEquals(AppNotificationCheck.ImportanceLevel.ON_WITH_IMPORTANCE_HIGH, settings.checkAppNotification().getOrNull());
        assertEquals(RestrictionState.Value.OFF, settings.checkRestriction().getOrNull());

        shadowOf(notificationManager).setNotificationsEnabled(false);
        assertEquals(AppNotificationCheck.ImportanceLevel.OFF, settings.checkAppNotification().getOrNull());
    }
}
