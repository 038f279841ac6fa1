/*
 * Requests a location lookup from an address, an address with a postcode, or a postcode query.
 */
package it.rallenex.rallenex.interfaces;

public interface CapPresenter {

    void getLocationAddress(String address, String cap);
    void getLocationAddress(String address);
    void getLocationCap(String query);

}
