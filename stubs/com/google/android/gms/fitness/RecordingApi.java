/*
 * Stand-in for com.google.android.gms.fitness.RecordingApi (Google Fit), which no registry here serves: the
 * type of Fitness.RecordingApi, with the one call of its callers in this tree.
 */
package com.google.android.gms.fitness;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.DataType;

public interface RecordingApi {

    PendingResult<Status> subscribe(GoogleApiClient client, DataType dataType);
}
