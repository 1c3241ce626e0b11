/*
 * Wraps a single float so fit series can hold one value per day. Its static helpers turn raw
 * values into display text and convert metres to kilometres or miles.
 */
package bribevan.android.watchface.shared.model.fit;

import com.google.gson.annotations.Expose;

import java.text.DecimalFormat;

/**
 * One day's value of a fit series (steps, kcal or metres), plus the formatting helpers for fit
 * values.
 */
public class BaseFitItem {

    private static final float METERS_IN_KM = 1000f;
    private static final float METERS_IN_MILE = 1609.344f;

    @Expose
    public float value;

    public BaseFitItem() {
    }

    public BaseFitItem(float value) {
        this.value = value;
    }

    /**
     * Formats a fit value. With toThousand, values from 1000 up are shown in thousands with one
     * decimal and "k" (4230 gives "4.2k"); otherwise as a whole number (4230 gives "4230"), or with
     * one decimal when withDecimal is set.
     */
    public static String getRoundVal(float value, boolean withDecimal, boolean toThousand) {
        // Math.abs lets negative values use the thousands form too: -1500 gives "-1.5k".
        if (toThousand && Math.abs(value) >= 1000f) {
            // The pattern "0.#" drops a trailing zero, so 5000 gives "5k". DecimalFormat rounds
            // half-even by default, so 4250 gives "4.2k", not "4.3k".
            return new DecimalFormat("0.#").format(value / 1000f) + "k";
        }
        if (withDecimal) {
            return new DecimalFormat("0.#").format(value);
        }
        // Math.round rounds halves upward: 2.5 gives "3" and -2.5 gives "-2".
        return String.valueOf(Math.round(value));
    }

    /**
     * Metres to kilometres (isMetric) or miles.
     */
    public static float computeDistance(float distanceInMeters, boolean isMetric) {
        // 5000 metres gives 5.0 km, or about 3.107 miles.
        return distanceInMeters / (isMetric ? METERS_IN_KM : METERS_IN_MILE);
    }
}
