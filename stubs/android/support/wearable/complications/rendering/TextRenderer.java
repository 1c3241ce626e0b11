/*
 * Stand-in for android.support.wearable.complications.rendering.TextRenderer (wearable support library),
 * which no registry here serves. Written from its callers in this tree (BaseFeaturesWatchFace: setPaint,
 * setText, setMaxLines, setGravity, setAlignment, draw(Canvas, Rect), requestUpdateLayout): draws text
 * wrapped into the bounds with the given paint, at most maxLines lines (the last one ellipsized), each
 * line aligned by the alignment, the block placed vertically in the bounds by the gravity (TOP,
 * CENTER_VERTICAL or BOTTOM).
 */
package android.support.wearable.complications.rendering;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;

public class TextRenderer {

    private TextPaint mPaint;
    private CharSequence mText;
    private int mMaxLines = 1;
    private int mGravity = Gravity.CENTER;
    private Layout.Alignment mAlignment = Layout.Alignment.ALIGN_CENTER;
    private final Rect mBounds = new Rect();
    private StaticLayout mLayout;
    private boolean mNeedUpdateLayout = true;

    public TextRenderer() {
    }

    public void setPaint(TextPaint paint) {
        mPaint = paint;
        mNeedUpdateLayout = true;
    }

    public void setText(CharSequence text) {
        if (!TextUtils.equals(mText, text)) {
            mText = text;
            mNeedUpdateLayout = true;
        }
    }

    public void setMaxLines(int maxLines) {
        if (maxLines > 0 && mMaxLines != maxLines) {
            mMaxLines = maxLines;
            mNeedUpdateLayout = true;
        }
    }

    public void setGravity(int gravity) {
        mGravity = gravity;
    }

    public void setAlignment(Layout.Alignment alignment) {
        if (mAlignment != alignment) {
            mAlignment = alignment;
            mNeedUpdateLayout = true;
        }
    }

    /**
     * The paint changed (for example its text size): the next draw lays the text out again.
     */
    public void requestUpdateLayout() {
        mNeedUpdateLayout = true;
    }

    public void draw(Canvas canvas, Rect bounds) {
        if (TextUtils.isEmpty(mText) || mPaint == null || bounds.width() <= 0) {
            return;
        }
        if (mNeedUpdateLayout || mLayout == null || !mBounds.equals(bounds)) {
            mBounds.set(bounds);
            mLayout = StaticLayout.Builder.obtain(mText, 0, mText.length(), mPaint, bounds.width())
                    .setAlignment(mAlignment)
                    .setMaxLines(mMaxLines)
                    .setEllipsize(TextUtils.TruncateAt.END)
                    .build();
            mNeedUpdateLayout = false;
        }
        float top;
        switch (mGravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.TOP:
                top = bounds.top;
                break;
            case Gravity.BOTTOM:
                top = bounds.bottom - mLayout.getHeight();
                break;
            default:
                top = bounds.top + (bounds.height() - mLayout.getHeight()) / 2f;
                break;
        }
        canvas.save();
        canvas.translate(bounds.left, top);
        mLayout.draw(canvas);
        canvas.restore();
    }
}
