/*
 * Holds drawing measurements written for a reference size and scales them linearly to whatever
 * size the face is drawn at. Callers register colors, paints, floats, points and rects under
 * string keys, call render with the actual size, then read the scaled values back by key. Floats,
 * points and rects come back from applied lists that render rebuilds, so their getters find
 * nothing until render has run. Colors and paints are read straight from the registered lists, and
 * render changes paints in place. Each scaled value is value / baseSize * renderSize.
 */
package bribevan.android.watchface.base.model;

import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;

public class BaseSpec {

    /**
     * baseSize is the reference size the spec values were written for; renderSize is the size
     * given to the last render call and is 0 until then.
     */
    private float baseSize;
    private float renderSize;

    /**
     * Each kind keeps its registered spec values and, for floats, points, rects and RectFs, a
     * parallel applied list holding the values scaled by the latest render.
     */
    private List<BaseSpecItem<Float>> floatList;
    private List<BaseSpecItem<Float>> appliedFloatList;

    private List<BaseSpecItem<PointF>> pointList;
    private List<BaseSpecItem<PointF>> appliedPointList;

    private List<BaseSpecItem<Rect>> rectList;
    private List<BaseSpecItem<Rect>> appliedRectList;

    private List<BaseSpecItem<RectF>> rectFList;
    private List<BaseSpecItem<RectF>> appliedRectFList;

    private List<BaseSpecItem<Integer>> colorList;

    private List<BaseSpecItem<Paint>> paintList;
    /**
     * Keyed by object identity rather than equals, so each Paint instance keeps its own original
     * [textSize, strokeWidth] pair even if two paints compare equal.
     */
    private IdentityHashMap<Paint, float[]> paintSpecSizes;

    public BaseSpec(float pBaseSize) {
        baseSize = pBaseSize;

        floatList = new ArrayList<>();
        pointList = new ArrayList<>();
        appliedFloatList = new ArrayList<>();
        appliedPointList = new ArrayList<>();

        appliedRectList = new ArrayList<>();
        appliedRectFList = new ArrayList<>();

        colorList = new ArrayList<>();
        rectList = new ArrayList<>();
        rectFList = new ArrayList<>();
        paintList = new ArrayList<>();
        paintSpecSizes = new IdentityHashMap<>();
    }

    public void addColor(String pKey, int pValue) {
        // Adding appends without checking for an existing key; lookups stop at the first
        // case-insensitive match, so a later duplicate key is never returned.
        colorList.add(new BaseSpecItem<>(pKey, pValue));
    }

    public void addRect(String pKey, Rect pValue) {
        rectList.add(new BaseSpecItem<>(pKey, pValue));
    }

    public void addRectF(String pKey, RectF pValue) {
        rectFList.add(new BaseSpecItem<>(pKey, pValue));
    }

    public void addPaint(String pKey, Paint pValue) {
        paintList.add(new BaseSpecItem<>(pKey, pValue));
    }

    public void addF(String pKey, float pValue) {
        floatList.add(new BaseSpecItem<>(pKey, pValue));
    }

    public void addP(String pKey, PointF pValue) {
        pointList.add(new BaseSpecItem<>(pKey, pValue));
    }

    public Paint getPaint(String pKey) {
        // Searches the registered list, so it works before render; a null pKey or an unknown key
        // returns null.
        Paint retVal = null;
        for (BaseSpecItem<Paint> i : paintList) {
            if (i != null && i.key.equalsIgnoreCase(pKey)) {
                retVal = i.value;
                break;
            }
        }
        return retVal;
    }

    public int getColor(String pKey) {
        // Returned unchanged when no color key matches pKey.
        int retVal = -258561174;
        for (BaseSpecItem<Integer> i : colorList) {
            if (i != null && i.key.equalsIgnoreCase(pKey)) {
                retVal = i.value;
                break;
            }
        }
        return retVal;
    }

    public PointF getP(String pKey) {
        // Reads only the applied list, so before the first render this returns null for every key;
        // the same holds for getRect and getRectF.
        PointF retVal = null;

        for (BaseSpecItem<PointF> f : appliedPointList) {
            if (f != null && f.key.equalsIgnoreCase(pKey)) {
                retVal = f.value;
                break;
            }
        }

        return retVal;
    }

    public Rect getRect(String pKey) {
        Rect retVal = null;

        for (BaseSpecItem<Rect> f : appliedRectList) {
            if (f != null && f.key.equalsIgnoreCase(pKey)) {
                retVal = f.value;
                break;
            }
        }

        return retVal;
    }

    public RectF getRectF(String pKey) {
        RectF retVal = null;

        for (BaseSpecItem<RectF> f : appliedRectFList) {
            if (f != null && f.key.equalsIgnoreCase(pKey)) {
                retVal = f.value;
                break;
            }
        }

        return retVal;
    }

    public float getF(String pKey) {
        return getF(pKey, false);
    }

