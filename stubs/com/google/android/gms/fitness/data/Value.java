/*
 * Stand-in for com.google.android.gms.fitness.data.Value (Google Fit), which no registry here serves: the
 * value of one field of a data point, read as int or float by the callers in this tree.
 */
package com.google.android.gms.fitness.data;

public final class Value {

    private final float mValue;

    Value(float value) {
        mValue = value;
    }

    public int asInt() {
        // Truncates a float here; Google Fit's Value throws for non-int formats.
        return (int) mValue;
    }

    public float asFloat() {
        return mValue;
    }
}
