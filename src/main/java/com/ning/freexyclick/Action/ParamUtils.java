/*
 * Collects the parameters for one automation action and hands the finished ActionBean back through
 * an OnActionResultListener. A single shared instance holds the listener, the ActionBean, its
 * DetailBean and the picked ItemBean. getParam builds fresh beans for a new action, editParam
 * reuses a stored one, and both pass the action type to chosType. Depending on the type, chosType
 * reports at once, opens a text dialog, starts a screen-region cut, or builds a full-screen
 * floating overlay where the user aims a point or a swipe. Callbacks read the shared fields only
 * when they fire, so a later getParam or editParam replaces what an earlier, still-open dialog
 * will report against.
 */
package com.ning.freexyclick.Action;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.InputType;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import com.ning.freexyclick.AD.MyApp;
import com.ning.freexyclick.App.ShowFloatUtil;
import com.ning.freexyclick.Bean.ItemBean;
import com.ning.freexyclick.Bean.SQL.ActionBean;
import com.ning.freexyclick.Bean.SQL.DetailBean;
import com.ning.freexyclick.R;
import com.ning.freexyclick.Util.ClickUtils;
import com.ning.freexyclick.Util.EditDialogUtil;
import com.ning.freexyclick.Util.ImgUtil;
import com.ning.freexyclick.Util.MyStateBarUtil;
import com.ning.freexyclick.Util.TimeUtils;
import com.ning.freexyclick.inteface.OnActionResultListener;
import com.xiaoyi.intentsdklibrary.SDK.Action.ActionNormalSDK;
import com.yhao.floatwindow.FloatWindow;
import com.yhao.floatwindow.MoveType;
import com.yhao.floatwindow.PointView;
import com.yhao.floatwindow.SwipeView;
import com.youyi.yyscreencutlibrary.SDK.YYScreenCutSDK;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import java.util.Timer;
import java.util.TimerTask;

public class ParamUtils {
    private static final String TAG = "ParamUtils";
    /**
     * Eagerly created singleton; the private constructor leaves getInstance as the only way in, so
     * all callers share the fields below.
     */
    private static final ParamUtils ourInstance = new ParamUtils();
    /**
     * The action being built or edited; it is passed to every result call, whether true or false.
     */
    private ActionBean mActionBean;

    /**
     * Receives the parameters a path collects; it reaches the action only when a path calls
     * setDetailBean on success.
     */
    private DetailBean mDetailBean;
    /**
     * Replaced on each getParam or editParam call; only the most recent listener is notified.
     */
    private OnActionResultListener mOnActionResultListener;
    /**
     * Set only by getParam; the "a_app" branch reads its name and detail, and editParam sets it to
     * null.
     */
    private ItemBean mItemBean;

    public static ParamUtils getInstance() {
        return ourInstance;
    }

    private ParamUtils() {
    }

    // 这个用于从主界面新建
    public void getParam(ItemBean itemBean, OnActionResultListener listener) {
        // The listener and item are stored before the beans are built so that the synchronous
        // paths in chosType, such as addNoDetailBean, can report right away.
        mOnActionResultListener = listener;
        mItemBean = itemBean;
        mActionBean = new ActionBean();
        // A new action gets a generated ID, zero delay and sort number, no auto ID, enabled state
        // and empty remark and other fields. These defaults stay unless a path overwrites them.
        mActionBean.setActionID(TimeUtils.createActionID());
        mActionBean.setActionName(itemBean.getActionName());
        String actionType = itemBean.getActionType();
        mActionBean.setActionType(actionType);
        mActionBean.setDelay(0);
        mActionBean.setSortNum(0);
        mActionBean.setCreateTime(TimeUtils.getCurrentTime());
        mActionBean.setAutoID(null);
        mActionBean.setEnable(true);
        mActionBean.setRemark("");
        mActionBean.setOther("");

        // Starts empty; the chosen path fills only the fields its type needs, for example text for
        // "a_t_input" or both point pairs for "a_swipe".
        mDetailBean = new DetailBean();

        // 执行具体的获取参数部分
        chosType(actionType);
    }

    // 这个用于从列表中编辑
    public void editParam(ActionBean actionBean, OnActionResultListener listener) {
        mOnActionResultListener = listener;
        mActionBean = actionBean;
        mItemBean = null;
        // Reuses the stored detail bean, so each setter called by the chosen path changes that
        // object and keeps its other fields.
        mDetailBean = actionBean.getDetailBean();
        chosType(actionBean.getActionType());
    }

