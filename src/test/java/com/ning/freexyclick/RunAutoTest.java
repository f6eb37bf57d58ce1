/*
 * Exercises the script runner. RunAutoUtil.start, or a DoAutoBean of type 101 posted on EventBus,
 * begins a run off the test thread that plays each enabled action in sortNum order through the
 * accessibility service. The service shadow records the dispatched gestures and global actions.
 * Tests wait with waitEnd, which idles the main looper while the run flag is up, since the runner
 * posts UI work such as showing and hiding the floating pause button. setUp stops any leftover
 * run, resets the bus, reinitialises the app and enables and binds the service; tearDown stops the
 * run and destroys the pause window. The helpers build actions and scripts and reduce each gesture
 * to its stroke's end points.
 */
package com.ning.freexyclick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.GestureDescription;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityNodeInfo;

import com.ning.freexyclick.AD.MyApp;
import com.ning.freexyclick.App.RunAutoUtil;
import com.ning.freexyclick.Bean.DoAutoBean;
import com.ning.freexyclick.Bean.SQL.ActionBean;
import com.ning.freexyclick.Bean.SQL.AutoBean;
import com.ning.freexyclick.Bean.SQL.DetailBean;
import com.xiaoyi.intentsdklibrary.SDK.Action.ActionAsService;
import com.xiaoyi.intentsdklibrary.SDK.FloatView.CirCleViewSDK;
import com.xiaoyi.intentsdklibrary.SDK.SDK;
import com.yhao.floatwindow.FloatUtil;
import com.yhao.floatwindow.FloatWindow;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAccessibilityService;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Issues 6 and 11: a script run through the accessibility service, with its stop button and the run switches. */
@RunWith(RobolectricTestRunner.class)
public class RunAutoTest {
    /**
     * Every test reads its gestures and global actions from this shadow, so it must be bound anew
     * before each run.
     */
    private ShadowAccessibilityService mService;

    @Before
    public void setUp() throws Exception {
        // A run an earlier test left going would tap on this test's service.
        RunAutoUtil.getInstance().stop();
        // The pause gives the stopped run's thread time to see the stop before a new service is
        // bound.
        Thread.sleep(20);
        ShadowSettings.setCanDrawOverlays(true);
        // EventBus' default instance outlives a test; drop the applications of earlier tests.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        // startInit registers the application on the new default bus, which is how DoAutoBean
        // posts reach the runner.
        MyApp.getInstance().startInit();
        Settings.Secure.putString(MyApp.getContext().getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                new ComponentName(MyApp.getContext(), ActionAsService.class).flattenToString());
        mService = shadowOf(Robolectric.setupService(ActionAsService.class));
    }

    @After
    public void tearDown() throws Exception {
        RunAutoUtil.getInstance().stop();
        // The sleep and the idle let the run's last main-thread work, hiding the pause button,
        // finish before the window is destroyed.
        Thread.sleep(50);
        idle();
        FloatWindow.destroy("floatViewPause");
    }

