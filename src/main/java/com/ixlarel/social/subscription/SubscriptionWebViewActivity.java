package com.ixlarel.social.subscription;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.ixlarel.social.R;

import unnamed.ClickHandler;

/**
 * The paywall a 402 on joining opens: a web page whose address is the setting
 * {@value #PAYWALL_URL_SETTING} (a system property), by default this machine's paywall page.
 * The close button ends it with RESULT_CANCELED.
 */
public final class SubscriptionWebViewActivity extends AppCompatActivity {
    public static final String PAYWALL_URL_SETTING = "ixlarel.paywall.url";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription_webview);
        WebView webView = findViewById(R.id.webview_paywall);
        // Links open inside this screen rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(System.getProperty(PAYWALL_URL_SETTING, "http://localhost:8080/subscriptions/paywall"));
        findViewById(R.id.btn_close_paywall).setOnClickListener(new ClickHandler(13, this));
    }
}
