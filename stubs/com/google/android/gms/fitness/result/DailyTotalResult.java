/*
 * Stand-in for com.google.android.gms.fitness.result.DailyTotalResult (Google Fit), which no registry here
 * serves: the Result of Fitness.HistoryApi.readDailyTotal, a status and today's total data set.
 */
package com.google.android.gms.fitness.result;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.DataSet;

public class DailyTotalResult implements Result {

    private final Status mStatus;
    private final DataSet mTotal;

    public DailyTotalResult(Status status, DataSet total) {
        mStatus = status;
        mTotal = total;
    }

    @Override
    public Status getStatus() {
        return mStatus;
    }

    public DataSet getTotal() {
        return mTotal;
    }

    @Override
    public String toString() {
        return "DailyTotalResult{" + mStatus + ", " + mTotal + "}";
    }
}
