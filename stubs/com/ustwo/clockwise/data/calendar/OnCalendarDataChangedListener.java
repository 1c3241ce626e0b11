/*
 * Stand-in for com.ustwo.clockwise.data.calendar.OnCalendarDataChangedListener (clockwise watch-face
 * library), which no registry here serves. Written from its callers in this tree
 * (WearConfigActivity implements it): told the current calendar events.
 */
package com.ustwo.clockwise.data.calendar;

import java.util.List;

public interface OnCalendarDataChangedListener {

    void onCalendarDataChanged(List<CalendarEvent> calendarEvents);
}
