/*
 * Callbacks through which AddressCommunicator reports predictions, the found location with its
 * postal code, or one of four failure outcomes.
 */
package it.rallenex.rallenex.comm;

import it.rallenex.rallenex.models.S24Error;
import it.rallenex.rallenex.models.places.Place;

import java.util.Map;

public interface OnLocationCommunication {
    void onGetAddresses(Map<String, String> results);
    void onGetLocation(String cap, Place supermarkets);
    void onPlacesError(S24Error error);
    void onStreetNumberMissing(String address);
    void onPlaceNotFoundError();
    void onPlaceNotServedError();
}
