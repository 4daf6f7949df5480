/*
 * Drives the debug hub and its tool screens under Robolectric. The hub and its tool dialog are
 * Compose screens, so the test finds the Compose root in the view tree and searches its merged
 * semantics nodes by test tag or text. It then fires their click and set-text actions directly,
 * idling the main looper after each. It also opens each listed tool screen from an explicit intent
 * and checks that the kept ones show content and the retired ones finish. The keep-alive screen
 * must store 30 but leave 0 after 3000000000.
 */
package com.selravel.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsOwnerKt;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.config.AbTestHelper;
import com.selravel.ads.AdManager;
import com.selravel.debug.abtest.AbTestDebugActivity;
import com.selravel.debug.compose.ComposeDemoActivity;
import com.selravel.debug.compose.PushPendingListDebugActivity;
import kjv.bible.kingjamesbible.R;

/**
 * G1: the debug hub opens from the intent its launcher uses; its GroupId row opens the tool dialog,
 * and the number saved there becomes the install's A/B group. (A release build shows only the
 * release tools: the rows that open the other debug screens stay hidden.)
 */
@RunWith(RobolectricTestRunner.class)
public class DebugHubTest {

    /**
     * Depth-first search for the first view implementing ViewRootForTest, the Compose root that
     * exposes the semantics tree; null when there is none.
     */
    private static ViewRootForTest composeRoot(View view) {
        if (view instanceof ViewRootForTest) {
            return (ViewRootForTest) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ViewRootForTest found = composeRoot(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The merged node whose text or test tag is the given one. */
    private static SemanticsNode node(View root, String textOrTag) {
        // Idles 200 ms first so pending composition and layout finish before the tree is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        ViewRootForTest compose = composeRoot(root);
        assertNotNull("a Compose screen", compose);
        // Asks for merged nodes, so text held by a child is found on the node that carries its
        // actions.
        List<SemanticsNode> nodes = SemanticsOwnerKt.getAllSemanticsNodes(compose.getSemanticsOwner(), true, true);
        for (SemanticsNode node : nodes) {
            SemanticsConfiguration config = node.getConfig();
            // A node matches on its test tag or on any of its text entries; the first match in
            // list order is returned.
            if (config.contains(SemanticsProperties.INSTANCE.getTestTag())
                    && textOrTag.equals(config.get(SemanticsProperties.INSTANCE.getTestTag()))) {
                return node;
            }
            if (config.contains(SemanticsProperties.INSTANCE.getText())) {
                for (AnnotatedString text : config.get(SemanticsProperties.INSTANCE.getText())) {
                    if (text.getText().equals(textOrTag)) {
                        return node;
                    }
                }
            }
        }
        // No match fails the test, naming the text or tag it looked for.
        throw new AssertionError("nothing shows " + textOrTag);
    }

    @SuppressWarnings("unchecked")
    private static void click(SemanticsNode node) {
        // Invokes the node's onClick action directly, without touch events; a node lacking that
        // action makes get fail.
        AccessibilityAction<Function0<Boolean>> action = node.getConfig().get(SemanticsActions.INSTANCE.getOnClick());
        action.getAction().invoke();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    @Test
    public void groupIdRowOpensItsToolAndSavesTheGroup() {
        Context context = RuntimeEnvironment.getApplication();
        AbTestHelper.getInstance().init(context, true); // this test's app (the helper outlives the one before)
        DebugActivity hub = Robolectric.buildActivity(DebugActivity.class,
                new Intent(context, DebugActivity.class)).setup().get();

        // Finding the screen's tag first confirms the hub has composed before its rows are
        // searched.
        node(hub.getWindow().getDecorView(), "debug_tools_screen");
        // Clicks the row whose shown text is exactly this label.
        click(node(hub.getWindow().getDecorView(), "整体分流 GroupId"));

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("the row opens its tool dialog", dialog instanceof DebugToolDialog && dialog.isShowing());
        View dialogView = dialog.getWindow().getDecorView();
        // The input is found by its tag; its set-text action puts "42" in the field before the
        // button whose text is the second label is clicked.
        SemanticsNode input = node(dialogView, "btn_ok_input");
        AccessibilityAction<Function1<AnnotatedString, Boolean>> setText =
                input.getConfig().get(SemanticsActions.INSTANCE.getSetText());
        setText.getAction().invoke(new AnnotatedString("42", Collections.emptyList(), Collections.emptyList()));
        click(node(dialogView, "保存"));

        // The saved group must reach both the helper and the "ab_test" preferences under group_id.
        assertEquals("42", AbTestHelper.getInstance().getGroupId());
        assertEquals("42", context.getSharedPreferences("ab_test", Context.MODE_PRIVATE).getString("group_id", null));
    }

    /** The tool screens that the hub's rows name open from their intents; the retired ones close. */
    @Test
    public void toolScreensOpenFromTheirIntents() {
        Context context = RuntimeEnvironment.getApplication();
        Class<?>[] open = {AchievementTestActivity.class, ApiTestActivity.class, DbTestActivity.class,
                QuizFreeTestActivity.class, UITestActivity.class, ComposeDemoActivity.class};
        // Each kept screen must still be running after setup, with at least one view in its
        // content frame.
        for (Class<?> screen : open) {
            android.app.Activity activity = Robolectric.buildActivity(screen.asSubclass(android.app.Activity.class),
                    new Intent(context, screen)).setup().get();
            assertTrue(screen.getSimpleName(), !activity.isFinishing()
                    && ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount() > 0);
        }
        Class<?>[] retired = {AbTestDebugActivity.class, PushPendingListDebugActivity.class};
        // Each retired screen must already be finishing once set up.
        for (Class<?> screen : retired) {
            assertTrue(screen.getSimpleName(), Robolectric.buildActivity(screen.asSubclass(android.app.Activity.class),
                    new Intent(context, screen)).setup().get().isFinishing());
        }
    }

    /** The keep-alive period screen turns away a number beyond Int and saves a whole one. */
    @Test
    public void jobAliveScreenSavesOnlyAWholePeriod() {
        Context context = RuntimeEnvironment.getApplication();
        TestJobAliveActivity screen = Robolectric.buildActivity(TestJobAliveActivity.class,
                new Intent(context, TestJobAliveActivity.class)).setup().get();
        EditText period = screen.findViewById(R.id.pried_time);
        // 3000000000 exceeds Int's largest value, 2147483647, so saving it must leave the stored
        // interval at 0; 30 then saves as is.
        period.setText("3000000000");
        screen.findViewById(R.id.save).performClick();
        assertEquals(0, AdManager.getJobIntervalMinutes());
        period.setText("30");
        screen.findViewById(R.id.save).performClick();
        assertEquals(30, AdManager.getJobIntervalMinutes());
    }
}
