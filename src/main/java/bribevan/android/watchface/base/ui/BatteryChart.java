/*
 * Draws a battery-level history chart with a straight-line forecast onto a Canvas, using a 0 to
 * 100 grid on both axes that is mapped into a bounds rectangle. setData takes a time-ordered list
 * of PowerItem samples. processCurrentData trims that list to the last 15 hours, places it on the
 * first 75 x units and builds five time labels, then calculatePrediction averages seconds per
 * percent over runs of samples in the current charging state. onDraw draws the title and, when
 * premium is unlocked, the grid, axis labels, the filled history line and a forecast segment that
 * runs from the last point into the remaining 25 units. Bounds and paints must be set before
 * anything is drawn, and the date format before labels are built; when Util.isEmulator() is true,
 * fixed sample data replaces the supplied list.
 */
package bribevan.android.watchface.base.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;

import bribevan.android.watchface.base.model.AxeItem;
import bribevan.android.watchface.base.model.PredictionItem;
import bribevan.android.watchface.base.model.PredictionItemResult;
import bribevan.android.watchface.base.model.PredictionResult;
import bribevan.android.watchface.base.model.db.PowerItem;
import bribevan.android.watchface.shared.util.ConverterUtil;
import bribevan.android.watchface.shared.util.Util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the settings from the setters, the chart state derived from the samples, and the
 * PredictionResult it fills; the chart part of onDraw runs only after setIsPremiumUnlocked(true).
 */
public class BatteryChart {

    /**
     * Fewer samples than this leave the chart in its no-data state, and processCurrentData and
     * calculatePrediction then do nothing.
     */
    private static final int MIN_DATA_SIZE = 2;
    /**
     * Grid x units given to history: the history span is divided by this to get seconds per unit,
     * so the newest sample lands at x 75.
     */
    private static final int HISTORY_SIZE = 75;
    /**
     * Grid x units reserved for the forecast after the history; together with HISTORY_SIZE they
     * fill the 0 to 100 range, and the right-most label shows the time this many units past the
     * newest sample.
     */
    private static final int PREDICTION_SIZE = 25;
    /**
     * The pattern letters aa yield only the AM/PM marker, which drawAxes shows as a second label
     * row in 12-hour mode.
     */
    protected SimpleDateFormat mDateAmPmFormat = new SimpleDateFormat("aa");
    private String mNoDataText;
    private String mTitle;
    /**
     * Set on each premium draw, true when fewer than MIN_DATA_SIZE points exist; read back through
     * noData().
     */
    private boolean mNoData;
    private RectF mBoundsRect;
    private SimpleDateFormat mDateFormat;
    /**
     * Pixel size of the rendered face; the title is centred on half of it, and together with
     * mBaseSize it scales design sizes in renderFloatValue.
     */
    private float mRenderSize;
    private float mBaseSize;
    private boolean mIsPremiumUnlocked;
    private boolean mIs24hFormat;
    private boolean mIsCharging;

    private Paint mTitlePaint;
    private Paint mLinePaint;
    private Paint mLineThinPaint;
    private Paint mChartLinePaint;
    private Paint mFillPaint;
    private Paint mFillPredictPaint;
    private Paint mXAxePaint;
    private Paint mYAxePaint;
    /**
     * Raised only by setPaint; onDraw stays idle until every paint has been supplied.
     */
    private boolean isPaintSet;

    /**
     * Scratch rectangle shared by every text measurement, so each draw call must measure
     * immediately before it uses the bounds.
     */
    private Rect mTextBounds = new Rect();

    /**
     * Seconds of history per grid x unit, set by processCurrentData and used both to place points
     * and to size the forecast band.
     */
    private float mAxeXOnePercent;

    /**
     * True once the current mData has become points; resetData clears it so that a new list is
     * accepted by processCurrentData.
     */
    private boolean isDataProcessed;
    private List<PowerItem> mData;

    /**
     * Newest sample in the shown window; its level and time are the starting values of the
     * forecast.
     */
    private PowerItem mMaxPowerItem;
    /**
     * Oldest sample in the shown window; its time maps to x 0.
     */
    private PowerItem mMinPowerItem;

    /**
     * History points in grid units: x runs from 0 to 75 and y is the battery level.
     */
    List<Point> mCurrentData = new ArrayList<>();
    List<Point> mPredictionData = new ArrayList<>();
    /**
     * Five labels for x 0, 25, 50, 75 and 100; drawAxes draws them only when exactly five are
     * present.
     */
    private List<AxeItem> mXAxeList = new ArrayList<>();
    /**
     * Created once and handed out by getPredictionResult, so callers see the averaged rate and
     * predicted end time written here on later runs.
     */
    private PredictionResult mPredictionResult;


    /**
     * When Util.isEmulator() is true, the fixed samples are loaded here, so the chart has content
     * without any setData call.
     */
    public BatteryChart() {
        mPredictionResult = new PredictionResult();
        if(Util.isEmulator()){
            setTestData();
        }
    }

    public PredictionResult getPredictionResult() {
        return mPredictionResult;
    }

    public void setIsPremiumUnlocked(boolean isPremiumUnlocked){
        this.mIsPremiumUnlocked = isPremiumUnlocked;
    }

    /**
     * When Util.isEmulator() is true, the flag is forced to false, so the fixed samples are always
     * forecast as discharging. getPredictionCooList reads the new value on the next draw, but the
     * averaged rate it uses was computed for the state held at the last processCurrentData run.
     */
    public void setIsCharging(boolean isCharging){
        this.mIsCharging = isCharging;
        if(Util.isEmulator()) {
            mIsCharging = false;
        }
        mPredictionResult.setIsCharging(mIsCharging);
    }

    /**
     * processCurrentData builds nothing until this format is set; if setData ran first, onDraw
     * retries processing. When is24hFormat is true, the AM/PM label row is hidden.
     */
    public void setDateFormat(SimpleDateFormat dateFormat, boolean is24hFormat){
        this.mDateFormat = dateFormat;
        this.mIs24hFormat = is24hFormat;
    }

    /**
     * Rectangle the 0 to 100 grid maps into; onDraw draws nothing while it is null.
     */
    public void setBounds(RectF rect){
        this.mBoundsRect = rect;
    }

    public RectF getBounds(){
        return mBoundsRect;
    }

    /**
     * Bottom edge of the bounds in pixels, or 0 without bounds; both fill outlines drop to this
     * line.
     */
    public float getMaxY() {
        float y = 0f;
        if(mBoundsRect != null) {
            y = mBoundsRect.bottom;
        }
        return y;
    }

    /**
     * All paints arrive in one call, and isPaintSet then lets onDraw proceed.
     */
    public void setPaint(Paint titlePaint, Paint linePaint, Paint linePaintThin, Paint chartLinePaint, Paint fillPaint, Paint fillPredictPaint, Paint xaxePaint, Paint yaxePaint) {
        this.mTitlePaint = titlePaint;
        this.mLinePaint = linePaint;
        this.mLineThinPaint = linePaintThin;
        this.mChartLinePaint = chartLinePaint;
        this.mFillPaint = fillPaint;
        this.mFillPredictPaint = fillPredictPaint;
        this.mXAxePaint = xaxePaint;
        this.mYAxePaint = yaxePaint;
        isPaintSet = true;
    }

