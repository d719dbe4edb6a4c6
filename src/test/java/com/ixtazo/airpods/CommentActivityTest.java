/*
 * Robolectric tests of CommentActivity: that it is the launcher screen, shows its submit button
 * and reports resume and pause to analytics, hides the soft keyboard on a touch outside the
 * focused text field, switches among four state views, and lays content under a transparent status
 * bar. Analytics calls are observed as log lines under a fixed tag.
 */
package com.ixtazo.airpods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.lifecycle.Lifecycle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowInputMethodManager;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommentActivityTest {

    /**
     * Collects the messages logged under that tag in logging order; Robolectric resets ShadowLog
     * between tests, so each test sees only its own entries.
     */
    private static List<String> analytics() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MobclickAgent")) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void launcherOpensFeedbackScreenAndReportsResumeAndPause() {
        Context context = RuntimeEnvironment.getApplication();
        // Asks the package manager for the launch intent, so this fails unless the manifest makes
        // CommentActivity the launcher activity.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(CommentActivity.class.getName(), launch.getComponent().getClassName());

        // setup drives create, start, resume and making the window visible, so the activity
        // reaches RESUMED and has logged its resume entry.
        ActivityController<CommentActivity> controller =
                Robolectric.buildActivity(CommentActivity.class, launch).setup();
        CommentActivity activity = controller.get();
        assertEquals(Lifecycle.State.RESUMED, activity.getLifecycle().getCurrentState());
        Button submit = activity.findViewById(R.id.submitBt);
        assertTrue(submit.isShown());
        assertEquals("提交", submit.getText().toString());
        // List.of requires exactly one entry, so a duplicate resume report or any other message
        // under the tag fails.
        assertEquals(List.of("onResume " + CommentActivity.class.getName()), analytics());

        controller.pause();
        // Index 1 because the resume entry from setup stays first.
        assertEquals("onPause " + CommentActivity.class.getName(), analytics().get(1));
    }

    @Test
    public void touchOutsideFocusedEditTextHidesKeyboard() {
        CommentActivity activity = Robolectric.buildActivity(CommentActivity.class).setup().get();
        // A new EditText is placed beside the submit button so the test controls what has focus;
        // idling the main looper lets layout run so the field has a position and height.
        EditText editText = new EditText(activity);
        ((ViewGroup) activity.findViewById(R.id.submitBt).getParent()).addView(editText);
        shadowOf(Looper.getMainLooper()).idle();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        ShadowInputMethodManager shadowImm = shadowOf(imm);
        int[] location = new int[2];
        // Window coordinates of the field's top-left corner; both touches are offset from it.
        editText.getLocationInWindow(location);

        // Focus is set on the shadow directly because nothing has given the field focus yet.
        shadowOf(activity).setCurrentFocus(editText);
        imm.showSoftInput(editText, 0);
        // A down event one pixel inside the field must leave the keyboard shown.
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
                location[0] + 1, location[1] + 1, 0));
        assertTrue(shadowImm.isSoftInputVisible());

        // A down event 10 pixels below the field's bottom edge lies outside it, so the keyboard
        // must be hidden.
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
                location[0] + 1, location[1] + editText.getHeight() + 10, 0));
        assertFalse(shadowImm.isSoftInputVisible());
    }

    @Test
    public void eachShowMethodLeavesOnlyItsOwnViewVisible() {
        CommentActivity activity = Robolectric.buildActivity(CommentActivity.class).setup().get();
        View loadError = new View(activity), data = new View(activity), empty = new View(activity),
                netError = new View(activity);
        // Same order as the parameters of each show method: load error, data, empty, network
        // error.
        View[] views = {loadError, data, empty, netError};

        activity.showLoadError(loadError, data, empty, netError);
        assertOnlyVisible(views, loadError);
        activity.showEmpty(loadError, data, empty, netError);
        assertOnlyVisible(views, empty);
        activity.showData(loadError, data, empty, netError);
        assertOnlyVisible(views, data);
        activity.showNetError(loadError, data, empty, netError);
        assertOnlyVisible(views, netError);
    }

    /**
     * Checks every view, so a show method that leaves another view visible, or uses INVISIBLE in
     * place of GONE, fails.
     */
    private static void assertOnlyVisible(View[] views, View visible) {
        for (View view : views) {
            assertEquals(view == visible ? View.VISIBLE : View.GONE, view.getVisibility());
        }
    }

    @Test
    public void setStatusLaysContentUnderTransparentStatusBar() {
        CommentActivity activity = Robolectric.buildActivity(CommentActivity.class).setup().get();
        // Called explicitly after setup; the test expects a transparent status bar colour and the
        // layout-fullscreen flag so content draws beneath the bar.
        activity.setStatus();
        assertEquals(Color.TRANSPARENT, activity.getWindow().getStatusBarColor());
        assertTrue((activity.getWindow().getDecorView().getSystemUiVisibility()
                & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) != 0);
    }
}
