/*
 * Stand-in for com.google.android.gms.fitness.data.DataType (Google Fit), which no registry here serves:
 * the three daily data types that the callers in this tree read, told apart by getName().
 */
package com.google.android.gms.fitness.data;

public final class DataType {

    public static final DataType TYPE_STEP_COUNT_DELTA = new DataType("com.google.step_count.delta");
    public static final DataType TYPE_CALORIES_EXPENDED = new DataType("com.google.calories.expended");
    public static final DataType TYPE_DISTANCE_DELTA = new DataType("com.google.distance.delta");

    private final String mName;

    private DataType(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }
}
