/*
 * Drives the Scripts tab of MainActivity against the script database. It covers the demo import on
 * first launch, the empty view, and the per-row "more" menu, whose entries are picked by index: 0
 * rename, 1 repeat count, 2 edit, 3 copy, 4 shortcut, 5 delete. It also covers running a row and
 * running the pinned shortcut through IntentActivity. The test subscribes itself on EventBus in
 * place of the application, so run requests are collected in mPosted rather than executed. The
 * dialog helpers act on the dialog shown last, then idle the main looper so list refreshes land
 * before the asserts.
 */
package com.ning.freexyclick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.ning.freexyclick.AD.ADSDK;
import com.ning.freexyclick.AD.MyApp;
import com.ning.freexyclick.Activity.IntentActivity;
import com.ning.freexyclick.Activity.MainActivity;
import com.ning.freexyclick.App.FloatAddUtil;
import com.ning.freexyclick.Bean.DoAutoBean;
import com.ning.freexyclick.Bean.SQL.AutoBean;
import com.ning.freexyclick.Bean.SQL.AutoBeanSqlUtil;
import com.ning.freexyclick.Bean.ShowAutoListBean;
import com.ning.freexyclick.Util.DataUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Jobs 2 (demo import), 4 (script list) and 9 (desktop shortcut). */
@RunWith(RobolectricTestRunner.class)
public class ScriptListTest {
    /**
     * Every DoAutoBean posted while this test is subscribed. Empty means no run was asked for.
     */
    private final List<DoAutoBean> mPosted = new ArrayList<>();

    @Subscribe
    public void onDoAutoBean(DoAutoBean bean) {
        mPosted.add(bean);
    }

