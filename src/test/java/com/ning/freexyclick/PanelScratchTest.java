package com.ning.freexyclick;

import android.view.View;
import com.ning.freexyclick.AD.MyApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PanelScratchTest {
    @Test
    public void t() {
        System.out.println("STEP inflate item_action");
        View.inflate(MyApp.getContext(), R.layout.item_action, null);
        System.out.println("STEP inflate clickbg_action");
        View.inflate(MyApp.getContext(), R.layout.clickbg_action, null);
        System.out.println("STEP inflate edit_action");
        View.inflate(MyApp.getContext(), R.layout.clickbg_edit_action, null);
        System.out.println("STEP glide");
        com.bumptech.glide.Glide.with(MyApp.getContext()).load(R.drawable.click01).into(new android.widget.ImageView(MyApp.getContext()));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        System.out.println("STEP done");
    }
}
