/*
 * Callbacks for the store-selection location search. It mirrors OnCapView, but showStoreList
 * receives the LocationCap itself and there is no gotoHome.
 */
package it.rallenex.rallenex.interfaces;

import it.rallenex.rallenex.models.S24Error;
import it.rallenex.rallenex.models.market.LocationCap;
import it.rallenex.rallenex.models.places.Place;

import java.util.Map;

public interface OnSelectStoreView {
    void onGetLocation(Place place);
    void onGetAddresses(Map<String, String> addresses);
    void onPlacesError(S24Error error);

    void askStreetNumber(String query);

    void onPlaceNotFoundError();

    void onPlaceNotServedError();

    void showNetworkError();

    void showStoreList(LocationCap locationCap);
}
