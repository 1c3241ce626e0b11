/*
 * Binds one settings-style list row: it caches optional child views, fills in text, icon and
 * remote image, and in setLocked applies either usable or read-only styling along with click
 * handling. Any child view lookup may come back null because row layouts differ, so every setter
 * checks its view before use. setLocked reads flags that setImage, setColored, setCircleOnly,
 * setSmallCircle and setFgColor store, so those calls must come first for a given bind. The holder
 * registers itself as the row's click listener only while the row is usable, and onClick does
 * nothing here, so subclasses can override it.
 */
package bribevan.android.watchface.base.list.viewholder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import bribevan.android.watchface.base.App;
import bribevan.android.watchface.base.R;

public class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * Any of these may be null when the inflated layout has no view with the matching id.
     */
    protected ImageView iconImageView, iconCircleImageView, iconBgImageView;
    protected TextView title, desc;
    protected View row;
    /**
     * Only setLocked changes these two flags, and both isLocked and setLocked read them.
     */
    protected boolean isLockable, isUnlocked;
    protected ImageView imageImageView;
    protected View lockedLayout;

    /**
     * When isColored is true, setLocked leaves the main icon's visibility and tint alone, so the
     * icon keeps its own colors.
     */
    protected boolean isColored;
    private boolean isCircleOnly, isSmallCircle;
    private boolean isImageRow;
    /**
     * In circle-only mode setLocked tints the circle with fgColor instead of the usable or
     * read-only color.
     */
    private int fgColor;

    public BaseViewHolder(View pView) {
        super(pView);
        imageImageView = (ImageView) pView.findViewById(R.id.image);
        lockedLayout = pView.findViewById(R.id.lockedLayout);
        iconImageView = (ImageView) pView.findViewById(R.id.icon);
        iconBgImageView = (ImageView) pView.findViewById(R.id.iconBg);
        iconCircleImageView = (ImageView) pView.findViewById(R.id.iconFg);
        title = (TextView) pView.findViewById(R.id.title);
        desc = (TextView) pView.findViewById(R.id.desc);
        row = pView.findViewById(R.id.rowItem);

        // A new holder is not lockable, so isLocked stays false until setLocked runs.
        isLockable = false;
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * The image-row flag is set whenever the image view exists, even for an empty or null link,
     * which loads nothing; setLocked then uses the image-row layout.
     */
    public void setImage(String pLink, Context pCtx) {
        if (imageImageView != null) {
            if (!TextUtils.isEmpty(pLink))
                Picasso.with(pCtx).load(pLink).into(imageImageView);
            isImageRow = true;
        }
    }

    public void setIcon(int resId) {
        // Resource id 0 is skipped and the current icon stays; a null bitmap is skipped the same
        // way below.
        if (iconImageView != null && resId != 0)
            iconImageView.setImageResource(resId);
    }

    public void setCircleIvGone() {
        if (iconCircleImageView != null)
            iconCircleImageView.setVisibility(View.GONE);
    }

    public void setBitmap(Bitmap b) {
        if (iconImageView != null && b != null)
            iconImageView.setImageBitmap(b);
    }

    public void setTitle(String val) {
        if (title != null)
            title.setText(val);
    }

    public void setDesc(String val) {
        if (desc != null) {
            // Null or empty text hides the description entirely rather than leaving a blank line.
            desc.setVisibility(!TextUtils.isEmpty(val) ? View.VISIBLE : View.GONE);
            desc.setText(val);
        }
    }

    public boolean isLocked() {
        // True only when the row is lockable and not unlocked; for example, setLocked(true, false)
        // still gives false because the row is not lockable.
        return !((isLockable && !isUnlocked) ? false : true);
    }

    /**
     * val means locked. For example, (true, true) makes the row unusable: the background gets the
     * read-only tint, text and icon turn grey, and clicks are detached. Both (false, true) and
     * (true, false) leave the row usable, with teal background, white text and an attached
     * listener.
     */
    public void setLocked(boolean val, boolean pIsLockable) {
        isLockable = pIsLockable;
        isUnlocked = !val;
        boolean isUsable = (isLockable && !isUnlocked) ? false : true;

        int color = ContextCompat.getColor(App.getInstance().getApplicationContext(), isUsable ? R.color.teal_65 : R.color.read_only_icon);
        // Image rows keep white text even when unusable, because lockedLayout is shown to mark the
        // lock instead.
        int iconAndTextColor = (isUsable || isImageRow) ? Color.WHITE : ContextCompat.getColor(App.getInstance().getApplicationContext(), R.color.read_only_text);

        if (iconImageView != null)
            iconImageView.setEnabled(isUsable);
        if (iconBgImageView != null)
            iconBgImageView.setEnabled(isUsable);

        // row is used without a null check, so any layout bound through setLocked must contain
        // rowItem.
        if (isUsable)
            row.setOnClickListener(this);
        else
            row.setOnClickListener(null);

        if (iconBgImageView != null)
            setTintToImageView(color, iconBgImageView);
        if (iconImageView != null && !isColored) {
            iconImageView.setVisibility(View.VISIBLE);
            setTintToImageView(iconAndTextColor, iconImageView);
        }
        if (title != null)
            title.setTextColor(iconAndTextColor);
        if (desc != null)
            desc.setTextColor(iconAndTextColor);

        // One of three layouts applies: circle-only, with either the small circle shown over the
        // icon or only the background tinted; image row; or a plain icon row with the small circle
        // hidden.
        if (isCircleOnly) {
            if (isSmallCircle) {
                if (iconCircleImageView != null) {
                    iconCircleImageView.setVisibility(View.VISIBLE);
                    setTintToImageView(fgColor, iconCircleImageView);
                }
            } else {
                // Large circle: the icon and the small circle are hidden, and the background view
                // is retinted with fgColor, which replaces the usable or read-only tint set above.
                if (iconImageView != null)
                    iconImageView.setVisibility(View.GONE);
                setCircleIvGone();
                if (iconBgImageView != null) {
                    iconBgImageView.setVisibility(View.VISIBLE);
                    setTintToImageView(fgColor, iconBgImageView);
                }
            }
        } else if (isImageRow) {
            if (imageImageView != null)
                imageImageView.setVisibility(View.VISIBLE);
            if (iconImageView != null)
                iconImageView.setVisibility(View.GONE);

            setCircleIvGone();
            // lockedLayout is visible exactly when the row is unusable.
            if (lockedLayout != null)
                if (isUsable)
                    lockedLayout.setVisibility(View.GONE);
                else
                    lockedLayout.setVisibility(View.VISIBLE);
        } else {
            setCircleIvGone();
        }
    }

    protected void setTintToImageView(int pTargetColor, ImageView pImageView) {
        // mutate gives this view its own drawable state, so tinting does not recolor other views
        // that share the same drawable resource. Before M, a SRC_IN color filter paints the color
        // over the drawable's opaque pixels instead of using setTint.
        Drawable drawable = DrawableCompat.wrap(pImageView.getDrawable());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            DrawableCompat.setTint(drawable.mutate(), pTargetColor);
        else
            drawable.mutate().setColorFilter(pTargetColor, PorterDuff.Mode.SRC_IN);
        // The wrapped, tinted drawable has to be set back on the view, or the view keeps drawing
        // the unwrapped one.
        pImageView.setImageDrawable(drawable);
        pImageView.invalidate();
    }

    /**
     * id and key are plain tags kept for callers; nothing in this class reads them.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    private int id;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    private String key;


    public boolean isColored() {
        return isColored;
    }

    public void setColored(boolean colored) {
        isColored = colored;
    }

    public boolean isCircleOnly() {
        return isCircleOnly;
    }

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
}
