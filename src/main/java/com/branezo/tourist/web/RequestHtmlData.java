/*
 * Fetches ranking data for the three statistics pages and hands it to their WebViews by running
 * JavaScript. Each get method stores the WebView and activity in static fields, builds a date
 * label, calls the matching WebserviceImpl method and, when the listener answers, calls the page's
 * getData with the JSON and setStatDate with the label. It then stops that fragment's refresh
 * spinner. Failures end in getData with an empty result instead. showLoading and hideLoading are
 * annotated for script calls and drive a countdown dialog on the activity stored by the latest get
 * method.
 */
package com.branezo.tourist.web;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.branezo.tourist.ui.manager.fragment.statistical.FragmentCustomer;
import com.branezo.tourist.ui.manager.fragment.statistical.FragmentDestination;
import com.branezo.tourist.ui.manager.fragment.statistical.FragmentTeam;
import com.branezo.tourist.util.LogUtil;
import com.branezo.tourist.util.WebService;
import com.branezo.tourist.util.WebserviceImpl;
import com.branezo.tourist.util.dialog.ShowCountDownDialog;

import okhttp3.Call;

public class RequestHtmlData {

    public static WebView mCurrentWebView = null;
    private static Activity context = null;
    /**
     * Passed to the countdown dialog in showLoading.
     */
    private static Integer requestTime = 25; //网络超时时间
    private static String get_failure = "数据获取出错，请稍后再试！";
    private static String get_noNet = "暂未获取到相关数据，请检查网络设置!";
    private static String gettingData = "暂未获取到相关数据，点击重新加载!";
    /**
     * Empty result with total 0 and no rows, sent whenever a request fails so getData always
     * receives JSON of one shape.
     */
    private static String errorData = "{\"total\":0,\"rows\":[]}"; //数据获取出错


    @JavascriptInterface
    public static void getFragmentCustomerData(Activity context, String managerId, String startDate, String endDate, final WebView mWebView) {

        String date = "";
        mCurrentWebView = mWebView;
        RequestHtmlData.context = context;
        // The label is built only when both dates are non-empty: start A and end B give "A 至 B";
        // if either is empty the label stays empty and setStatDate receives ''.
        if (!startDate.isEmpty() && endDate != null && !endDate.isEmpty()) {
            date = startDate + " 至 " + endDate;
        }
        final String finalDate = date;
        WebserviceImpl webService = new WebserviceImpl();
        webService.managerCustomerRank(managerId, startDate, endDate, new WebService.HttpResponseListener() {
            @Override
            public void onResult(String object) {
                // A bare "3" or "2" from the service is swapped for errorData, so getData never
                // receives those strings in place of JSON.
                if ("3".equals(object) || "2".equals(object)) {
                    object = errorData;
                }
                // The response is spliced into the script unquoted, so it must be a JavaScript
                // literal such as a JSON object; the date label, by contrast, is quoted as a
                // string.
                mWebView.loadUrl("javascript:getData(" + object + ")");
                mWebView.loadUrl("javascript:setStatDate('" + finalDate + "')");
                // Runs after both scripts are queued, ending the pull-to-refresh started in
                // FragmentCustomer.
                FragmentCustomer.cancelRefresh();
            }

            @Override
            public void onError(Call call, Exception e) {
                // On error only the empty result is sent; the date label is not updated.
                mWebView.loadUrl("javascript:getData(" + errorData + ")");
                FragmentCustomer.cancelRefresh();
            }
        });
    }


    @JavascriptInterface
    public static void getFragmentTeamData(Activity context, String managerId, String startDate, String endDate, final WebView mWebView) {

        String date = "";
        if (!startDate.isEmpty() && endDate != null && !endDate.isEmpty()) {
            date = startDate + " 至 " + endDate;
        }
        mCurrentWebView = mWebView;
        RequestHtmlData.context = context;
        final String finalDate = date;
        WebserviceImpl webService = new WebserviceImpl();
        webService.managerTeamRank(managerId, startDate, endDate, new WebService.HttpResponseListener() {
            @Override
            public void onResult(String object) {
                // Logs the raw response before the "3"/"2" substitution.
                LogUtil.e("团队----->" + object);
                if ("3".equals(object) || "2".equals(object)) {
                    object = errorData;
                }
                mWebView.loadUrl("javascript:getData(" + object + ")");
                mWebView.loadUrl("javascript:setStatDate('" + finalDate + "')");
                FragmentTeam.cancelRefresh();
            }

            @Override
            public void onError(Call call, Exception e) {
                mWebView.loadUrl("javascript:getData(" + errorData + ")");
                FragmentTeam.cancelRefresh();
            }
        });
    }


    @JavascriptInterface
    public static void getFragmentDestinationData(Activity context, String managerId, String startDate, String endDate, final WebView mWebView) {

        String date = "";
        if (!startDate.isEmpty() && endDate != null && !endDate.isEmpty()) {
            date = startDate + " 至 " + endDate;
        }
        mCurrentWebView = mWebView;
        RequestHtmlData.context = context;
        final String finalDate = date;
        WebserviceImpl webService = new WebserviceImpl();
        webService.managerDestinationRank(managerId, startDate, endDate, new WebService.HttpResponseListener() {
            @Override
            public void onResult(String object) {
                // Same substitution as the other pages, so the page always gets JSON of one shape.
                if ("3".equals(object) || "2".equals(object)) {
                    object = errorData;
                }
                mWebView.loadUrl("javascript:getData(" + object + ")");
                mWebView.loadUrl("javascript:setStatDate('" + finalDate + "')");
                FragmentDestination.cancelRefresh();
            }

            @Override
            public void onError(Call call, Exception e) {
                mWebView.loadUrl("javascript:getData(" + errorData + ")");
                FragmentDestination.cancelRefresh();
            }
        });
    }


    @JavascriptInterface
    public static void showLoading() {
        // Uses the activity stored by the latest get call, which is null until one runs; the
        // failure text goes to the dialog with requestTime as its countdown.
        ShowCountDownDialog.showDialog(context, "", get_failure, requestTime);
    }

    @JavascriptInterface
    public static void hideLoading() {
        // Closes the dialog opened by showLoading.
        ShowCountDownDialog.hideDialog();
    }
}
