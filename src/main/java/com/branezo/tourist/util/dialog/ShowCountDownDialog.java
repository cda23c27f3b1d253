/*
 * Shows one progress dialog at a time with a per-second countdown, and swaps its text for a
 * failure message if nobody hides it first. All dialog work is posted to the main looper, so
 * callers on any thread may use it. Showing again first dismisses the previous dialog and timer,
 * which are static and shared by every caller.
 */
package com.branezo.tourist.util.dialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;

public class ShowCountDownDialog {

    private static ProgressDialog dialog;
    private static CountDownTimer timer;
    private static Handler handler = new Handler(Looper.getMainLooper());

    //倒计时结束前未关闭则显示失败提示
    public static void showDialog(final Activity context, final String title, final String failure, final int seconds) {
        if (context == null) {
            return;
        }
        handler.post(() -> {
            hide();
            dialog = ProgressDialog.show(context, title, "加载中... " + seconds);
            // Ticks once a second with integer seconds left; e.g. with seconds=25 the text counts
            // down from 25, then onFinish sets the failure text but leaves the dialog open.
            timer = new CountDownTimer(seconds * 1000L, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    dialog.setMessage("加载中... " + millisUntilFinished / 1000);
                }

                @Override
                public void onFinish() {
                    dialog.setMessage(failure);
                }
            }.start();
        });
    }

    public static void hideDialog() {
        handler.post(ShowCountDownDialog::hide);
    }

    private static void hide() {
        // A hide with nothing shown does nothing, and nulling the field makes repeated hides
        // harmless.
        if (dialog != null) {
            timer.cancel();
            dialog.dismiss();
            dialog = null;
        }
    }
}
