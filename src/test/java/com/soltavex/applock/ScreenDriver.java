/*
 * Holds helpers that subclasses call to move through screens. start builds an activity from an
 * intent, and next takes the intent that activity launched and checks where it points. type, draw
 * and pause act as the user would. Each input helper ends by idling the main looper, so the work
 * the input posted has run before the caller asserts. The @After hook quits the KeyboardAds
 * handler thread so it does not keep running into the next test's Application.
 */
package com.soltavex.applock;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Layout;
import android.view.MotionEvent;
import android.widget.TextView;

import com.soltavex.AppTest;
import com.soltavex.applock.privacy.ads.KeyboardAds;
import com.soltavex.applock.view.LockPatternView;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * Base of the tests that drive the screens as a user does: start the screen an intent names, tap
 * PIN keys, draw a pattern. The keyboard's ad thread stops after each test.
 */
public abstract class ScreenDriver extends AppTest {

    @After
    public void stopKeyboardAdThread() {
        // Both checks are needed because a test that never shows the keypad leaves instance null,
        // since AppTest clears it before each test.
        if (KeyboardAds.instance != null && KeyboardAds.instance.handlerThread != null) {
            KeyboardAds.instance.handlerThread.quit();
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The user waits: the main looper runs what falls due in that time.
     */
    public static void pause(int millis) {
        // Advances the looper clock by millis and runs every task due by then. For example,
        // pause(500) runs a message posted with a 300 ms delay but not one posted with a 600 ms
        // delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Starts the screen that the intent names, as the system would: one that finishes while it is
     * created is not started.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        try {
            // Unchecked: if the named class is not a T, the ClassCastException surfaces where the
            // caller assigns the result, not here.
            Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(screen, intent).create();
            // A screen that calls finish in onCreate, for example one that forwards to another
            // screen, is left only created, as the system would leave it.
            if (!controller.get().isFinishing()) {
                controller.start().postCreate(null).resume().visible();
            }
            idle();
            // The activity is returned even when it is finishing, so the caller can still pass it
            // to next to read the intent it started.
            return controller.get();
        } catch (ClassNotFoundException e) {
            // A class name in an intent that does not resolve fails the test as an assertion.
            throw new AssertionError(e);
        }
    }

    /**
     * The intent of the screen the activity started last (and not yet taken), checked to name the
     * expected one.
     */
    public static Intent next(Activity activity, Class<? extends Activity> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Comparing the class names, with null standing for no intent, gives a failure message
        // that names the expected class instead of throwing a NullPointerException.
        assertEquals(expected.getName(), intent == null ? null : intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Taps the keypad's digit keys, then the OK key when asked.
     */
    public static void type(Activity screen, String digits, boolean submit) {
        for (char c : digits.toCharArray()) {
            // This assumes R.id.key_0 through key_9 are consecutive ids in digit order, so that
            // the character '7' maps to key_0 + 7. It also assumes digits holds only the
            // characters 0 to 9.
            screen.findViewById(R.id.key_0 + c - '0').performClick();
        }
        if (submit) {
            screen.findViewById(R.id.done).performClick();
        }
        idle();
    }

    /**
     * Whether the text view shows all of its text: every line fits its height and none is cut short.
     */
    public static boolean showsWhole(TextView view) {
        Layout layout = view.getLayout();
        // Compares the layout's text height with the room left inside the padding. A layout 120 px
        // tall in a view 130 px tall with 5 px top and bottom padding fits. getLayout is null
        // before the first layout pass, so call this only after layout.
        return layout.getHeight() <= view.getHeight() - view.getTotalPaddingTop() - view.getTotalPaddingBottom()
                && layout.getEllipsisCount(layout.getLineCount() - 1) == 0;
    }

    /**
     * Draws a pattern through the dots in one stroke; the dots count 0-8, row by row.
     */
    public static void draw(LockPatternView view, int... dots) {
        // All the events share one down time and one event time, so the stroke reaches the view as
        // a single gesture.
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < dots.length; i++) {
            // The first dot is a press and the other dots are moves. The up event then lands on
            // the last dot.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x(view, dots[i]), y(view, dots[i]), 0));
        }
        int last = dots[dots.length - 1];
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x(view, last), y(view, last), 0));
        idle();
    }

    private static float x(LockPatternView view, int dot) {
        int width = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
        // Dot centres lie at 1/6, 3/6 and 5/6 of the width inside the padding. For dot 5, dot % 3
        // is 2, so with a 600 px width and no padding x is 600 * 5 / 6 = 500.
        return view.getPaddingLeft() + width * (dot % 3 * 2 + 1) / 6f;
    }

    private static float y(LockPatternView view, int dot) {
        int height = view.getHeight() - view.getPaddingTop() - view.getPaddingBottom();
        // Integer division gives the row. Dot 5 is in row 1, so y is height * 3 / 6, the middle of
        // the padded height.
        return view.getPaddingTop() + height * (dot / 3 * 2 + 1) / 6f;
    }
}