    @Test
    public void scriptRunsOnceThroughTheServiceWithStopButtonShownThenHidden() throws Exception {
        // A one-child accessibility tree: a node with the text at (40,300)-(120,340). The text
        // click below must tap its centre, (80,320).
        AccessibilityNodeInfo root = AccessibilityNodeInfo.obtain();
        AccessibilityNodeInfo label = AccessibilityNodeInfo.obtain();
        label.setText("确定");
        label.setBoundsInScreen(new Rect(40, 300, 120, 340));
        shadowOf(root).addChild(label);
        mService.setRootInActiveWindow(root);

        ActionBean tap = tap(1, 100, 200);
        ActionBean swipe = action(2, "a_swipe");
        swipe.getDetailBean().setPointX0(50);
        swipe.getDetailBean().setPointY0(400);
        swipe.getDetailBean().setPointX1(250);
        swipe.getDetailBean().setPointY1(420);
        swipe.getDetailBean().setDruation(300);
        ActionBean back = action(3, "key_back");
        // key_back carries no detail bean, so a global action must run without one.
        back.setDetailBean(null);
        ActionBean delay = action(4, "c_delay");
        // The 300 ms delay holds up the text click; the elapsed-time check below needs at least
        // 300 ms from the post.
        delay.getDetailBean().setDruation(300);
        ActionBean text = action(5, "a_t_click");
        text.getDetailBean().setText("确定");
        AutoBean auto = auto(0, tap, swipe, back, delay, text);

        long begin = System.currentTimeMillis();
        // Type 101 with a trailing 0 is the event the Scripts tab posts. The assert right after it
        // shows that SDK.isRunning is set on the posting thread.
        EventBus.getDefault().post(new DoAutoBean(101, auto, 0));
        assertTrue(SDK.isRunning);
        idle();
        assertTrue(FloatWindow.get("floatViewPause").isShowing());
        long end = System.currentTimeMillis() + 5000;
        // The loop stops as soon as Back appears. At that moment only the tap and the swipe have
        // been dispatched, which proves the order.
        while (mService.getGlobalActionsPerformed().isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(2);
        }
        // back comes after the tap and the swipe, and the text click waits for the delay
        assertEquals(2, mService.getGesturesDispatched().size());
        waitEnd();

        assertTrue(System.currentTimeMillis() - begin >= 300);
        List<GestureDescription> gestures = gestures();
        assertEquals(3, gestures.size());
        // The tap keeps the default 50 ms from action(). The text click lands at ((40+120)/2,
        // (300+340)/2) = (80,320), also with 50 ms.
        assertGesture(gestures.get(0), 100, 200, 100, 200, 50);
        assertGesture(gestures.get(1), 50, 400, 250, 420, 300);
        assertGesture(gestures.get(2), 80, 320, 80, 320, 50);
        assertEquals(Arrays.asList(AccessibilityService.GLOBAL_ACTION_BACK), mService.getGlobalActionsPerformed());
        assertFalse(SDK.isRunning);
        assertFalse(FloatWindow.get("floatViewPause").isShowing());
    }

    @Test
    public void actionsRunInSortNumOrder() throws Exception {
        // The sortNums 3,1,2 are listed out of order, yet the taps must come at 10, 20, 30.
        run(auto(1, tap(3, 30, 30), tap(1, 10, 10), tap(2, 20, 20)));
        assertTaps(10, 20, 30);
    }

    @Test
    public void repeatNumTwoRunsTheWholeListTwice() throws Exception {
        // repeatNum repeats the whole list, not each action: 10,20,10,20 rather than 10,10,20,20.
        run(auto(2, tap(1, 10, 10), tap(2, 20, 20)));
        assertTaps(10, 20, 10, 20);
    }

    @Test
    public void disabledAndUnperformableActionsAreSkippedAndTheRunGoesOn() throws Exception {
        ActionBean off = tap(2, 20, 20);
        off.setEnable(false);
        // These two action types cannot run here; they are skipped with a toast, and the run still
        // reaches the fifth tap.
        ActionBean noWeChat = action(3, "c_wx_sao");
        ActionBean noScreen = action(4, "c_zxing");
        run(auto(1, tap(1, 10, 10), off, noWeChat, noScreen, tap(5, 30, 30)));
        assertTaps(10, 30);
        assertEquals("手机上没有安装对应的应用！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serviceOffWarnsAndOpensItsSettingsInsteadOfRunning() {
        // An empty enabled-services string makes the service count as off, even though setUp bound
        // it.
        Settings.Secure.putString(MyApp.getContext().getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES, "");
        RunAutoUtil.getInstance().start(auto(1, tap(1, 10, 10)));
        idle();
        // start returns without a run: the flag is down and no gesture was dispatched.
        assertFalse(RunAutoUtil.getInstance().isRunning());
        assertEquals(MyApp.getContext().getString(R.string.optf), ShadowToast.getTextOfLatestToast());
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS,
                shadowOf(MyApp.getInstance()).getNextStartedActivity().getAction());
        assertTrue(mService.getGesturesDispatched().isEmpty());
    }

