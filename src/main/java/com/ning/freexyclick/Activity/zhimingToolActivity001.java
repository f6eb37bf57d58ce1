/*
 * Shows the activity_tool layout and wires its back button to finish the activity; nothing else
 * happens on this screen.
 */
package com.ning.freexyclick.Activity;

import android.os.Bundle;
import android.view.View;

import com.ning.freexyclick.R;

/**
 * 调试工具页（仅调试版从主页导航长按进入）
 */
public class zhimingToolActivity001 extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tool);
        findViewById(R.id.id_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
