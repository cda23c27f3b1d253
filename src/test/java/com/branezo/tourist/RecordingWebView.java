/*
 * Robolectric shadow for WebView that keeps every javascript: URL a page loads, plus helpers the
 * tests use to launch the manager screen, fake a finished load and wait for recorded calls. Each
 * WebView has its own shadow, so recordings are per page. Waiting polls with short sleeps while
 * idling the main looper, because responses arrive on OkHttp threads and are posted to the main
 * thread.
 */
package com.branezo.tourist;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import com.branezo.tourist.ui.manager.ManagerMainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

//记录页面收到的每个javascript调用; 启动页面并代替WebView内核
@Implements(WebView.class)
public class RecordingWebView extends ShadowWebView {

    private final List<String> calls = new ArrayList<>();

    @Implementation
    @Override
    protected void loadUrl(String url) {
        // The parent call keeps the last loaded URL tracked, which finish() reads.
        super.loadUrl(url);
        if (url.startsWith("javascript:")) {
            calls.add(url);
        }
    }

    public static ManagerMainActivity open(String managerId, String startDate, String endDate) {
        // commit() writes synchronously, so the id is stored before the activity starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit().putString("managerId", managerId).commit();
        ManagerMainActivity.startDate = startDate;
        ManagerMainActivity.endDate = endDate;
        return Robolectric.buildActivity(ManagerMainActivity.class).setup().get();
    }

    public static String finish(WebView page) {
        // Reports the page's last loaded URL to its client as finished, which starts the page's
        // data request.
        String url = shadowOf(page).getLastLoadedUrl();
        shadowOf(page).getWebViewClient().onPageFinished(page, url);
        return url;
    }

    public static List<String> calls(WebView page, int count) throws InterruptedException {
        List<String> calls = ((RecordingWebView) Shadow.extract(page)).calls;
        // At most 1000 rounds of 10 ms, about ten seconds; the live list is returned even when
        // fewer calls came, so the assertion shows what arrived.
        for (int i = 0; i < 1000 && calls.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return calls;
    }
}
