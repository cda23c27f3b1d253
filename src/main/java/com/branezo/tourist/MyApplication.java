/*
 * Returns the "managerId" stored in the private "user" preferences, or an empty string when none
 * was saved.
 */
package com.branezo.tourist;

import android.app.Application;

public class MyApplication extends Application {

    //登录时保存的经理id
    public String getManagerId() {
        return getSharedPreferences("user", MODE_PRIVATE).getString("managerId", "");
    }
}
