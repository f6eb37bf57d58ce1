/*
 * Robolectric tests that drive the auto-settings screen through its real views and check the
 * results in preferences, the script database, external storage, toasts and started intents. Each
 * test starts from a fresh activity with membership off and overlay permission granted. Helpers
 * click views and then idle the main looper, because posted work only runs here when the looper is
 * drained. Started activities are read back one at a time from the application shadow, and
 * permission requests are answered by clicking the SDK's explanation dialog and passing the result
 * to its fragment. restart() rebuilds the activity to prove that state survives it.
 */
package com.ning.freexyclick;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Fragment;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ListView;

import com.google.gson.Gson;
import com.maple.filepickerlibrary.FilePickerActivity;
import com.ning.freexyclick.AD.MyApp;
import com.ning.freexyclick.Activity.AutoSettingActivity;
import com.ning.freexyclick.App.DoubleService;
import com.ning.freexyclick.App.DoubleUtils;
import com.ning.freexyclick.Bean.SQL.ActionBean;
import com.ning.freexyclick.Bean.SQL.AutoBean;
import com.ning.freexyclick.Bean.SQL.AutoBeanSqlUtil;
import com.ning.freexyclick.wxapi.YYPaySDK;
import com.yhao.floatwindow.FloatUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Issue 7: the auto-settings screen (switches, backup / restore, double-tap wallpaper). */
@RunWith(RobolectricTestRunner.class)
public class AutoSettingTest {
    /**
     * Toast text expected whenever a member-only action is tried without membership.
     */
    private static final String VIP_MSG = "此功能需要会员才可以支持哦！";
    /**
     * Order matters, because answerPermission compares the requested names as an ordered array.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private Application mApp;
    private ActivityController<AutoSettingActivity> mController;
    private AutoSettingActivity mActivity;

    @Before
    public void setUp() {
        mApp = MyApp.getInstance();
        // Called before open(), so whatever startInit sets up exists before the activity is
        // created.
        MyApp.getInstance().startInit();
        // Membership and the picker callback are static, so they are reset here to stop one test's
        // state leaking into the next.
        YYPaySDK.setVip(false);
        FilePickerActivity.sPathListener = null;
        // Overlay permission is on by default; only the overlay test turns it off.
        ShadowSettings.setCanDrawOverlays(true);
        open();
    }

    @After
    public void tearDown() {
        // Clears static membership again, even when a test fails partway through.
        YYPaySDK.setVip(false);
    }

    private void open() {
        // setup() runs the create, start, resume and visible steps, so the views are ready to
        // click.
        mController = Robolectric.buildActivity(AutoSettingActivity.class).setup();
        mActivity = mController.get();
    }

    private void restart() {
        // Tears the old activity down fully, so the new one can only see state that was persisted.
        mController.pause().stop().destroy();
        open();
    }

    private static void idle() {
        // Runs all tasks queued on the main looper, including those posted by click handlers.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        mActivity.findViewById(id).performClick();
        idle();
    }

    private CompoundButton wallSwitch() {
        ViewGroup row = mActivity.findViewById(R.id.id_safe_layout);
        // Assumes the switch is the row's last child; a layout change there breaks every wallpaper
        // test.
        return (CompoundButton) row.getChildAt(row.getChildCount() - 1);
    }

    private void toggleWall() {
        wallSwitch().performClick();
        idle();
    }

    private Intent nextStarted() {
        // Removes and returns the next recorded start, or null when none is left, so each call
        // consumes one intent.
        return shadowOf(mApp).getNextStartedActivity();
    }

    private static File root() {
        return Environment.getExternalStorageDirectory();
    }

    /** The picker the app started: in folder mode picks the shown (root) folder, else the named file. */
    private void pick(String fileName) {
        Intent intent = nextStarted();
        assertEquals(FilePickerActivity.class.getName(), intent.getComponent().getClassName());
        FilePickerActivity picker = Robolectric.buildActivity(FilePickerActivity.class, intent).setup().get();
        // Assumes the picker's first content child holds a Button at index 1 in folder mode and a
        // ListView at index 1 in file mode.
        ViewGroup content = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        if (fileName == null) {
            ((Button) content.getChildAt(1)).performClick();
        } else {
            ListView list = (ListView) content.getChildAt(1);
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (fileName.equals(list.getAdapter().getItem(i))) {
                    list.performItemClick(null, i, i);
                }
            }
        }
        idle();
    }

    /** Waits for the restore worker's toast to reach the main thread. */
    private String awaitToast() throws InterruptedException {
        // Polls for up to 200 × 50 ms = 10 s, idling between checks because the worker posts its
        // toast to the main thread; returns null on timeout.
        for (int i = 0; i < 200; i++) {
            idle();
            String text = ShadowToast.getTextOfLatestToast();
            if (text != null) {
                return text;
            }
            Thread.sleep(50);
        }
        return null;
    }

    private static List<String> clkFiles() {
        List<String> names = new ArrayList<>();
        // listFiles returns null when the directory cannot be read, and the result is then an
        // empty list.
        File[] files = root().listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.getName().endsWith(".clk")) {
                    names.add(f.getName());
                }
            }
        }
        return names;
    }

    private static AutoBean script(String id, String name, int level) {
        ActionBean action = new ActionBean();
        // The action ID is derived from the script ID, so "a1" gives "a1_a" and IDs stay distinct
        // across scripts.
        action.setActionID(id + "_a");
        action.setActionName("点击");
        action.setDelay(500);
        action.setEnable(true);
        AutoBean bean = new AutoBean();
        bean.setAutoID(id);
        bean.setAutoName(name);
        bean.setRepeatNum(3);
        bean.setLevel(level);
        bean.setAction_list(new ArrayList<>(Collections.singletonList(action)));
        return bean;
    }

    /** Answers the permission SDK's request: refuse in its explanation dialog, or grant what Android is asked. */
    private void answerPermission(String... grant) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // With no names it refuses through the negative button; with any names it accepts and
        // expects exactly those names to be requested.
        dialog.getButton(grant.length > 0 ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        if (grant.length > 0) {
            Intent ask = nextStarted();
            // Compared as an ordered array, so both the requested names and their order must match
            // exactly.
            assertArrayEquals(grant, ask.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"));
            shadowOf(mApp).grantPermissions(grant);
            Fragment fragment = mActivity.getFragmentManager().findFragmentByTag("yy_per");
            // new int[n] is all zeros, which is PERMISSION_GRANTED, so every name is reported as
            // granted, with request code 1.
            fragment.onRequestPermissionsResult(1, grant, new int[grant.length]);
            idle();
        }
    }

    @Test
    public void switchesKeepTheirStateAcrossARestart() {
        // Each switch is flipped once through a different control: the row for one and the switch
        // itself for the other.
        click(R.id.id_show_clickview_layout);   // the row flips the switch
        click(R.id.id_app_switch);               // the switch flips itself
        assertTrue(FloatUtil.getClickView(mApp));
        assertTrue(FloatUtil.getClearAPP(mApp));

        // A new activity must read the saved values back into both switches.
        restart();
        assertTrue(((SwitchCompat) mActivity.findViewById(R.id.id_show_clickview_switch)).isChecked());
        assertTrue(((SwitchCompat) mActivity.findViewById(R.id.id_app_switch)).isChecked());

        // Switched back through the opposite controls, so each control is checked in both
        // directions.
        click(R.id.id_show_clickview_switch);
        click(R.id.id_app_layout);
        restart();
        assertFalse(((SwitchCompat) mActivity.findViewById(R.id.id_show_clickview_switch)).isChecked());
        assertFalse(((SwitchCompat) mActivity.findViewById(R.id.id_app_switch)).isChecked());
        assertFalse(FloatUtil.getClickView(mApp));
    }

    @Test
    public void vipBacksUpAllScriptsAndRestoresThemIntoAnEmptyDatabase() throws Exception {
        // Three scripts with different levels; the JSON snapshot of searchAll() records every
        // field and the row order for the final comparison.
        YYPaySDK.setVip(true);
        shadowOf(mApp).grantPermissions(STORAGE);
        AutoBeanSqlUtil db = AutoBeanSqlUtil.getInstance();
        db.add(script("a1", "签到", 3));
        db.add(script("a2", "刷新", 2));
        db.add(script("a3", "点赞", 1));
        String before = new Gson().toJson(db.searchAll());

        click(R.id.id_save_layout);
        // In folder mode the backup is written into the shown root folder, and exactly one .clk
        // file must appear there.
        pick(null);
        List<String> files = clkFiles();
        assertEquals(1, files.size());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("备份成功"));

        db.delAll();
        assertEquals(0, db.searchAll().size());
        // Cleared so that awaitToast can only see the restore's toast, not the earlier backup one.
        ShadowToast.reset();
        click(R.id.id_reset_layout);
        pick(files.get(0));
        assertEquals("数据恢复成功", awaitToast());
        // Equal JSON means the restored rows match the originals field for field and in the same
        // order.
        assertEquals(before, new Gson().toJson(db.searchAll()));
    }

    @Test
    public void withoutVipBackupAndRestoreShowTheMembershipMessageAndTouchNoFile() {
        // Permissions are granted, so membership is the only thing that can block both actions.
        shadowOf(mApp).grantPermissions(STORAGE);
        AutoBeanSqlUtil.getInstance().add(script("b1", "签到", 1));
        click(R.id.id_save_layout);
        assertEquals(VIP_MSG, ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        click(R.id.id_reset_layout);
        assertEquals(VIP_MSG, ShadowToast.getTextOfLatestToast());
        // No picker was started, no file was written and the one saved script is untouched.
        assertNull(nextStarted());
        assertTrue(clkFiles().isEmpty());
        assertEquals(1, AutoBeanSqlUtil.getInstance().searchAll().size());
    }

    @Test
    public void restoringAFileThatIsNoScriptListFailsAndAddsNothing() throws Exception {
        YYPaySDK.setVip(true);
        shadowOf(mApp).grantPermissions(STORAGE);
        // Writes a JSON object rather than a list, so reading it as a script list must fail.
        try (FileWriter w = new FileWriter(new File(root(), "bad.clk"))) {
            w.write("{\"autoName\":\"不是列表\"}");
        }
        click(R.id.id_reset_layout);
        pick("bad.clk");
        assertEquals("数据恢复失败", awaitToast());
        // Assumes the database starts empty here; the failed restore must add nothing.
        assertEquals(0, AutoBeanSqlUtil.getInstance().searchAll().size());
    }

    @Test
    public void refusedStoragePermissionStopsBackupBeforeThePicker() {
        YYPaySDK.setVip(true);
        click(R.id.id_save_layout);
        // Storage permission was never granted, so the explanation dialog appears and is refused.
        answerPermission();
        assertNull(nextStarted());
        assertTrue(clkFiles().isEmpty());
    }

    @Test
    public void wallpaperToggleWithoutOverlayOpensItsSettingAndTurnsBackOff() {
        // Without overlay permission the switch reverts and the overlay settings screen opens,
        // with no tip dialog.
        ShadowSettings.setCanDrawOverlays(false);
        toggleWall();
        assertFalse(wallSwitch().isChecked());
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, nextStarted().getAction());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void wallpaperTipThenPermissionsThenChooserAndOffClears() throws Exception {
        // First toggle: cancelling the tip reverts the switch, stores the tip as declined and
        // starts nothing.
        toggleWall();
        Dialog tip = ShadowDialog.getLatestDialog();
        tip.findViewById(R.id.tv_cancel).performClick();
        idle();
        assertFalse(wallSwitch().isChecked());
        assertFalse(DoubleUtils.getShowTip(mApp));
        assertNull(nextStarted());

        toggleWall();
        // Second toggle: agreeing stores the tip, then image and storage permissions are asked in
        // that order before the live-wallpaper chooser opens for DoubleService.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        idle();
        assertTrue(DoubleUtils.getShowTip(mApp));
        answerPermission(Manifest.permission.READ_MEDIA_IMAGES);
        answerPermission(STORAGE);
        Intent chooser = nextStarted();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
        assertEquals(new ComponentName(mApp, DoubleService.class),
                chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));

        // the user picked it in the chooser: the screen shows it on when coming back
        shadowOf(mApp).grantPermissions(Manifest.permission.SET_WALLPAPER_COMPONENT);
        // Sets DoubleService as the live wallpaper directly, which needs SET_WALLPAPER_COMPONENT,
        // then restarts so the switch state is read fresh.
        WallpaperManager wm = WallpaperManager.getInstance(mApp);
        assertTrue(wm.setWallpaperComponent(new ComponentName(mApp, DoubleService.class)));
        restart();
        assertTrue(wallSwitch().isChecked());
        // A cached bitmap value that turning the switch off must reset to an empty string.
        DoubleUtils.setSaveBitmap(mApp, "cached");

        toggleWall();   // off: the cached bitmap is reset (the wallpaper clear itself is a no-op here)
        assertFalse(wallSwitch().isChecked());
        assertEquals("", DoubleUtils.getSaveBitmap(mApp));

        toggleWall();   // tip already agreed and permissions held: straight to the chooser
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, nextStarted().getAction());
    }

    @Test
    public void refusedImageOrStoragePermissionTurnsTheWallpaperToggleOff() {
        // The tip is preset as agreed, so toggling goes straight to the permission dialogs.
        DoubleUtils.setShowTip(mApp, true);
        toggleWall();
        // Refusing image permission reverts the switch and shows its own toast.
        answerPermission();
        assertFalse(wallSwitch().isChecked());
        assertEquals("软件需要申请图片权限才可以正常运行哦！", ShadowToast.getTextOfLatestToast());

        // With image permission held, storage is asked next; refusing it gives a different toast
        // and starts nothing.
        shadowOf(mApp).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        toggleWall();
        answerPermission();
        assertFalse(wallSwitch().isChecked());
        assertEquals("缺少必要权限！", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }
}
