/*
 * Bundles three seven-day series: steps, calories and distance. Each getter falls back to 0 when
 * its series is null, and through Fit7Day also when today's slot is missing. Callers therefore
 * never see null.
 */
package bribevan.android.watchface.shared.model.fit;

import com.google.gson.annotations.Expose;

/**
 * The last seven days of steps, calories (kcal) and distance (metres), from Google Fit on the
 * phone or on the watch.
 */
public class FitItem {

    @Expose
    public Fit7Day stepItem;
    @Expose
    public Fit7Day caloricItem;
    @Expose
    public Fit7Day distanceItem;

    /**
     * Today's steps, 0 without data.
     */
    public int getStepCountVal() {
        // Steps are stored as float and rounded here: 1234.6 gives 1235.
        return stepItem == null ? 0 : Math.round(stepItem.getTodayValue());
    }

    /**
     * Today's calories in kcal, 0 without data.
     */
    public float getCaloriesVal() {
        return caloricItem == null ? 0f : caloricItem.getTodayValue();
    }

    /**
     * Today's distance in metres, 0 without data.
     */
    public float getDistanceVal() {
        return distanceItem == null ? 0f : distanceItem.getTodayValue();
    }
}
