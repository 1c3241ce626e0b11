/*
 * Keeps the watch face's calendar events in one shared instance, coloured, filtered, ordered and
 * layered for drawing. setData() keeps the raw list, and processEventData() rebuilds the visible
 * list from it. Events without their own colour get one, either from the calendar colour or from a
 * palette loaded by initColor() and remembered per event id. Ended timed events are dropped, and
 * all-day events are kept only when enabled. The result is sorted and given overlap layers through
 * setOrder(), a rotating next event is picked, and the listener receives both. setContext() must
 * come before initColor(), and without a palette, generated colours fall back to black.
 */
package bribevan.android.watchface.base.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.Log;

import com.github.lzyzsd.randomcolor.RandomColor;
import com.ustwo.clockwise.data.calendar.CalendarEvent;

import bribevan.android.watchface.base.ConfigManager;
import bribevan.android.watchface.base.model.EventColor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

import org.joda.time.DateTime;
import org.joda.time.Interval;

public class CalendarManager {

    private static CalendarManager instance;
    /**
     * This list is static and keyed by event id, so an id keeps the colour it first got across
     * every rebuild; lookups use an EventColor built from the id alone.
     */
    private static List<EventColor> mColorEventList;

    /**
     * Position of the last offered next event; it carries over between rebuilds, which is what
     * makes the choice rotate.
     */
    private static int index = 0;
    /**
     * Position in mColorList of the next palette colour to hand out, wrapping to 0 at the end.
     */
    private static int colorIndex = 0;
    private static RandomColor mRandomColor = new RandomColor();
    private static Random mRandom = new Random();

    private Context mCtx;
    private List<CalendarEvent> mData;
    /**
     * Unfiltered list from the last setData(), kept so processEvents() can rebuild it after a
     * setting changes.
     */
    private List<CalendarEvent> mSourceData;
    private boolean mIsTestMode;
    private boolean mShowAllDay;
    private OnCalendarDataChangedListener mListener;
    private List<Integer> mColorList;
    private int mAllDayColor;
    private CalendarEvent mNextEvent;

    public void setShowAllDayEvents(boolean showAllDay) {
        // The list is rebuilt only on a real change, since each rebuild also advances the
        // next-event rotation.
        if (mShowAllDay != showAllDay) {
            mShowAllDay = showAllDay;
            processEvents();
        }
    }

    public boolean showAllDayEvents() {
        return mShowAllDay;
    }

    public boolean hasEvent() {
        return mData != null && mData.size() > 0;
    }

    public boolean hasMoreEvents() {
        return mData != null && mData.size() > 1;
    }

    public int eventsCount() {
        return mData != null ? mData.size() : 0;
    }

    public void setData(List<CalendarEvent> data) {
        Log.d("H_WF CalendarEvent", "setData() data size:" + (data != null ? data.size() : 0));
        mSourceData = data;
        processEventData(data);
    }

    public List<CalendarEvent> getData() {
        return mData;
    }

    /**
     * Pager positions are 1-based here, and position 0 or anything past the last event gives null:
     * with three events, position 1 maps to the first event and 4 to null.
     */
    public CalendarEvent getEventByPage(int pagerPosition) {
        CalendarEvent c = null;
        int index = pagerPosition - 1;

        if (hasEvent()) {
            if (index >= 0 && index < eventsCount()) {
                c = mData.get(index);
            }
        }

        return c;
    }

    public CalendarEvent getNextEvent() {
        return mNextEvent;
    }

    public void setOnCalendarDataChanged(OnCalendarDataChangedListener l) {
        this.mListener = l;
    }

    public void processEvents() {
        processEventData(mSourceData);
    }

