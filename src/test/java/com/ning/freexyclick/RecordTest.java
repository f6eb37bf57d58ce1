/*
 * Drives recording end to end under Robolectric. The app is initialised with overlay permission,
 * the accessibility service is enabled and bound, and the editor panel's record button is pressed.
 * Touches and key events then go to the topmost window-manager view, which is the capture overlay.
 * After the stop tap, the test reads the panel's step list and the service shadow to check what
 * was captured and what was replayed. The recorder, FloatWindow and SDK state are singletons that
 * outlive a test, which is why tearDown stops recording, clears the run flag and destroys both
 * floating windows.
 */
package com.ning.freexyclick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;

import com.ning.freexyclick.AD.MyApp;
import com.ning.freexyclick.Action.RecordActionUtils;
import com.ning.freexyclick.App.FloatAddUtil;
import com.ning.freexyclick.Bean.SQL.ActionBean;
import com.ning.freexyclick.inteface.OnRecordResultListener;
import com.xiaoyi.intentsdklibrary.SDK.Action.ActionAsService;
import com.xiaoyi.intentsdklibrary.SDK.Action.RecordSDK;
import com.xiaoyi.intentsdklibrary.SDK.SDK;
import com.yhao.floatwindow.FloatWindow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAccessibilityService;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

/** Issue 5: recording actions with the floating record button of the editor panel. */
@RunWith(RobolectricTestRunner.class)
public class RecordTest {
    /**
     * Tags of the floating windows, used with FloatWindow.get and destroy: the editor panel and
     * the record button.
     */
    private static final String PANEL = "floataddlayout";
    private static final String RECORD = "floatViewRecord";

    @Before
    public void setUp() {
        // Permission is granted before startInit so the floating windows can be created at all.
        ShadowSettings.setCanDrawOverlays(true);
        MyApp.getInstance().startInit();
    }

    @After
    public void tearDown() {
        // A recording left on would keep its overlay and listener into the next test, so it is
        // stopped before the windows go.
        RecordSDK.getInstance().stopRecord();
        SDK.isRunning = false;
        FloatWindow.destroy(RECORD);
        FloatWindow.destroy(PANEL);
    }