    public void setNoDataText(String mNoDataText) {
        this.mNoDataText = mNoDataText;
    }

    public void setTitleText(String title) {
        this.mTitle = title;
    }

    /**
     * renderSize is the actual pixel size and baseSize the size the design values were chosen for;
     * renderFloatValue scales by their ratio.
     */
    public void setRenderAndBaseSize(float renderSize, float baseSize) {
        mRenderSize = renderSize;
        mBaseSize = baseSize;
    }

    /**
     * Reflects only the most recent premium draw; before any such draw it is false.
     */
    public boolean noData() {
        return mNoData;
    }

    /**
     * Order matters: grid and axis labels go down first, then the history fill and line, then the
     * forecast fill and line on top. Data is processed here lazily when setData could not do it;
     * when Util.isEmulator() is true, the sample data is rebuilt on every frame.
     */
    public void onDraw(Canvas canvas) {
        if(mBoundsRect != null && isPaintSet) {

            // Covers setData having run before setDateFormat, when processCurrentData returned
            // without marking the data as processed.
            if(!isDataProcessed || Util.isEmulator()) {
                if(Util.isEmulator()){
                    setTestData();
                }else {
                    processCurrentData(mData);
                }
            }

            if(!TextUtils.isEmpty(mTitle)) {

                // The original size is saved so that a shrink meant for this frame does not build
                // up. Titles over 35 characters lose 1.5 design units, and those of 29 to 35 lose
                // 1.1; for example, with base 320 and render 400, 1.1 becomes 1.375 px.
                float paintSize = mTitlePaint.getTextSize();
                if(mTitle.length() > 35){
                    mTitlePaint.setTextSize(paintSize - renderFloatValue(1.5f));
                }else if(mTitle.length() > 28){
                    mTitlePaint.setTextSize(paintSize - renderFloatValue(1.1f));

                }
                mTitlePaint.getTextBounds(mTitle.toUpperCase(), 0, mTitle.toUpperCase().length(), mTextBounds);
                // The title is centred on the render width, not on the bounds, with its baseline
                // one text height above the 100 grid line.
                canvas.drawText(mTitle.toUpperCase(), mRenderSize/2 - mTextBounds.width()/2, getScaledCooY(100)-mTextBounds.height(), mTitlePaint);
                // This test matches both shrink cases above, so every changed size is restored
                // before the next frame reads it.
                if(mTitle.length() > 28) {
                    mTitlePaint.setTextSize(paintSize);
                }
            }

            if(mIsPremiumUnlocked) {
                List<Point> coo = mCurrentData;
                // Two points are the least that form a line; with fewer, the message is drawn and
                // drawBg and drawAxes leave out the inner grid lines and the AM/PM row.
                mNoData = coo == null || (coo != null && coo.size() < MIN_DATA_SIZE);
                if (mNoData) {
                    drawMultilineText(canvas, mRenderSize / 2, getScaledCooY(60), mYAxePaint, mNoDataText);
                }
                drawBg(canvas, mNoData);
                drawAxes(canvas, mNoData);

                // linePath traces the history line, and erasePath outlines the area under it: up
                // from the bottom at the first x, along the points, down at the last x, and back
                // along the bottom edge to canvas x 0.
                Path linePath = new Path();
                Path erasePath = new Path();
                float x = 0;
                float y = 0;
                Point lastCoo = null;
                boolean isFirstSet = false;
                for(int i = 0; i < coo.size(); i++) {
                    lastCoo = coo.get(i);
                    x = getScaledCooX(coo.get(i).x);
                    y = getScaledCooY(coo.get(i).y);
                    // The first point starts both contours, and erasePath rises from the bottom
                    // edge so the fill reaches all the way down.
                    if(!isFirstSet){
                        linePath.moveTo(x, y);
                        erasePath.moveTo(x, getMaxY());
                        erasePath.lineTo(x, y);
                        isFirstSet = true;
                    }else{
                        linePath.lineTo(x, y);
                        erasePath.lineTo(x, y);
                    }

                }
                // Repeats the last point, then takes the outline down to the bottom and back along
                // it to the left.
                erasePath.lineTo(x, y);
                erasePath.lineTo(x, getMaxY());
                erasePath.lineTo(0, getMaxY());

                canvas.drawPath(erasePath, mFillPaint);
                canvas.drawPath(linePath, mChartLinePaint);

                // Neither path is reset, so the forecast starts new contours inside the same
                // paths, and the two drawPath calls below repaint the history contours together
                // with the forecast ones.
                isFirstSet = false;
                // The forecast starts at the last history point, so the two lines join; with no
                // history points the list is empty and only the history contours are drawn again.
                List<Point> coo2 = getPredictionCooList(lastCoo);
                for(int i = 0; i < coo2.size(); i++) {
                    x = getScaledCooX(coo2.get(i).x);
                    y = getScaledCooY(coo2.get(i).y);
                    if(!isFirstSet){
                        linePath.moveTo(x, y);
                        erasePath.moveTo(x, getMaxY());
                        erasePath.lineTo(x, y);
                        isFirstSet = true;
                    }else{
                        linePath.lineTo(x, y);
                        erasePath.lineTo(x, y);
                    }

                }
                erasePath.lineTo(x, y);
                erasePath.lineTo(x, getMaxY());
                erasePath.lineTo(0, getMaxY());

                canvas.drawPath(erasePath, mFillPredictPaint);
                canvas.drawPath(linePath, mChartLinePaint);

            }
        }
    }

