/*
 * Checks the agreement dialog of FirstActivity, the route from it through the splash ad to
 * MainActivity's Home tab, the Home permission rows, and the closing of MainActivity when the
 * build is not debuggable. agree sets the consent box and always presses the sure button, so a
 * test can compare the ticked and unticked outcomes. Tests that need MainActivity to stay open
 * call debuggable first.
 */
package com.ning.freexyclick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.support.design.widget.BottomNavigationView;
import android.widget.CheckBox;

import com.ning.freexyclick.AD.ADSDK;
import com.ning.freexyclick.AD.MyApp;
import com.ning.freexyclick.AD.TouTiao.TTSplashActivity;
import com.ning.freexyclick.Activity.AutoSettingActivity;
import com.ning.freexyclick.Activity.FirstActivity;
import com.ning.freexyclick.Activity.MainActivity;
import com.ning.freexyclick.Fragment.HomeFragment;
import com.ning.freexyclick.Util.DataUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowSettings;

/** Jobs 1 and 3: the start, from the launcher to the main screen, behind the signature check; Home. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void setUp() {
        ADSDK.HOST = "http://127.0.0.1:9";
    }

    @After
    public void tearDown() {
        // EventBus.getDefault is one instance for the whole JVM, so MyApp's registration is
        // removed after each test instead of leaking into the next one.
        EventBus.getDefault().unregister(MyApp.getInstance());
    }

    private static void debuggable() {
        // The flag is set on the live ApplicationInfo object. Without it, MainActivity finishes
        // itself, as aReleaseBuildFailsTheSignatureCheckAndExits shows.
        MyApp.getInstance().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
    }

    private static Dialog agree(FirstActivity first, boolean ticked) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((CheckBox) dialog.findViewById(R.id.id_checkbox)).setChecked(ticked);
        dialog.findViewById(R.id.tv_sure).performClick();
        // Runs whatever the click posted to the main looper before the caller inspects the dialog
        // and the started intents.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void agreeingWithTheBoxTickedGoesThroughTheAdToTheHomeTab() {
        debuggable();
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = agree(first, true);
        assertFalse(dialog.isShowing());
        // Agreeing stores false, so a later launch skips the dialog; SettingAndAdTest relies on
        // this in its setUp.
        assertFalse(DataUtil.getFisrtTip(first));

        Intent ad = shadowOf(first).getNextStartedActivity();
        assertEquals(TTSplashActivity.class.getName(), ad.getComponent().getClassName());
        TTSplashActivity splash = Robolectric.buildActivity(TTSplashActivity.class, ad).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // findByText reaches the stub's skip label without depending on its child index.
        StartApp.findByText(splash.getWindow().getDecorView(), "跳过").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());

        Intent main = shadowOf(first).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(first.isFinishing());
        MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertFalse(mainActivity.isFinishing());
        // The bottom navigation has three items, and Home is the fragment shown first in
        // id_main_framelayout.
        assertEquals(3, ((BottomNavigationView) mainActivity.findViewById(R.id.navigation)).getMenu().size());
        assertTrue(mainActivity.getSupportFragmentManager().findFragmentById(R.id.id_main_framelayout) instanceof HomeFragment);
    }

    @Test
    public void agreeingWithTheBoxUntickedKeepsTheDialog() {
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        // With the box clear, the click keeps the dialog open, leaves the stored value true and
        // starts nothing.
        Dialog dialog = agree(first, false);
        assertTrue(dialog.isShowing());
        assertTrue(DataUtil.getFisrtTip(first));
        assertEquals(null, shadowOf(first).getNextStartedActivity());
    }

    @Test
    public void cancelClosesWithoutStoringConsent() {
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        // Cancel ends FirstActivity but leaves the stored value true, so the dialog shows again at
        // the next launch.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertTrue(first.isFinishing());
        assertTrue(DataUtil.getFisrtTip(first));
    }

    @Test
    public void homeShowsThePermissionRowsAndOpensTheirScreens() {
        debuggable();
        DataUtil.setFisrtTip(MyApp.getInstance(), false);
        DataUtil.setFisrtData(MyApp.getInstance(), false);
        MyApp.getInstance().startInit();
        // The overlay permission is reported as granted, so the float row shows its yes mark and
        // hides its button. Accessibility is not enabled, so that row keeps its button.
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.id_float_yes).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.id_float_bt).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.id_as_yes).getVisibility());

        // The accessibility button first asks in a dialog; only that dialog's sure button opens
        // the system accessibility settings.
        main.findViewById(R.id.id_as_bt).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());

        ((ViewGroup) main.findViewById(R.id.id_title_bar)).getChildAt(2).performClick();
        assertEquals(AutoSettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aReleaseBuildFailsTheSignatureCheckAndExits() {
        // No FLAG_DEBUGGABLE is set here, so MainActivity finishes during setup and the process
        // kill is recorded by ShadowProcess.
        DataUtil.setFisrtTip(MyApp.getInstance(), false);
        MyApp.getInstance().startInit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