    @Test
    public void randomOffsetStaysWithinTheRange() throws Exception {
        ActionBean tap = tap(1, 100, 200);
        // With offsets 10 and 5 and repeat 20, the one action sends 20 taps. Each lands with x in
        // [90,110] and y in [195,205] around (100,200).
        tap.getDetailBean().setOffsetX(10);
        tap.getDetailBean().setOffsetY(5);
        tap.getDetailBean().setRepeat(20);
        run(auto(1, tap));
        List<GestureDescription> gestures = gestures();
        assertEquals(20, gestures.size());
        List<Float> xs = new ArrayList<>();
        for (GestureDescription gesture : gestures) {
            float[] p = ends(gesture);
            assertTrue(p[0] >= 90 && p[0] <= 110);
            assertTrue(p[1] >= 195 && p[1] <= 205);
            xs.add(p[0]);
        }
        // More than one distinct x across 20 taps shows the offset is drawn per tap, not fixed.
        assertTrue(xs.stream().distinct().count() > 1);
    }

    @Test
    public void endlessScriptRunsUntilTheStopButtonIsPressed() throws Exception {
        ActionBean tap = tap(1, 10, 10);
        tap.setDelay(20);
        // repeatNum -1 runs until stopped; the 20 ms delay paces the loop so a few taps arrive
        // well within 5 s.
        RunAutoUtil.getInstance().start(auto(-1, tap));
        idle();
        long end = System.currentTimeMillis() + 5000;
        while (mService.getGesturesDispatched().size() < 3 && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertTrue(mService.getGesturesDispatched().size() >= 3);
        assertTrue(RunAutoUtil.getInstance().isRunning());

        // The pause window's view is the stop button.
        FloatWindow.get("floatViewPause").getView().performClick();
        idle();
        assertFalse(RunAutoUtil.getInstance().isRunning());
        assertFalse(SDK.isRunning);
        assertFalse(FloatWindow.get("floatViewPause").isShowing());
        // The first wait lets a gesture already in flight land. The count must then hold for
        // another 200 ms, which shows the loop has ended.
        Thread.sleep(150);
        int count = mService.getGesturesDispatched().size();
        Thread.sleep(200);
        assertEquals(count, mService.getGesturesDispatched().size());
    }

    @Test
    public void clickViewSwitchMarksEachTapOnTheOverlayOnlyWhileOn() throws Exception {
        // MainActivity initialises the feedback view once the overlay permission is there.
        CirCleViewSDK.getInstance().init(MyApp.getContext());
        // The click-mark switch is read when a run happens, so the same script is run once with it
        // off and once with it on.
        FloatUtil.setClickView(MyApp.getContext(), false);
        post(auto(1, tap(1, 100, 200), tap(2, 300, 400)));
        assertEquals("[]", marks());

        FloatUtil.setClickView(MyApp.getContext(), true);
        post(auto(1, tap(1, 100, 200), tap(2, 300, 400)));
        // Right after the run, one mark is still shown per tap, centred on that tap.
        assertEquals("[100,200, 300,400]", marks());
        // Advancing the main looper 600 ms removes the marks, so they expire on a timer of at most
        // that long.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertEquals("[]", marks());
    }

    @Test
    public void clearAppSwitchKillsOtherAppsBackgroundProcessesOnlyWhileOn() throws Exception {
        // A launcher activity of another package gives the clear-app switch something to kill.
        ResolveInfo game = new ResolveInfo();
        game.activityInfo = new ActivityInfo();
        game.activityInfo.packageName = "com.example.game";
        game.activityInfo.name = "com.example.game.Main";
        shadowOf(MyApp.getContext().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), game);
        ShadowActivityManager am = shadowOf((ActivityManager) MyApp.getContext().getSystemService(Context.ACTIVITY_SERVICE));
        FloatUtil.setClearAPP(MyApp.getContext(), false);
        post(auto(1, tap(1, 10, 10)));
        // getBackgroundPackage stays null while killBackgroundProcesses has not been called.
        assertNull(am.getBackgroundPackage());

        FloatUtil.setClearAPP(MyApp.getContext(), true);
        post(auto(1, tap(1, 10, 10)));
        assertEquals("com.example.game", am.getBackgroundPackage());
        // One tap from each run: clearing other apps does not stop the script.
        assertEquals(2, mService.getGesturesDispatched().size());
    }