    /**
     * A null list leaves the current events and next event as they are, but the listener is still
     * notified.
     */
    private void processEventData(List<CalendarEvent> data) {
        if (data != null) {
            List<CalendarEvent> tempData = new ArrayList<>();

            // The previous list is emptied before the new one is built, so a list returned earlier
            // by getData() is cleared here.
            if (mData == null) {
                mData = Collections.synchronizedList(new ArrayList<CalendarEvent>());
            }
            mData.clear();

            Log.d("H_WF CalendarEvent", "--------- processEventData remove old events---------");

            for (CalendarEvent c : data) {

                if (c != null) {
                    // Only events with no display colour, or flagged with the default colour, are
                    // recoloured.
                    if (c.getDisplayColorVal() == 0 || c.hasEventDefaultColor()) {

                        int color;

                        // The calendar's own colour is used unless the config asks for generated
                        // colours on default-coloured events.
                        if(c.hasEventDefaultColor() && !ConfigManager.getInstance().generateDefaultEventColor()) {
                            color = CalendarColorUtils.getDisplayColor(c.getCalendarDisplayColorVal());
                        } else {
                            color = getAndPutColorById(c.getId());
                        }

                        try{
                            String intToHex = Integer.toHexString(color);
                            Log.d("H_WF CalendarEvent", "processEventData set color: " + color + " hex: " + intToHex + " to id: " + c.getId() + " event: " + c.toString());

                        } catch (Exception e) {}
                        // The colour is written into the event itself, so a rebuild from the same
                        // source skips this branch for that event unless hasEventDefaultColor()
                        // still holds.
                        c.setDisplayColorVal(color);
                    }

                    // All-day events pass whatever their end time; timed events pass only while
                    // their end lies in the future.
                    if (c.isAllDay() || c.isAllDay() || c.getJodaEnd().isAfter(System.currentTimeMillis())) {
                        if (c.isAllDay()) {
                            if (mShowAllDay) {
                                tempData.add(c);
                            }
                        } else {
                            tempData.add(c);
                        }
                    } else {
                        Log.d("H_WF CalendarEvent", "processEventData Removing old event: " + c.toString());
                    }
                }
            }

            Log.d("H_WF CalendarEvent", "--------- processEventData before sort---------");

            for (int i = 0; i < tempData.size(); i++) {
                tempData.get(i).printOder();
            }

            // Sorting must come first, because layerEvents() only compares each event with those
            // before it in the list.
            sortEvents(tempData);
            layerEvents(tempData);

            // rotate which event is offered as the next one on each refresh
            if (tempData.size() == 1) {
                mNextEvent = tempData.get(0);
            } else if (tempData.size() > 1) {
                // Starting from 0 with three events, successive rebuilds pick 1, 2, 0, 1; an index
                // left at or beyond the new last position restarts at 0.
                if (index >= tempData.size() - 1) {
                    index = 0;
                } else {
                    index++;
                }
                mNextEvent = tempData.get(index);
            } else {
                mNextEvent = null;
            }

            Log.d("H_WF CalendarEvent", "---------processEventData after sort---------");

            for (int i = 0; i < tempData.size(); i++) {
                tempData.get(i).printOder();
            }

            synchronized (mData) {
                mData = tempData;
            }
        }

        // This runs after every call, including one with a null source, so listeners must accept
        // an unchanged list and a null next event.
        if (mListener != null) {
            mListener.onCalendarDataChanged(mData, mNextEvent);
        }
    }

    private void deleteFromColorListById(long id) {
        if (mColorEventList != null) {
            EventColor c = new EventColor(id);
            if (mColorEventList.contains(c)) {
                mColorEventList.remove(c);
            }
        }
    }

    /**
     * Returns the colour stored for this id, or else takes the next palette colour and stores it;
     * it returns 0 only when the colour list is null.
     */
    private int getAndPutColorById(long id) {
        int color = 0;
        if (mColorEventList != null) {

            EventColor c = new EventColor(id);
            if (!mColorEventList.contains(c)) {
                color = getNextColor();
                c.setColor(color);
                mColorEventList.add(c);

            } else {
                EventColor savedColor = mColorEventList.get(mColorEventList.indexOf(c));
                if (savedColor != null) {
                    color = savedColor.getColor();
                }
            }
        }

        return color;
    }