    /**
     * Dispatches on the action type string; a null type throws NullPointerException in the switch.
     * A type not listed reaches default and is reported as not added.
     */
    private void chosType(String actionType) {
        switch (actionType) {
            case "key_home":
            case "key_back":
            case "key_recent":
            case "aa_up":
            case "aa_down":
            case "aa_left":
            case "aa_right":
            case "c_lock":
            case "c_zxing":
            case "c_wx_sao":
            case "c_zfb_fu":
            case "c_zfb_sao":
            case "c_zfb_shou":
            case "c_nfc":
            case "c_shortcut":
            case "setting_system":
                // These types take no parameters, so the action is reported at once without
                // setDetailBean.
                addNoDetailBean(actionType);
                break;

            case "a_swipe":
                // The overlay is built and tagged first, then shown; the confirm and cancel
                // buttons inside it later report the result and hide it again.
                addSwipeView();
                ShowFloatUtil.showSwipeView(true);
                break;
            case "a_click":
                addPointView();
                ShowFloatUtil.showPointView(true);
                break;
            case "a_t_click":
                // Opens a text dialog with an empty preset; the callback runs after the user
                // confirms, so the result is asynchronous.
                EditDialogUtil.getInstance().edit(MyApp.getContext(),
                        InputType.TYPE_CLASS_TEXT,
                        "点击文字",
                        "请输入您要点击的文字",
                        "",
                        new EditDialogUtil.EditMethod() {
                            @Override
                            public void edit(String str) {
                                if (!TextUtils.isEmpty(str)) {
                                    ClickUtils.onlyVibrate(MyApp.getContext());
                                    mDetailBean.setText(str);
                                    // A target found by text gets the same fixed duration and
                                    // repeat count that a point click gets on confirm.
                                    mDetailBean.setDruation(50);
                                    mDetailBean.setRepeat(1);
                                    mActionBean.setDetailBean(mDetailBean);
                                    mOnActionResultListener.result(true, mActionBean);
                                } else {//如果没有输入内容、则是取消操作
                                    mOnActionResultListener.result(false, mActionBean);
                                }
                            }
                        }, true
                );
                break;
            case "a_t_input":
                EditDialogUtil.getInstance().edit(MyApp.getContext(),
                        InputType.TYPE_CLASS_TEXT,
                        "输入文字",
                        "请输入您要输入的文字",
                        "",
                        new EditDialogUtil.EditMethod() {
                            @Override
                            public void edit(String str) {
                                if (!TextUtils.isEmpty(str)) {
                                    ClickUtils.onlyVibrate(MyApp.getContext());
                                    // Unlike "a_t_click", only the text is set here, and no
                                    // duration or repeat is set.
                                    mDetailBean.setText(str);
                                    mActionBean.setDetailBean(mDetailBean);
                                    mOnActionResultListener.result(true, mActionBean);
                                } else {//如果没有输入内容、则是取消操作
                                    mOnActionResultListener.result(false, mActionBean);
                                }
                            }
                        }, true
                );
                break;
            case "a_img":
                // The user cuts a rectangle from the screen; isFinish tells a finished cut from a
                // cancelled one.
                YYScreenCutSDK.getInstance().cutRect(MyApp.getContext(), null, new YYScreenCutSDK.OnCutListener() {
                    @Override
                    public void result(boolean isFinish, Bitmap bitmap) {
                        if (isFinish) {
                            // The bitmap is first saved to a file named by a new ID, then read
                            // back and turned into a string. The detail bean stores that string,
                            // not the file path.
                            String savePath = ImgUtil.saveBitmpToFile(bitmap, TimeUtils.createID());
                            // Fixed default values for a new image action: picLike 60, duration 50
                            // and repeat 1.
                            mDetailBean.setPicLike(60);
                            mDetailBean.setImgString(ImgUtil.convertIconToString(BitmapFactory.decodeFile(savePath)));
                            mDetailBean.setDruation(50);
                            mDetailBean.setRepeat(1);
                            mActionBean.setDetailBean(mDetailBean);
                            mOnActionResultListener.result(true, mActionBean);
                        } else {
                            // In this branch the device vibrates on cancel, while the other
                            // branches vibrate on success.
                            ClickUtils.onlyVibrate(MyApp.getContext());
                            mOnActionResultListener.result(false, mActionBean);
                        }
                    }
                });
                break;
            case "a_app":
                try {
                    ClickUtils.onlyVibrate(MyApp.getContext());
                    // Name and package are taken from mItemBean, which getParam sets; editParam
                    // clears it, so re-picking an app action reports false and keeps the app.
                    mActionBean.setActionName(mItemBean.getActionName());
                    // The package name is taken from the item's detail field.
                    mDetailBean.setPackName(mItemBean.getActionDetail());
                    mActionBean.setDetailBean(mDetailBean);
                    mOnActionResultListener.result(true, mActionBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    mOnActionResultListener.result(false, mActionBean);
                }
                break;

            case "setting_as":
            case "c_wifi":
            case "c_bluetooth":
            case "c_gps":
            case "c_fly":
            case "c_gprs":
            case "c_notic":
            case "c_right":
                // Like the first group of types, these are reported as done without any detail
                // parameters.
                addNoDetailBean(actionType);
                break;
            case "c_delay":
                // Numeric dialog whose entry becomes the delay, stored as the detail bean's
                // duration. The action's own delay, set to 0 in getParam, stays as it is.
                EditDialogUtil.getInstance().edit(MyApp.getContext(),
                        InputType.TYPE_CLASS_NUMBER,
                        "延时时间",
                        "请输入延时时间，单位毫秒",
                        "",
                        new EditDialogUtil.EditMethod() {
                            @Override
                            public void edit(String str) {
                                // An empty entry counts as cancel and skips both the vibration and
                                // parsing.
                                if (!TextUtils.isEmpty(str)) {
                                    try {
                                        ClickUtils.onlyVibrate(MyApp.getContext());
                                        // Integer.parseInt accepts only whole numbers within int
                                        // range. Any other text goes to the catch, which shows a
                                        // toast and reports false.
                                        int delay = Integer.parseInt(str);
                                        // For example, typing "1500" stores 1500 as the duration.
                                        // A value past int range, such as "9999999999", throws and
                                        // goes to the catch.
                                        mDetailBean.setDruation(delay);
                                        mActionBean.setDetailBean(mDetailBean);
                                        mOnActionResultListener.result(true, mActionBean);
                                    } catch (Exception e) {
                                        ToastUtil.err("数字太大");
                                        e.printStackTrace();
                                        mOnActionResultListener.result(false, mActionBean);
                                    }
                                } else {//如果没有输入内容、则是取消操作
                                    mOnActionResultListener.result(false, mActionBean);
                                }
                            }
                        }, true
                );
                break;
            case "c_volume":
                // Volume, brightness, vibration, speech, QQ, web and call types share one dialog
                // helper. The helper decides which detail field to fill by reading the stored
                // action type.
                editDetail("声音", "请输入音量，0到100", InputType.TYPE_CLASS_NUMBER);
                break;
            case "c_screen":
                editDetail("屏幕亮度", "请输入亮度，0到100", InputType.TYPE_CLASS_NUMBER);
                break;
            case "c_vibrate":
                editDetail("手机振动", "请输入振动时间，单位毫秒", InputType.TYPE_CLASS_NUMBER);
                break;
            case "c_voice":
                editDetail("语音播报", "请输入要播报的文字", InputType.TYPE_CLASS_TEXT);
                break;
            case "c_qq_talk":
                // The number input type does not stop longer digit strings; editDetail stores this
                // entry as plain text.
                editDetail("QQ聊天", "请输入QQ号", InputType.TYPE_CLASS_NUMBER);
                break;
            case "c_open_web":
                editDetail("打开网页", "请输入网址", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
                break;
            case "c_call":
                editDetail("拨打电话", "请输入电话号码", InputType.TYPE_CLASS_PHONE);
                break;

            default:
                // An unknown type shows a warning toast and reports false with the action
                // unchanged.
                ToastUtil.warning("暂不支持该动作");
                mOnActionResultListener.result(false, mActionBean);
                break;
        }
    }


    /**
     * Shared by all four direction buttons of the point overlay; only one repeat timer runs at a
     * time because each press stops the previous one first.
     */
    private Timer mTimer;
    private TimerTask mTask;

    @SuppressLint("ClickableViewAccessibility")
    private void addPointView() {
        try {
            // Any existing overlay with this tag is destroyed first, so opening the picker again
            // never stacks two point windows.
            if (FloatWindow.get("pointView") != null) {
                FloatWindow.destroy("pointView");
            }
            // The layout must contain the cancel, sure, four direction views and a PointView under
            // these IDs; findViewById returns null for any that is missing, and the next use
            // throws into the catch below.
            final View view = View.inflate(MyApp.getContext(), R.layout.layout_point, null);
            final TextView cancel = view.findViewById(R.id.id_cancel);
            final TextView sure = view.findViewById(R.id.id_sure);
            final TextView left = view.findViewById(R.id.id_left);
            final TextView right = view.findViewById(R.id.id_right);
            final TextView up = view.findViewById(R.id.id_up);
            final TextView down = view.findViewById(R.id.id_down);
            final PointView pointView = view.findViewById(R.id.id_pointview);
            //竖屏
            boolean screenPortrait = ActionNormalSDK.getInstance().isScreenPortrait(MyApp.getContext());
            if (screenPortrait) {
                // The overlay covers the whole screen and cannot be dragged. In landscape the
                // stored width and height swap and the navigation bar height is added to the
                // width: with mWidth 1080, mHeight 2200 and a bar of 120, the window is 2320 wide
                // and 1080 high.
                FloatWindow
                        .with(MyApp.getContext())
                        .setView(view)
                        .setTag("pointView")
                        .setWidth(MyApp.mWidth)                               //屏幕宽高
                        .setHeight(MyApp.mHeight)
                        .setMoveType(MoveType.inactive)
                        .setDesktopShow(true)
                        .setMoveStyle(500, new AccelerateInterpolator())
                        .build();
            } else {
                //横屏
                FloatWindow
                        .with(MyApp.getContext())
                        .setView(view)
                        .setTag("pointView")
                        .setWidth(MyApp.mHeight + MyStateBarUtil.getNavigationBarHeight(MyApp.getContext()))//屏幕宽高
                        .setHeight(MyApp.mWidth)
                        .setMoveType(MoveType.inactive)
                        .setDesktopShow(true)
                        .setMoveStyle(500, new AccelerateInterpolator())
                        .build();
            }
            //上下左右
            setTouch(left, "left", pointView);
            // Each direction button nudges the point once on press and then repeats while it is
            // held.
            setTouch(right, "right", pointView);
            setTouch(up, "up", pointView);
            setTouch(down, "down", pointView);

            // Cancel hides the overlay and reports false, leaving the detail bean unchanged.
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickUtils.onlyVibrate(MyApp.getContext());
                    ShowFloatUtil.showPointView(false);
                    mOnActionResultListener.result(false, mActionBean);
                }
            });
            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickUtils.onlyVibrate(MyApp.getContext());
                    ShowFloatUtil.showPointView(false);
                    //需要加上状态栏的高度
                    int cententX = pointView.getCententX();
                    // The center is read in overlay coordinates. The status bar height is then
                    // added to Y in portrait or to X in landscape, so a center Y of 500 with a
                    // 60-pixel bar is stored as 560.
                    int cententY = pointView.getCententY();
                    // Orientation is checked again on confirm, because the screen may have rotated
                    // since the overlay was built.
                    if (ActionNormalSDK.getInstance().isScreenPortrait(MyApp.getContext())) {
                        int statusBarHeight = MyStateBarUtil.getStatusBarHeight(MyApp.getContext());
                        cententY += statusBarHeight;
                    } else {
                        int statusBarHeight = MyStateBarUtil.getStatusBarHeight(MyApp.getContext());
                        cententX += statusBarHeight;
                    }

                    mDetailBean.setPointX0(cententX);
                    mDetailBean.setPointY0(cententY);
                    // A picked point becomes a click with duration 50 and repeat 1.
                    mDetailBean.setDruation(50);
                    mDetailBean.setRepeat(1);
                    mActionBean.setDetailBean(mDetailBean);
                    mOnActionResultListener.result(true, mActionBean);
                }
            });
        } catch (Exception e) {
            // A failure while building the overlay is only printed; the listener is not called on
            // this path.
            e.printStackTrace();
        }
    }


    @SuppressLint("ClickableViewAccessibility")
    private void setTouch(TextView view, final String flag, final PointView pointView) {
        // Touch, not click, is handled, so press and release can be seen separately and the move
        // can repeat while the button is held.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // The first step happens right on touch-down, and the timer then adds a step
                    // every 20 ms, about 50 steps per second while held.
                    case MotionEvent.ACTION_DOWN:
                        pointView.change(flag);
                        //下面启动定时
                        stopTimer();
                        mTimer = new Timer();
                        mTask = new TimerTask() {
                            @Override
                            public void run() {
                                // Runs on the Timer's own thread, so the step is posted to the
                                // view's thread.
                                pointView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        pointView.change(flag);
                                    }
                                });
                            }
                        };
                        // Initial delay and period are both 20 ms.
                        mTimer.schedule(mTask, 20, 20);
                        break;
                    case MotionEvent.ACTION_UP:
                    // A cancel event also stops the timer, so the repeating never keeps running
                    // after the touch ends.
                    case MotionEvent.ACTION_CANCEL:
                        stopTimer();
                        break;
                    default:
                        break;
                }
                // Returning true takes the whole gesture, which is needed for ACTION_UP to arrive
                // here and stop the timer.
                return true;
            }
        });
    }

    /**
     * Cancels the task and the timer and clears both fields; it can be called at any time,
     * including when nothing is running.
     */
    private void stopTimer() {
        try {
            if (mTask != null) {
                mTask.cancel();
                mTask = null;
            }
            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //添加滑动界面
    @SuppressLint("ClickableViewAccessibility")
    private void addSwipeView() {
        try {
            // As with the point overlay, any existing swipe window with this tag is destroyed
            // before a new one is built.
            if (FloatWindow.get("swipeView") != null) {
                FloatWindow.destroy("swipeView");
            }
            // The layout must contain the SwipeView and the six button IDs read below.
            final View view = View.inflate(MyApp.getContext(), R.layout.layout_swipe, null);
            final TextView cancel = view.findViewById(R.id.id_cancel);
            final TextView sure = view.findViewById(R.id.id_sure);
            final TextView left = view.findViewById(R.id.id_left);
            final TextView right = view.findViewById(R.id.id_right);
            final TextView up = view.findViewById(R.id.id_up);
            final TextView down = view.findViewById(R.id.id_down);
            final SwipeView swipeView = view.findViewById(R.id.id_swipe_view);
            //竖屏
            boolean screenPortrait = ActionNormalSDK.getInstance().isScreenPortrait(MyApp.getContext());
            // The window size follows the same portrait and landscape rule as the point overlay.
            if (screenPortrait) {
                FloatWindow
                        .with(MyApp.getContext())
                        .setView(view)
                        .setTag("swipeView")
                        .setWidth(MyApp.mWidth)                               //屏幕宽高
                        .setHeight(MyApp.mHeight)
                        .setMoveType(MoveType.inactive)
                        .setDesktopShow(true)
                        .setMoveStyle(500, new AccelerateInterpolator())
                        .build();
            } else {
                //横屏
                FloatWindow
                        .with(MyApp.getContext())
                        .setView(view)
                        .setTag("swipeView")
                        .setWidth(MyApp.mHeight + MyStateBarUtil.getNavigationBarHeight(MyApp.getContext()))//屏幕宽高
                        .setHeight(MyApp.mWidth)
                        .setMoveType(MoveType.inactive)
                        .setDesktopShow(true)
                        .setMoveStyle(500, new AccelerateInterpolator())
                        .build();
            }

            // Swipe buttons move one step per click and have no hold-to-repeat timer, unlike the
            // point overlay.
            setClick(left, "left", swipeView);
            setClick(right, "right", swipeView);
            setClick(up, "up", swipeView);
            setClick(down, "down", swipeView);

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickUtils.onlyVibrate(MyApp.getContext());
                    ShowFloatUtil.showSwipeView(false);
                    mOnActionResultListener.result(false, mActionBean);
                }
            });
            // Confirm reads both swipe end points, shifts them past the status bar, saves them and
            // reports success.
            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickUtils.onlyVibrate(MyApp.getContext());
                    ShowFloatUtil.showSwipeView(false);
                    //需要加上状态栏的高度
                    int cententX0 = swipeView.getCententX0();
                    // Both end points get the same shift: Y0 and Y1 in portrait, X0 and X1 in
                    // landscape. For example, with a 60-pixel bar, a swipe from Y 400 to Y 1200 is
                    // stored as 460 to 1260.
                    int cententX1 = swipeView.getCententX1();
                    int cententY0 = swipeView.getCententY0();
                    int cententY1 = swipeView.getCententY1();
                    if (ActionNormalSDK.getInstance().isScreenPortrait(MyApp.getContext())) {
                        int statusBarHeight = MyStateBarUtil.getStatusBarHeight(MyApp.getContext());
                        cententY0 += statusBarHeight;
                        cententY1 += statusBarHeight;
                    } else {
                        int statusBarHeight = MyStateBarUtil.getStatusBarHeight(MyApp.getContext());
                        cententX0 += statusBarHeight;
                        cententX1 += statusBarHeight;
                    }

                    mDetailBean.setPointX0(cententX0);
                    mDetailBean.setPointY0(cententY0);
                    mDetailBean.setPointX1(cententX1);
                    mDetailBean.setPointY1(cententY1);
                    // A swipe gets a fixed duration of 300 and a single repeat.
                    mDetailBean.setDruation(300);
                    mDetailBean.setRepeat(1);
                    mActionBean.setDetailBean(mDetailBean);
                    mOnActionResultListener.result(true, mActionBean);
                }
            });
        } catch (Exception e) {
            // As with the point overlay, a build failure is only printed and the listener is not
            // called.
            e.printStackTrace();
        }
    }

    private void setClick(TextView view, final String flag, final SwipeView swipeView) {
        // Each click moves the swipe one step in the named direction.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swipeView.change(flag);
            }
        });
    }


    /**
     * 输入动作的一个参数：空输入为取消；音量、亮度要0到100的整数，振动时间要整数，否则提示并取消
     */
    private void editDetail(String title, String hint, int inputType) {
        // Opens a dialog with the given input type and an empty preset. The entry is handled in
        // the callback below, after the user confirms.
        EditDialogUtil.getInstance().edit(MyApp.getContext(), inputType, title, hint, "",
                new EditDialogUtil.EditMethod() {
                    @Override
                    public void edit(String str) {
                        if (TextUtils.isEmpty(str)) {//如果没有输入内容、则是取消操作
                            mOnActionResultListener.result(false, mActionBean);
                            return;
                        }
                        try {
                            ClickUtils.onlyVibrate(MyApp.getContext());
                            // The branch is chosen from the stored action's type, not from the
                            // dialog title, so mActionBean must already hold the type that
                            // chosType dispatched on.
                            switch (mActionBean.getActionType()) {
                                case "c_volume":
                                case "c_screen":
                                    // For example, "150" parses but is out of range, and "-5" is
                                    // too, so both throw and reach the catch, which shows a toast
                                    // and reports false. "80" is stored as the value.
                                    int value = Integer.parseInt(str);
                                    if (value < 0 || value > 100) {
                                        throw new NumberFormatException(str);
                                    }
                                    mDetailBean.setValue(value);
                                    break;
                                case "c_vibrate":
                                    // A vibration length that is not a whole number within int
                                    // range throws here and goes to the same catch.
                                    mDetailBean.setDruation(Integer.parseInt(str));
                                    break;
                                case "c_voice":
                                    mDetailBean.setSpeak(str);
                                    break;
                                case "c_open_web":
                                    mDetailBean.setHttpUrl(str);
                                    break;
                                // QQ numbers and phone numbers are stored unchanged as text,
                                // without checking their format.
                                default://QQ号、电话号码
                                    mDetailBean.setText(str);
                                    break;
                            }
                            // Reached only if no exception was thrown, so a bad entry never
                            // attaches a half-filled detail bean.
                            mActionBean.setDetailBean(mDetailBean);
                            mOnActionResultListener.result(true, mActionBean);
                        } catch (NumberFormatException e) {
                            ToastUtil.err("数字太大");
                            mOnActionResultListener.result(false, mActionBean);
                        }
                    }
                }, true
        );
    }

    private void addNoDetailBean(String actionType) {
        ClickUtils.onlyVibrate(MyApp.getContext());
        // Reports success at once and does not call setDetailBean; a new action from getParam
        // therefore goes out without its empty detail bean attached.
        mOnActionResultListener.result(true, mActionBean);
    }


}