    /**
     * Y labels are right-aligned a small gap left of the bounds: 100% hangs below its line, 50% is
     * centred on its line and 0% sits on its line. X labels are centred under grid x 0, 25, 50, 75
     * and 100.
     */
    private void drawAxes(Canvas canvas, boolean noData) {
        String text100 = "100%";
        String text50 = "50%";
        String text0 = "0%";

        // A 4-unit design gap scaled to render size, used between labels and lines and between the
        // two label rows.
        float offsetSmall = renderFloatValue(4f);

        mYAxePaint.getTextBounds(text100, 0, text100.length(), mTextBounds);
        canvas.drawText(text100, getScaledCooX(0)-mTextBounds.width() - offsetSmall, getScaledCooY(100)+mTextBounds.height(), mYAxePaint);

        mYAxePaint.getTextBounds(text50, 0, text50.length(), mTextBounds);
        canvas.drawText(text50, getScaledCooX(0)-mTextBounds.width() - offsetSmall, getScaledCooY(50)+mTextBounds.height()/2, mYAxePaint);

        mYAxePaint.getTextBounds(text0, 0, text0.length(), mTextBounds);
        canvas.drawText(text0, getScaledCooX(0)-mTextBounds.width() - offsetSmall, getScaledCooY(0), mYAxePaint);

        // The list is filled only by processCurrentData, which always adds exactly five entries,
        // so before the first successful processing no x labels appear.
        if(mXAxeList != null && mXAxeList.size() == 5) {

            String textX0 = mXAxeList.get(0).getLabel();
            String textX25 = mXAxeList.get(1).getLabel();
            String textX50 = mXAxeList.get(2).getLabel();
            String textX75 = mXAxeList.get(3).getLabel();
            String textX100 = mXAxeList.get(4).getLabel();
            String textX0_2 = mXAxeList.get(0).getLabel2();
            String textX25_2 = mXAxeList.get(1).getLabel2();
            String textX50_2 = mXAxeList.get(2).getLabel2();
            String textX75_2 = mXAxeList.get(3).getLabel2();
            String textX100_2 = mXAxeList.get(4).getLabel2();


            mXAxePaint.getTextBounds(textX0, 0, textX0.length(), mTextBounds);
            // Baseline of the time row: one text height plus the gap below the 0 line, so the top
            // of the text sits about one gap under the line.
            float offsetTxt = getScaledCooY(0) + mTextBounds.height() + offsetSmall;

            // second row (AM/PM) goes below the time labels
            mXAxePaint.getTextBounds(textX0_2, 0, textX0_2.length(), mTextBounds);
            // Measured on the AM/PM text itself, so a taller marker pushes this row further down.
            float offsetTxt2 = mTextBounds.height() + offsetTxt + offsetSmall;


            // Measured again because the previous call left the AM/PM bounds in the shared
            // rectangle.
            mXAxePaint.getTextBounds(textX0, 0, textX0.length(), mTextBounds);
            canvas.drawText(textX0, getScaledCooX(0) - mTextBounds.width() / 2, offsetTxt, mXAxePaint);
            // The AM/PM row appears only in 12-hour mode and only when there is data; each of the
            // five columns repeats this pattern.
            if(!mIs24hFormat && !noData) {
                mXAxePaint.getTextBounds(textX0_2, 0, textX0_2.length(), mTextBounds);
                canvas.drawText(textX0_2, getScaledCooX(0) - mTextBounds.width() / 2, offsetTxt2, mXAxePaint);
            }

            mXAxePaint.getTextBounds(textX25, 0, textX25.length(), mTextBounds);
            canvas.drawText(textX25, getScaledCooX(25) - mTextBounds.width() / 2, offsetTxt, mXAxePaint);
            if(!mIs24hFormat && !noData) {
                mXAxePaint.getTextBounds(textX25_2, 0, textX25_2.length(), mTextBounds);
                canvas.drawText(textX25_2, getScaledCooX(25) - mTextBounds.width() / 2, offsetTxt2, mXAxePaint);
            }

            mXAxePaint.getTextBounds(textX50, 0, textX50.length(), mTextBounds);
            canvas.drawText(textX50, getScaledCooX(50) - mTextBounds.width() / 2, offsetTxt, mXAxePaint);
            if(!mIs24hFormat && !noData) {
                mXAxePaint.getTextBounds(textX50_2, 0, textX50_2.length(), mTextBounds);
                canvas.drawText(textX50_2, getScaledCooX(50) - mTextBounds.width() / 2, offsetTxt2, mXAxePaint);
            }

            mXAxePaint.getTextBounds(textX75, 0, textX75.length(), mTextBounds);
            canvas.drawText(textX75, getScaledCooX(75) - mTextBounds.width() / 2, offsetTxt, mXAxePaint);
            if(!mIs24hFormat && !noData) {
                mXAxePaint.getTextBounds(textX75_2, 0, textX75_2.length(), mTextBounds);
                canvas.drawText(textX75_2, getScaledCooX(75) - mTextBounds.width() / 2, offsetTxt2, mXAxePaint);
            }

            mXAxePaint.getTextBounds(textX100, 0, textX100.length(), mTextBounds);
            canvas.drawText(textX100, getScaledCooX(100) - mTextBounds.width() / 2, offsetTxt, mXAxePaint);
            if(!mIs24hFormat && !noData) {
                mXAxePaint.getTextBounds(textX100_2, 0, textX100_2.length(), mTextBounds);
                canvas.drawText(textX100_2, getScaledCooX(100) - mTextBounds.width() / 2, offsetTxt2, mXAxePaint);
            }
        }

    }

    /**
     * The 0 and 100 lines are always drawn so the frame stays visible with no data; the 25 and 75
     * lines use the thin paint and the 50 line the normal one.
     */
    private void drawBg(Canvas canvas, boolean noData) {

        float x1 = getScaledCooX(0);
        float x2 = getScaledCooX(100);

        float y0 = getScaledCooY(0);
        float y25 = getScaledCooY(25);
        float y50 = getScaledCooY(50);
        float y75 = getScaledCooY(75);
        float y100 = getScaledCooY(100);

        canvas.drawLine(x1, y0, x2, y0, mLinePaint);
        if(!noData) {
            canvas.drawLine(x1, y25, x2, y25, mLineThinPaint);
            canvas.drawLine(x1, y50, x2, y50, mLinePaint);
            canvas.drawLine(x1, y75, x2, y75, mLineThinPaint);
        }
        canvas.drawLine(x1, y100, x2, y100, mLinePaint);
    }

    /**
     * Each line is centred on x, and the baseline advances by descent minus ascent, since Paint
     * reports ascent as a negative value; null or empty text draws nothing.
     */
    protected void drawMultilineText(Canvas canvas, float x, float y, Paint paint,
                                     String str) {
        if(!TextUtils.isEmpty(str)) {
            String[] lines = str.split("\n");
            float txtSize = -paint.ascent() + paint.descent();

            for (String line : lines) {
                paint.getTextBounds(line, 0, line.length(), mTextBounds);
                canvas.drawText(line, x - mTextBounds.width() / 2, y, paint);
                y += txtSize;
            }
        }
    }

    /**
     * Maps grid x from 0 to 100 linearly onto the bounds; with left 20 and width 200, x 25 gives
     * 200/100*25+20 = 70. Without bounds the value is returned unchanged.
     */
    private float getScaledCooX(float coo) {
        return mBoundsRect != null ?  (mBoundsRect.width()/100 * coo + mBoundsRect.left) : coo;
    }

    /**
     * Maps grid y with 100 at the top and 0 at the bottom; with top 30 and height 100, a level of
     * 25 gives 100/100*75+30 = 105.
     */
    private float getScaledCooY(float coo) {
        return mBoundsRect != null ? (mBoundsRect.height()/100 * (100 - coo) + mBoundsRect.top) : coo;
    }

