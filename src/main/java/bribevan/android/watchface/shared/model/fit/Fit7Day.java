/*
 * Holds seven daily slots in fixed order. Any slot may be null after parsing when its key is
 * missing. Only today's slot has a null-checked accessor, so reading f2..f7 directly needs its own
 * null check.
 */
package bribevan.android.watchface.shared.model.fit;

import com.google.gson.annotations.Expose;

/**
 * Seven daily values of one fit series: f1 is today, f2 yesterday, up to f7 six days ago.
 */
public class Fit7Day {

    @Expose
    public BaseFitItem f1;
    @Expose
    public BaseFitItem f2;
    @Expose
    public BaseFitItem f3;
    @Expose
    public BaseFitItem f4;
    @Expose
    public BaseFitItem f5;
    @Expose
    public BaseFitItem f6;
    @Expose
    public BaseFitItem f7;

    /**
     * Today's value, 0 when it is missing.
     */
    public float getTodayValue() {
        return f1 == null ? 0f : f1.value;
    }
}