    // ---- helpers ----

    /** Runs the script the way the Scripts tab does, and waits for its end. */
    private static void post(AutoBean auto) throws Exception {
        EventBus.getDefault().post(new DoAutoBean(101, auto, 0));
        waitEnd();
    }

    /** Centres of the click marks on the overlay: windows that let touches through. */
    private static String marks() {
        // A mark's centre is its window position plus half its size. A 20 px wide mark at x=90
        // gives 100, and List.toString gives the form "[100,200, 300,400]".
        List<String> marks = new ArrayList<>();
        ShadowWindowManagerImpl wm = Shadow.extract(MyApp.getContext().getSystemService(Context.WINDOW_SERVICE));
        for (View view : wm.getViews()) {
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) view.getLayoutParams();
            if ((params.flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0) {
                marks.add((params.x + params.width / 2) + "," + (params.y + params.height / 2));
            }
        }
        return marks.toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void run(AutoBean auto) throws Exception {
        RunAutoUtil.getInstance().start(auto);
        waitEnd();
    }

    private static void waitEnd() throws Exception {
        // Waits up to 10 s, idling inside the loop because the run may need its posted main-thread
        // work to go on. The last idle flushes what the end of the run posted, and a run still
        // going then fails the test.
        long end = System.currentTimeMillis() + 10000;
        while (RunAutoUtil.getInstance().isRunning() && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(5);
        }
        idle();
        assertFalse(RunAutoUtil.getInstance().isRunning());
    }

    private static ActionBean action(int sortNum, String type) {
        ActionBean bean = new ActionBean();
        // The ID is built from sortNum and type, so it is unique within a script as long as
        // sortNums differ.
        bean.setActionID("a" + sortNum + type);
        bean.setActionType(type);
        bean.setSortNum(sortNum);
        bean.setEnable(true);
        DetailBean detail = new DetailBean();
        // 50 ms and one repeat are the defaults that assertTaps and the first test expect.
        detail.setDruation(50);
        detail.setRepeat(1);
        bean.setDetailBean(detail);
        return bean;
    }

    private static ActionBean tap(int sortNum, int x, int y) {
        ActionBean bean = action(sortNum, "a_click");
        bean.getDetailBean().setPointX0(x);
        bean.getDetailBean().setPointY0(y);
        return bean;
    }

    private static AutoBean auto(int repeatNum, ActionBean... actions) {
        AutoBean auto = new AutoBean();
        auto.setAutoID("auto1");
        auto.setRepeatNum(repeatNum);
        // Copied into an ArrayList so the script holds a mutable list rather than the fixed-size
        // Arrays.asList view.
        auto.setAction_list(new ArrayList<>(Arrays.asList(actions)));
        return auto;
    }

    private List<GestureDescription> gestures() {
        List<GestureDescription> list = new ArrayList<>();
        for (ShadowAccessibilityService.GestureDispatch dispatch : mService.getGesturesDispatched()) {
            list.add(dispatch.description());
        }
        return list;
    }

    /** x0, y0, x1, y1 of the gesture's single stroke. */
    private static float[] ends(GestureDescription gesture) {
        float[] a = gesture.getStroke(0).getPath().approximate(0.5f);
        return new float[]{a[1], a[2], a[a.length - 2], a[a.length - 1]};
    }

    private static void assertGesture(GestureDescription gesture, int x0, int y0, int x1, int y1, long duration) {
        assertEquals(1, gesture.getStrokeCount());
        assertEquals(duration, gesture.getStroke(0).getDuration());
        // Comparing the printed arrays requires the points to match exactly, with no float
        // tolerance.
        assertEquals(Arrays.toString(new float[]{x0, y0, x1, y1}), Arrays.toString(ends(gesture)));
    }

    private void assertTaps(int... xs) {
        List<GestureDescription> gestures = gestures();
        assertEquals(xs.length, gestures.size());
        for (int i = 0; i < xs.length; i++) {
            // A tap is a stroke that starts and ends at the same point, here (x,x), with the
            // default 50 ms.
            assertGesture(gestures.get(i), xs[i], xs[i], xs[i], xs[i], 50);
        }
    }
}
