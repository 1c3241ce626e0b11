/*
 * Stand-in for com.ustwo.clockwise.data.calendar.CalendarEvent (clockwise watch-face library), which no
 * registry here serves. Written from its callers in this tree (CalendarManager: colours, all-day,
 * interval, order and sorting; WearConfigActivity: getTitle): one calendar event.
 */
package com.ustwo.clockwise.data.calendar;

import android.util.Log;

import org.joda.time.DateTime;
import org.joda.time.Interval;

import java.util.Date;

public class CalendarEvent {

    private static final String TAG = "CalendarEvent";

    private long mId;
    private String mTitle;
    private String mLocation;
    private String mDescription;
    private Date mStart;
    private Date mEnd;
    private boolean mAllDay;
    private int mDisplayColorVal;
    private int mCalendarDisplayColorVal;
    private boolean mEventDefaultColor;
    private int mOrder;

    public CalendarEvent() {
    }

    public long getId() {
        return mId;
    }

    public void setId(long id) {
        mId = id;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setLocation(String location) {
        mLocation = location;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public void setStart(Date start) {
        mStart = start;
    }

    public void setEnd(Date end) {
        mEnd = end;
    }

    public boolean isAllDay() {
        return mAllDay;
    }

    public void setAllDay(boolean allDay) {
        mAllDay = allDay;
    }

    /**
     * The colour the event is shown in; 0 while it has none.
     */
    public int getDisplayColorVal() {
        return mDisplayColorVal;
    }

    public void setDisplayColorVal(int displayColorVal) {
        mDisplayColorVal = displayColorVal;
    }

    /**
     * The colour of the calendar the event belongs to.
     */
    public int getCalendarDisplayColorVal() {
        return mCalendarDisplayColorVal;
    }

    /**
     * True when the event has no colour of its own and shows its calendar's colour.
     */
    public boolean hasEventDefaultColor() {
        return mEventDefaultColor;
    }

    public DateTime getJodaEnd() {
        return mEnd != null ? new DateTime(mEnd) : null;
    }

    /**
     * Start to end; null without both dates or when the end lies before the start.
     */
    public Interval getInterval() {
        if (mStart == null || mEnd == null || mEnd.before(mStart)) {
            return null;
        }
        return new Interval(mStart.getTime(), mEnd.getTime());
    }

    /**
     * Minutes from start to end; 0 without both dates.
     */
    public long getMinuteBetween() {
        if (mStart == null || mEnd == null) {
            return 0;
        }
        return (mEnd.getTime() - mStart.getTime()) / 60000L;
    }

    /**
     * The layer the event is drawn in among the events it overlaps.
     */
    public void setOrder(int order) {
        mOrder = order;
    }

    /**
     * All-day events, and events that last a day or longer, are drawn with the all-day events.
     */
    public boolean isDrawnAsAllDay() {
        return mAllDay || getMinuteBetween() >= 24 * 60;
    }

    public void printOder() {
        Log.d(TAG, "order: " + mOrder + " " + toString());
    }

    @Override
    public String toString() {
        return "CalendarEvent{id=" + mId + ", title=" + mTitle + ", start=" + mStart + ", end=" + mEnd
                + ", allDay=" + mAllDay + ", location=" + mLocation + ", description=" + mDescription
                + ", displayColor=" + mDisplayColorVal + ", order=" + mOrder + "}";
    }
}