    private static void idle() {
        // Runs every task queued on the main looper now, so posted UI work has taken effect before
        // the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sends one gesture as three events sharing a down time: DOWN at the start, a MOVE at the
     * midpoint after half of ms, and UP at the end after ms. For example, (100,900)->(600,300)
     * over 400 gives a MOVE at (350,600) at +200 and an UP at +400. The 30 ms sleep lets real time
     * pass between gestures, which is what the recorded delays measure.
     */
    private static void touch(View overlay, int x0, int y0, int x1, int y1, long ms) throws Exception {
        long down = SystemClock.uptimeMillis();
        overlay.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x0, y0, 0));
        overlay.dispatchTouchEvent(MotionEvent.obtain(down, down + ms / 2, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2, 0));
        overlay.dispatchTouchEvent(MotionEvent.obtain(down, down + ms, MotionEvent.ACTION_UP, x1, y1, 0));
        Thread.sleep(30);
    }

    /**
     * getDruation is the duration getter as the bean names it; every captured step must also come
     * out enabled.
     */
    private static void assertStep(ActionBean step, String type, int x0, int y0, int x1, int y1, int duration) {
        assertEquals(type, step.getActionType());
        assertEquals(x0, step.getDetailBean().getPointX0());
        assertEquals(y0, step.getDetailBean().getPointY0());
        assertEquals(x1, step.getDetailBean().getPointX1());
        assertEquals(y1, step.getDetailBean().getPointY1());
        assertEquals(duration, step.getDetailBean().getDruation());
        assertTrue(step.isEnable());
    }

    @Test
    public void tapsSwipeAndBackKeyOnTheOverlayAreAddedToThePanelWithoutTheStopTap() throws Exception {
        Context app = MyApp.getContext();
        // The enabled-services setting is what start checks (the second test fails without it),
        // while the shadow of the set-up service records replayed gestures and global actions
        // instead of performing them.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                new ComponentName(app, ActionAsService.class).flattenToString());
        ShadowAccessibilityService service = shadowOf(Robolectric.setupService(ActionAsService.class));
        // addAction opens the editor panel; its record button then shows the floating record
        // button.
        MyApp.getInstance().addAction();
        FloatWindow.get(PANEL).getView().findViewById(R.id.id_record).performClick();
        View button = FloatWindow.get(RECORD).getView();
        assertTrue(FloatWindow.get(RECORD).isShowing());

        // The first click starts recording and hides the panel so it does not cover the screen
        // being recorded.
        button.performClick();
        assertTrue(RecordSDK.mIsRecord);
        assertFalse(FloatWindow.get(PANEL).isShowing());
        ShadowWindowManagerImpl wm = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        List<View> views = wm.getViews();
        // The view added last to the window manager is the full-screen overlay that recording put
        // up.
        View overlay = views.get(views.size() - 1);
        touch(overlay, 100, 200, 100, 200, 60);
        // Moving 2 and 1 pixels over 700 ms still yields a click. Like the 60 ms and 80 ms taps,
        // it is stored with duration 50, as the asserts below require.
        touch(overlay, 300, 400, 302, 401, 700);
        touch(overlay, 500, 600, 500, 600, 80);
        // A 500 px move becomes a swipe that keeps both end points and its own 400 ms.
        touch(overlay, 100, 900, 600, 300, 400);
        overlay.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The down and up of Back together give a single key_back step.
        overlay.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Thread.sleep(30);

        // Another start while recording only warns: the recording keeps its list and listener.
        RecordActionUtils.getInstance().start(new OnRecordResultListener() {
            @Override
            public void result(boolean flag, List<ActionBean> actionBeanList) {
                fail("second listener");
            }
        });
        assertEquals("已经中录制中", ShadowToast.getTextOfLatestToast());
        // Same view instance: the second start created no new record button.
        assertSame(button, FloatWindow.get(RECORD).getView());

        // The user taps the record button under the overlay; that tap is recorded and played again,
        // and the played tap is the one that reaches the button and stops.
        touch(overlay, 20, 20, 20, 20, 50);
        // performClick stands in for the replayed tap reaching the button; idle lets the stop work
        // posted to the main looper run.
        button.performClick();
        idle();

        assertFalse(RecordSDK.mIsRecord);
        assertFalse(wm.getViews().contains(overlay));
        assertFalse(FloatWindow.get(RECORD).isShowing());
        assertTrue(FloatWindow.get(PANEL).isShowing());
        Adapter adapter = ((ListView) FloatWindow.get(PANEL).getView().findViewById(R.id.id_listview)).getAdapter();
        // Six inputs were captured, but only five rows appear: the stop tap at (20,20) is left out
        // of the panel.
        assertEquals(5, adapter.getCount());
        // The panel's list is private and is read by reflection; its order is the capture order,
        // and sortNum numbers the steps 1 to 5.
        List<ActionBean> list = ReflectionHelpers.getField(FloatAddUtil.getInstance(), "mActionBeanList");
        ActionBean[] steps = list.toArray(new ActionBean[0]);
        for (int i = 0; i < 5; i++) {
            assertEquals(i + 1, steps[i].getSortNum());
        }
        assertStep(steps[0], "a_click", 100, 200, 0, 0, 50);
        assertStep(steps[1], "a_click", 300, 400, 0, 0, 50);
        assertStep(steps[2], "a_click", 500, 600, 0, 0, 50);
        assertStep(steps[3], "a_swipe", 100, 900, 600, 300, 400);
        assertEquals("key_back", steps[4].getActionType());
        for (int i = 0; i < 4; i++) {
            // Each step's delay is the difference between the next step's timestamp and its own,
            // both kept in getOther as decimal strings. Timestamps 1000 and 1130 give a delay of
            // 130.
            assertEquals(Long.parseLong(steps[i + 1].getOther()) - Long.parseLong(steps[i].getOther()),
                    steps[i].getDelay());
        }
        // The last step has no successor, so its delay runs to the stop tap and covers at least
        // the 30 ms sleep before it.
        assertTrue(steps[4].getDelay() >= 30);

        // Every captured step, the stop tap too, was played again through the accessibility service.
        long end = System.currentTimeMillis() + 10000;
        // Replay runs off the test thread, so this polls for up to 10 s. Five gestures are
        // expected (three clicks, the swipe and the stop tap), plus Back as a global action.
        while ((service.getGesturesDispatched().size() < 5 || service.getGlobalActionsPerformed().isEmpty())
                && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertEquals(5, service.getGesturesDispatched().size());
        assertEquals(Arrays.asList(AccessibilityService.GLOBAL_ACTION_BACK), service.getGlobalActionsPerformed());
    }

    @Test
    public void withoutAccessibilityStartWarnsOpensTheSettingsAndReportsFalse() {
        // One-element arrays let the anonymous listener write back. result starts true, so the
        // assertFalse below proves the listener was called with false before start returned.
        final boolean[] result = {true};
        final List<?>[] list = {null};
        RecordActionUtils.getInstance().start(new OnRecordResultListener() {
            @Override
            public void result(boolean flag, List<ActionBean> actionBeanList) {
                result[0] = flag;
                list[0] = actionBeanList;
            }
        });
        assertFalse(result[0]);
        assertNull(list[0]);
        assertEquals("请先开启无障碍权限！", ShadowToast.getTextOfLatestToast());
        Application app = (Application) MyApp.getContext();
        // The refusal also launches the accessibility settings screen, seen as the next activity
        // started on the application shadow.
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        // No record button window was ever created.
        assertNull(FloatWindow.get(RECORD));
    }
}
