/*
 * Reads a title and a URL from the starting intent, puts the title on the bar whose back closes
 * the screen, and loads the URL in the WebView.
 */
package com.brabevel.definehand.Activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.brabevel.definehand.R;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;

/**
 * Shows the page of the extra "url" under the title of the extra "title".
 */
public class WebViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        TitleBarView titleBar = findViewById(R.id.id_title_bar);
        titleBar.setTitle(getIntent().getStringExtra("title"));
        closeOnBack(titleBar);
        WebView webView = findViewById(R.id.id_webview);
        // Loaded once in onCreate with the WebView's default settings; nothing reloads the page
        // later.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