    public void changeDataForTest() {
    }

    /**
     * Cycles through the palette: with three colours, calls return entries 0, 1, 2, 0. Without a
     * loaded palette it returns black and leaves the index alone.
     */
    public int getNextColor() {
        int color = Color.BLACK;

        if (mColorList != null) {
            if (colorIndex >= mColorList.size()) {
                colorIndex = 0;
            }

            color = mColorList.get(colorIndex);
            colorIndex++;
        }

        return color;
    }

    /**
     * Replaces the palette with every colour of the given array resource, with unreadable entries
     * becoming 0. It needs setContext() first, and colours already stored per id are kept.
     */
    public void initColor(int colorPaletteId) {

        TypedArray ta = mCtx.getResources().obtainTypedArray(colorPaletteId);

        if (mColorList == null) {
            mColorList = new ArrayList<>();
        }

        if (mColorList != null) {
            mColorList.clear();
            for (int i = 0; i < ta.length(); i++) {
                mColorList.add(ta.getColor(i, 0));
            }
        }

        // The TypedArray must be recycled once it has been read.
        ta.recycle();
    }

    /**
     * Sets each event's order to its layer among earlier overlapping events. For each event it
     * walks back through all earlier ones: an overlap adds one and writes the count, and a gap
     * resets the count to 0 without writing. Example: if C follows A and B and overlaps only B, B
     * gives 1 and A gives a gap, so C keeps order 1. An event that overlaps no earlier event is
     * not written at all.
     */
    public void layerEvents(final List<CalendarEvent> calendarEvents) {
        if (calendarEvents != null) {

            for (int i = calendarEvents.size() - 1; i >= 0; i--) {
                int layerIndex = 0;
                CalendarEvent calendarEvent = calendarEvents.get(i);
                Interval currentInterval = calendarEvent.getInterval();

                for (int j = i; j >= 0; j--) {
                    CalendarEvent nextCalendarEvent = null;

                    if (j - 1 >= 0) {
                        nextCalendarEvent = calendarEvents.get(j - 1);
                    }

                    if (currentInterval != null && nextCalendarEvent != null) {
                        Interval nextInterval = nextCalendarEvent.getInterval();

                        if (nextInterval != null) {
                            if (currentInterval.overlaps(nextInterval)) {
                                layerIndex++;
                                calendarEvent.setOrder(layerIndex);

                                Log.d("H_WF CalendarEvent", "-------------OVERLAP--------- calendarEvent: " + calendarEvent.toString() + " nextCalendarEvent: " + nextCalendarEvent.toString());

                            } else {
                                layerIndex = 0;
                                Log.d("H_WF CalendarEvent", "---------NOT OVERLAP--------- calendarEvent: " + calendarEvent.toString() + " nextCalendarEvent: " + nextCalendarEvent.toString());
                            }
                        }
                    }
                }
            }
        }
    }

    public void sortEvents(final List<CalendarEvent> events) {
        if (events != null) {
            // Timed events sort by start time, and on an equal start the longer one comes first.
            // Two all-day events compare equal. Other pairs involving an all-day or null-interval
            // event return -1 when c2 is drawn all-day, otherwise 1.
            Collections.sort(events, new Comparator<CalendarEvent>() {
                @Override
                public int compare(CalendarEvent c1, CalendarEvent c2) {
                    if (c1 != null && c2 != null && !c1.isDrawnAsAllDay() && !c2.isDrawnAsAllDay() && c2.getInterval() != null && c1.getInterval() != null) {
                        int dateComparsion = c1.getInterval().getStart().compareTo(c2.getInterval().getStart());

                        if (dateComparsion != 0) {
                            return dateComparsion;

                        } else if (c2.getMinuteBetween() > c1.getMinuteBetween()) {
                            return 1;

                        } else if (c1.getMinuteBetween() > c2.getMinuteBetween()) {
                            return -1;
                        }
                        return 0;

                    } else if (c1 != null && c2 != null && c1.isDrawnAsAllDay() && c2.isDrawnAsAllDay()) {
                        return 0;
                    } else if (c2 != null && c2.isDrawnAsAllDay()) {
                        return -1;
                    }

                    return 1;
                }
            });
        }
    }

