/*
 * Exercises the floating script editor under Robolectric: building a new script, editing a stored
 * one, the parameter prompts and the run of a saved script. The helpers drive the views the app
 * itself builds. addFromPanel taps add and picks a chooser cell, answer fills the latest prompt,
 * and rowMenu opens a row's more-menu. Changes stay in the panel until the save dialog is
 * confirmed, and only then do they reach AutoBeanSqlUtil. The ParamUtils and EditActionUtil tests
 * call those utilities directly and record every callback in mResults, in call order.
 */
package com.ning.freexyclick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Vibrator;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ning.freexyclick.AD.MyApp;
import com.ning.freexyclick.Action.EditActionUtil;
import com.ning.freexyclick.Action.ParamUtils;
import com.ning.freexyclick.App.FloatAddUtil;
import com.ning.freexyclick.App.RunAutoUtil;
import com.ning.freexyclick.Bean.DoAutoBean;
import com.ning.freexyclick.Bean.ItemBean;
import com.ning.freexyclick.Bean.SQL.ActionBean;
import com.ning.freexyclick.Bean.SQL.AutoBean;
import com.ning.freexyclick.Bean.SQL.AutoBeanSqlUtil;
import com.ning.freexyclick.Bean.SQL.DetailBean;
import com.ning.freexyclick.Util.Constants;
import com.ning.freexyclick.Util.DataUtil;
import com.ning.freexyclick.Util.ImgUtil;
import com.ning.freexyclick.Util.MyStateBarUtil;
import com.ning.freexyclick.inteface.OnActionResultListener;
import com.xiaoyi.intentsdklibrary.SDK.Action.ActionAsService;
import com.yhao.floatwindow.FloatWindow;
import com.yhao.floatwindow.PointView;
import com.yhao.floatwindow.SwipeView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Issues 4 and 14: the floating editor panel, its action list and the parameter prompts. */
@RunWith(RobolectricTestRunner.class)
public class EditorPanelTest {
    private static final String PANEL = "floataddlayout";
    /**
     * One entry per listener call, holding the flag and the ActionBean. Tests index it by call
     * order, so result 3 is the fourth getParam or editParam call.
     */
    private final List<Object[]> mResults = new ArrayList<>();
    private final OnActionResultListener mListener = new OnActionResultListener() {
        @Override
        public void result(boolean flag, ActionBean actionBean) {
            mResults.add(new Object[]{flag, actionBean});
        }
    };

    @Before
    public void setUp() {
        ShadowSettings.setCanDrawOverlays(true);
        MyApp.getInstance().startInit();
        // The copy buffer is a static field shared by all tests. Clearing it means no test starts
        // with an action already copied, which pasteInsertsACopyWithItsOwnIdAndDetail relies on.
        DataUtil.mCopyAction = null;
    }

    @After
    public void tearDown() {
        // Destroys the panel and the point and swipe picker windows, so no test inherits a window
        // left open by another.
        for (String tag : new String[]{PANEL, "pointView", "swipeView"}) {
            FloatWindow.destroy(tag);
        }
    }

    // ---- helpers: the user's taps, through the views the app built ----

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View window(String tag) {
        return FloatWindow.get(tag).getView();
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        // Clicks often post dialog or window work to the main looper, so each click runs those
        // tasks before the next step looks.
        idle();
    }

    private static Dialog dialog() {
        // Many steps reuse this; it always returns the most recently shown dialog, which after a
        // tap is the prompt that tap opened.
        return ShadowDialog.getLatestDialog();
    }

    /** Types into the latest prompt and taps its sure (or cancel) button. */
    private static void answer(String text, boolean sure) {
        // Every prompt used here shares the editText, tv_sure and tv_cancel ids, so one helper
        // answers them all.
        Dialog d = dialog();
        ((EditText) d.findViewById(R.id.editText)).setText(text);
        d.findViewById(sure ? R.id.tv_sure : R.id.tv_cancel).performClick();
        idle();
    }

