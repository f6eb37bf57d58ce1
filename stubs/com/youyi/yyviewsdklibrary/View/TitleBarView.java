// Stand-in for the maker's title bar view (com.youyi.yyviewsdklibrary.View.TitleBarView): back text,
// title and menu text in a row. Layout attributes app:yy_back, app:yy_title, app:yy_menu
// (res/values/uistubs.xml) set the texts; the title defaults to the app's label.
package com.youyi.yyviewsdklibrary.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TitleBarView extends LinearLayout {
    private onItemClickListener mListener;

    public TitleBarView(Context context) {
        this(context, null);
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        this(context, attrs, "设置");
    }

    /** menuText: the menu's text when the layout names none ("" hides it). */
    protected TitleBarView(Context context, AttributeSet attrs, String menuText) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.parseColor("#FF3F51B5"));
        setMinimumHeight((int) (48 * getResources().getDisplayMetrics().density));
        String title = attr(context, attrs, "yy_title", context.getApplicationInfo().loadLabel(context.getPackageManager()).toString());
        TextView back = add(attr(context, attrs, "yy_back", "返回"), 0);
        TextView titleView = add(title, 1);
        TextView menu = add(attr(context, attrs, "yy_menu", menuText), 0);
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) mListener.onBackClick(v);
            }
        });
        titleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) mListener.onTitleClick(v);
            }
        });
        menu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) mListener.onMenuClick(v);
            }
        });
    }

    private TextView add(String text, int weight) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, weight > 0 ? 18 : 15);
        tv.setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setVisibility(text.isEmpty() ? INVISIBLE : VISIBLE);
        addView(tv, new LayoutParams(weight > 0 ? 0 : LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, weight));
        return tv;
    }

    /** A string layout attribute of the app's own package, looked up by name. */
    static String attr(Context context, AttributeSet attrs, String name, String def) {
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
        void onBackClick(View view);

        void onTitleClick(View view);

        void onMenuClick(View view);
    }
}
