/*
 * Robolectric tests that launch the manager screen against a MockWebServer and check the
 * JavaScript calls each ranking page receives. The dispatcher echoes the request path and form
 * back as the single ranking row unless answer overrides it, so a test can see which endpoint a
 * page hit and with which parameters. Pages are driven by faking page-finished events through
 * RecordingWebView, which records javascript: URLs and waits for them. Each test gets a fresh
 * server whose URL is written into the shared base URL before the activity starts.
 */
package com.branezo.tourist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.webkit.WebView;

import com.branezo.tourist.constant.Constant;
import com.branezo.tourist.ui.manager.ManagerMainActivity;
import com.branezo.tourist.ui.manager.fragment.statistical.FragmentCustomer;
import com.branezo.tourist.ui.manager.fragment.statistical.FragmentDestination;
import com.branezo.tourist.ui.manager.fragment.statistical.FragmentTeam;
import com.branezo.tourist.web.RequestHtmlData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProgressDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class RankingTest {

    /**
     * Expected period call: the start and end dates joined by the separator the page shows.
     */
    private static final String DATE = "javascript:setStatDate('2026-01-01 至 2026-06-30')";
    /**
     * Fallback data call with zero rows, expected when the reply is unusable or the back end is
     * unreachable.
     */
    private static final String ERROR = "javascript:getData({\"total\":0,\"rows\":[]})";

    private final MockWebServer server = new MockWebServer();
    /**
     * Null means echo the request; set it to force a fixed body.
     */
    private String answer;
    private ManagerMainActivity activity;

    @Before
    public void setUp() {
        //后台把收到的路径和表单作为排行返回
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // E.g. a customer request yields
                // "/managerCustomerRank?managerId=m1&startDate=...&endDate=...", the url-encoded
                // form in insertion order.
                String form = request.getPath() + "?" + request.getBody().readUtf8();
                return new MockResponse().setBody(answer != null ? answer : "{\"rows\":[\"" + form + "\"]}");
            }
        });
        // Set before opening the activity so every request the pages make reaches this server;
        // url() starts it on demand and ends with a slash.
        Constant.SERVER = server.url("/").toString();
        // Stores m1 as the logged-in manager along with the period, then creates, starts and
        // resumes the activity.
        activity = RecordingWebView.open("m1", "2026-01-01", "2026-06-30");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    //三个页面同时加载完成, 各自收到自己的排行
    private void assertRanks(WebView page, String path) throws Exception {
        // All three pages finish together so concurrent requests must each get their own answer
        // back.
        List<WebView> pages = Arrays.asList(FragmentCustomer.webview_customer, FragmentTeam.webview_team, FragmentDestination.webview_destination);
        for (WebView each : pages) {
            RecordingWebView.finish(each);
        }
        for (WebView each : pages) {
            // Waits until every page has both calls, so all three responses are in before one page
            // is checked.
            RecordingWebView.calls(each, 2);
        }
        String form = "/" + path + "?managerId=m1&startDate=2026-01-01&endDate=2026-06-30";
        // Data comes first, then the period, and only this page's path may appear in its row.
        assertEquals(Arrays.asList("javascript:getData({\"rows\":[\"" + form + "\"]})", DATE), RecordingWebView.calls(page, 2));
        // One request per page, with no retries or duplicates.
        assertEquals(3, server.getRequestCount());
    }

    @Test
    public void customerRanking() throws Exception {
        assertRanks(FragmentCustomer.webview_customer, "managerCustomerRank");
    }

    @Test
    public void teamRanking() throws Exception {
        assertRanks(FragmentTeam.webview_team, "managerTeamRank");
    }

    @Test
    public void destinationRanking() throws Exception {
        assertRanks(FragmentDestination.webview_destination, "managerDestinationRank");
    }

    @Test
    public void refreshFetchesAgainAndStopsSpinner() throws Exception {
        // The first load must finish with its two calls so the refresh count starts from a known
        // point.
        RecordingWebView.finish(FragmentCustomer.webview_customer);
        RecordingWebView.calls(FragmentCustomer.webview_customer, 2);
        FragmentCustomer.customSwipeToRefresh.setRefreshing(true);
        ((FragmentCustomer) activity.getFragmentManager().findFragmentById(R.id.fragment_customer)).onRefresh();
        assertEquals(4, RecordingWebView.calls(FragmentCustomer.webview_customer, 4).size());
        assertFalse(FragmentCustomer.customSwipeToRefresh.isRefreshing());
    }

    @Test
    public void errorAnswerGivesErrorData() throws Exception {
        // A body that is not a ranking object, so the page should get the empty-rows fallback.
        answer = "3";
        RecordingWebView.finish(FragmentTeam.webview_team);
        assertEquals(Arrays.asList(ERROR, DATE), RecordingWebView.calls(FragmentTeam.webview_team, 2));
    }

    @Test
    public void unreachableBackEndGivesErrorDataAndStopsSpinner() throws Exception {
        // With the server closed the request fails to connect, so the onError path is taken.
        server.shutdown();
        FragmentCustomer.customSwipeToRefresh.setRefreshing(true);
        RecordingWebView.finish(FragmentCustomer.webview_customer);
        // The failure path pushes the empty data and turns the refresh indicator off.
        assertEquals(Arrays.asList(ERROR), RecordingWebView.calls(FragmentCustomer.webview_customer, 1));
        assertFalse(FragmentCustomer.customSwipeToRefresh.isRefreshing());
    }

    @Test
    public void emptyEndDateGivesNoPeriod() throws Exception {
        // Changed after launch but before the page finishes, which shows the period is read when
        // the page finishes.
        ManagerMainActivity.endDate = "";
        RecordingWebView.finish(FragmentDestination.webview_destination);
        assertEquals("javascript:setStatDate('')", RecordingWebView.calls(FragmentDestination.webview_destination, 2).get(1));
    }

    @Test
    public void loadingDialogShowsHidesAndTimesOut() throws Exception {
        RecordingWebView.finish(FragmentCustomer.webview_customer);
        // The bridge object that page scripts call as "android".
        RequestHtmlData page = (RequestHtmlData) shadowOf(FragmentCustomer.webview_customer).getJavascriptInterface("android");
        page.showLoading();
        // showLoading posts to the main looper, so idling is needed before the dialog exists.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Advancing 26 seconds of fake time outlasts the countdown, so the message becomes the
        // failure text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(26));
        assertEquals("数据获取出错，请稍后再试！", ((ShadowProgressDialog) shadowOf(dialog)).getMessage());
        page.hideLoading();
        // hideLoading also posts, so idle again before checking.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
