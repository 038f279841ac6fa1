/*
 * Connects the store-selection view to the location communicator. Postcode and address searches go
 * out through the CapPresenter methods, and every OnLocationCommunication result is forwarded to
 * the view. A location result also sends a "Cap Search" tracking event recording the searched text
 * and whether a location id came back. viewCap must be non-null, since every callback calls it
 * directly.
 */
package it.rallenex.rallenex.presenters;

import com.google.android.gms.location.places.GeoDataClient;

import it.rallenex.rallenex.comm.AddressCommunicator;
import it.rallenex.rallenex.comm.OnLocationCommunication;
import it.rallenex.rallenex.comm.S24SelectStoreCommunication;
import it.rallenex.rallenex.interfaces.CapPresenter;
import it.rallenex.rallenex.interfaces.OnSelectStoreView;
import it.rallenex.rallenex.models.S24Error;
import it.rallenex.rallenex.models.places.Place;
import it.rallenex.rallenex.utils.StringUtils;
import it.rallenex.rallenex.utils.tracking.MixpanelUtils;

import java.util.HashMap;
import java.util.Map;

public class SelectStorePresenter implements OnLocationCommunication, CapPresenter {


    private OnSelectStoreView viewCap;
    private S24SelectStoreCommunication comm24;

    public SelectStorePresenter(OnSelectStoreView viewCap, GeoDataClient geoDataClient) {
        this.viewCap = viewCap;
        this.comm24 = new S24SelectStoreCommunication("https://www.shop-api.example/",geoDataClient, this);
    }


    @Override
    public void getLocationAddress(String address) {
        comm24.getLocationAddress(address);
    }

    @Override
    public void getLocationCap(String cap) {
        comm24.getLocationCap(cap);
    }

    @Override
    public void onGetLocation(String source, Place place) {
        Map<String, Object> map = new HashMap<>();
        map.put("Searched Cap", source);
        // The result is "not found" when the place, its location or its id is missing or empty,
        // and "found" otherwise.
        map.put("Cap Search Result", (place == null || place.location == null || StringUtils.isEmpty(place.location.id)) ? "not found" : "found");
        MixpanelUtils.sendEvent("Cap Search", map);
        viewCap.onGetLocation(place);
    }

    @Override
    public void onGetAddresses(Map<String, String> addresses) {
        viewCap.onGetAddresses(addresses);
    }

    @Override
    public void onPlaceNotFoundError() {
        viewCap.onPlaceNotFoundError();
    }

    @Override
    public void onPlaceNotServedError() {
        viewCap.onPlaceNotServedError();
    }

    @Override
    public void onPlacesError(S24Error payload) {
        viewCap.onPlacesError(payload);
    }

    @Override
    public void onStreetNumberMissing(String address) {
        viewCap.askStreetNumber(address);
    }

    @Override
    public void getLocationAddress(String street, String streetNumber) {
        // Merges street and number into one address string and runs the same lookup as the
        // single-address method.
        String address =  AddressCommunicator.mergeAddress(street, streetNumber);
        comm24.getLocationAddress(address);
    }
}