    /** The row view an adapter would show at a position. */
    private static View row(AdapterView<?> list, int position) {
        Adapter adapter = list.getAdapter();
        // Builds a new row view instead of reading an on-screen child, so it works even if the
        // list was never laid out. The adapter's listeners are attached to the built view, so
        // clicks on it act on the real data.
        return adapter.getView(position, null, list);
    }

    private static ListView panelList() {
        return (ListView) window(PANEL).findViewById(R.id.id_listview);
    }

    /** Taps "add" in the panel, then the action of this type in the chooser's first or 其他 tab. */
    private static void addFromPanel(String type) {
        click(window(PANEL), R.id.id_add);
        // Actions of group 4 live in the chooser's 其他 tab, which must be checked first. All others
        // are found on the first tab.
        if (Constants.getActionEnumByType(type).getActionGroup() == 4) {
            ((RadioButton) dialog().findViewById(R.id.radio_other)).setChecked(true);
        }
        AdapterView<?> grid = dialog().findViewById(R.id.id_gridview);
        String name = Constants.getNameByType(type);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View item = row(grid, i);
            // Matches on the label the cell shows, so a renamed action makes this throw instead of
            // picking the wrong cell.
            if (name.equals(((TextView) item.findViewById(R.id.id_name)).getText().toString())) {
                item.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no chooser item " + type);
    }

    /** Opens a row's "more" menu and taps the entry at index. */
    private static void rowMenu(int position, int index) {
        row(panelList(), position).findViewById(R.id.id_more).performClick();
        idle();
        // The row menu is itself a dialog with a list. As the tests use it, entry 2 moves the row,
        // 3 copies, 4 pastes, 5 disables and 6 deletes.
        ListView menu = dialog().findViewById(R.id.id_listview);
        row(menu, index).performClick();
        idle();
    }

    private static AutoBean saved(String name) {
        // Scans every stored script and returns the first one with this name, or null when none
        // matches.
        for (AutoBean autoBean : AutoBeanSqlUtil.getInstance().searchAll()) {
            if (name.equals(autoBean.getAutoName())) {
                return autoBean;
            }
        }
        return null;
    }

    private static ActionBean action(String type, String name, DetailBean detailBean, int sortNum) {
        // The id is "action_" plus the name, so two actions with the same name share an id.
        ActionBean bean = new ActionBean();
        bean.setActionID("action_" + name);
        bean.setActionType(type);
        bean.setActionName(name);
        bean.setEnable(true);
        bean.setSortNum(sortNum);
        bean.setRemark("");
        bean.setDetailBean(detailBean);
        return bean;
    }

    private static List<String> types(List<ActionBean> list) {
        List<String> types = new ArrayList<>();
        for (ActionBean bean : list) {
            types.add(bean.getActionType());
        }
        return types;
    }

    // ---- jobs ----

    @Test
    public void newScriptWithTapSwipeTextAndDelayIsSaved() {
        // Starts a new empty script, which shows the floating panel.
        MyApp.getInstance().addAction();
        idle();
        assertTrue(FloatAddUtil.isShowing());

        addFromPanel("a_click");
        // While the point picker is up the panel is hidden, and tapping sure brings it back.
        assertFalse(FloatWindow.get(PANEL).isShowing());
        PointView pointView = window("pointView").findViewById(R.id.id_pointview);
        int statusBar = MyStateBarUtil.getStatusBarHeight(MyApp.getContext());
        int x = pointView.getCententX();
        // The stored y is the marker's centre plus the status bar height, as the later assertion
        // requires.
        int y = pointView.getCententY() + statusBar;
        click(window("pointView"), R.id.id_sure);
        assertTrue(FloatWindow.get(PANEL).isShowing());

        addFromPanel("a_swipe");
        SwipeView swipeView = window("swipeView").findViewById(R.id.id_swipe_view);
        int x1 = swipeView.getCententX1();
        int y1 = swipeView.getCententY1() + statusBar;
        click(window("swipeView"), R.id.id_sure);

        addFromPanel("a_t_click");
        answer("登录", true);
        addFromPanel("c_delay");
        answer("1500", true);
        // Four rows, one per action added above, in the order they were added.
        assertEquals(4, panelList().getAdapter().getCount());

        click(window(PANEL), R.id.id_save);
        Dialog save = dialog();
        ((EditText) save.findViewById(R.id.auto_name)).setText("签到脚本");
        ((EditText) save.findViewById(R.id.auto_repeat)).setText("3");
        save.findViewById(R.id.tv_sure).performClick();
        idle();

        assertFalse(FloatAddUtil.isShowing());
        AutoBean autoBean = saved("签到脚本");
        assertEquals(3, autoBean.getRepeatNum());
        assertTrue(autoBean.getAutoID().length() > 0);
        List<ActionBean> list = autoBean.getAction_list();
        assertEquals(Arrays.asList("a_click", "a_swipe", "a_t_click", "c_delay"), types(list));
        assertEquals(x, list.get(0).getDetailBean().getPointX0());
        assertEquals(y, list.get(0).getDetailBean().getPointY0());
        assertEquals(x1, list.get(1).getDetailBean().getPointX1());
        assertEquals(y1, list.get(1).getDetailBean().getPointY1());
        assertEquals("登录", list.get(2).getDetailBean().getText());
        assertEquals(1500, list.get(3).getDetailBean().getDruation());
        // Sort numbers are 1-based, so the fourth action gets 4, and each action carries its
        // script's generated id.
        assertEquals(4, list.get(3).getSortNum());
        assertEquals(autoBean.getAutoID(), list.get(3).getAutoID());
    }

    @Test
    public void editingAScriptStoresRemarkDelayMoveDisableAndDelete() {
        DetailBean point = new DetailBean();
        point.setPointX0(100);
        point.setPointY0(200);
        DetailBean delay = new DetailBean();
        delay.setDruation(800);
        AutoBean autoBean = new AutoBean();
        autoBean.setAutoID("auto_edit");
        autoBean.setAutoName("旧脚本");
        autoBean.setRepeatNum(1);
        autoBean.setAction_list(new ArrayList<>(Arrays.asList(
                action("a_click", "点击位置", point, 1),
                action("key_back", "返回键", null, 2),
                action("c_delay", "延时等待", delay, 3))));
        // Stored first so the edit starts from a saved script. The list begins as click, back,
        // delay with sort numbers 1 to 3.
        AutoBeanSqlUtil.getInstance().add(autoBean);

        MyApp.getInstance().editAuto(AutoBeanSqlUtil.getInstance().searchByID("auto_edit"));
        idle();
        // A plain tap on a row opens the remark prompt, while tapping its time area opens the
        // delay prompt.
        row(panelList(), 0).performClick();//备注
        idle();
        answer("打开首页", true);
        row(panelList(), 0).findViewById(R.id.id_time_layout).performClick();
        idle();
        answer("300", true);
        rowMenu(0, 2);//移动到末尾
        // The click moves to position 2, giving back, delay, click. Index 1 is then the delay and
        // index 0 the back key, which the next two menu taps disable and delete.
        answer("2", true);
        rowMenu(1, 5);//禁用：现在第二个是延时
        rowMenu(0, 6);//删除返回键
        // nothing reaches the database before the save
        assertEquals("", AutoBeanSqlUtil.getInstance().searchByID("auto_edit").getAction_list().get(0).getRemark());

        click(window(PANEL), R.id.id_save);
        Dialog save = dialog();
        // The save dialog is prefilled with the stored name, so confirming keeps it.
        assertEquals("旧脚本", ((EditText) save.findViewById(R.id.auto_name)).getText().toString());
        save.findViewById(R.id.tv_sure).performClick();
        idle();

        AutoBean stored = AutoBeanSqlUtil.getInstance().searchByID("auto_edit");
        List<ActionBean> list = stored.getAction_list();
        assertEquals(Arrays.asList("c_delay", "a_click"), types(list));
        assertFalse(list.get(0).isEnable());
        assertEquals("打开首页", list.get(1).getRemark());
        assertEquals(300, list.get(1).getDelay());
        // After the move and the delete, the sort numbers are renumbered from 1 in list order.
        assertEquals(1, list.get(0).getSortNum());
        assertEquals(2, list.get(1).getSortNum());
        // Saving an edited script replaces the stored one with the same id rather than adding a
        // second one.
        assertEquals(1, AutoBeanSqlUtil.getInstance().searchAll().size());
    }

    @Test
    public void emptyInputAndCancelChangeNothing() {
        MyApp.getInstance().addAction();
        idle();
        addFromPanel("a_t_click");
        Dialog prompt = dialog();
        answer("", true);
        // An empty answer keeps the prompt open and shows the R.string.nepty toast.
        assertTrue(prompt.isShowing());
        assertEquals(MyApp.getContext().getString(R.string.nepty), ShadowToast.getTextOfLatestToast());
        answer("", false);
        addFromPanel("a_click");
        // Cancelling the point picker brings the panel back without adding a row.
        click(window("pointView"), R.id.id_cancel);
        assertTrue(FloatWindow.get(PANEL).isShowing());
        assertEquals(0, panelList().getAdapter().getCount());

        addFromPanel("c_delay");
        answer("800", true);
        row(panelList(), 0).performClick();
        idle();
        answer("", false);//取消备注
        row(panelList(), 0).findViewById(R.id.id_time_layout).performClick();
        idle();
        answer("", false);//取消延时
        TextView detail = row(panelList(), 0).findViewById(R.id.id_detail);
        assertEquals("点击此处可备注动作", detail.getText().toString());
        // Cancelled prompts leave the placeholder remark and a 0 ms delay. The 800 entered earlier
        // is the delay action's duration, not the row's delay.
        assertEquals("0ms", ((TextView) row(panelList(), 0).findViewById(R.id.id_time)).getText().toString());

        click(window(PANEL), R.id.id_save);
        dialog().findViewById(R.id.tv_sure).performClick();//没有名称
        // A save without a name is refused and the dialog stays open.
        assertTrue(dialog().isShowing());
        dialog().findViewById(R.id.tv_cancel).performClick();
        idle();
        assertTrue(FloatAddUtil.isShowing());
        // Cancelling the save keeps the panel open, and nothing has been stored.
        assertEquals(0, AutoBeanSqlUtil.getInstance().searchAll().size());
    }

    @Test
    public void otherTabActionsAreAddedSavedAndPerformedByARun() throws Exception {
        MyApp.getInstance().addAction();
        idle();
        addFromPanel("c_volume");
        answer("150", true);
        // A volume of 150 is rejected with a toast and adds no row, so values above 100 are
        // refused.
        assertEquals("数字太大", ShadowToast.getTextOfLatestToast());
        assertEquals(0, panelList().getAdapter().getCount());
        String[][] answers = {{"c_volume", "60"}, {"c_screen", "50"}, {"c_vibrate", "400"}, {"c_voice", "开始签到"},
                {"c_qq_talk", "12345"}, {"c_open_web", "www.example.com"}, {"c_call", "10086"}};
        for (String[] answer : answers) {
            addFromPanel(answer[0]);
            answer(answer[1], true);
        }
        click(window(PANEL), R.id.id_save);
        ((EditText) dialog().findViewById(R.id.auto_name)).setText("其他动作");
        // Clicks through the dialog's decor view so the click helper also idles the looper
        // afterwards.
        click(dialog().getWindow().getDecorView(), R.id.tv_sure);

        Intent qq = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=12345"));
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"));
        Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:10086"));
        for (Intent intent : new Intent[]{qq, web, dial}) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = "com.example.other";
            info.activityInfo.name = "com.example.other.Main";
            // Registers an activity for each intent the run will start, so each one resolves.
            shadowOf(MyApp.getContext().getPackageManager()).addResolveInfoForIntent(intent, info);
        }
        // Lists ActionAsService as an enabled accessibility service, so the app sees its service
        // as switched on.
        Settings.Secure.putString(MyApp.getContext().getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                new ComponentName(MyApp.getContext(), ActionAsService.class).flattenToString());
        // Posting a DoAutoBean with the saved script triggers the run through EventBus.
        EventBus.getDefault().post(new DoAutoBean(101, saved("其他动作"), 0));
        // Waits up to 1000 × 5 ms for the run to end, running main-looper tasks between checks.
        for (int i = 0; i < 1000 && RunAutoUtil.getInstance().isRunning(); i++) {
            Thread.sleep(5);
            idle();
        }
        assertFalse(RunAutoUtil.getInstance().isRunning());

        AudioManager audio = (AudioManager) MyApp.getContext().getSystemService(Context.AUDIO_SERVICE);
        // The percentage is applied with integer division, so a maximum of 15 and an answer of 60
        // give 15 * 60 / 100 = 9.
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 60 / 100, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL,
                Settings.System.getInt(MyApp.getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE));
        // 50 percent of the 0–255 range is 127.5, truncated to 127, and the brightness mode is
        // switched to manual.
        assertEquals(127, Settings.System.getInt(MyApp.getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
        assertEquals(400, shadowOf((Vibrator) MyApp.getContext().getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        // the speech engine speaks once it is ready
        ShadowTextToSpeech speech = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // Robolectric's engine never initialises by itself, so the test calls onInit, and the
        // queued text is spoken only then.
        speech.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("开始签到", speech.getLastSpokenText());
        // latest first
        for (Intent intent : new Intent[]{dial, web, qq}) {
            // The actions were added as QQ, web page and call, so the started intents come out in
            // the reverse order.
            Intent started = shadowOf(MyApp.getInstance()).getNextStartedActivity();
            assertEquals(intent.getAction(), started.getAction());
            assertEquals(intent.getData(), started.getData());
        }
    }

    // ---- rules ----

    private ItemBean item(String type) {
        Constants.ActionEnum e = Constants.getActionEnumByType(type);
        // Builds the chooser item from the action enum, just as the chooser grid would, with no
        // extra payload.
        return new ItemBean(e.getActionGroup(), type, e.getActionName(), e.isAs(), e.isVip(), e.getActionImg(), e.getActionDetail(), null);
    }

    @Test
    public void paramUtilsResultPerType() {
        ParamUtils.getInstance().getParam(item("key_back"), mListener);
        // key_back needs no parameter, so the callback fires at once with true and no detail.
        assertEquals(true, mResults.get(0)[0]);
        assertNull(((ActionBean) mResults.get(0)[1]).getDetailBean());

        ParamUtils.getInstance().getParam(item("a_t_input"), mListener);
        answer("你好", true);
        assertEquals("你好", ((ActionBean) mResults.get(1)[1]).getDetailBean().getText());

        ParamUtils.getInstance().getParam(item("c_delay"), mListener);
        // Non-numeric input for a delay reports false instead of throwing.
        answer("12x", true);
        assertEquals(false, mResults.get(2)[0]);

        // An app item is built directly: group 3 with the package name in the detail slot. The
        // result takes the item's name and package.
        ParamUtils.getInstance().getParam(new ItemBean(3, "a_app", "设置", false, false, 0, "com.android.settings", null), mListener);
        ActionBean app = (ActionBean) mResults.get(3)[1];
        assertEquals("设置", app.getActionName());
        assertEquals("com.android.settings", app.getDetailBean().getPackName());

        // re-picking an app action has no app to pick from, so it keeps the old one
        ParamUtils.getInstance().editParam(app, mListener);
        assertEquals(false, mResults.get(4)[0]);
        assertEquals("com.android.settings", app.getDetailBean().getPackName());

        ParamUtils.getInstance().getParam(item("if_for"), mListener);
        // if_for reports false straight away without opening any prompt.
        assertEquals(false, mResults.get(5)[0]);

        // image: drag a rectangle on the cut overlay, it becomes the template
        ParamUtils.getInstance().getParam(item("a_img"), mListener);
        // The cut overlay is the last view added to the window manager.
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(MyApp.getContext().getSystemService(Context.WINDOW_SERVICE))).getViews();
        ViewGroup cut = (ViewGroup) views.get(views.size() - 1);
        View rect = cut.getChildAt(0);
        rect.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Dragging from (10,10) to (60,40) marks a 50 × 30 rectangle, which is the template size
        // checked below.
        rect.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 60, 40, 0));
        ((ViewGroup) cut.getChildAt(1)).getChildAt(1).performClick();
        idle();
        DetailBean img = ((ActionBean) mResults.get(6)[1]).getDetailBean();
        assertEquals(true, mResults.get(6)[0]);
        // No similarity was set, so 60 is what the image action stores without user input.
        assertEquals(60, img.getPicLike());
        Bitmap template = ImgUtil.convertStringToIcon(img.getImgString());
        assertEquals(50, template.getWidth());
        assertEquals(30, template.getHeight());
    }