    @Before
    public void setUp() {
        // The ad host points at the local machine, so the app's network calls go nowhere outside
        // it.
        ADSDK.HOST = "http://127.0.0.1:9";
        MyApp app = MyApp.getInstance();
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        DataUtil.setFisrtTip(app, false);
        app.startInit();
        // the runner is not under test here: only this test receives the scripts posted
        EventBus.getDefault().unregister(app);
        // Registering after unregistering the application leaves this test as the receiver of run
        // requests.
        EventBus.getDefault().register(this);
        ShadowSettings.setCanDrawOverlays(true);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    private static AutoBean script(String autoID, String name) {
        AutoBean autoBean = new AutoBean();
        autoBean.setAutoID(autoID);
        autoBean.setAutoName(name);
        autoBean.setRepeatNum(1);
        return autoBean;
    }

    private ListView openScriptsTab() {
        // Each call builds a fresh MainActivity and selects the scripts tab. The idle lets the
        // tab's list fill before the view is returned.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.id_menu_auto);
        shadowOf(Looper.getMainLooper()).idle();
        return main.findViewById(R.id.id_listview);
    }

    private View row(ListView listView, String name) {
        for (int i = 0; i < listView.getAdapter().getCount(); i++) {
            // Rows are built anew through getView with no recycled view and matched on their name
            // text. Clicks on them go through whatever listeners the adapter sets there.
            View row = listView.getAdapter().getView(i, null, listView);
            if (name.equals(((android.widget.TextView) row.findViewById(R.id.id_name)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** Opens the "more" menu of a row and picks an entry. */
    private void more(ListView listView, String name, int index) {
        row(listView, name).findViewById(R.id.id_auto_more).performClick();
        ListView menu = ShadowDialog.getLatestDialog().findViewById(R.id.id_listview);
        // Picks the menu entry at index. The idle lets the chosen action show its dialog or
        // refresh the list.
        menu.getAdapter().getView(index, null, menu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void answer(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editText)).setText(text);
        dialog.findViewById(R.id.tv_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void sure() {
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstLaunchImportsTheDemoScriptsOnceAndListsThem() throws Exception {
        ListView listView = openScriptsTab();
        // The demo import finishes off the test thread, so this polls the first-launch flag for at
        // most 100 × 50 ms = 5 s until it clears.
        for (int i = 0; i < 100 && DataUtil.getFisrtData(MyApp.getContext()); i++) {
            Thread.sleep(50);
        }
        int demos = AutoBeanSqlUtil.getInstance().searchAll().size();
        assertTrue(demos > 0);
        // The tab is reopened so its list is built after the import.
        listView = openScriptsTab();
        assertEquals(demos, listView.getAdapter().getCount());

        // a later launch does not import them again
        AutoBeanSqlUtil.getInstance().delAll();
        openScriptsTab();
        Thread.sleep(300);
        // The cleared first-launch flag keeps a later launch from importing again, so the emptied
        // database stays empty.
        assertEquals(0, AutoBeanSqlUtil.getInstance().searchAll().size());
    }

    @Test
    public void emptyDatabaseShowsTheEmptyView() {
        DataUtil.setFisrtData(MyApp.getContext(), false);
        ListView listView = openScriptsTab();
        assertEquals(View.VISIBLE, ((View) listView.getParent()).findViewById(R.id.id_empty).getVisibility());
        // With no scripts the list gets no adapter at all, not an empty one.
        assertNull(listView.getAdapter());
        // scripts that are all deleted elsewhere leave no rows behind
        AutoBeanSqlUtil.getInstance().add(script("auto_1", "早上签到"));
        EventBus.getDefault().post(new ShowAutoListBean(true));
        // Posting ShowAutoListBean(true) makes the open tab reload from the database before post
        // returns, since the count is checked right after.
        assertEquals(1, listView.getAdapter().getCount());
        AutoBeanSqlUtil.getInstance().delAll();
        EventBus.getDefault().post(new ShowAutoListBean(true));
        assertNull(listView.getAdapter());
    }

    @Test
    public void moreMenuRenamesRepeatsCopiesAndDeletes() {
        DataUtil.setFisrtData(MyApp.getContext(), false);
        AutoBeanSqlUtil.getInstance().add(script("auto_1", "早上签到"));
        ListView listView = openScriptsTab();

        more(listView, "早上签到", 0);
        answer("晚上签到");
        assertEquals("晚上签到", AutoBeanSqlUtil.getInstance().searchByID("auto_1").getAutoName());

        more(listView, "晚上签到", 1);
        answer("-1");
        // -1 is accepted as a repeat count, and the row's detail text then includes the
        // R.string.wx text.
        assertEquals(-1, AutoBeanSqlUtil.getInstance().searchByID("auto_1").getRepeatNum());
        assertTrue(((android.widget.TextView) row(listView, "晚上签到").findViewById(R.id.id_detail)).getText().toString()
                .contains(MyApp.getContext().getString(R.string.wx)));

        more(listView, "晚上签到", 3);
        List<AutoBean> all = AutoBeanSqlUtil.getInstance().searchAll();
        assertEquals(2, all.size());
        AutoBean copy = AutoBeanSqlUtil.getInstance().searchByName("晚上签到_副本");
        assertNotNull(copy);
        // The copy gets the name with the suffix and a new ID, so both scripts stay in the
        // database.
        assertFalse("auto_1".equals(copy.getAutoID()));

        more(listView, "晚上签到_副本", 5);
        // Delete asks for confirmation before it removes the row; the list then drops to one.
        sure();
        assertNull(AutoBeanSqlUtil.getInstance().searchByID(copy.getAutoID()));
        assertEquals(1, listView.getAdapter().getCount());
    }

    @Test
    public void emptyRenameAndBadRepeatCountKeepTheOldValues() {
        DataUtil.setFisrtData(MyApp.getContext(), false);
        AutoBeanSqlUtil.getInstance().add(script("auto_1", "早上签到"));
        ListView listView = openScriptsTab();

        more(listView, "早上签到", 0);
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.editText)).setText("");
        // An empty name is confirmed but not stored; the old name stays.
        rename.findViewById(R.id.tv_sure).performClick();
        assertEquals("早上签到", AutoBeanSqlUtil.getInstance().searchByID("auto_1").getAutoName());

        more(listView, "早上签到", 1);
        // A non-number is rejected: the count stays 1 and the warning toast shows.
        answer("abc");
        assertEquals(1, AutoBeanSqlUtil.getInstance().searchByID("auto_1").getRepeatNum());
        assertEquals("数字太大！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteWithoutIdDeletesByName() {
        DataUtil.setFisrtData(MyApp.getContext(), false);
        AutoBeanSqlUtil.getInstance().add(script(null, "无编号"));
        ListView listView = openScriptsTab();
        // The script has no ID, so delete falls back to its name, leaving the database empty.
        more(listView, "无编号", 5);
        sure();
        assertEquals(0, AutoBeanSqlUtil.getInstance().searchAll().size());
    }

    @Test
    public void editOpensTheFloatingPanel() {
        DataUtil.setFisrtData(MyApp.getContext(), false);
        AutoBeanSqlUtil.getInstance().add(script("auto_1", "早上签到"));
        more(openScriptsTab(), "早上签到", 2);
        // The edit entry opens the floating editor panel.
        assertTrue(FloatAddUtil.isShowing());
    }

    @Test
    public void tapRunsAfterConfirmOnlyWithTheAccessibilityService() {
        DataUtil.setFisrtData(MyApp.getContext(), false);
        AutoBeanSqlUtil.getInstance().add(script("auto_1", "早上签到"));
        ListView listView = openScriptsTab();

        row(listView, "早上签到").performClick();
        sure();
        // With the service off, confirming posts nothing; it shows the R.string.optf toast and
        // opens the accessibility settings.
        assertTrue(mPosted.isEmpty());
        assertEquals(MyApp.getContext().getString(R.string.optf), ShadowToast.getTextOfLatestToast());
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(MyApp.getInstance()).getNextStartedActivity().getAction());

        // The entry takes the form package/class of the service, and the enabled flag is set too.
        // The same tap then posts one run of type 101 carrying the script.
        Settings.Secure.putString(MyApp.getContext().getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                MyApp.getContext().getPackageName() + "/com.xiaoyi.intentsdklibrary.SDK.Action.ActionAsService");
        Settings.Secure.putInt(MyApp.getContext().getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        row(listView, "早上签到").performClick();
        sure();
        assertEquals(1, mPosted.size());
        assertEquals(101, mPosted.get(0).getType());
        assertEquals("auto_1", mPosted.get(0).getAutoBean().getAutoID());
    }

    @Test
    public void desktopShortcutRunsItsScriptAndUnknownIdWarns() {
        DataUtil.setFisrtData(MyApp.getContext(), false);
        AutoBeanSqlUtil.getInstance().add(script("auto_1", "早上签到"));
        AutoBeanSqlUtil.getInstance().add(script(null, "无编号"));
        ListView listView = openScriptsTab();
        // a script with no id gets no shortcut, and the list stays
        more(listView, "无编号", 4);
        sure();
        // A script without an ID gets no shortcut, and the list keeps both rows.
        assertTrue(MyApp.getContext().getSystemService(ShortcutManager.class).getPinnedShortcuts().isEmpty());
        assertEquals(2, listView.getAdapter().getCount());
        more(listView, "早上签到", 4);
        sure();
        List<ShortcutInfo> pinned = MyApp.getContext().getSystemService(ShortcutManager.class).getPinnedShortcuts();
        assertEquals(1, pinned.size());
        Intent intent = pinned.get(0).getIntent();
        // The pinned shortcut's intent targets IntentActivity and carries the script.
        assertEquals(IntentActivity.class.getName(), intent.getComponent().getClassName());

        IntentActivity activity = Robolectric.buildActivity(IntentActivity.class, intent).setup().get();
        // IntentActivity posts the run and finishes at once, without showing a screen.
        assertTrue(activity.isFinishing());
        assertEquals(1, mPosted.size());
        assertEquals("auto_1", mPosted.get(0).getAutoBean().getAutoID());

        // putExtra replaces the script's ID with an unknown one. The activity then posts nothing
        // and shows the R.string.ff10 toast.
        intent.putExtra("autoID", "auto_gone");
        Robolectric.buildActivity(IntentActivity.class, intent).setup();
        assertEquals(1, mPosted.size());
        assertEquals(MyApp.getContext().getString(R.string.ff10), ShadowToast.getTextOfLatestToast());
    }
}
