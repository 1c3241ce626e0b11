/*
 * Both touch hooks ask the same listener. When it answers true in onInterceptTouchEvent, Android
 * takes the gesture away from the children and sends its later events to this layout's
 * onTouchEvent, where a second true answer consumes them. When it answers false, touches pass to
 * the children as in any LinearLayout.
 */
package bribevan.android.watchface.base.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * LinearLayout around the colour picker that lets a listener decide whether touches are taken
 * away from its children (the phone screen takes them while the picker is disabled).
 */
public class ColorPickerLinearLayout extends LinearLayout {

    private OnInterceptTouchEventListener mOnInterceptTouchEventListener;

    public ColorPickerLinearLayout(Context context) {
        super(context);
    }

    public ColorPickerLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnInterceptTouchEventListener(OnInterceptTouchEventListener listener) {
        mOnInterceptTouchEventListener = listener;
    }

    /**
     * Without a listener the layout behaves like a plain LinearLayout.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mOnInterceptTouchEventListener != null) {
            return mOnInterceptTouchEventListener.onInterceptTouchEvent(ev);
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Touches the layout intercepted end here: they are consumed and reach no child.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events reach here either after an intercept or when no child took them; a true answer
        // returns true at once, so LinearLayout's own handling never sees those events.
        if (mOnInterceptTouchEventListener != null && mOnInterceptTouchEventListener.onInterceptTouchEvent(event)) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnInterceptTouchEventListener {
        boolean onInterceptTouchEvent(MotionEvent ev);
    }
}
