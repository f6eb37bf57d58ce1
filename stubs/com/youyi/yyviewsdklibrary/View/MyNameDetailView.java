// Stand-in for the maker's switch row view (com.youyi.yyviewsdklibrary.View.MyNameDetailView): a name,
// a detail line and a switch. Layout attributes app:yy_name, app:yy_detail (res/values/uistubs.xml).
// Only the user's taps on the switch report onChecked; setChecked reports nothing.
package com.youyi.yyviewsdklibrary.View;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

public class MyNameDetailView extends LinearLayout {
    private final Switch mSwitch;
    private onItemClickListener mListener;

    public MyNameDetailView(Context context) {
        this(context, null);
    }

    public MyNameDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad / 2, pad, pad / 2);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        TextView name = new TextView(context);
        name.setText(TitleBarView.attr(context, attrs, "yy_name", ""));
        name.setTextColor(Color.parseColor("#222222"));
        name.setTextSize(15);
        TextView detail = new TextView(context);
        detail.setText(TitleBarView.attr(context, attrs, "yy_detail", ""));
        detail.setTextColor(Color.GRAY);
        detail.setTextSize(12);
        texts.addView(name);
        texts.addView(detail);
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mSwitch = new Switch(context);
        addView(mSwitch);
        mSwitch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) mListener.onChecked(mSwitch.isChecked());
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) mListener.onItemClick(v);
            }
        });
    }

    public void setChecked(boolean checked) {
        mSwitch.setChecked(checked);
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        mListener = listener;
    }

    public interface onItemClickListener {
        void onChecked(boolean isChecked);

        void onItemClick(View view);
    }
}
