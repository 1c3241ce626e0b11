/*
 * Base for settings list rows: a subclass picks the row layout and says whether the row gets a
 * ripple, and this class binds the icon, background, circle, title and description views. The XML
 * constructors read the desc, disabled, icon and title attributes into fields before inflating.
 * onFinishInflate then finds the child views by id and replays those fields through setTitle,
 * setDesc, setIcon and isPremiumUnlocked. isPremiumUnlocked applies colors, enabled state, ripple
 * and the circle modes, so changes to circle-only, small-circle or fgColor appear only after it
 * runs again.
 */
package bribevan.android.watchface.base.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bribevan.android.watchface.base.R;

public abstract class BaseConfigItemLayout extends LinearLayout {

    protected ImageView iconImageView;
    protected ImageView iconBgImageView;
    protected ImageView iconCircleImageView;
    protected TextView desc;
    protected TextView title;
    protected String mTitle;
    protected String mDesc;
    /**
     * True while the row is in its locked, greyed style; isPremiumUnlocked stores the negation of
     * its argument here.
     */
    protected boolean disabled;
    protected int mIconId;
    protected Context mContext;
    protected View row;
    /**
     * The circle mode flags, and fgColor below, are read only inside isPremiumUnlocked.
     */
    protected boolean isCircleOnly;
    protected boolean isSmallCircle;
    protected int fgColor;

    protected abstract int getBaseLayout();
    protected abstract boolean hasRipple();
    /**
     * Built from code without attributes, so mTitle and mDesc stay null, mIconId stays 0 and
     * disabled stays false.
     */
    public BaseConfigItemLayout(Context context) {
        super(context);
        initializeViews(context);
    }

    public BaseConfigItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        getAttributesFromXml(context, attrs);
        initializeViews(context);
    }

    public BaseConfigItemLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        getAttributesFromXml(context, attrs);
        initializeViews(context);

    }

    /**
     * Inflates the subclass layout with this view as the parent, so the row's views become
     * children of this LinearLayout; mContext is kept for the color and drawable lookups in
     * isPremiumUnlocked.
     */
    protected void initializeViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(getBaseLayout(), this);
        this.mContext = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        iconImageView = (ImageView) findViewById(R.id.icon);
        iconBgImageView = (ImageView) findViewById(R.id.iconBg);
        iconCircleImageView = (ImageView) findViewById(R.id.iconFg);
        title = (TextView) findViewById(R.id.title);
        desc = (TextView) findViewById(R.id.desc);
        row = findViewById(R.id.rowItem);

        // Applies the values read from XML now that the views are found; before this point the
        // view fields are null and every setter skips its work.
        setTitle(mTitle);
        setDesc(mDesc);
        setIcon(mIconId);
        isPremiumUnlocked(!disabled);
    }

    public void setIcon(int icon) {
        // Resource id 0 means no icon was given, so the layout's own image stays.
        if (iconImageView != null && icon != 0) {
            iconImageView.setImageResource(icon);
        }
    }

    public void setTitle(String title) {
        if (this.title != null) {
            this.title.setText(title);
        }
    }

    public void setDesc(String desc) {
        if (this.desc != null) {
            // Null or empty text hides the description with GONE, so it takes no space.
            this.desc.setVisibility(!TextUtils.isEmpty(desc) ? VISIBLE : GONE);
            this.desc.setText(desc);
        }
    }

    public void isPremiumUnlocked(boolean isUnlocked) {
        this.disabled = !isUnlocked;
        // Unlocked rows use teal_65 behind the icon and white for the icon and text; locked rows
        // use the read_only colors.
        int iconBgColor = ContextCompat.getColor(mContext, isUnlocked ? R.color.teal_65 : R.color.read_only_icon);
        int iconAndTextColor = isUnlocked ? Color.WHITE : ContextCompat.getColor(mContext, R.color.read_only_text);

        if (iconImageView != null) {
            iconImageView.setEnabled(isUnlocked);
        }
        if (iconBgImageView != null) {
            iconBgImageView.setEnabled(isUnlocked);
        }

        // When hasRipple is false, the background the layout sets is kept; a locked ripple row has
        // its background cleared, so it shows no touch feedback.
        if (row != null && hasRipple()) {

            if (isUnlocked) row.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ripple));
            else row.setBackground(null);
        }

        if (iconBgImageView != null) {
            setTintToImageView(iconBgColor, iconBgImageView);
        }

        if (iconImageView != null) {
            setTintToImageView(iconAndTextColor, iconImageView);
        }

        if (title != null) {
            title.setTextColor(iconAndTextColor);
        }

        if (desc != null) {
            desc.setTextColor(iconAndTextColor);
        }

        // This runs after the icon background was tinted above, so in large circle mode fgColor
        // replaces iconBgColor on that view; small circle mode tints the separate circle view and
        // leaves the icon showing.
        if (isCircleOnly) {

            if(isSmallCircle) {
                if (iconCircleImageView != null) {
                    iconCircleImageView.setVisibility(VISIBLE);
                    setTintToImageView(fgColor, iconCircleImageView);
                }
            }
            else{
                if (iconImageView != null) {
                    iconImageView.setVisibility(GONE);
                }
                setCircleIvGone();
                if (iconBgImageView != null) {
                    iconBgImageView.setVisibility(VISIBLE);
                    setTintToImageView(fgColor, iconBgImageView);
                }

            }
        } else {
            setCircleIvGone();
        }
    }


    public void setCircleIvGone(){
        if (iconCircleImageView != null) {
            iconCircleImageView.setVisibility(GONE);
        }
    }

    protected void setTintToImageView(int currentColor, ImageView imageView) {

        // mutate gives this view its own drawable state, so tinting does not change other users of
        // the same resource drawable; API 23 and up tint directly, and older versions use an
        // SRC_IN color filter.
        Drawable photoUploadDrawable = DrawableCompat.wrap(imageView.getDrawable());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            DrawableCompat.setTint(photoUploadDrawable.mutate(), currentColor);
        } else {
            photoUploadDrawable.mutate().setColorFilter(currentColor, PorterDuff.Mode.SRC_IN);
        }
        imageView.setImageDrawable(photoUploadDrawable);
        imageView.invalidate();
    }

    protected void getAttributesFromXml(Context context, AttributeSet attrs) {
        // The numeric indices follow the entry order of the BaseConfigItemLayout styleable array
        // (0 desc, 1 disabled, 2 icon, 3 title), so reordering its attributes would shift them.
        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.BaseConfigItemLayout);
        disabled = styledAttributes.getBoolean(1, false);
        mIconId = styledAttributes.getResourceId(2, 0);
        mTitle = styledAttributes.getString(3);
        mDesc = styledAttributes.getString(0);
        // Returns the TypedArray to the framework once its values sit in fields.
        styledAttributes.recycle();
    }

    public boolean isCircleOnly() {
        return isCircleOnly;
    }

    /**
     * The circle and color setters take effect only on the next isPremiumUnlocked call and do not
     * redraw by themselves.
     */
    public void setCircleOnly(boolean circleOnly) {
        isCircleOnly = circleOnly;
    }

    public int getFgColor() {
        return fgColor;
    }

    public void setFgColor(int fgColor) {
        this.fgColor = fgColor;
    }

    public boolean isSmallCircle() {
        return isSmallCircle;
    }

    public void setSmallCircle(boolean smallCircle) {
        isSmallCircle = smallCircle;
    }

    public boolean isDisabled(){
        return disabled;
    }

}
