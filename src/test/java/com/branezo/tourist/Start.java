/*
 * Manual runner that opens the manager screen with the managerId, startDate and endDate system
 * properties, each empty when unset. It then finishes each of the three pages in turn and prints
 * the URL it loaded followed by the calls it received, against whatever back end the base URL
 * names.
 */
package com.branezo.tourist;

import android.webkit.WebView;

import com.branezo.tourist.ui.manager.fragment.statistical.FragmentCustomer;
import com.branezo.tourist.ui.manager.fragment.statistical.FragmentDestination;
import com.branezo.tourist.ui.manager.fragment.statistical.FragmentTeam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

//启动ManagerMainActivity, 打印每个页面收到的数据
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        RecordingWebView.open(System.getProperty("managerId", ""), System.getProperty("startDate", ""), System.getProperty("endDate", ""));
        WebView[] pages = {FragmentCustomer.webview_customer, FragmentTeam.webview_team, FragmentDestination.webview_destination};
        for (WebView page : pages) {
            System.out.println(RecordingWebView.finish(page) + "\n" + String.join("\n", RecordingWebView.calls(page, 2)));
        }
    }
}
