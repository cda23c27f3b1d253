/*
 * Sends each ranking request as a form POST to the base URL plus the method name and hands the
 * outcome back on the main thread. The public methods differ only in the path they pass to post.
 * OkHttp runs the call on its own worker thread, and the callbacks hop back through a main-looper
 * Handler so listeners can touch views. Each request ends in exactly one of onResult or onError.
 */
package com.branezo.tourist.util;

import android.os.Handler;
import android.os.Looper;

import com.branezo.tourist.constant.Constant;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class WebserviceImpl implements WebService {

    /**
     * Static so every instance reuses one client, with its connection pool and dispatcher.
     */
    private static OkHttpClient client = new OkHttpClient();
    private static Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void managerCustomerRank(String managerId, String startDate, String endDate, HttpResponseListener listener) {
        post("managerCustomerRank", managerId, startDate, endDate, listener);
    }

    @Override
    public void managerTeamRank(String managerId, String startDate, String endDate, HttpResponseListener listener) {
        post("managerTeamRank", managerId, startDate, endDate, listener);
    }

    @Override
    public void managerDestinationRank(String managerId, String startDate, String endDate, HttpResponseListener listener) {
        post("managerDestinationRank", managerId, startDate, endDate, listener);
    }

    //回调在主线程
    private void post(String method, String managerId, String startDate, String endDate, final HttpResponseListener listener) {
        // Fields always go in the order managerId, startDate, endDate, e.g.
        // "managerId=m1&startDate=...&endDate=..." as the test server reads it.
        FormBody body = new FormBody.Builder().add("managerId", managerId).add("startDate", startDate).add("endDate", endDate).build();
        client.newCall(new Request.Builder().url(Constant.SERVER + method).post(body).build()).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                // Connection failures, such as a refused connection, come here and reach onError
                // on the main thread.
                handler.post(() -> listener.onError(call, e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read in full on the worker thread because string() blocks and can be
                // consumed only once; the status code is not checked, so any reply reaches
                // onResult.
                final String object = response.body().string();
                handler.post(() -> listener.onResult(object));
            }
        });
    }
}
