package com.ning.freexyclick;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yhao.floatwindow.FloatWindow;
import com.yhao.floatwindow.MoveType;
import com.yhao.floatwindow.PointView;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UistubsScratchTest {
    @Test
    public void all() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TitleBarView tb = new TitleBarView(app, Robolectric.buildAttributeSet().addAttribute(R.attr.yy_title, "标题X").addAttribute(R.attr.yy_back, "").build());
        assertEquals("标题X", ((TextView) tb.getChildAt(1)).getText().toString());
        assertEquals(View.INVISIBLE, tb.getChildAt(0).getVisibility());
        System.out.println("DEF menu=" + ((TextView) new TitleBarView(app).getChildAt(2)).getText() + " title=" + ((TextView) new TitleBarView(app).getChildAt(1)).getText());

        ToastUtil.init(app);
        Thread t = new Thread(() -> ToastUtil.err("后台"));
        t.start(); t.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("后台", ShadowToast.getTextOfLatestToast());

        YYPerUtils.init(app);
        System.out.println("hasOp=" + YYPerUtils.hasOp() + " bg=" + YYPerUtils.hasBgOp() + " co=" + YYPerUtils.getPhoneCompany() + " img=" + YYPerUtils.hasImage());
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        final String[] res = new String[1];
        YYPerUtils.sdThree(a, "why", (ok, msg) -> res[0] = ok + msg);
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.content.Intent req = shadowOf(a).peekNextStartedActivityForResult().intent;
        System.out.println("req=" + req + " frag=" + a.getFragmentManager().findFragmentByTag("yy_per"));
        android.content.Intent data = new android.content.Intent();
        data.putExtra(android.content.pm.PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[]{"a", "b"});
        data.putExtra(android.content.pm.PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{0, 0});
        shadowOf(a).receiveResult(req, Activity.RESULT_OK, data);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("true", res[0]);
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        YYPerUtils.sdThree(a, "why", (ok, msg) -> res[0] = "g" + ok);
        assertEquals("gtrue", res[0]);

        View v = new TextView(app);
        FloatWindow.with(app).setView(v).setTag("t").setY(100).setMoveType(MoveType.slide).setDesktopShow(true).build();
        View root = (View) v.getParent();
        root.measure(200, 200); root.layout(0, 0, 100, 100);
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 300, 410, 0));
        android.view.WindowManager.LayoutParams lp = (android.view.WindowManager.LayoutParams) root.getLayoutParams();
        System.out.println("moved x=" + lp.x + " y=" + lp.y);
        FloatWindow.get("t").hide();
        assertEquals(View.GONE, root.getVisibility());
        FloatWindow.destroy("t");
        assertNull(FloatWindow.get("t"));

        PointView p = new PointView(app);
        p.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        p.layout(0, 0, 500, 800);
        p.change("left"); p.change("up");
        assertEquals(249, p.getCententX());
        assertEquals(399, p.getCententY());
    }
}
