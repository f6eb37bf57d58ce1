// Stand-in for the title bar library com.lmiot.tiblebarlibrary.LmiotTitleBar: back text, title and menu
// text in a row, the same bar as the view SDK's TitleBarView stand-in (layout attributes app:yy_back,
// app:yy_title, app:yy_menu), except that the menu is hidden unless named.
package com.lmiot.tiblebarlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.youyi.yyviewsdklibrary.View.TitleBarView;

public class LmiotTitleBar extends TitleBarView {

    public LmiotTitleBar(Context context) {
        this(context, null);
    }

    public LmiotTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs, "");
    }

    public void setOnItemClickListener(final onItemClickListener listener) {
        super.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                listener.onBackClick(view);
            }

            @Override
            public void onTitleClick(View view) {
                listener.onTitleClick(view);
            }

            @Override
            public void onMenuClick(View view) {
                listener.onMenuClick(view);
            }
        });
    }

    public interface onItemClickListener {
        void onTitleClick(View v);

        void onBackClick(View v);

        void onMenuClick(View v);
    }
}