    /**
     * Returns the last history point plus one forecast end point, and stores the predicted time of
     * full or empty in mPredictionResult. If reaching 100 percent while charging, or 0 otherwise,
     * takes longer than the forecast band shows, the line ends at x 100 at the level reached by
     * then; otherwise it ends at y 100 or 0 inside the band.
     */
    private List<Point> getPredictionCooList(Point lastCoo) {
        List<Point> coo = new ArrayList<>();
        if(lastCoo != null) {

            int x = 0;
            int y = 0;
            // Seconds covered by the 25 forecast units; for example, a 54000 s history gives 720 s
            // per unit and 18000 s here.
            float predictionMaxTime = PREDICTION_SIZE * mAxeXOnePercent;

            if (mIsCharging) {
                // Seconds needed to climb from the newest level to 100 at the averaged rate; added
                // to the newest time, this gives the stored full time.
                float predictTo = (100 - mMaxPowerItem.getBatteryLevel()) * mPredictionResult.getAveragePercentInSec();
                mPredictionResult.setTimeTo(mMaxPowerItem.getTime() + (int) predictTo);
                // The end level stays at or below 100, because predictTo exceeding the band means
                // predictionMaxTime divided by the rate is below the remaining percent, and ceil
                // of that is at most the remaining percent.
                if (predictTo > predictionMaxTime) {
                    x = 100;
                    y = mMaxPowerItem.getBatteryLevel() + (int) Math.ceil((predictionMaxTime / mPredictionResult.getAveragePercentInSec()));
                } else {
                    y = 100;
                    x = HISTORY_SIZE + (int) Math.ceil((predictTo / mAxeXOnePercent));
                }
            } else {
                // Example with 720 s per unit and 600 s per percent: at level 40, predictTo is
                // 24000, which is over 18000, so x is 100 and y is 40 - ceil(18000/600) = 10. At
                // level 20, predictTo is 12000, so y is 0 and x is 75 + ceil(12000/720) = 75 + 17
                // = 92.
                float predictTo = mMaxPowerItem.getBatteryLevel() * mPredictionResult.getAveragePercentInSec();
                mPredictionResult.setTimeTo(mMaxPowerItem.getTime() + (int) predictTo);
                if (predictTo > predictionMaxTime) {
                    x = 100;
                    y = mMaxPowerItem.getBatteryLevel() - (int) Math.ceil((predictionMaxTime / mPredictionResult.getAveragePercentInSec()));
                } else {
                    y = 0;
                    // Here predictTo is at most predictionMaxTime, so at most 25 units are added
                    // and x stays within 100; with a rate of 0, predictTo is 0 and the line drops
                    // straight down at x 75.
                    x = HISTORY_SIZE + (int) Math.ceil((predictTo / mAxeXOnePercent));
                }
            }

            // A copy of the last history point, so the forecast line starts exactly where the
            // history line ends.
            coo.add(new Point(lastCoo.x, lastCoo.y));
            coo.add(new Point(x, y));
        }
        return coo;
    }

    /**
     * Scales a design size to the render size; for example, 4 at base 320 and render 400 gives 5.
     */
    private float renderFloatValue(float specValue){
        return specValue / mBaseSize * mRenderSize;
    }

    /**
     * Processing runs at once when the date format is known; otherwise it waits for onDraw.
     */
    public void setData(List<PowerItem> listItems) {
        resetData();
        this.mData = listItems;
        processCurrentData(mData);
    }


    /**
     * Clears only the processed flag and the points; mXAxeList and the stored prediction rate stay
     * until processing replaces them.
     */
    private void resetData() {
        isDataProcessed = false;
        mCurrentData.clear();
    }


    /**
     * Turns samples into grid points and axis labels, then refreshes the forecast rate. It needs
     * at least two samples and a date format, and it skips a list already processed unless
     * Util.isEmulator() is true. The list must be in time order, because its first and last
     * entries define the range.
     */
    private void processCurrentData(List<PowerItem> listItems) {
        Log.d("H_WF", "processCurrentData");
        if(listItems != null && listItems.size() >= MIN_DATA_SIZE) {
            Log.d("H_WF","processCurrentData size is " + listItems.size());
            if((mDateFormat != null && !isDataProcessed) || Util.isEmulator()) {

                Log.d("H_WF","processCurrentData - start");
                List<PowerItem> data = new ArrayList<>();


                long minVal = 0;
                long maxVal = 0;
                mMinPowerItem = listItems.get(0);
                mMaxPowerItem = listItems.get(listItems.size()-1);
                if(mMinPowerItem != null && mMaxPowerItem != null) {
                    minVal = mMinPowerItem.getTime();
                    maxVal = mMaxPowerItem.getTime();

                    // only the last 15 hours are shown
                    long hoursX = 15l * 60l * 60l;
                    // hoursX is 15*3600 = 54000 seconds. With a longer span, only samples strictly
                    // less than 54000 s older than the newest are kept; the newest always
                    // qualifies at age 0, and one exactly 54000 s older is dropped.
                    if(maxVal - minVal > hoursX){
                        for(PowerItem pi : listItems){
                            if(pi != null && ((maxVal - pi.getTime()) < hoursX )){
                                data.add(pi);
                            }
                        }
                    } else {
                        data = listItems;
                    }
                    // The endpoints are taken again from the trimmed list, so x 0 is the oldest
                    // kept sample.
                    mMinPowerItem = data.get(0);
                    mMaxPowerItem = data.get(data.size()-1);

                    minVal = mMinPowerItem.getTime();
                    maxVal = mMaxPowerItem.getTime();

                    String stringX0 = ConverterUtil.unixToDateFormat(mDateFormat, minVal);
                    String stringX100 = ConverterUtil.unixToDateFormat(mDateFormat, maxVal);
                    // The history span is spread over 75 units; for example, 54000 s gives 720 s
                    // per unit, so the newest sample maps to x 75.
                    mAxeXOnePercent = (maxVal - minVal)/(float) HISTORY_SIZE;

                    // The times for x 25 and 50 are measured from the oldest sample; the x 100
                    // time is 25 units past the newest, at the end of the forecast band, while x
                    // 75 reuses the newest time itself.
                    long timeX33 = minVal + (long)(25f * mAxeXOnePercent);
                    long timeX66 = minVal + (long)(50f * mAxeXOnePercent);
                    long timeX125 = maxVal + (long) (PREDICTION_SIZE * mAxeXOnePercent);
                    // Cleared first so the list ends with exactly five entries, as drawAxes
                    // expects.
                    mXAxeList.clear();

                    mXAxeList.add(new AxeItem(0, stringX0, ConverterUtil.unixToDateFormat(mDateAmPmFormat, minVal)));
                    mXAxeList.add(new AxeItem(25, ConverterUtil.unixToDateFormat(mDateFormat, timeX33), ConverterUtil.unixToDateFormat(mDateAmPmFormat, timeX33)));
                    mXAxeList.add(new AxeItem(50, ConverterUtil.unixToDateFormat(mDateFormat, timeX66), ConverterUtil.unixToDateFormat(mDateAmPmFormat, timeX66)));
                    mXAxeList.add(new AxeItem(75, stringX100, ConverterUtil.unixToDateFormat(mDateAmPmFormat, maxVal)));
                    mXAxeList.add(new AxeItem(100, ConverterUtil.unixToDateFormat(mDateFormat, timeX125), ConverterUtil.unixToDateFormat(mDateAmPmFormat, timeX125)));
                }

                // If an end sample was null, data is still the empty list here, so the chart
                // receives no points even though it is marked as processed below.
                List<Point> coo = new ArrayList<>();
                int xPoint = 0;
                for(PowerItem pi : data) {
                    if(pi != null) {
                        // Integer grid x from the seconds elapsed since the oldest sample; with
                        // 720 s per unit, a sample 1800 s in gets (int) 2.5 = 2.
                        xPoint = (int)((pi.getTime() - minVal)/mAxeXOnePercent);
                        coo.add(new Point(xPoint, pi.getBatteryLevel()));
                    }

                }
                this.mCurrentData = coo;
                isDataProcessed = true;
                // The rate is averaged for the charging state held at this moment; a later
                // setIsCharging does not recompute it.
                calculatePrediction(this.mIsCharging);
            }
        }
    }

