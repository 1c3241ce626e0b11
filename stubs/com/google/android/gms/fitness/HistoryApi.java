/*
 * Stand-in for com.google.android.gms.fitness.HistoryApi (Google Fit), which no registry here serves: the
 * type of Fitness.HistoryApi, with the one call of its callers in this tree.
 */
package com.google.android.gms.fitness;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.result.DailyTotalResult;

public interface HistoryApi {

    PendingResult<DailyTotalResult> readDailyTotal(GoogleApiClient client, DataType dataType);
}
