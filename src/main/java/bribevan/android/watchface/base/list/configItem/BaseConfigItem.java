/*
 * Holds the shared fields of one settings row, which BaseConfigAdapter reads through these getters
 * when binding a holder. Subclasses add only getConfigType and convenience constructors. Icon or
 * bitmap, lock state, id, key and colour flags are plain mutable fields whose defaults are zero,
 * false or null.
 */
package bribevan.android.watchface.base.list.configItem;

import android.graphics.Bitmap;

import bribevan.android.watchface.base.list.adapter.BaseConfigAdapter;

/**
 * Abstract because getConfigType from ConfigItemType is left to subclasses, which decide the view
 * type and hence the holder used.
 */
public abstract class BaseConfigItem implements BaseConfigAdapter.ConfigItemType {
    private String title;
    private int iconId;
    private boolean isLocked;
    private boolean isLockable;
    private Bitmap bitmap;
    private int id;
    private String key;
    private boolean isColored;
    private boolean isCircleOnly;
    private int fgColor;
    private boolean isSmallCircle;
    private String imageLink;

    public BaseConfigItem(String title) {
        this.title = title;
        this.isLockable = false;
    }

    public BaseConfigItem(String title, int iconId) {
        this.title = title;
        this.iconId = iconId;
        this.isLockable = false;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public boolean isLocked() {
        return isLocked;
    }

    /**
     * Marking a row locked or unlocked also makes it lockable. To hide the lock state again, call
     * setLockable(false) afterwards; calling the two in the other order leaves the row lockable.
     */
    public void setLocked(boolean locked) {
        isLocked = locked;
        this.isLockable = true;
    }

    public boolean isLockable() {
        return isLockable;
    }

    public void setLockable(boolean isLockable) {
        this.isLockable = isLockable;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * The adapter uses this to choose the bitmap over iconId. Setting the bitmap back to null
     * switches the row to the icon.
     */
    public boolean hasBitmap() {
        return bitmap != null;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }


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

    public String getImageLink() {
        return imageLink;
    }

    /**
     * Protected so only subclasses can set a link; ImageRowConfigItem exposes it through
     * setCustomImageLink.
     */
    protected void setImageLink(String imageLink) {
        this.imageLink = imageLink;
    }
}
