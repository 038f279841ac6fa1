/*
 * Holds one location result: address parts, city, postal code, province and coordinates kept as
 * strings. It is built only through the Parcel constructor or CREATOR, and it offers two display
 * helpers. getLocality picks a single place name. getFullAddress joins the non-empty parts into a
 * comma-separated line.
 */
package it.rallenex.rallenex.models.market;

import android.os.Parcel;
import android.os.Parcelable;

import it.rallenex.rallenex.utils.StringUtils;

public class LocationCap implements Parcelable{
    public String id;
    public String address;
    public String street_number;
    public String locality;
    public String city;
    public String postal_code;
    public String province;
    public String lat;
    public String lng;

    /**
     * Fields are read in the same order writeToParcel writes them, and this order must be kept in
     * step when fields change.
     */
    protected LocationCap(Parcel in) {
        id = in.readString();
        address = in.readString();
        street_number = in.readString();
        locality = in.readString();
        city = in.readString();
        postal_code = in.readString();
        province = in.readString();
        lat = in.readString();
        lng = in.readString();
    }

    public static final Creator<LocationCap> CREATOR = new Creator<LocationCap>() {
        @Override
        public LocationCap createFromParcel(Parcel in) {
            return new LocationCap(in);
        }

        @Override
        public LocationCap[] newArray(int size) {
            return new LocationCap[size];
        }
    };

    public String getLocality() {
        // Prefers locality unchanged; only when it is empty does it fall back to city, passed
        // through nicelyCapitalize.
        return !StringUtils.isEmpty(this.locality) ? this.locality : StringUtils.nicelyCapitalize(this.city);
    }

    /**
     * Each non-empty part except province gets a trailing ", ", and city, lat and lng are left
     * out. For example, address "x", street_number "5", empty locality, postal_code "12345" and
     * province "AB" give the capitalized "x" + ", 5, 12345, AB". If province is empty, the result
     * ends with ", ", and if all parts are empty it is "".
     */
    public String getFullAddress() {
        return (!StringUtils.isEmpty(this.address) ? (StringUtils.nicelyCapitalize(this.address) + ", ") : "")
                + (!StringUtils.isEmpty(this.street_number) ? (this.street_number + ", ") : "")
                + (!StringUtils.isEmpty(this.locality) ? (StringUtils.nicelyCapitalize(this.locality) + ", ") : "")
                + (!StringUtils.isEmpty(this.postal_code) ? (this.postal_code + ", ") : "")
                + (!StringUtils.isEmpty(this.province) ? this.province : "");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(address);
        dest.writeString(street_number);
        dest.writeString(locality);
        dest.writeString(city);
        dest.writeString(postal_code);
        dest.writeString(province);
        dest.writeString(lat);
        dest.writeString(lng);
    }
}
