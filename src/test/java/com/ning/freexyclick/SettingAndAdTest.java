/*
 * Drives the app under Robolectric through three paths: FirstActivity through the splash ad to
 * MainActivity for a returning user, the settings tab of MainActivity, and the long press on the
 * bottom navigation that opens zhimingToolActivity001. setUp marks the agreement as already given,
 * so FirstActivity shows no dialog. tearDown restores the static ADSDK fields and the VIP flag,
 * because statics outlive each test in the JVM. Robolectric records started activities without
 * launching them, so each test reads the queued intents in order and builds the next screen from
 * them by hand.
 */
package com.ning.freexyclick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ning.freexyclick.AD.ADSDK;
import com.ning.freexyclick.AD.MyApp;
import com.ning.freexyclick.AD.TouTiao.TTSplashActivity;
import com.ning.freexyclick.Activity.FirstActivity;
import com.ning.freexyclick.Activity.MainActivity;
import com.ning.freexyclick.Activity.WebViewActivity;
import com.ning.freexyclick.Activity.zhimingToolActivity001;
import com.ning.freexyclick.Util.DataUtil;
import com.ning.freexyclick.wxapi.PhoneUtil;
import com.ning.freexyclick.wxapi.YYPaySDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** Issue 8: the ad path of the start, the settings tab and the debug tool screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingAndAdTest {
    private Application app;
    /**
     * Copies of the static values, taken when JUnit makes this instance and before any test
     * changes them, so tearDown can put them back.
     */
    private final String splashId = ADSDK.T_SPLASH_ID;
    private final String host = ADSDK.HOST;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Every URL built from ADSDK.HOST now points at a local port instead of a real server; the
        // privacy page check reads this value back.
        ADSDK.HOST = "http://localhost:1";
        DataUtil.setFisrtTip(app, false);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
    }

    @After
    public void tearDown() {
        ADSDK.T_SPLASH_ID = splashId;
        ADSDK.HOST = host;
        YYPaySDK.setVip(false);
    }

    /**
     * Runs the tasks that are due now on the paused main looper, such as the stub's posted load
     * result and onSplashAdShow. The stub's 5 s auto close stays pending, because the clock does
     * not move.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** FirstActivity of a returning non-VIP user: the splash ad screen, then what follows it. */
    private Activity openSplash() {
        Robolectric.buildActivity(FirstActivity.class).setup();
        Intent splash = shadowOf(app).getNextStartedActivity();
        assertEquals(TTSplashActivity.class.getName(), splash.getComponent().getClassName());
        // The splash screen is built from the recorded intent, so it gets the same extras; idle
        // then lets the stub deliver the loaded ad.
        Activity activity = Robolectric.buildActivity(TTSplashActivity.class, splash).setup().get();
        idle();
        return activity;
    }

    private void assertMainStarted() {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void skippedAdReachesMain() {
        Activity splash = openSplash();
        // The stub's FrameLayout is the only child of splash_container; its constructor adds the
        // AD label at index 0 and the skip label at index 1.
        ViewGroup ad = (ViewGroup) ((ViewGroup) splash.findViewById(R.id.splash_container)).getChildAt(0);
        TextView skip = (TextView) ad.getChildAt(1);
        assertEquals("AD", ((TextView) ad.getChildAt(0)).getText().toString());
        assertEquals("跳过", skip.getText().toString());
        // Skip makes the stub call onSplashAdClose with type 1; the splash screen answers by
        // finishing and starting MainActivity.
        skip.performClick();
        assertTrue(splash.isFinishing());
        assertMainStarted();
    }

    @Test
    public void adLoadFailureReachesMain() {
        // An empty code id makes the stub loader report a failure instead of an ad, and that must
        // still lead to MainActivity.
        ADSDK.T_SPLASH_ID = "";
        Activity splash = openSplash();
        assertTrue(splash.isFinishing());
        assertMainStarted();
    }

    @Test
    public void vipGoesStraightToMain() {
        YYPaySDK.setVip(true);
        Robolectric.buildActivity(FirstActivity.class).setup();
        assertMainStarted();
    }

    private MainActivity openMain(boolean debuggable) {
        ApplicationInfo info = app.getApplicationInfo();
        // FLAG_DEBUGGABLE has the value 2, so flags 0 becomes 2 when it is turned on and flags 3
        // becomes 1 when it is turned off. It is set before MainActivity is built because that
        // screen's behaviour depends on it.
        info.flags = debuggable ? info.flags | ApplicationInfo.FLAG_DEBUGGABLE
                : info.flags & ~ApplicationInfo.FLAG_DEBUGGABLE;
        MyApp.getInstance().startInit();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private View openSettings() {
        MainActivity main = openMain(true);
        main.findViewById(R.id.id_menu_setting).performClick();
        idle();
        return main.findViewById(R.id.id_bt_question).getRootView();
    }

    @Test
    public void settingsTab() throws Exception {
        View v = openSettings();
        String version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        // String.valueOf on both sides turns a null versionName into "null", so the comparison
        // still holds when the package has none.
        assertEquals(String.valueOf(version), String.valueOf(((TextView) v.findViewById(R.id.id_version)).getText()));
        String code = PhoneUtil.getIMEI(app);
        assertEquals("设备码：" + code, ((TextView) v.findViewById(R.id.id_user_id)).getText().toString());

        v.findViewById(R.id.id_user_id_copy).performClick();
        ClipboardManager cm = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("ID复制成功！", ShadowToast.getTextOfLatestToast());

        v.findViewById(R.id.id_bt_question).performClick();
        // Each click queues one intent and each read takes the oldest, so these checks must follow
        // the order of the clicks.
        Intent mail = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains(code));

        v.findViewById(R.id.id_bt_share).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(app).getNextStartedActivity().getAction());

        v.findViewById(R.id.id_bt_update).performClick();
        assertEquals("market", shadowOf(app).getNextStartedActivity().getData().getScheme());

        v.findViewById(R.id.id_private).performClick();
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("《隐私政策》", web.getStringExtra("title"));
        // The page is built from the intent the click produced, so its title bar shows the title
        // extra checked above.
        Activity page = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        assertEquals("《隐私政策》", ((TextView) page.findViewById(R.id.id_title)).getText().toString());
        assertEquals(ADSDK.HOST + "/private.html",
                shadowOf((android.webkit.WebView) page.findViewById(R.id.id_webview)).getLastLoadedUrl());

        v.findViewById(R.id.id_exit).performClick();
        // The exit button only opens a confirm dialog; its sure button kills the process, which
        // ShadowProcess records instead of ending the JVM.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void noMailOrMarketAppWarns() {
        View v = openSettings();
        // From here on, startActivity throws when no activity resolves the intent, as on a phone
        // with no mail or market app, and each button must show a toast instead.
        shadowOf(app).checkActivities(true);
        v.findViewById(R.id.id_bt_question).performClick();
        assertEquals("此手机不支持！", ShadowToast.getTextOfLatestToast());
        v.findViewById(R.id.id_bt_update).performClick();
        assertEquals("搜索失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void toolScreenOnlyInDebuggableBuild() {
        MainActivity release = openMain(false);
        // performLongClick returns false when no long-click listener took the event, so the
        // release build offers no tool route.
        assertFalse(release.findViewById(R.id.navigation).performLongClick());
        shadowOf(app).clearNextStartedActivities();
        MainActivity debug = openMain(true);
        debug.findViewById(R.id.navigation).performLongClick();
        Intent tool = shadowOf(app).getNextStartedActivity();
        assertEquals(zhimingToolActivity001.class.getName(), tool.getComponent().getClassName());
        // The single long press started exactly one activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
