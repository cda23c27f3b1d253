/*
 * Prepares a WebView for the bundled pages by turning JavaScript on, attaching the given client
 * and exposing a RequestHtmlData bridge to page scripts as "android".
 */
package com.branezo.tourist.util;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.branezo.tourist.web.RequestHtmlData;

public class Utils {

    public static void initWebView(WebView webView, Activity activity, WebViewClient client) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(client);
        // Each call makes a fresh bridge, so pages never share one; the platform only injects it
        // into pages loaded after this call.
        webView.addJavascriptInterface(new RequestHtmlData(), "android");
    }
}
