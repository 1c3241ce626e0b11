/*
 * Stand-in for com.google.android.gms.fitness.data.DataSet (Google Fit), which no registry here serves.
 * Without a signed-in account every data set is empty.
 */
package com.google.android.gms.fitness.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DataSet {

    private final DataType mDataType;
    private final List<DataPoint> mDataPoints = new ArrayList<>();

    public DataSet(DataType dataType) {
        mDataType = dataType;
    }

    /**
     * Always an empty list in this stub, since nothing adds points.
     */
    public List<DataPoint> getDataPoints() {
        return Collections.unmodifiableList(mDataPoints);
    }

    @Override
    public String toString() {
        return "DataSet{" + mDataType.getName() + ", " + mDataPoints.size() + " points}";
    }
}
