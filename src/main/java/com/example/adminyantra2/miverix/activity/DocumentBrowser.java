/*
 * Shows the address from the "URL" intent extra in a WebView and keeps every followed link inside
 * that WebView. The WebViewClient shows the progress bar when a page starts and hides it when the
 * page finishes. Back first steps through the WebView history.
 */
package com.example.adminyantra2.miverix.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.miverix.R;

/**
 * In-app browser that shows the page, image or document at the "URL" extra. Links open inside
 * the same WebView, and Back walks the WebView history before closing the screen.
 */
public class DocumentBrowser extends AppCompatActivity {

    private WebView webView;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.document_browser);

        webView = findViewById(R.id.webview);
        progressBar = findViewById(R.id.progressBar);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the url here and returning true keeps the navigation in this WebView
                // rather than handing it to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }
        });

        String url = getIntent().getStringExtra("URL");
        // With no extra nothing loads and onPageFinished never fires, so the bar has to be hidden
        // here.
        if (url != null) {
            webView.loadUrl(url);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // The activity closes only once the WebView has no earlier page to return to.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
