/*
 * Writes error-level log messages under the fixed tag "tourist".
 */
package com.branezo.tourist.util;

import android.util.Log;

public class LogUtil {

    public static void e(String msg) {
        Log.e("tourist", msg);
    }
}
