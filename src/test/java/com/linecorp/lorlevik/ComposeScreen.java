/*
 * Reads and drives Compose screens in Robolectric tests through their semantics tree. roots
 * gathers the unmerged root semantics node of each shown Compose view in the activity's window and
 * in every dialog still showing, and texts, click and layout all walk those roots depth-first.
 * click tries a node's children before the node, so the innermost clickable match wins, while
 * layout takes the first text node in tree order. settle is meant to run between an action and the
 * next read, so that recomposition, effects and delivered pushes are done.
 */
package com.linecorp.lorlevik;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextLayoutResult;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Reads and clicks a Compose screen through its semantics, as accessibility services see it. */
final class ComposeScreen {
    private ComposeScreen() {
    }

    /** Lets the main looper's clock run on, so frames are drawn and effects run, and pushes that arrived reach the app. */
    static void settle() {
        // Ten idle steps of 20 ms move the main looper's clock on by 200 ms in all, running
        // anything posted with a delay up to that.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        AppStarter.runDeliveredPushes(RuntimeEnvironment.getApplication());
    }

    /** The compose content of the screen and of each dialog shown over it. */
    private static List<SemanticsNode> roots(Activity screen) {
        List<View> windows = new ArrayList<>();
        // The activity's window is added first, so click and layout try its nodes before any
        // dialog's.
        windows.add(screen.getWindow().getDecorView());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Dialogs the shadow lists that are no longer showing are skipped.
            if (dialog.isShowing()) {
                windows.add(dialog.getWindow().getDecorView());
            }
        }
        List<SemanticsNode> roots = new ArrayList<>();
        for (View window : windows) {
            find(window, roots);
        }
        return roots;
    }

    /** Each compose view shown under [view]; hidden ones (a progress view not in use) are left out. */
    private static void find(View view, List<SemanticsNode> roots) {
        // A Compose root is not descended into as views; its content is reached through semantics.
        // isShown is false when the view or any ancestor is not visible.
        if (view instanceof RootForTest && view.isShown()) {
            roots.add(((RootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), roots);
            }
        }
    }

    /** Every text on the screen and every icon's description, one a line. */
    static String texts(Activity screen) {
        StringBuilder out = new StringBuilder();
        for (SemanticsNode root : roots(screen)) {
            collect(root, out);
        }
        return out.toString();
    }

    private static void collect(SemanticsNode node, StringBuilder out) {
        // getOrNull gives null when the node lacks the property, so nodes without text or a
        // description add nothing.
        List<AnnotatedString> text = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
        if (text != null) {
            for (AnnotatedString line : text) {
                out.append(line.getText()).append('\n');
            }
        }
        List<String> described = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getContentDescription());
        if (described != null) {
            for (String line : described) {
                out.append(line).append('\n');
            }
        }
        // A node's own lines come before its descendants', in child order.
        for (SemanticsNode child : node.getChildren()) {
            collect(child, out);
        }
    }

    /** Clicks the innermost clickable element that shows [label]. */
    static void click(Activity screen, String label) {
        boolean clicked = false;
        for (SemanticsNode root : roots(screen)) {
            // Once one root has clicked, the short-circuit skips the rest, so at most one element
            // is clicked.
            clicked = clicked || click(root, label);
        }
        assertTrue(label, clicked);
    }

    private static boolean click(SemanticsNode node, String label) {
        // Children go first because a clickable parent's collected text also contains the label of
        // any child.
        for (SemanticsNode child : node.getChildren()) {
            if (click(child, label)) {
                return true;
            }
        }
        AccessibilityAction<Function0<Boolean>> onClick = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getOnClick());
        StringBuilder shown = new StringBuilder();
        // Matching uses the whole subtree's text: a button node whose label sits in a child text
        // node without onClick still matches, since the child returns false and the button is
        // checked next.
        collect(node, shown);
        // contains, not equals, so "Send" would also match a text such as "Sending".
        if (onClick != null && shown.toString().contains(label)) {
            onClick.getAction().invoke();
            return true;
        }
        return false;
    }

    /** How the first text that shows [label] was laid out (its lines, whether it was cut). */
    static TextLayoutResult layout(Activity screen, String label) {
        for (SemanticsNode root : roots(screen)) {
            TextLayoutResult found = layout(root, label);
            if (found != null) {
                return found;
            }
        }
        // No root holds a laid-out text containing the label.
        throw new AssertionError(label);
    }

    private static TextLayoutResult layout(SemanticsNode node, String label) {
        List<AnnotatedString> text = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
        AccessibilityAction<Function1<List<TextLayoutResult>, Boolean>> getLayout =
                SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getGetTextLayoutResult());
        // text.toString() is the list's printed form, so the label is matched against all lines
        // joined with brackets and separators.
        if (text != null && getLayout != null && text.toString().contains(label)) {
            List<TextLayoutResult> results = new ArrayList<>();
            // The action fills the list it is given; only the first result is returned.
            getLayout.getAction().invoke(results);
            return results.get(0);
        }
        for (SemanticsNode child : node.getChildren()) {
            TextLayoutResult found = layout(child, label);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
