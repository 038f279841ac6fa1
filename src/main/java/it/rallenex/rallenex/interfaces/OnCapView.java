/*
 * Callbacks for a postcode and location search: a resolved place, address suggestions keyed by
 * string, place errors, requests for a street number, store count and going home.
 */
package it.rallenex.rallenex.interfaces;

import it.rallenex.rallenex.models.S24Error;
import it.rallenex.rallenex.models.places.Place;

import java.util.Map;

public interface OnCapView {
    void onGetLocation(Place place);
    void onGetAddresses(Map<String, String> addresses);
    void onPlacesError(S24Error error);

    void askStreetNumber(String query);

    void onPlaceNotFoundError();

    void showNetworkError();

    void onPlaceNotServedError();

    /**
     * Receives only the number of stores found, unlike OnSelectStoreView, which receives a
     * LocationCap.
     */
    void showStoreList(int size);

    void gotoHome();
}
