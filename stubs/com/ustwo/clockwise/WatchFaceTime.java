/*
 * Stand-in for com.ustwo.clockwise.WatchFaceTime (clockwise watch-face library), which no registry here
 * serves. Written from its callers in this tree (ConfigurableConnectedWatchFace: getTime().toMillis,
 * onTimeChanged(oldTime, newTime) with hasMinuteChanged / hasHourChanged / hasDateChanged): the
 * watch face's time, set to now when made.
 */
package com.ustwo.clockwise;

import android.text.format.Time;

@SuppressWarnings("deprecation")
public class WatchFaceTime extends Time {

    public WatchFaceTime() {
        super();
        setToNow();
    }

    /**
     * True when the minute differs from the other time's, or any larger unit does.
     */
    public boolean hasMinuteChanged(WatchFaceTime otherTime) {
        return minute != otherTime.minute || hasHourChanged(otherTime);
    }

    public boolean hasHourChanged(WatchFaceTime otherTime) {
        return hour != otherTime.hour || hasDateChanged(otherTime);
    }

    public boolean hasDateChanged(WatchFaceTime otherTime) {
        return monthDay != otherTime.monthDay || month != otherTime.month || year != otherTime.year;
    }
}
