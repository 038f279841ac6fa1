/*
 * Holds one place result as raw address components, a formatted address and a geometry, and
 * derives province, postal code, street, locality and city from the components on demand. Each
 * getter first calls checkInit, which runs fillComponents while any of four key fields is still
 * empty, so parsing happens lazily and the results are kept in private fields. getLocality falls
 * back to the city when no locality was found.
 */
package it.rallenex.rallenex.models.places;

import it.rallenex.rallenex.utils.StringUtils;

import java.util.Arrays;

public class PlaceDetailResult {

    /**
     * Type tags compared with each entry of a component's types array; fillComponents maps each
     * tag to one cached field.
     */
    private static final String PROVINCE_KEY = "administrative_area_level_2";
    private static final String POSTAL_CODE_KEY = "postal_code";
    private static final String CITY_KEY = "administrative_area_level_3";
    private static final String STREET_NUMBER_KEY = "street_number";
    private static final String STREET_NAME_KEY = "route";
    private static final String LOCALITY_KEY = "locality";

    public final AddressComponent[] addressComponents;
    public final String formattedAddress;
    public final Geometry geometry;

    /**
     * Cache written only by fillComponents; longProvince, locality and city are filled as a side
     * effect but are not tested by checkInit.
     */
    private String shortProvince = "";
    private String longProvince = "";
    private String postalCode = "";
    private String streetNumber = "";
    private String streetName = "";
    private String locality = "";
    private String city = "";

    public PlaceDetailResult(AddressComponent[] addressComponents, String formattedAddress, Geometry geometry) {
        this.addressComponents = addressComponents;
        this.formattedAddress = formattedAddress;
        this.geometry = geometry;
    }

    public String getShortProvince() {
        checkInit();
        return shortProvince;
    }

    public String getLongProvince() {
        checkInit();
        return longProvince;
    }

    public String getPostalCode() {
        checkInit();
        return postalCode;
    }

    public String getStreetNumber() {
        checkInit();
        return streetNumber;
    }

    public String getStreetName() {
        checkInit();
        return streetName;
    }

    public String getLocality() {
        checkInit();
        // Example: with no component typed locality but one typed administrative_area_level_3,
        // locality stays empty and the capitalized city name is returned.
        return !StringUtils.isEmpty(locality) ? locality : city;
    }

    @Override
    public String toString() {
        // Reads the cached fields directly without calling checkInit, so before any getter runs it
        // prints them unparsed.
        return "PlaceDetailResult{" +
                "addressComponents=" + Arrays.toString(addressComponents) +
                ", geometry=" + geometry +
                ", postalCode='" + postalCode + '\'' +
                ", shortProvince='" + shortProvince + '\'' +
                ", locality='" + locality + '\'' +
                ", city='" + city + '\'' +
                ", streetNumber='" + streetNumber + '\'' +
                ", streetName='" + streetName + '\'' +
                '}';
    }

    private void checkInit() {
        // If no component carries one of these four types, the condition stays true and every
        // getter call scans the whole array again.
        if (StringUtils.isEmpty(shortProvince) || StringUtils.isEmpty(postalCode)
                || StringUtils.isEmpty(streetNumber) || StringUtils.isEmpty(streetName)) {
            fillComponents();
        }
    }

    private void fillComponents() {
        if (addressComponents != null && addressComponents.length > 0) {
            String key;
            for (AddressComponent ac : addressComponents) {
                // Only the first matching type of a component counts: for types
                // [administrative_area_level_3, locality] the city is set and the break skips
                // locality. A later component with the same tag overwrites the earlier value, and
                // each component's types array must be non-null.
                for (int i = 0; i < ac.types.length; i++) {
                    key = ac.types[i];
                    if (PROVINCE_KEY.equals(key)) {
                        shortProvince = ac.shortName;
                        longProvince = StringUtils.nicelyCapitalize(ac.longName);
                        break;
                    }
                    if (POSTAL_CODE_KEY.equals(key)) {
                        postalCode = ac.longName;
                        break;
                    }
                    if (CITY_KEY.equals(key)) {
                        city = StringUtils.nicelyCapitalize(ac.longName);
                        break;
                    }
                    if (STREET_NUMBER_KEY.equals(key)) {
                        streetNumber = ac.longName;
                        break;
                    }
                    if (LOCALITY_KEY.equals(key)) {
                        locality = StringUtils.nicelyCapitalize(ac.longName);
                        break;
                    }
                    if (STREET_NAME_KEY.equals(key)) {
                        streetName = StringUtils.nicelyCapitalize(ac.longName);
                        break;
                    }
                }
            }
        }
    }

}
