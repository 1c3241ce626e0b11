/*
 * Stand-in for at.markushi.ui.CircleButton (circle-button library), which no registry here serves.
 * Written from its callers in this tree (WearConfigActivity, WearConfigActivityOld): an ImageView that a
 * layout inflates by this class name and that takes clicks. It reads no custom attributes.
 */
package at.markushi.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Draws no circle or pressed ring, unlike the library's button.
 */
public class CircleButton extends ImageView {

    public CircleButton(Context context) {
        super(context);
    }

    public CircleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
