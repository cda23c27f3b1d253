/*
 * Shows a manager's customer ranking in a WebView inside a pull-to-refresh layout and feeds it
 * data from the native side. onCreateView inflates the layout and calls initView, which reads the
 * manager id, wires the refresh listener and calls initWeb. initWeb loads the page and installs a
 * client whose page-finished callback calls setData. setData reads the shared date range and
 * passes it to RequestHtmlData, which pushes the result into the page and then calls the static
 * cancelRefresh to stop the spinner. onResume runs initWeb again, so every resume reloads the page
 * and fetches anew.
 */
package com.branezo.tourist.ui.manager.fragment.statistical;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;

import com.branezo.tourist.MyApplication;
import com.branezo.tourist.R;
import com.branezo.tourist.base.BaseFragment;
import com.branezo.tourist.constant.Constant;
import com.branezo.tourist.ui.manager.ManagerMainActivity;
import com.branezo.tourist.util.LogUtil;
import com.branezo.tourist.util.Utils;
import com.branezo.tourist.view.CustomSwipeToRefresh;
import com.branezo.tourist.web.MyWebViewClient;
import com.branezo.tourist.web.RequestHtmlData;

public class FragmentCustomer extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Static so RequestHtmlData's callbacks and cancelRefresh can reach the view without an
     * instance; each onCreateView replaces it with the newest view.
     */
    public static WebView webview_customer;
    public static CustomSwipeToRefresh customSwipeToRefresh;

    private View view;
    private String managerId = "";
    private String startDate = "";
    private String endDate = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps the soft keyboard hidden on entry and pans the window instead of resizing it when
        // the keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        view = inflater.inflate(R.layout.frame_customer_rank_layout, container, false);
        initView();
        return view;
    }

    public void initView() {
        // Read once per view creation; setData sends this id with every request.
        managerId = ((MyApplication) getActivity().getApplication()).getManagerId();
        webview_customer = view.findViewById(R.id.webview_customer);
        customSwipeToRefresh = view.findViewById(R.id.refresh_web_activity);
        customSwipeToRefresh.setEnabled(true);
        customSwipeToRefresh.setOnRefreshListener(this);
        initWeb();
    }

    //加载网页
    public void initWeb() {

        // Data is pushed only after the client reports the page finished, because the getData and
        // setStatDate functions it calls are run inside the loaded page.
        webview_customer.loadUrl(Constant.MANAGECUSTOMER);

        Utils.initWebView(webview_customer, getActivity(), MyWebViewClient.getInstance(new MyWebViewClient.OnWebviewPageFinished() {
            @Override
            public void onFinished() {
                LogUtil.e("Customer--->" + "onFinished");
                //和页面交互
                setData();
            }
        }));
    }

    public void setData() {

        // The range is read at call time from ManagerMainActivity's static fields, so a refresh
        // picks up any range chosen since the page loaded.
        startDate = ManagerMainActivity.startDate;
        endDate = ManagerMainActivity.endDate;
        LogUtil.e("customer--->" + startDate + "---->" + endDate);
        RequestHtmlData.getFragmentCustomerData(getActivity(), managerId, startDate, endDate, webview_customer);
    }

    @Override
    public void onRefresh() {
        // The spinner keeps turning until the request callback calls cancelRefresh, on success or
        // on error.
        setData();
    }

    /**
     * Static so the request callbacks can stop the spinner; it acts on whichever layout was bound
     * last.
     */
    public static void cancelRefresh() {
        customSwipeToRefresh.setRefreshing(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        initWeb();
    }
}
