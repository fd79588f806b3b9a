package com.linecorp.lorlevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.text.AnnotatedString;
import androidx.lifecycle.ViewModelProvider;

import app.troubleshoot.viewmodel.TroubleshootingMainViewModel;

import com.linecorp.lorlevik.notification.fcm.PushMessages;
import com.linecorp.lorlevik.troubleshooting.ui.view.TroubleshootingActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The troubleshooting screen as the app opens it: from its deep link and from a troubleshooting push's notification. */
@RunWith(RobolectricTestRunner.class)
public class TroubleshootingScreenTest {
    private AppStarter starter;

    @Before
    public void setUp() throws Exception {
        AppStarter.startServer();
        starter = new AppStarter(RuntimeEnvironment.getApplication());
    }

    @Test
    public void deepLinkOpensTheScreenWithItsRegionAndRunTestShowsTheChecklist() throws Exception {
        Activity screen = starter.start(starter.launchIntent("lorlevik://user-setting/notifications/trouble-shooting?region=TH", null), 300);
        assertTrue(String.valueOf(screen), screen instanceof TroubleshootingActivity);
        assertEquals("TH", screen.getIntent().getStringExtra("extra_region"));
        settle();
        assertTrue(texts(screen), texts(screen).contains("Run test"));

        click(screen, "Run test");
        settle();
        String shown = texts(screen);
        assertTrue(shown, shown.contains("Checklist"));
        assertTrue(shown, shown.contains("Notifications are allowed in the device settings."));
        assertTrue(shown, shown.contains("A test notification was received."));
        TroubleshootingMainViewModel viewModel = new ViewModelProvider((TroubleshootingActivity) screen).get(TroubleshootingMainViewModel.class);
        for (int i = 0; i < 100 && !viewModel.getRegion().equals("TH"); i++) {
            settle();
        }
        assertEquals("TH", viewModel.getRegion());

        // The send-report dialog shows while its state is set, and its cancel button closes it.
        viewModel.isTesting().setValue(Boolean.TRUE);
        settle();
        assertTrue(texts(screen), texts(screen).contains("Send a report about this problem?"));
        click(screen, "Cancel");
        settle();
        assertFalse(viewModel.isTesting().getValue());
        assertFalse(texts(screen), texts(screen).contains("Send a report about this problem?"));
    }

    @Test
    public void tappingATroubleshootingPushOpensTheScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        PushMessages.deliver(PushMessages.push("TROUBLE_SHOOTING", "Test notification", "Notifications work"));
        List<Notification> shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        Intent tap = shadowOf(shown.get(0).contentIntent).getSavedIntent();

        Activity screen = starter.start(tap, 300);
        assertTrue(String.valueOf(screen), screen instanceof TroubleshootingActivity);
    }

    private void settle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** The compose content of the screen and of each dialog shown over it. */
    private static List<SemanticsNode> roots(Activity screen) {
        List<View> windows = new ArrayList<>();
        windows.add(screen.getWindow().getDecorView());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                windows.add(dialog.getWindow().getDecorView());
            }
        }
        List<SemanticsNode> roots = new ArrayList<>();
        for (View window : windows) {
            RootForTest compose = find(window);
            if (compose != null) {
                roots.add(compose.getSemanticsOwner().getUnmergedRootSemanticsNode());
            }
        }
        return roots;
    }

    private static RootForTest find(View view) {
        if (view instanceof RootForTest) {
            return (RootForTest) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RootForTest found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Every text on the screen, one a line. */
    private static String texts(Activity screen) {
        StringBuilder out = new StringBuilder();
        for (SemanticsNode root : roots(screen)) {
            collect(root, out);
        }
        return out.toString();
    }

    private static void collect(SemanticsNode node, StringBuilder out) {
        List<AnnotatedString> text = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
        if (text != null) {
            for (AnnotatedString line : text) {
                out.append(line.getText()).append('\n');
            }
        }
        for (SemanticsNode child : node.getChildren()) {
            collect(child, out);
        }
    }

    /** Clicks the innermost clickable element that shows [label]. */
    private static void click(Activity screen, String label) {
        boolean clicked = false;
        for (SemanticsNode root : roots(screen)) {
            clicked = clicked || click(root, label);
        }
        assertTrue(label, clicked);
    }

    private static boolean click(SemanticsNode node, String label) {
        for (SemanticsNode child : node.getChildren()) {
            if (click(child, label)) {
                return true;
            }
        }
        AccessibilityAction<Function0<Boolean>> onClick = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getOnClick());
        StringBuilder shown = new StringBuilder();
        collect(node, shown);
        if (onClick != null && shown.toString().contains(label)) {
            onClick.getAction().invoke();
            return true;
        }
        return false;
    }
}
