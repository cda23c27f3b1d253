package com.branezo.tourist.web;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class MyWebViewClientOne extends WebViewClient {

    private OnWebviewPageFinished listener;

    public interface OnWebviewPageFinished {
        void onFinished();
    }

    //每个页面一个新的client
    public static MyWebViewClientOne getInstance(OnWebviewPageFinished listener) {
        MyWebViewClientOne client = new MyWebViewClientOne();
        client.listener = listener;
        return client;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        listener.onFinished();
    }
}
