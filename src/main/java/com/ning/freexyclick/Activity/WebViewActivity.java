/*
 * Shows a page passed in the intent. The "title" extra fills the header, the "url" extra is loaded
 * into the WebView, and the back button closes the screen.
 */
package com.ning.freexyclick.Activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.ning.freexyclick.R;

/**
 * 网页：标题栏（返回、标题）与网页，extras "title"、"url"
 */
public class WebViewActivity extends BaseActivity {
    private TextView mIdTitle;
    private WebView mIdWebview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        mIdTitle = findViewById(R.id.id_title);
        mIdWebview = findViewById(R.id.id_webview);
        // The back button finishes the activity directly and does not step back through the
        // WebView's page history.
        findViewById(R.id.id_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mIdTitle.setText(getIntent().getStringExtra("title"));
        //在本页打开链接
        mIdWebview.setWebViewClient(new WebViewClient());
        mIdWebview.loadUrl(getIntent().getStringExtra("url"));
    }
}
