/*
 * Stand-in for com.google.android.gms.fitness.data.Field (Google Fit), which no registry here serves: the
 * fields that the callers in this tree read from a data point.
 */
package com.google.android.gms.fitness.data;

public final class Field {

    public static final Field FIELD_STEPS = new Field("steps");
    public static final Field FIELD_CALORIES = new Field("calories");
    public static final Field FIELD_DISTANCE = new Field("distance");

    private final String mName;

    private Field(String name) {
        mName = name;
    }

    @Override
    public String toString() {
        return mName;
    }
}
