/*
 * Walks a new user's first launch and reports each screen instead of asserting anything. next
 * turns the oldest queued intent into a built activity. show prints the visible text of a view
 * tree and writes it as a PNG. findByText locates a view by its exact text, and StartTest also
 * uses it. The host and the screenshot folder can be overridden through the system properties host
 * and screens.
 */
package com.ning.freexyclick;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ning.freexyclick.AD.ADSDK;
import com.ning.freexyclick.Activity.FirstActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app the way a new user does, under Robolectric (the app's host here): the launcher, the
 * agreement dialog, agree, the ad stand-in, the main screen. Prints what each screen shows and saves a
 * screenshot of each into target/screens. Run with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        // Without the host property, loopback port 9 is used, so no request reaches a real server.
        ADSDK.HOST = System.getProperty("host", "http://127.0.0.1:9");
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's own decor view is drawn, because the agreement shows in a window separate
        // from the activity's.
        show("1-agreement", dialog.getWindow().getDecorView());
        ((CheckBox) dialog.findViewById(R.id.id_checkbox)).setChecked(true);
        dialog.findViewById(R.id.tv_sure).performClick();

        Activity splash = next(first);
        show("2-ad", splash.getWindow().getDecorView());
        // The ad is skipped rather than waited out, because idle does not advance the clock to the
        // stub's 5 s auto close.
        findByText(splash.getWindow().getDecorView(), "跳过").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Activity main = next(first);
        show("3-main", main.getWindow().getDecorView());
        System.out.println(main.isFinishing() ? "MainActivity closed itself: the signature check refused this build"
                : "MainActivity is open");
    }

    private static Activity next(Activity from) {
        // Takes the oldest unread intent and builds the activity it names by reflection, passing
        // the intent so its extras reach the new screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            // A class name that cannot be loaded fails the run as an assertion.
            throw new AssertionError(e);
        }
    }

    private static void show(String name, View root) throws Exception {
        System.out.println("== " + name);
        print(root);
        // A root that is not yet laid out (width 0), such as a dialog's decor view, is measured at
        // exactly 1080 wide and at most 1920 high, then laid out at its measured height. A view
        // that wraps to 640 px gives a 1080×640 image, and Math.max keeps the height at least 1,
        // because createBitmap rejects a zero size.
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
            height = Math.max(1, root.getMeasuredHeight());
            root.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File(System.getProperty("screens", "target/screens"));
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screenshot: " + file.getAbsolutePath());
    }

    /**
     * Depth-first walk that skips a hidden or gone view together with its whole subtree. It prints
     * only TextViews with non-empty text, which include buttons and checkboxes.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * Depth-first search, in child order, that returns the first TextView whose text equals text
     * exactly, or null when none does. Unlike print, it also matches hidden views.
     */
    static View findByText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findByText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
