package com.alrito.simplewhatscanforwebqrscan;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Web screen opened from ScanAct: shows WhatsApp Web in a WebView, where the account is linked by
 * scanning the page's QR code with the phone.
 */
public class WebAct extends Activity {
    /**
     * Package-private so tests can read the loaded URL and the settings.
     */
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        setContentView(webView);

        WebSettings settings = webView.getSettings();
        // WebView starts with scripts and DOM storage off. The site needs both, and they are set
        // before loadUrl so the first load already uses them.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // The site turns phone browsers away, so the WebView presents itself as a desktop browser.
        settings.setUserAgentString("Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0 Safari/537.36");
        // Keeps the site's redirects and links in this WebView instead of the browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl("https://web.whatsapp.com/");
    }
}
