/*
 * Declares the three ranking requests, each taking a manager id and a period and answering
 * asynchronously through a listener that gets either the raw response text or the failed call and
 * its exception.
 */
package com.branezo.tourist.util;

import okhttp3.Call;

public interface WebService {

    interface HttpResponseListener {
        void onResult(String object);

        void onError(Call call, Exception e);
    }

    void managerCustomerRank(String managerId, String startDate, String endDate, HttpResponseListener listener);

    void managerTeamRank(String managerId, String startDate, String endDate, HttpResponseListener listener);

    void managerDestinationRank(String managerId, String startDate, String endDate, HttpResponseListener listener);
}
