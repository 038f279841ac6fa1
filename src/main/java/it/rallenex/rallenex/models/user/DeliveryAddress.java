/*
 * Parcelable address record holding contact, location, company and tax fields, along with an int
 * locked value and a verified flag. toNiceString renders the record as multi-line text in one of
 * two layouts, chosen by whether company is empty, and relies on getLocality and
 * getDigitalInvoicingCode for fallbacks. The Parcel constructor and writeToParcel move all
 * nineteen fields in the same order.
 */
package it.rallenex.rallenex.models.user;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.Nullable;

import it.rallenex.rallenex.utils.StringUtils;

public class DeliveryAddress implements Parcelable {

    /**
     * getDigitalInvoicingCode treats a recipient code equal to this constant the same as an empty
     * one, so such a code is never printed.
     */
    private static final String DEFAULT_SDI_ID = "0000000";

    public String id;
    public String user_id;
    public String address_name;

    @Nullable
    public String first_name;
    @Nullable
    public String last_name;
    @Nullable
    public String phone;

    public String country;
    public String city;
    public String locality;
    public String address;
    public String street_number;
    public String province;
    public String postal_code;
    public String vat;
    @Nullable
    public String recipient_code;
    @Nullable
    public String company;
    @Nullable
    public String doorbell;
    public int locked;
    public boolean verified;

    public DeliveryAddress() {
    }

    /**
     * When company is empty, the person layout gives a name line, an optional doorbell line, a
     * street line and a postal line, then optional phone and vat lines. Otherwise the company
     * layout replaces the names with the company, always prints vat on its own line, adds the
     * digital invoicing code when it is non-empty, and leaves out the doorbell. The method calls
     * toUpperCase directly on street_number, postal_code and province (and on vat in the company
     * layout), so those fields must be set. For example, street_number 12b, postal_code ab1 and
     * province mi give the text ", 12B" on the street line and "AB1 <locality> (MI)" on the postal
     * line.
     */
    public String toNiceString() {
        if (StringUtils.isEmpty(company)) {
            return StringUtils.nicelyCapitalize(first_name) + " " + StringUtils.nicelyCapitalize(last_name) + "\n" +
                    (StringUtils.noEmpty(doorbell) ? doorbell + "\n" : "") +
                    StringUtils.nicelyCapitalize(address) + ", " + street_number.toUpperCase() + "\n" +
                    postal_code.toUpperCase() + " " + getLocality() + " (" + province.toUpperCase() + ")" +
                    (StringUtils.noEmpty(phone) ? "\n" + StringUtils.formatPhone(phone) : "") +
                    (StringUtils.noEmpty(vat) ? "\n" + vat.toUpperCase() : "");
        } else {
            return StringUtils.nicelyCapitalize(company) + "\n" +
                    vat.toUpperCase() + "\n" +
                    (!StringUtils.isEmpty(getDigitalInvoicingCode()) ? getDigitalInvoicingCode() + "\n" : "") +
                    StringUtils.nicelyCapitalize(address) + ", " + street_number.toUpperCase() + "\n" +
                    postal_code.toUpperCase() + " " + getLocality() + " (" + province.toUpperCase() + ")" +
                    (StringUtils.noEmpty(phone) ? "\n" + StringUtils.formatPhone(phone) : "");
        }
    }


    protected DeliveryAddress(Parcel in) {
        id = in.readString();
        user_id = in.readString();
        address_name = in.readString();
        first_name = in.readString();
        last_name = in.readString();
        phone = in.readString();
        country = in.readString();
        city = in.readString();
        locality = in.readString();
        address = in.readString();
        street_number = in.readString();
        province = in.readString();
        postal_code = in.readString();
        vat = in.readString();
        recipient_code = in.readString();
        company = in.readString();
        doorbell = in.readString();
        // locked is kept as a raw int, while verified travels as an int in which any non-zero
        // value reads back as true.
        locked = in.readInt();
        verified = in.readInt() != 0;
    }


    /**
     * Uses locality as stored; only when it is empty does the method fall back to city passed
     * through nicelyCapitalize.
     */
    public String getLocality() {
        return !StringUtils.isEmpty(locality) ? locality : StringUtils.nicelyCapitalize(city);
    }

    /**
     * Returns recipient_code unless it is empty or equal to DEFAULT_SDI_ID, in which case it
     * returns an empty string; for a code equal to that constant, toNiceString therefore skips the
     * code line.
     */
    public String getDigitalInvoicingCode() {
        return (!StringUtils.isEmpty(recipient_code) && !DEFAULT_SDI_ID.equals(recipient_code)) ? recipient_code : "";
    }

    public static final Creator<DeliveryAddress> CREATOR = new Creator<DeliveryAddress>() {
        @Override
        public DeliveryAddress createFromParcel(Parcel in) {
            return new DeliveryAddress(in);
        }

        @Override
        public DeliveryAddress[] newArray(int size) {
            return new DeliveryAddress[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(user_id);
        dest.writeString(address_name);
        dest.writeString(first_name);
        dest.writeString(last_name);
        dest.writeString(phone);
        dest.writeString(country);
        dest.writeString(city);
        dest.writeString(locality);
        dest.writeString(address);
        dest.writeString(street_number);
        dest.writeString(province);
        dest.writeString(postal_code);
        dest.writeString(vat);
        dest.writeString(recipient_code);
        dest.writeString(company);
        dest.writeString(doorbell);
        dest.writeInt(locked);
        dest.writeInt(verified ? 1 : 0);
    }
}