    @Test
    public void appTabListsInstalledAppsAndAddsTheChosenOne() throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.notes";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.nonLocalizedLabel = "记事本";
        shadowOf(MyApp.getContext().getPackageManager()).installPackage(info);
        MyApp.getInstance().addAction();
        idle();
        click(window(PANEL), R.id.id_add);
        Dialog chooser = dialog();
        // the user leaves the app tab and comes back while the apps are still loading
        synchronized (ReflectionHelpers.getStaticField(ShadowPackageManager.class, "lock")) {
            ((RadioButton) chooser.findViewById(R.id.radio_app)).setChecked(true);
            ((RadioButton) chooser.findViewById(R.id.radio_normal)).setChecked(true);
            ((RadioButton) chooser.findViewById(R.id.radio_app)).setChecked(true);
        }
        AdapterView<?> grid = chooser.findViewById(R.id.id_gridview);
        // Runs at least 50 rounds and at most 200 of 10 ms each, stopping once the grid is
        // visible, so the background load has time to finish.
        for (int i = 0; i < 200 && (grid.getVisibility() != View.VISIBLE || i < 50); i++) {
            Thread.sleep(10);//应用列表在后台线程加载
            idle();
        }
        ((EditText) chooser.findViewById(R.id.id_search_edit)).setText("记事");
        assertEquals(1, grid.getAdapter().getCount());
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View item = row(grid, i);
            if ("记事本".equals(((TextView) item.findViewById(R.id.id_name)).getText().toString())) {
                item.performClick();
                idle();
            }
        }
        // Panel rows are labelled with the 1-based position, a colon and the action name.
        assertEquals("1:记事本", ((TextView) row(panelList(), 0).findViewById(R.id.id_name)).getText().toString());
    }

    @Test
    public void editActionUtilKeepsTheDialogOpenOnAnEmptyField() {
        DetailBean point = new DetailBean();
        point.setPointX0(100);
        point.setPointY0(200);
        point.setRepeat(1);
        point.setDruation(50);
        ActionBean bean = action("a_click", "点击位置", point, 1);
        EditActionUtil.getInstance().edit(bean, mListener);
        Dialog d = dialog();
        ((EditText) d.findViewById(R.id.remark)).setText("备注");
        ((EditText) d.findViewById(R.id.point_x)).setText(" ");
        d.findViewById(R.id.tv_sure).performClick();
        idle();
        assertTrue(d.isShowing());
        assertEquals("内容不能为空！", ShadowToast.getTextOfLatestToast());
        // Nothing is written back to the bean or reported until every field is valid.
        assertEquals("", bean.getRemark());
        assertEquals(100, point.getPointX0());
        assertTrue(mResults.isEmpty());

        ((EditText) d.findViewById(R.id.point_x)).setText("321");
        d.findViewById(R.id.tv_sure).performClick();
        idle();
        assertFalse(d.isShowing());
        assertEquals(321, bean.getDetailBean().getPointX0());
        // Once valid, the remark and the new x are written into the bean, and the listener fires
        // once with true.
        assertEquals("备注", bean.getRemark());
        assertEquals(true, mResults.get(0)[0]);
    }

    @Test
    public void moveRenumbersAndRejectsAPositionOutsideTheList() {
        AutoBean autoBean = new AutoBean();
        autoBean.setAutoID("auto_move");
        autoBean.setAutoName("移动");
        autoBean.setAction_list(new ArrayList<>(Arrays.asList(
                action("key_back", "A", null, 1), action("key_home", "B", null, 2),
                action("key_recent", "C", null, 3), action("aa_up", "D", null, 4))));
        // The list starts as A, B, C, D.
        MyApp.getInstance().editAuto(autoBean);
        idle();
        rowMenu(0, 2);
        // A goes to index 2, giving B, C, A, D. Rows show the 1-based sort number, so index 1
        // reads 2:C and index 2 reads 3:A.
        answer("2", true);
        assertEquals(Arrays.asList("2:C", "3:A"), Arrays.asList(
                ((TextView) row(panelList(), 1).findViewById(R.id.id_name)).getText().toString(),
                ((TextView) row(panelList(), 2).findViewById(R.id.id_name)).getText().toString()));
        rowMenu(3, 2);
        // Valid indexes are 0 to 3, so 4 is refused and D stays last.
        answer("4", true);//超出 0～3
        assertEquals("4:D", ((TextView) row(panelList(), 3).findViewById(R.id.id_name)).getText().toString());

        click(window(PANEL), R.id.id_save);
        dialog().findViewById(R.id.tv_sure).performClick();
        idle();
        List<ActionBean> list = AutoBeanSqlUtil.getInstance().searchByID("auto_move").getAction_list();
        assertEquals(Arrays.asList("key_home", "key_recent", "key_back", "aa_up"), types(list));
        for (int i = 0; i < list.size(); i++) {
            // The saved sort numbers run from 1 in list order.
            assertEquals(i + 1, list.get(i).getSortNum());
        }
    }

    @Test
    public void pasteInsertsACopyWithItsOwnIdAndDetail() {
        DetailBean point = new DetailBean();
        point.setPointX0(100);
        AutoBean autoBean = new AutoBean();
        autoBean.setAutoID("auto_paste");
        autoBean.setAction_list(new ArrayList<>(Arrays.asList(action("a_click", "点击位置", point, 1))));
        MyApp.getInstance().editAuto(autoBean);
        idle();
        // Paste with nothing copied changes nothing.
        rowMenu(0, 4);//没有复制过：粘贴无效
        assertEquals(1, panelList().getAdapter().getCount());
        rowMenu(0, 3);
        // Copy, then paste, adds a second row. The copy lands at row 0.
        rowMenu(0, 4);
        assertEquals(2, panelList().getAdapter().getCount());
        // A long press opens the full parameter editor for the row.
        row(panelList(), 0).performLongClick();//修改副本的参数
        idle();
        Dialog edit = dialog();
        ((EditText) edit.findViewById(R.id.point_x)).setText("5");
        edit.findViewById(R.id.tv_sure).performClick();
        idle();

        click(window(PANEL), R.id.id_save);
        Dialog save = dialog();
        ((EditText) save.findViewById(R.id.auto_name)).setText("粘贴");
        save.findViewById(R.id.tv_sure).performClick();
        idle();
        List<ActionBean> list = AutoBeanSqlUtil.getInstance().searchByID("auto_paste").getAction_list();
        // The copy gets a new action id and its own DetailBean, so editing it leaves the
        // original's x of 100 untouched.
        assertNotEquals(list.get(0).getActionID(), list.get(1).getActionID());
        assertEquals(5, list.get(0).getDetailBean().getPointX0());
        assertEquals(100, list.get(1).getDetailBean().getPointX0());
    }

    @Test
    public void withoutOverlayPermissionThePanelAsksForIt() {
        // With overlay permission refused, the panel is not shown. The app instead starts the
        // system screen for granting overlay permission.
        ShadowSettings.setCanDrawOverlays(false);
        MyApp.getInstance().editAuto(new AutoBean());
        assertFalse(FloatAddUtil.isShowing());
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                shadowOf(MyApp.getInstance()).getNextStartedActivity().getAction());
    }
}
