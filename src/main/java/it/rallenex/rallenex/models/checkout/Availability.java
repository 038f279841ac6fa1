/*
 * Plain @Parcel data: day strings plus a list of Hours, each holding a label, a value string and a
 * double variation.
 */
package it.rallenex.rallenex.models.checkout;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class Availability {
    public String day;
    public List<Hours> hours;
    public String day_of_week;

    @Parcel
    public static class Hours {
        public String variation_label;
        public String value;
        public double variation;
    }
}
