/*
 * Parcelable pairing of a day label with a mutable list of hour strings. It is written as a string
 * followed by a string list, and read back in that same order.
 */
package it.rallenex.rallenex.models.store;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A day together with its list of hours.
 */
public class DayHour implements Parcelable {

    /**
     * The day, which refers to the day when the hours are valid
     */
    private String day;

    /**
     * Starts empty, so addHour works on a fresh instance; setHours replaces the whole list.
     */
    private ArrayList<String> hours = new ArrayList<>();


    public DayHour() {
    }


    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    /**
     * Returns the held list itself, so a caller's changes alter this object.
     */
    public ArrayList<String> getHours() {
        return hours;
    }

    public void setHours(ArrayList<String> hours) {
        this.hours = hours;
    }

    public void addHour(String hour) {
        hours.add(hour);
    }

    public DayHour(Parcel parcel) {
        day         = parcel.readString();
        // Builds a new ArrayList from the parcel, which replaces the default empty list.
        hours       = parcel.createStringArrayList();
    }

    public static final Parcelable.Creator<DayHour> CREATOR = new Parcelable.Creator<DayHour>() {
        public DayHour createFromParcel(Parcel in) {
            return new DayHour(in);
        }

        public DayHour[] newArray(int size) {
            return new DayHour[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(day);
        dest.writeStringList(hours);
    }
}
