package com.branezo.tourist.util;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.branezo.tourist.web.RequestHtmlData;

public class Utils {

    public static void initWebViewOne(WebView webView, Activity activity, WebViewClient client) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(client);
        webView.addJavascriptInterface(new RequestHtmlData(), "android");
    }

    public static void initWebViewTwo(WebView webView, Activity activity, WebViewClient client) {
        initWebViewOne(webView, activity, client);
    }

    public static void initWebViewThree(WebView webView, Activity activity, WebViewClient client) {
        initWebViewOne(webView, activity, client);
    }
}
