/*
 * Shows the manager screen from its layout and keeps the statistics period in static fields that
 * other code reads.
 */
package com.branezo.tourist.ui.manager;

import android.app.Activity;
import android.os.Bundle;

import com.branezo.tourist.R;

public class ManagerMainActivity extends Activity {

    //统计时间段
    public static String startDate = "";
    public static String endDate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_main);
    }
}