    /**
     * initColor() needs this context to reach the resources.
     */
    public void setContext(Context ctx) {
        this.mCtx = ctx;
    }

    /**
     * The instance is created lazily on the first call, and all callers share it along with its
     * colour state.
     */
    public static CalendarManager getInstance() {

        if (instance == null) {
            instance = new CalendarManager();
        }

        return instance;
    }

    private CalendarManager() {
        mColorEventList = new ArrayList<>();
    }

    public interface OnCalendarDataChangedListener {
        void onCalendarDataChanged(List<CalendarEvent> data, CalendarEvent nextEvent);
    }

    /**
     * Only getMockData() assigns this value, from the palette; otherwise it stays 0.
     */
    public int getAllDayColor() {
        return mAllDayColor;
    }

    /**
     * Builds five sample events around today: two all-day ones for today and tomorrow, and three
     * timed ones, two of which run for several days. It also takes one palette colour as the
     * all-day colour, which advances the palette index.
     */
    private List<CalendarEvent> getMockData() {
        List<CalendarEvent> data = new ArrayList<>();

        DateTime now = new DateTime();
        int year = now.getYear();
        int month = now.getMonthOfYear();
        int day = now.getDayOfMonth();

        mAllDayColor = getNextColor();

        new CalendarEvent();

        CalendarEvent c5 = new CalendarEvent();
        c5.setId(235);
        c5.setTitle("Skype conference call with the team. This call will be about new. All day tomorow");
        c5.setStart(new DateTime(year, month, day, 0, 0).plusDays(1).toDate());
        c5.setEnd(new DateTime(year, month, day, 23, 0).plusDays(1).toDate());
        c5.setAllDay(true);

        data.add(c5);

        CalendarEvent c51 = new CalendarEvent();
        c51.setId(335);
        c51.setTitle("Skype conference call with the team. This call will be about new.");
        c51.setStart(new DateTime(year, month, day, 0, 0).toDate());
        c51.setEnd(new DateTime(year, month, day, 23, 0).toDate());
        c51.setAllDay(true);

        data.add(c51);

        CalendarEvent c13 = new CalendarEvent();
        c13.setId(19);
        c13.setTitle("Dinner with Nora");
        c13.setLocation("Keens Steakhouse, 72W 32th St NY 100818");
        c13.setStart(new DateTime(year, month, day, 4, 0).toDate());
        c13.setEnd(new DateTime(year, month, day, 8, 20).toDate());

        data.add(c13);

        CalendarEvent c1 = new CalendarEvent();
        c1.setId(21);
        c1.setTitle("Meeting with Oliver. Call to restaurant and booking the table");
        c1.setLocation("7 Times Square, New York, NY 10036");
        c1.setDescription("Talk about our new opportunities in the Czech republic");
        c1.setStart(new DateTime(year, month, day, 7, 30).plusDays(1).toDate());
        c1.setEnd(new DateTime(year, month, day, 22, 30).plusDays(5).toDate());

        data.add(c1);

        CalendarEvent cday = new CalendarEvent();
        cday.setId(20);
        cday.setTitle("Dinner with Nora. Call to restaurant and booking the table. Try to ask her for loan.");
        cday.setDescription("This is used by widgets to control text layout. You should not need to use this class directly unless you are implementing your own widget or custom display object, or would be tempted to call Canvas.drawText() directly.");
        cday.setLocation("Keens Steakhouse, 72W 32th St NY 100818");
        cday.setStart(new DateTime(year, month, day, 9, 10).toDate());
        cday.setEnd(new DateTime(year, month, day, 0, 30).plusDays(4).toDate());

        data.add(cday);

        return data;
    }
}
