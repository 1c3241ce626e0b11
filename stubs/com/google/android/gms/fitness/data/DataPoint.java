/*
 * Stand-in for com.google.android.gms.fitness.data.DataPoint (Google Fit), which no registry here serves.
 * The callers in this tree read a field's value from it. Without a signed-in account no data set holds
 * one.
 */
package com.google.android.gms.fitness.data;

import java.util.HashMap;
import java.util.Map;

public final class DataPoint {

    private final Map<Field, Value> mValues;

    DataPoint(Map<Field, Value> values) {
        mValues = new HashMap<>(values);
    }

    public Value getValue(Field field) {
        return mValues.get(field);
    }
}
