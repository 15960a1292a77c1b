package com.dradera.gaiyou.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import com.finance.lib.util.LogUtil;
import com.dradera.gaiyou.DianDianApplication;

import java.util.TimeZone;

/**
 * Writes repayment reminders into the system calendar (CalendarContract). Events are found again
 * by their title. The app needs the READ_CALENDAR/WRITE_CALENDAR permissions; without them the
 * calls log the SecurityException and change nothing. Run it off the main thread.
 */
public class CalendarUtil {

    private static final String CALENDAR_NAME = "DianDian";
    private static final String CALENDAR_ACCOUNT_NAME = "diandian@local";
    private static final String CALENDAR_ACCOUNT_TYPE = CalendarContract.ACCOUNT_TYPE_LOCAL;
    /** One hour, the length of a reminder event. */
    private static final long EVENT_DURATION = 60 * 60 * 1000L;
    /**
     * The event starts at 00:00 of the repayment day and its text says "tomorrow", so the alarm
     * goes off 14 hours earlier, at 10:00 of the day before.
     */
    private static final int REMIND_MINUTES_BEFORE = 14 * 60;

    private static CalendarUtil instance;
    private final Context context;

    private CalendarUtil(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized CalendarUtil getInstance() {
        if (instance == null) {
            instance = new CalendarUtil(DianDianApplication.getInstance());
        }
        return instance;
    }

    /**
     * Adds an event titled title, starting at startMillis and lasting an hour, with an alert
     * REMIND_MINUTES_BEFORE minutes earlier. Returns false when no calendar is available, the
     * permission is missing or the insert fails.
     */
    public boolean addEvent(String title, String description, long startMillis) {
        try {
            long calendarId = obtainCalendarId();
            if (calendarId < 0) {
                return false;
            }
            ContentResolver resolver = context.getContentResolver();
            ContentValues event = new ContentValues();
            event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
            event.put(CalendarContract.Events.TITLE, title);
            event.put(CalendarContract.Events.DESCRIPTION, description);
            event.put(CalendarContract.Events.DTSTART, startMillis);
            event.put(CalendarContract.Events.DTEND, startMillis + EVENT_DURATION);
            event.put(CalendarContract.Events.HAS_ALARM, 1);
            event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
            Uri eventUri = resolver.insert(CalendarContract.Events.CONTENT_URI, event);
            if (eventUri == null) {
                return false;
            }
            ContentValues reminder = new ContentValues();
            reminder.put(CalendarContract.Reminders.EVENT_ID, Long.parseLong(eventUri.getLastPathSegment()));
            reminder.put(CalendarContract.Reminders.MINUTES, REMIND_MINUTES_BEFORE);
            reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            return resolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder) != null;
        } catch (SecurityException | IllegalArgumentException e) {
            LogUtil.logError("CalendarUtil.addEvent: " + e);
            return false;
        }
    }

    /** Deletes every event with exactly this title; returns how many were deleted. */
    public int deleteEvent(String title) {
        if (title == null) {
            return 0;
        }
        try {
            return context.getContentResolver().delete(CalendarContract.Events.CONTENT_URI,
                    CalendarContract.Events.TITLE + " = ?", new String[]{title});
        } catch (SecurityException | IllegalArgumentException e) {
            LogUtil.logError("CalendarUtil.deleteEvent: " + e);
            return 0;
        }
    }

    /** The first calendar on the device, or a local one created for the app; -1 if none. */
    private long obtainCalendarId() {
        long id = firstCalendarId();
        if (id >= 0) {
            return id;
        }
        return createLocalCalendar();
    }

    private long firstCalendarId() {
        Cursor cursor = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, null, null, null);
        if (cursor == null) {
            return -1;
        }
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : -1;
        } finally {
            cursor.close();
        }
    }

    private long createLocalCalendar() {
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Calendars.NAME, CALENDAR_NAME);
        values.put(CalendarContract.Calendars.ACCOUNT_NAME, CALENDAR_ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDAR_ACCOUNT_TYPE);
        values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDAR_NAME);
        values.put(CalendarContract.Calendars.VISIBLE, 1);
        values.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        values.put(CalendarContract.Calendars.OWNER_ACCOUNT, CALENDAR_ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        values.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
        Uri uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, CALENDAR_ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDAR_ACCOUNT_TYPE)
                .build();
        Uri created = context.getContentResolver().insert(uri, values);
        return created == null ? -1 : Long.parseLong(created.getLastPathSegment());
    }
}
