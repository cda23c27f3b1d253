/*
 * WebViewClient that tells a single listener when a page finishes loading, after the default
 * handling runs.
 */
package com.branezo.tourist.web;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class MyWebViewClient extends WebViewClient {

    private OnWebviewPageFinished listener;

    public interface OnWebviewPageFinished {
        void onFinished();
    }

    //每个页面一个新的client
    public static MyWebViewClient getInstance(OnWebviewPageFinished listener) {
        // The listener must be non-null because onPageFinished calls it unchecked, and it fires on
        // every finished load, reloads included.
        MyWebViewClient client = new MyWebViewClient();
        client.listener = listener;
        return client;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        listener.onFinished();
    }
}