    public float getF(String pKey, boolean pRoundDown) {
        // The float form of getColor's fallback is returned when no applied key matches.
        // pRoundDown truncates toward zero: 12.7 becomes 12.0 and -3.6 becomes -3.0.
        float retVal = (float) -258561174;

        for (BaseSpecItem<Float> f : appliedFloatList) {
            if (f != null && f.key.equalsIgnoreCase(pKey)) {
                retVal = f.value;
                break;
            }
        }
        if (pRoundDown)
            retVal = (int) retVal;

        return retVal;
    }

    /**
     * Clears the applied lists and rebuilds them from the spec values, so results do not compound
     * across calls. Paint sizes are scaled from the values each Paint had when it was first
     * rendered.
     */
    public void render(float currentRenderSize) {
        renderSize = currentRenderSize;

        appliedFloatList.clear();
        appliedPointList.clear();
        appliedRectList.clear();
        appliedRectFList.clear();

        // Example with baseSize 320: text size 16 renders to 20 at size 400, and a later render at
        // 200 gives 10, because it scales the stored 16 and not the current 20, which would give
        // 12.5.
        for (BaseSpecItem<Paint> p : paintList) {
            if (p == null) continue;
            float[] spec = paintSpecSizes.get(p.value);
            if (spec == null) {
                spec = new float[]{p.value.getTextSize(), p.value.getStrokeWidth()};
                paintSpecSizes.put(p.value, spec);
            }
            float val = renderFloatValue(spec[0], currentRenderSize);
            p.value.setTextSize(val);
            val = renderFloatValue(spec[1], currentRenderSize);
            p.value.setStrokeWidth(val);
        }
        for (BaseSpecItem<Float> f : floatList) {
            if (f == null) continue;
            float val = renderFloatValue(f.value, currentRenderSize);
            appliedFloatList.add(new BaseSpecItem<>(f.key, val));
        }
        for (BaseSpecItem<PointF> f : pointList) {
            if (f == null) continue;
            PointF val = renderPointValue(f.value, currentRenderSize);
            appliedPointList.add(new BaseSpecItem<>(f.key, val));
        }
        for (BaseSpecItem<Rect> f : rectList) {
            if (f == null) continue;
            Rect resizedRect = new Rect();
            // The edges are scaled and then cast to int, which drops the fraction: left 10 with
            // baseSize 320 and size 400 gives 12.5, stored as 12.
            resizedRect.set((int) renderFloatValue(f.value.left, currentRenderSize),
                    (int) renderFloatValue(f.value.top, currentRenderSize),
                    (int) renderFloatValue(f.value.right, currentRenderSize),
                    (int) renderFloatValue(f.value.bottom, currentRenderSize));
            appliedRectList.add(new BaseSpecItem<>(f.key, resizedRect));
        }
        for (BaseSpecItem<RectF> f : rectFList) {
            if (f == null) continue;
            RectF resizedFRect = new RectF();
            resizedFRect.set(renderFloatValue(f.value.left, currentRenderSize),
                    renderFloatValue(f.value.top, currentRenderSize),
                    renderFloatValue(f.value.right, currentRenderSize),
                    renderFloatValue(f.value.bottom, currentRenderSize));
            appliedRectFList.add(new BaseSpecItem<>(f.key, resizedFRect));
        }
    }

    public float renderFloatValue(float pSpecValue, float pCurrentRenderSize) {
        // Float division, so a baseSize of 0 yields Infinity or NaN rather than throwing.
        return (pSpecValue / baseSize) * pCurrentRenderSize;
    }

    public float renderFloatValue(float pSpecValue) {
        // Uses the size from the last render, so before any render every result is 0 for a nonzero
        // baseSize.
        return renderFloatValue(pSpecValue, renderSize);
    }

    public float getBaseSize() {
        return baseSize;
    }

    public float getRenderSize() {
        return renderSize;
    }

    public PointF renderPointValue(PointF pSpecValue, float pCurrentRenderSize) {
        // A null point gives null; otherwise a new PointF is made, so the registered spec point is
        // never changed.
        PointF output;
        if (pSpecValue == null)
            output = null;
        else {
            output = new PointF();
            output.set(renderFloatValue(pSpecValue.x, pCurrentRenderSize), renderFloatValue(pSpecValue.y, pCurrentRenderSize));
        }
        return output;
    }

    /**
     * Scales pKoo so that its larger coordinate equals pBitmapSize while keeping the ratio: (200,
     * 100) with size 50 gives rate 0.25 and the point (50, 25). A size of 0 returns null.
     */
    public PointF renderPointValue(float pBitmapSize, PointF pKoo) {
        PointF output;
        if (pBitmapSize == 0f)
            output = null;
        else {
            output = new PointF();
            float oldMax = Math.max(pKoo.x, pKoo.y);
            float renderRate = pBitmapSize / oldMax;

            output.set(pKoo.x * renderRate, pKoo.y * renderRate);
        }
        return output;
    }
}
