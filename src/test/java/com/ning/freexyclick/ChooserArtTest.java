/*
 * Opens the floating editor panel, taps its add button and checks the action chooser dialog this
 * opens. Each tab radio button's text colour must be dark, and every grid cell must receive an
 * icon. Icons load asynchronously, so the test polls the main looper before the final checks.
 * tearDown removes the panel window so the next test builds a new one.
 */
package com.ning.freexyclick;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.ning.freexyclick.AD.MyApp;
import com.yhao.floatwindow.FloatWindow;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

/** Issue 12: the action chooser's tab labels are dark on its white sheet and its grid shows the icons. */
@RunWith(RobolectricTestRunner.class)
public class ChooserArtTest {
    /**
     * Tag of the floating editor panel window, used both to fetch it and to destroy it.
     */
    private static final String PANEL = "floataddlayout";

    @After
    public void tearDown() {
        // FloatWindow keeps windows by tag, so a window left behind would be reused by the next
        // test.
        FloatWindow.destroy(PANEL);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tabsAreDarkAndTheGridShowsEachIcon() throws Exception {
        // Without overlay permission, addAction would not show the floating panel.
        ShadowSettings.setCanDrawOverlays(true);
        MyApp.getInstance().startInit();
        MyApp.getInstance().addAction();
        idle();
        // Tapping add on the panel opens the chooser, which ShadowDialog then reports as the
        // latest dialog.
        FloatWindow.get(PANEL).getView().findViewById(R.id.id_add).performClick();
        idle();
        Dialog chooser = ShadowDialog.getLatestDialog();
        for (int id : new int[]{R.id.radio_normal, R.id.radio_logic, R.id.radio_app, R.id.radio_other}) {
            // A luminance below 0.2 on the 0–1 scale only passes for a dark text colour.
            assertTrue(Color.luminance(((RadioButton) chooser.findViewById(id)).getCurrentTextColor()) < 0.2f);
        }
        GridView grid = chooser.findViewById(R.id.id_gridview);
        assertTrue(grid.getChildCount() > 0);
        // Glide decodes on its own threads and posts the picture to the main looper: wait for it
        ImageView last = grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.id_img);
        // Polls for up to 1000 × 10 ms, about ten seconds, on the last cell only. The loop below
        // then requires every cell to have a drawable.
        for (int i = 0; i < 1000 && last.getDrawable() == null; i++) {
            Thread.sleep(10);
            idle();
        }
        for (int i = 0; i < grid.getChildCount(); i++) {
            assertNotNull("no icon at " + i, ((ImageView) grid.getChildAt(i).findViewById(R.id.id_img)).getDrawable());
        }
    }
}
