package app.troubleshoot;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.errorscreen.ErrorScreenType;
import app.navigation.NavRoute;
import app.navigation.ScreenEventHub;
import app.troubleshoot.viewmodel.SaveRegionCoroutine;
import app.troubleshoot.viewmodel.StartTestCoroutine;
import app.troubleshoot.viewmodel.TroubleshootingMainViewModel;
import app.notification3.NotificationDeviceTokenApi;
import app.troubleshooting.TroubleshootingTestUseCase;
import app.troubleshooting.api.TroubleshootingApi;
import app.troubleshooting.api.TroubleshootingApiClient;
import app.troubleshooting.check.AppNotificationCheck;
import app.troubleshooting.check.CheckOutcome;
import app.troubleshooting.check.GoogleVersionState;
import app.troubleshooting.check.RestrictionState;
import app.troubleshooting.repository.DiagnosticProbes;
import app.troubleshooting.result.TestResult;

import arrow.core.Either;

import com.linecorp.lorlevik.troubleshooting.infra.TroubleshootingDataStore;
import com.linecorp.lorlevik.troubleshooting.infra.TroubleshootingRemoteNotificationRepositoryImpl;
import com.linecorp.lorlevik.troubleshooting.infra.TroubleshootingTestNotificationRepositoryImpl;

import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.SharedFlowKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TroubleshootingRegionAndErrorTest {
    /** Notifications switched off for the app on the device. */
    private final DiagnosticProbes device = new DiagnosticProbes() {
        @Override
        public Object fetchToken(Continuation<? super String> continuation) {
            return null;
        }

        @Override
        public Either<TestResult, CheckOutcome> checkAppNotification() {
            return new Either.Right<>(AppNotificationCheck.ImportanceLevel.OFF);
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

    /** One store for the app, as the application component provides it. */
    private final TroubleshootingDataStore dataStore = new TroubleshootingDataStore(RuntimeEnvironment.getApplication());

    private TroubleshootingMainViewModel viewModel(ScreenEventHub hub) {
        // The server is never reached: the device row stops the run first.
        Retrofit retrofit = new Retrofit.Builder().baseUrl("http://127.0.0.1:9/api/")
                .addConverterFactory(GsonConverterFactory.create()).build();
        TroubleshootingApiClient client = new TroubleshootingApiClient(
                retrofit.create(TroubleshootingApi.class), retrofit.create(NotificationDeviceTokenApi.class));
        TroubleshootingTestUseCase useCase = new TroubleshootingTestUseCase(device,
                new TroubleshootingRemoteNotificationRepositoryImpl(client),
                new TroubleshootingTestNotificationRepositoryImpl(client, SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND)));
        return new TroubleshootingMainViewModel(useCase, dataStore, hub);
    }

    /** Runs a suspending step off the main thread while the main looper serves the app's main-thread work. */
    private static <T> T await(Callable<T> step) throws Exception {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Future<T> run = executor.submit(step);
        while (!run.isDone()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        executor.shutdown();
        return run.get();
    }

    @Test
    public void regionFromTheDeepLinkIsKeptForLaterVisits() throws Exception {
        TroubleshootingMainViewModel first = viewModel(new ScreenEventHub());
        await(() -> BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> new SaveRegionCoroutine(first, "TH").saveRegion(continuation)));
        assertEquals("TH", first.getRegion());

        // A later start without ?region= reads the stored one.
        TroubleshootingMainViewModel later = viewModel(new ScreenEventHub());
        await(() -> BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> new SaveRegionCoroutine(later, null).saveRegion(continuation)));
        assertEquals("TH", later.getRegion());
    }

    @Test
    public void notificationsOffOnTheDeviceOpensItsErrorScreen() throws Exception {
        ScreenEventHub hub = new ScreenEventHub();
        CopyOnWriteArrayList<NavRoute> routes = new CopyOnWriteArrayList<>();
        TroubleshootingMainViewModel viewModel = viewModel(hub);
        ExecutorService listener = Executors.newSingleThreadExecutor();
        listener.submit(() -> BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                hub.eventFlow.collect((FlowCollector<NavRoute>) (route, c) -> {
                    routes.add(route);
                    return kotlin.Unit.INSTANCE;
                }, continuation)));
        Thread.sleep(200);

        await(() -> BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> new StartTestCoroutine(viewModel).startTest(continuation)));
        long deadline = System.currentTimeMillis() + 5000;
        while (routes.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        listener.shutdownNow();

        assertEquals(new NavRoute.ErrorScreen(ErrorScreenType.DEVICE_NOTIFICATION_DISABLE), routes.get(0));
    }
}
