/*
 * Associates an id with a color int; a color left unset stays 0.
 */
package bribevan.android.watchface.base.model;

public class EventColor {
    private long mId;
    private int mColor;

    public EventColor(long id) {
        mId = id;
    }

    public EventColor(long id, int color) {
        mId = id;
        mColor = color;
    }

    public int getColor() {
        return mColor;
    }

    public void setColor(int mColor) {
        this.mColor = mColor;
    }

    public long getId() {
        return mId;
    }

    public void setId(long mId) {
        this.mId = mId;
    }

    /**
     * Equality rests on the id alone and ignores the color; an id of 0 never matches anything, not
     * even the same object.
     */
    @Override
    public boolean equals(Object object) {
        boolean sameSame = false;

        if (object != null && object instanceof EventColor) {
            EventColor comparedItem = (EventColor) object;

            if (mId != 0 && mId == comparedItem.mId) {
                sameSame = true;
            }
        }

        return sameSame;
    }
}