    /**
     * Splits the full mData, not the 15-hour window, into runs of consecutive samples whose
     * charging flag equals isCharging, turning each run into a PredictionItemResult. The mean of
     * getOnePercentInSec over runs of more than one sample becomes the stored average rate.
     */
    private void calculatePrediction(boolean isCharging) {
        if (mData != null && mData.size() >= MIN_DATA_SIZE) {
            List<PredictionItemResult> resultItems = new ArrayList<>();

            float averageTimeChargeTo1percent = 0f;
            int averagePeriodsCount = 0;

            if (isCharging) {
                List<PredictionItem> dataList = null;
                for (PowerItem item : mData) {
                    if (item.isCharging()) {

                        if (dataList == null) {
                            dataList = new ArrayList<>();
                        }

                        PredictionItem i = new PredictionItem(item.getTime(), item.getBatteryLevel());
                        dataList.add(i);
                    } else {
                        // A sample in the other state ends the current run; flushGroupData returns
                        // null after storing it, so the next matching sample opens a new list.
                        dataList = flushGroupData(isCharging, resultItems, dataList);
                    }
                }
                // Stores the run still open when the list ends, such as the newest samples in the
                // current state.
                flushGroupData(isCharging, resultItems, dataList);

                // Single-sample runs are left out of both the sum and the count; for example, runs
                // giving 40 and 60 s per percent average to 50. A sum of 0 is stored without
                // dividing, which also avoids a zero count, and when no run exists the previous
                // average stays.
                if (resultItems != null && resultItems.size() > 0) {
                    for (PredictionItemResult prediction : resultItems) {
                        if (prediction != null && prediction.getData() != null && prediction.getData().size() > 1) {
                            averagePeriodsCount++;
                            averageTimeChargeTo1percent += (float) prediction.getOnePercentInSec();
                        }
                    }
                    if (averageTimeChargeTo1percent > 0) {
                        averageTimeChargeTo1percent = averageTimeChargeTo1percent / (float) averagePeriodsCount;
                    }
                    mPredictionResult.setAveragePercentInSec(averageTimeChargeTo1percent);
                }

                Log.d("H_WF", "BatteryChart - calculatePrediction: average 1percent time: " + mPredictionResult.getAveragePercentInSec() + " sec or " + mPredictionResult.getAveragePercentInSec()/60 + " min");

            } else {
                // Mirror of the charging branch: here charging samples end a run and non-charging
                // samples build it.
                List<PredictionItem> dataList = null;
                for (PowerItem item : mData) {
                    if (!item.isCharging()) {

                        if (dataList == null) {
                            dataList = new ArrayList<>();
                        }

                        PredictionItem i = new PredictionItem(item.getTime(), item.getBatteryLevel());
                        dataList.add(i);
                    } else {
                        dataList = flushGroupData(isCharging, resultItems, dataList);
                    }
                }
                flushGroupData(isCharging, resultItems, dataList);

                // Same averaging and filtering of single-sample runs as in the charging branch.
                if (resultItems != null && resultItems.size() > 0) {
                    for (PredictionItemResult prediction : resultItems) {
                        if (prediction != null && prediction.getData() != null && prediction.getData().size() > 1) {
                            averagePeriodsCount++;
                            averageTimeChargeTo1percent += (float) prediction.getOnePercentInSec();
                        }
                    }
                    if (averageTimeChargeTo1percent > 0) {
                        averageTimeChargeTo1percent = averageTimeChargeTo1percent / (float) averagePeriodsCount;
                    }
                    mPredictionResult.setAveragePercentInSec(averageTimeChargeTo1percent);
                }

                Log.d("H_WF", "BatteryChart - calculatePrediction: average 1percent time: " + mPredictionResult.getAveragePercentInSec() + " sec or " + mPredictionResult.getAveragePercentInSec()/60 + " min");

            }
        }
    }

    /**
     * Stores a non-empty run and returns null so the caller starts a fresh list; a null or empty
     * list is returned as it is and adds nothing.
     */
    private List<PredictionItem> flushGroupData(boolean isCharging, List<PredictionItemResult> resultItems, List<PredictionItem> dataList) {
        if (dataList != null && dataList.size() > 0) {
            PredictionItemResult predictionItemResult = new PredictionItemResult();
            predictionItemResult.setData(dataList, isCharging);
            resultItems.add(predictionItemResult);
            dataList = null;
        }
        return dataList;
    }

    /**
     * The input is in seconds, while DateUtils expects milliseconds and phrases the time relative
     * to the current moment.
     */
    public String getRelativeTime(long time) {
        long time_to_set = time*1000; //convert seconds into milliseconds

        String value = DateUtils.getRelativeTimeSpanString(time_to_set).toString();

        return value;
    }

