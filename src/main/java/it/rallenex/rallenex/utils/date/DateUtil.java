/*
 * Converts between date strings, Date and Calendar values and the labels shown to the user, mostly
 * with Italian-locale patterns. The parsing helpers turn "yyyy-MM-dd" or "yyyy-MM-dd HH:mm:ss"
 * strings into Date objects, and the convert and format helpers build on them to print readable
 * dates and times. The availability helpers take an hour slot of an Availability and label its day
 * as "Oggi", "Domani" or a weekday, relative to a server timestamp. They then append a one-hour
 * time range to that label. Each call builds its own SimpleDateFormat, so no formatter instance is
 * shared between calls or threads.
 */
package it.rallenex.rallenex.utils.date;

import it.rallenex.rallenex.models.checkout.Availabilities;
import it.rallenex.rallenex.models.checkout.Availability;
import it.rallenex.rallenex.utils.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtil {
    private final static String READABLE_DATE_FORMAT = "dd/MM/yyyy";
    private final static String TIMESTAMP_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private final static String READABLE_EXTENDED_DATE_FORMAT = "d MMMM yyyy";

    /**
     * Milliseconds in one day, 86,400,000, which fits in an int, so the int product does not
     * overflow before it is widened to long.
     */
    private final static long DURATION_ONE_DAY = 24 * 60 * 60 * 1000;

    public static String getTimeString() {
        return getTimeString(new Date());
    }
     /**
      * Formats in UTC with a literal T and no zone suffix, and Locale.US keeps the digits ASCII
      * whatever the device language is.
      */
     public static String getTimeString(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return simpleDateFormat.format(date);
    }

    /**
     * Unlike the other parsers this one uses the device locale, so month or weekday names in the
     * pattern are read in that language; a string that fails to parse yields null.
     */
    public static Date toDate(String format, String date) {
        try {
            return new SimpleDateFormat(format, Locale.getDefault()).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Parses a plain yyyy-MM-dd date to midnight in the default time zone; on a parse failure it
     * prints the stack trace and returns null.
     */
    public static Date getLongDateFromString(String dateString) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ITALY);
        Date startDate = null;
        try {
            startDate = simpleDateFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return startDate;
    }


    /**
     * Same as getLongDateFromString but for the full yyyy-MM-dd HH:mm:ss timestamp, with the same
     * null result on a parse failure.
     */
    public static Date getLongDateFromTimestampString(String dateString) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(TIMESTAMP_FORMAT, Locale.ITALY);
        Date startDate = null;
        try {
            startDate = simpleDateFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return startDate;
    }

    /**
     * Returns null when there is no availability data; otherwise it labels the first hour slot of
     * the first day against the server timestamp.
     */
    public static String getFirstAvailabilityString(Availabilities availabilities) {
        if (availabilities != null && availabilities.data != null && availabilities.data.size() > 0) {
            return getAvailabilityString(availabilities.data.get(0), 0, availabilities.server_timestamp);
        } else {
            return null;
        }
    }

    /**
     * hourIndex must be a valid index into availability.hours, and each hour value must be in
     * HH:mm form, or the get, split or parseInt call throws.
     */
    public static String getAvailabilityString(Availability availability, int hourIndex, long timestamp) {
        String date = availability.day;

        String startTime = availability.hours.get(hourIndex).value;

        String day = getDate(date, timestamp, false);

        String shortTimeInterval1 = startTime.split(":")[0];

        // hours are shown without leading zero, the slot lasts one hour
        String shortTimeInterval2 = Integer.parseInt(shortTimeInterval1) + ":" + startTime.split(":")[1];

        // The slot ends at the start hour plus one, with the same minutes, so "09:30" gives "9:30
        // - 10:30".
        String shortTimeInterval3 = (Integer.parseInt(shortTimeInterval1) + 1) + ":" + startTime.split(":")[1];
        String normalTimeInterval = shortTimeInterval2.concat(" - ").concat(shortTimeInterval3);

        return StringUtils.capitalizeFirstLetter(day) + ", " + normalTimeInterval;
    }


    public static String getStringDateFromDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ITALY).format(date);
    }

    /**
     * timestamp is in seconds, hence the multiplication by 1000, and date must be in yyyy-MM-dd
     * form. Today and tomorrow are rendered in the default time zone and compared as strings, and
     * a match returns the fixed label. Any other day becomes the Italian weekday name, followed by
     * the day number and month name when extended is true.
     */
    public static String getDate(String date, long timestamp, boolean extended) {
        String today = getStringDateFromDate(new Date(timestamp * 1000));
        String tomorrow = getStringDateFromDate(new Date(timestamp * 1000 + DURATION_ONE_DAY));

        if (today.equals(date)) {
            return "Oggi";
        } else if (tomorrow.equals(date)) {
            return "Domani";
        } else {
            String patternDate = "EEEE";
            if (extended)
                patternDate = patternDate + " d MMMM";
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(patternDate, Locale.ITALY);
            Date dateResult = getLongDateFromString(date);
            return simpleDateFormat.format(dateResult);
        }
    }

    /**
     * Reformats a yyyy-MM-dd date as dd/MM/yyyy.
     */
    public static String convertItalyDate(String inputDate) {
        Date date = getLongDateFromString(inputDate);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(READABLE_DATE_FORMAT, Locale.ITALY);
        return simpleDateFormat.format(date);
    }

    /**
     * Keeps only the date part of a full timestamp and prints it as dd/MM/yyyy.
     */
    public static String convertTimestampToItalyDate(String dateString) {
        Date date = getLongDateFromTimestampString(dateString);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(READABLE_DATE_FORMAT, Locale.ITALY);
        return simpleDateFormat.format(date);
    }

    /**
     * The H:mm pattern drops the leading zero of the hour, so 09:05:00 becomes 9:05.
     */
    public static String convertItalyTime(String dateString) {
        Date date = getLongDateFromTimestampString(dateString);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("H:mm", Locale.ITALY);
        return simpleDateFormat.format(date);
    }

    /**
     * Prints a yyyy-MM-dd date with the day number without a leading zero and the full Italian
     * month name.
     */
    public static String convertItalyExtendedDate(String inputDate) {
        Date date = getLongDateFromString(inputDate);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(READABLE_EXTENDED_DATE_FORMAT, Locale.ITALY);
        return simpleDateFormat.format(date);
    }

    public static String convertTimestampToItalyExtendedDate(String dateString) {
        Date date = getLongDateFromTimestampString(dateString);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(READABLE_EXTENDED_DATE_FORMAT, Locale.ITALY);
        return simpleDateFormat.format(date);
    }

    public static String readableDateFormat(Calendar calendar) {
        Date date = calendar.getTime();
        SimpleDateFormat df = new SimpleDateFormat(READABLE_DATE_FORMAT, Locale.ITALY);
        return df.format(date);
    }

    public static String timestampFormat(Calendar calendar) {
        Date date = calendar.getTime();
        SimpleDateFormat df = new SimpleDateFormat(TIMESTAMP_FORMAT, Locale.ITALY);
        return df.format(date);
    }

    public static Date parse(String dateToParse, String format) {
        try {
            SimpleDateFormat df = new SimpleDateFormat(format, Locale.ITALY);
            return df.parse(dateToParse);
        } catch (ParseException e) {
            return null;
        }
    }

    public static Date parseTimestamp(String dateToParse) {
        return parse(dateToParse, TIMESTAMP_FORMAT);
    }

    public static String format(Calendar calendar, String format) {
        SimpleDateFormat df = new SimpleDateFormat(format, Locale.ITALY);
        return df.format(calendar.getTime());
    }

    /**
     * Returns epoch milliseconds, not the seconds that getDate expects.
     */
    public static long getCurrentTimestamp() {
        return Calendar.getInstance().getTimeInMillis();
    }

    /**
     * Counts from the current moment, so a leftover part of a day is counted as a whole day.
     */
    public static int daysDiff(Date to) {
        Date fromDate = Calendar.getInstance().getTime();
        return daysDiff(fromDate, to);
    }

    /**
     * Takes the ceiling of the signed day difference and then its absolute value, so 1.5 days
     * ahead gives 2 but 1.5 days behind gives 1.
     */
    public static int daysDiff(Date from, Date to) {
        double msDiff = to.getTime() - from.getTime();
        return (int) Math.abs(Math.ceil(msDiff / (1000 * 60 * 60 * 24)));
    }
}
