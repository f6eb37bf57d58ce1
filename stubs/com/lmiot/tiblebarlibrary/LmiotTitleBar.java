// Stand-in for the title bar library com.lmiot.tiblebarlibrary.LmiotTitleBar: back text, title and menu
// text in a row. Layout attributes app:yy_back, app:yy_title, app:yy_menu (res/values/uistubs.xml); the
// title defaults to the app's label, the menu is hidden unless named.
package com.lmiot.tiblebarlibrary;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LmiotTitleBar extends LinearLayout {
    private onItemClickListener mListener;

    public LmiotTitleBar(Context context) {
        this(context, null);
    }

    public LmiotTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.parseColor("#FF3F51B5"));
        setMinimumHeight((int) (48 * getResources().getDisplayMetrics().density));
        add(attr(context, attrs, "yy_back", "返回"), 0, 0);
        add(attr(context, attrs, "yy_title", context.getApplicationInfo().loadLabel(context.getPackageManager()).toString()), 1, 1);
        add(attr(context, attrs, "yy_menu", ""), 0, 2);
    }

    private void add(String text, int weight, final int which) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(weight > 0 ? 18 : 15);
        tv.setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setVisibility(text.isEmpty() ? INVISIBLE : VISIBLE);
        tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener == null) return;
                if (which == 0) mListener.onBackClick(v);
                else if (which == 1) mListener.onTitleClick(v);
                else mListener.onMenuClick(v);
            }
        });
        addView(tv, new LayoutParams(weight > 0 ? 0 : LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, weight));
    }

    private static String attr(Context context, AttributeSet attrs, String name, String def) {
        int id = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        if (attrs == null || id == 0) {
            return def;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{id});
        String value = a.getString(0);
        a.recycle();
        return value == null ? def : value;
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        mListener = listener;
    }

    public interface onItemClickListener {
        void onTitleClick(View v);

        void onBackClick(View v);

        void onMenuClick(View v);
    }
}