    /**
     * Replaces mData with a fixed sample list and processes it at once; it is called from the
     * constructor and, when Util.isEmulator() is true, on every frame.
     */
    private void setTestData(){
        resetData();

        // Entries must stay in time order, because processCurrentData takes the first and last as
        // the range and derives runs from their sequence.
        List<PowerItem> dataTmp = new ArrayList<PowerItem>();

        dataTmp.add(new PowerItem().createEvent(1490785403, 100, 0));
        dataTmp.add(new PowerItem().createEvent(1490785430, 99, 0));
        dataTmp.add(new PowerItem().createEvent(1490785535, 98, 0));
        dataTmp.add(new PowerItem().createEvent(1490785573, 98, 2));
        dataTmp.add(new PowerItem().createEvent(1490785636, 98, 0));
        dataTmp.add(new PowerItem().createEvent(1490786046, 97, 0));
        dataTmp.add(new PowerItem().createEvent(1490786220, 96, 0));
        dataTmp.add(new PowerItem().createEvent(1490786582, 95, 0));
        dataTmp.add(new PowerItem().createEvent(1490786975, 95, 2));
        dataTmp.add(new PowerItem().createEvent(1490786976, 95, 0));
        dataTmp.add(new PowerItem().createEvent(1490786976, 95, 2));
        dataTmp.add(new PowerItem().createEvent(1490786976, 95, 0));
        dataTmp.add(new PowerItem().createEvent(1490786977, 95, 2));
        dataTmp.add(new PowerItem().createEvent(1490786977, 95, 0));
        dataTmp.add(new PowerItem().createEvent(1490786977, 95, 2));
        dataTmp.add(new PowerItem().createEvent(1490786982, 95, 0));
        dataTmp.add(new PowerItem().createEvent(1490786983, 95, 2));
        dataTmp.add(new PowerItem().createEvent(1490786983, 95, 0));
        dataTmp.add(new PowerItem().createEvent(1490786983, 95, 2));
        dataTmp.add(new PowerItem().createEvent(1490786985, 95, 0));
        dataTmp.add(new PowerItem().createEvent(1490786985, 95, 2));
        dataTmp.add(new PowerItem().createEvent(1490787125, 96, 0));
        dataTmp.add(new PowerItem().createEvent(1490787155, 95, 0));
        dataTmp.add(new PowerItem().createEvent(1490788006, 94, 0));
        dataTmp.add(new PowerItem().createEvent(1490788884, 93, 0));
        dataTmp.add(new PowerItem().createEvent(1490789513, 92, 0));
        dataTmp.add(new PowerItem().createEvent(1490790152, 91, 0));
        dataTmp.add(new PowerItem().createEvent(1490791191, 90, 0));
        dataTmp.add(new PowerItem().createEvent(1490792237, 89, 0));
        dataTmp.add(new PowerItem().createEvent(1490793152, 88, 0));
        dataTmp.add(new PowerItem().createEvent(1490794458, 87, 0));
        dataTmp.add(new PowerItem().createEvent(1490794833, 86, 0));
        dataTmp.add(new PowerItem().createEvent(1490795613, 85, 0));
        dataTmp.add(new PowerItem().createEvent(1490796345, 84, 0));
        dataTmp.add(new PowerItem().createEvent(1490797051, 83, 0));
        dataTmp.add(new PowerItem().createEvent(1490798183, 82, 0));
        dataTmp.add(new PowerItem().createEvent(1490798950, 81, 0));
        dataTmp.add(new PowerItem().createEvent(1490799449, 80, 0));
        dataTmp.add(new PowerItem().createEvent(1490800083, 79, 0));
        dataTmp.add(new PowerItem().createEvent(1490801317, 78, 0));
        dataTmp.add(new PowerItem().createEvent(1490802153, 77, 0));
        dataTmp.add(new PowerItem().createEvent(1490803923, 76, 0));
        dataTmp.add(new PowerItem().createEvent(1490805152, 75, 0));
        dataTmp.add(new PowerItem().createEvent(1490805543, 74, 0));
        dataTmp.add(new PowerItem().createEvent(1490807040, 73, 0));
        dataTmp.add(new PowerItem().createEvent(1490808045, 72, 0));
        dataTmp.add(new PowerItem().createEvent(1490808414, 71, 0));
        dataTmp.add(new PowerItem().createEvent(1490808889, 70, 0));
        dataTmp.add(new PowerItem().createEvent(1490809296, 69, 0));
        dataTmp.add(new PowerItem().createEvent(1490809722, 68, 0));
        dataTmp.add(new PowerItem().createEvent(1490810229, 67, 0));
        dataTmp.add(new PowerItem().createEvent(1490810742, 66, 0));
        dataTmp.add(new PowerItem().createEvent(1490811180, 65, 0));
        dataTmp.add(new PowerItem().createEvent(1490811727, 64, 0));
        dataTmp.add(new PowerItem().createEvent(1490812086, 63, 0));
        dataTmp.add(new PowerItem().createEvent(1490812559, 62, 0));
        dataTmp.add(new PowerItem().createEvent(1490812922, 61, 0));
        dataTmp.add(new PowerItem().createEvent(1490813281, 60, 0));
        dataTmp.add(new PowerItem().createEvent(1490814426, 59, 0));
        dataTmp.add(new PowerItem().createEvent(1490815690, 58, 0));
        dataTmp.add(new PowerItem().createEvent(1490816213, 57, 0));
        dataTmp.add(new PowerItem().createEvent(1490817001, 56, 0));
        dataTmp.add(new PowerItem().createEvent(1490817229, 56, 1));
        dataTmp.add(new PowerItem().createEvent(1490817270, 57, 1));
        dataTmp.add(new PowerItem().createEvent(1490817310, 58, 1));
        dataTmp.add(new PowerItem().createEvent(1490817350, 59, 1));
        dataTmp.add(new PowerItem().createEvent(1490817390, 60, 1));
        dataTmp.add(new PowerItem().createEvent(1490817430, 61, 1));
        dataTmp.add(new PowerItem().createEvent(1490817474, 62, 1));
        dataTmp.add(new PowerItem().createEvent(1490817510, 63, 1));
        dataTmp.add(new PowerItem().createEvent(1490817552, 64, 1));
        dataTmp.add(new PowerItem().createEvent(1490817594, 65, 1));
        dataTmp.add(new PowerItem().createEvent(1490817615, 66, 1));
        dataTmp.add(new PowerItem().createEvent(1490817656, 67, 1));
        dataTmp.add(new PowerItem().createEvent(1490817697, 68, 1));
        dataTmp.add(new PowerItem().createEvent(1490817738, 69, 1));
        dataTmp.add(new PowerItem().createEvent(1490817779, 70, 1));
        dataTmp.add(new PowerItem().createEvent(1490817820, 71, 1));
        dataTmp.add(new PowerItem().createEvent(1490817860, 72, 1));
        dataTmp.add(new PowerItem().createEvent(1490817901, 73, 1));
        dataTmp.add(new PowerItem().createEvent(1490817942, 74, 1));
        dataTmp.add(new PowerItem().createEvent(1490817982, 75, 1));
        dataTmp.add(new PowerItem().createEvent(1490818023, 76, 1));
        dataTmp.add(new PowerItem().createEvent(1490818064, 77, 1));
        dataTmp.add(new PowerItem().createEvent(1490818106, 78, 1));
        dataTmp.add(new PowerItem().createEvent(1490818166, 79, 1));
        dataTmp.add(new PowerItem().createEvent(1490818211, 80, 1));
        dataTmp.add(new PowerItem().createEvent(1490818247, 81, 1));
        dataTmp.add(new PowerItem().createEvent(1490818288, 82, 1));
        dataTmp.add(new PowerItem().createEvent(1490818328, 83, 1));
        dataTmp.add(new PowerItem().createEvent(1490818388, 84, 1));
        dataTmp.add(new PowerItem().createEvent(1490818430, 85, 1));
        dataTmp.add(new PowerItem().createEvent(1490818492, 86, 1));
        dataTmp.add(new PowerItem().createEvent(1490818552, 87, 1));
        dataTmp.add(new PowerItem().createEvent(1490818592, 88, 1));
        dataTmp.add(new PowerItem().createEvent(1490818632, 89, 1));
        dataTmp.add(new PowerItem().createEvent(1490818714, 90, 1));
        dataTmp.add(new PowerItem().createEvent(1490818794, 91, 1));
        dataTmp.add(new PowerItem().createEvent(1490818834, 92, 1));
        dataTmp.add(new PowerItem().createEvent(1490818976, 93, 1));
        dataTmp.add(new PowerItem().createEvent(1490819029, 94, 1));
        dataTmp.add(new PowerItem().createEvent(1490819176, 95, 1));
        dataTmp.add(new PowerItem().createEvent(1490819378, 96, 1));
        dataTmp.add(new PowerItem().createEvent(1490819499, 97, 1));
        dataTmp.add(new PowerItem().createEvent(1490819700, 98, 1));
        dataTmp.add(new PowerItem().createEvent(1490819861, 100, 1));



        dataTmp.add(new PowerItem().createEvent(1490853752, 100, 0));
        dataTmp.add(new PowerItem().createEvent(1490853869, 99, 0));
        dataTmp.add(new PowerItem().createEvent(1490854186, 98, 0));
        dataTmp.add(new PowerItem().createEvent(1490854776, 97, 0));
        dataTmp.add(new PowerItem().createEvent(1490855384, 96, 0));
        dataTmp.add(new PowerItem().createEvent(1490856302, 96, 1));
        dataTmp.add(new PowerItem().createEvent(1490856334, 96, 0));
        dataTmp.add(new PowerItem().createEvent(1490856339, 96, 1));
        dataTmp.add(new PowerItem().createEvent(1490856341, 96, 0));
        dataTmp.add(new PowerItem().createEvent(1490856342, 96, 1));
        dataTmp.add(new PowerItem().createEvent(1490856345, 96, 0));
        dataTmp.add(new PowerItem().createEvent(1490856346, 96, 1));
        dataTmp.add(new PowerItem().createEvent(1490856351, 96, 0));
        dataTmp.add(new PowerItem().createEvent(1490856354, 96, 2));
        dataTmp.add(new PowerItem().createEvent(1490856403, 98, 2));
        dataTmp.add(new PowerItem().createEvent(1490856477, 98, 2));
        dataTmp.add(new PowerItem().createEvent(1490856563, 99, 2));
        dataTmp.add(new PowerItem().createEvent(1490856823, 100, 2));

        dataTmp.add(new PowerItem().createEvent(1490859163, 100, 0));
        dataTmp.add(new PowerItem().createEvent(1490859281, 99, 0));
        dataTmp.add(new PowerItem().createEvent(1490859764, 98, 0));
        dataTmp.add(new PowerItem().createEvent(1490860141, 97, 0));
        dataTmp.add(new PowerItem().createEvent(1490861414, 96, 0));
        dataTmp.add(new PowerItem().createEvent(1490861921, 95, 0));
        dataTmp.add(new PowerItem().createEvent(1490862476, 94, 0));
        dataTmp.add(new PowerItem().createEvent(1490863017, 93, 0));
        dataTmp.add(new PowerItem().createEvent(1490863548, 92, 0));
        dataTmp.add(new PowerItem().createEvent(1490864033, 91, 0));
        dataTmp.add(new PowerItem().createEvent(1490864534, 90, 0));
        dataTmp.add(new PowerItem().createEvent(1490865098, 89, 0));
        dataTmp.add(new PowerItem().createEvent(1490865583, 88, 0));
        dataTmp.add(new PowerItem().createEvent(1490866248, 87, 0));
        dataTmp.add(new PowerItem().createEvent(1490866793, 86, 0));
        dataTmp.add(new PowerItem().createEvent(1490867241, 85, 0));
        dataTmp.add(new PowerItem().createEvent(1490867891, 84, 0));
        dataTmp.add(new PowerItem().createEvent(1490868273, 83, 0));
        dataTmp.add(new PowerItem().createEvent(1490868962, 82, 0));
        dataTmp.add(new PowerItem().createEvent(1490869501, 81, 0));
        dataTmp.add(new PowerItem().createEvent(1490869976, 80, 0));
        dataTmp.add(new PowerItem().createEvent(1490870464, 79, 0));
        dataTmp.add(new PowerItem().createEvent(1490870909, 78, 0));
        dataTmp.add(new PowerItem().createEvent(1490871464, 77, 0));
        dataTmp.add(new PowerItem().createEvent(1490872206, 76, 0));
        dataTmp.add(new PowerItem().createEvent(1490872729, 75, 0));
        dataTmp.add(new PowerItem().createEvent(1490873180, 74, 0));
        dataTmp.add(new PowerItem().createEvent(1490873733, 73, 0));
        dataTmp.add(new PowerItem().createEvent(1490874201, 72, 0));
        dataTmp.add(new PowerItem().createEvent(1490874838, 71, 0));
        dataTmp.add(new PowerItem().createEvent(1490875321, 70, 0));
        dataTmp.add(new PowerItem().createEvent(1490875877, 69, 0));
        dataTmp.add(new PowerItem().createEvent(1490876451, 68, 0));
        dataTmp.add(new PowerItem().createEvent(1490876980, 67, 0));
        dataTmp.add(new PowerItem().createEvent(1490877512, 66, 0));
        dataTmp.add(new PowerItem().createEvent(1490878010, 65, 0));
        dataTmp.add(new PowerItem().createEvent(1490878587, 64, 0));
        dataTmp.add(new PowerItem().createEvent(1490878874, 64, 2));
        dataTmp.add(new PowerItem().createEvent(1490878876, 64, 0));
        dataTmp.add(new PowerItem().createEvent(1490878878, 64, 2));
        dataTmp.add(new PowerItem().createEvent(1490878878, 64, 0));
        dataTmp.add(new PowerItem().createEvent(1490878879, 64, 2));
        dataTmp.add(new PowerItem().createEvent(1490878881, 64, 0));
        dataTmp.add(new PowerItem().createEvent(1490878888, 64, 2));
        dataTmp.add(new PowerItem().createEvent(1490878910, 65, 2));
        dataTmp.add(new PowerItem().createEvent(1490878929, 65, 2));
        dataTmp.add(new PowerItem().createEvent(1490878950, 66, 2));
        dataTmp.add(new PowerItem().createEvent(1490878990, 67, 2));
        dataTmp.add(new PowerItem().createEvent(1490879030, 68, 2));
        dataTmp.add(new PowerItem().createEvent(1490879043, 68, 0));
        dataTmp.add(new PowerItem().createEvent(1490879090, 67, 0));
        dataTmp.add(new PowerItem().createEvent(1490879425, 66, 0));
        dataTmp.add(new PowerItem().createEvent(1490879605, 65, 0));
        dataTmp.add(new PowerItem().createEvent(1490879705, 64, 0));
        dataTmp.add(new PowerItem().createEvent(1490879890, 63, 0));
        dataTmp.add(new PowerItem().createEvent(1490880589, 62, 0));
        dataTmp.add(new PowerItem().createEvent(1490880888, 61, 0));
        dataTmp.add(new PowerItem().createEvent(1490881364, 60, 0));
        dataTmp.add(new PowerItem().createEvent(1490881813, 59, 0));
        dataTmp.add(new PowerItem().createEvent(1490881990, 58, 0));
        dataTmp.add(new PowerItem().createEvent(1490882465, 57, 0));
        dataTmp.add(new PowerItem().createEvent(1490882772, 56, 0));
        dataTmp.add(new PowerItem().createEvent(1490883257, 55, 0));
        dataTmp.add(new PowerItem().createEvent(1490883945, 54, 0));
        dataTmp.add(new PowerItem().createEvent(1490884193, 53, 0));
        dataTmp.add(new PowerItem().createEvent(1490884878, 52, 0));
        dataTmp.add(new PowerItem().createEvent(1490886757, 51, 0));
        dataTmp.add(new PowerItem().createEvent(1490887974, 50, 0));
        dataTmp.add(new PowerItem().createEvent(1490888421, 49, 0));
        dataTmp.add(new PowerItem().createEvent(1490889043, 48, 0));
        dataTmp.add(new PowerItem().createEvent(1490889483, 47, 0));
        dataTmp.add(new PowerItem().createEvent(1490889904, 46, 0));
        dataTmp.add(new PowerItem().createEvent(1490890697, 45, 0));
        dataTmp.add(new PowerItem().createEvent(1490891877, 44, 0));
        dataTmp.add(new PowerItem().createEvent(1490892556, 43, 0));
        dataTmp.add(new PowerItem().createEvent(1490893182, 42, 0));
        dataTmp.add(new PowerItem().createEvent(1490893638, 41, 0));
        dataTmp.add(new PowerItem().createEvent(1490894011, 40, 0));
        dataTmp.add(new PowerItem().createEvent(1490894562, 39, 0));
        dataTmp.add(new PowerItem().createEvent(1490895082, 38, 0));
        dataTmp.add(new PowerItem().createEvent(1490895660, 37, 0));
        dataTmp.add(new PowerItem().createEvent(1490896200, 36, 0));
        dataTmp.add(new PowerItem().createEvent(1490897373, 35, 0));
        dataTmp.add(new PowerItem().createEvent(1490897404, 35, 1));
        dataTmp.add(new PowerItem().createEvent(1490897420, 36, 1));
        dataTmp.add(new PowerItem().createEvent(1490897462, 37, 1));
        dataTmp.add(new PowerItem().createEvent(1490897503, 38, 1));
        dataTmp.add(new PowerItem().createEvent(1490897544, 39, 1));
        dataTmp.add(new PowerItem().createEvent(1490897585, 40, 1));
        dataTmp.add(new PowerItem().createEvent(1490897626, 41, 1));
        dataTmp.add(new PowerItem().createEvent(1490897668, 42, 1));
        dataTmp.add(new PowerItem().createEvent(1490897709, 43, 1));
        dataTmp.add(new PowerItem().createEvent(1490897729, 44, 1));
        dataTmp.add(new PowerItem().createEvent(1490897770, 45, 1));
        dataTmp.add(new PowerItem().createEvent(1490897810, 46, 1));
        dataTmp.add(new PowerItem().createEvent(1490897852, 47, 1));
        dataTmp.add(new PowerItem().createEvent(1490897895, 48, 1));
        dataTmp.add(new PowerItem().createEvent(1490897933, 49, 1));
        dataTmp.add(new PowerItem().createEvent(1490897973, 50, 1));
        dataTmp.add(new PowerItem().createEvent(1490898013, 51, 1));
        dataTmp.add(new PowerItem().createEvent(1490898054, 52, 1));
        dataTmp.add(new PowerItem().createEvent(1490898095, 53, 1));
        dataTmp.add(new PowerItem().createEvent(1490898140, 54, 1));
        dataTmp.add(new PowerItem().createEvent(1490898177, 55, 1));
        dataTmp.add(new PowerItem().createEvent(1490898218, 56, 1));
        dataTmp.add(new PowerItem().createEvent(1490898259, 57, 1));
        dataTmp.add(new PowerItem().createEvent(1490898300, 58, 1));
        dataTmp.add(new PowerItem().createEvent(1490898341, 59, 1));
        dataTmp.add(new PowerItem().createEvent(1490898386, 60, 1));
        dataTmp.add(new PowerItem().createEvent(1490898423, 61, 1));
        dataTmp.add(new PowerItem().createEvent(1490898464, 62, 1));
        dataTmp.add(new PowerItem().createEvent(1490898505, 63, 1));
        dataTmp.add(new PowerItem().createEvent(1490898546, 64, 1));
        dataTmp.add(new PowerItem().createEvent(1490898587, 65, 1));
        dataTmp.add(new PowerItem().createEvent(1490898632, 66, 1));
        dataTmp.add(new PowerItem().createEvent(1490898668, 67, 1));
        dataTmp.add(new PowerItem().createEvent(1490898710, 68, 1));
        dataTmp.add(new PowerItem().createEvent(1490898751, 69, 1));
        dataTmp.add(new PowerItem().createEvent(1490898792, 70, 1));
        dataTmp.add(new PowerItem().createEvent(1490898833, 71, 1));
        dataTmp.add(new PowerItem().createEvent(1490898873, 72, 1));
        dataTmp.add(new PowerItem().createEvent(1490898913, 73, 1));
        dataTmp.add(new PowerItem().createEvent(1490898953, 74, 1));
        dataTmp.add(new PowerItem().createEvent(1490898993, 75, 1));
        dataTmp.add(new PowerItem().createEvent(1490899033, 76, 1));
        dataTmp.add(new PowerItem().createEvent(1490899073, 77, 1));
        dataTmp.add(new PowerItem().createEvent(1490899117, 78, 1));
        dataTmp.add(new PowerItem().createEvent(1490899174, 79, 1));
        dataTmp.add(new PowerItem().createEvent(1490899214, 80, 1));
        dataTmp.add(new PowerItem().createEvent(1490899252, 81, 1));
        dataTmp.add(new PowerItem().createEvent(1490899294, 82, 1));
        dataTmp.add(new PowerItem().createEvent(1490899334, 83, 1));
        dataTmp.add(new PowerItem().createEvent(1490899374, 84, 1));
        dataTmp.add(new PowerItem().createEvent(1490899414, 85, 1));
        dataTmp.add(new PowerItem().createEvent(1490899474, 86, 1));
        dataTmp.add(new PowerItem().createEvent(1490899534, 87, 1));
        dataTmp.add(new PowerItem().createEvent(1490899594, 88, 1));
        dataTmp.add(new PowerItem().createEvent(1490899654, 89, 1));
        dataTmp.add(new PowerItem().createEvent(1490899734, 90, 1));
        dataTmp.add(new PowerItem().createEvent(1490899794, 91, 1));
        dataTmp.add(new PowerItem().createEvent(1490899859, 92, 1));
        dataTmp.add(new PowerItem().createEvent(1490899914, 93, 1));
        dataTmp.add(new PowerItem().createEvent(1490900014, 94, 1));
        dataTmp.add(new PowerItem().createEvent(1490900140, 95, 1));
        dataTmp.add(new PowerItem().createEvent(1490900295, 96, 1));
        dataTmp.add(new PowerItem().createEvent(1490900375, 97, 1));
        dataTmp.add(new PowerItem().createEvent(1490900575, 98, 1));
        dataTmp.add(new PowerItem().createEvent(1490900935, 99, 1));
        dataTmp.add(new PowerItem().createEvent(1490901336, 100, 1));

        dataTmp.add(new PowerItem().createEvent(1490901564, 100, 0));
        dataTmp.add(new PowerItem().createEvent(1490901579, 100, 1));


        dataTmp.add(new PowerItem().createEvent(1490938204, 100, 0));
        dataTmp.add(new PowerItem().createEvent(1490938365, 99, 0));
        dataTmp.add(new PowerItem().createEvent(1490938982, 98, 0));
        dataTmp.add(new PowerItem().createEvent(1490939729, 97, 0));
        dataTmp.add(new PowerItem().createEvent(1490939887, 96, 0));
        dataTmp.add(new PowerItem().createEvent(1490940494, 96, 1));
        dataTmp.add(new PowerItem().createEvent(1490940501, 96, 0));
        dataTmp.add(new PowerItem().createEvent(1490940504, 96, 2));
        dataTmp.add(new PowerItem().createEvent(1490940626, 97, 2));
        dataTmp.add(new PowerItem().createEvent(1490940666, 99, 2));
        dataTmp.add(new PowerItem().createEvent(1490940906, 100, 2));

        dataTmp.add(new PowerItem().createEvent(1490942670, 100, 0));
        dataTmp.add(new PowerItem().createEvent(1490942770, 99, 0));
        dataTmp.add(new PowerItem().createEvent(1490943155, 98, 0));
        dataTmp.add(new PowerItem().createEvent(1490944550, 97, 0));
        dataTmp.add(new PowerItem().createEvent(1490947126, 96, 0));
        dataTmp.add(new PowerItem().createEvent(1490948696, 96, 2));
        dataTmp.add(new PowerItem().createEvent(1490948741, 96, 2));
        dataTmp.add(new PowerItem().createEvent(1490948774, 96, 0));
        dataTmp.add(new PowerItem().createEvent(1490948811, 96, 2));
        dataTmp.add(new PowerItem().createEvent(1490948934, 97, 2));
        dataTmp.add(new PowerItem().createEvent(1490948954, 98, 2));



        // Kept in mData as well, because calculatePrediction reads mData rather than the trimmed
        // window.
        this.mData = dataTmp;
        processCurrentData(mData);
    }



}
