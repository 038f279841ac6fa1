/*
 * Connects a postcode and address search view to the location communicator. Search requests go out
 * through the CapPresenter methods, and results come back through the OnLocationCommunication
 * callbacks, which forward them to the view. A found location also sends a tracking event. Every
 * callback does nothing when the view is null.
 */
package it.rallenex.rallenex.presenters;

import com.google.android.gms.location.places.GeoDataClient;

import it.rallenex.rallenex.comm.AddressCommunicator;
import it.rallenex.rallenex.comm.OnLocationCommunication;
import it.rallenex.rallenex.comm.S24CapCommunication;
import it.rallenex.rallenex.interfaces.CapPresenter;
import it.rallenex.rallenex.interfaces.OnCapView;
import it.rallenex.rallenex.models.S24Error;
import it.rallenex.rallenex.models.places.Place;
import it.rallenex.rallenex.utils.StringUtils;
import it.rallenex.rallenex.utils.tracking.MixpanelUtils;

import java.util.HashMap;
import java.util.Map;

public class HomePresenter implements OnLocationCommunication, CapPresenter {

    private OnCapView viewCap;
    private S24CapCommunication comm24;

    public HomePresenter(OnCapView viewCap, GeoDataClient geoDataClient) {
        this.viewCap = viewCap;
        this.comm24 = new S24CapCommunication("https://www.shop-api.example/",geoDataClient, this);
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
    public void getLocationAddress(String street, String streetNumber) {
        // Street and number are merged into one string, and the lookup then runs as the
        // single-address version.
        String address = AddressCommunicator.mergeAddress(street, streetNumber);
        comm24.getLocationAddress(address);
    }

    @Override
    public void onGetAddresses(Map<String, String> addresses) {
        if (viewCap != null) {
            viewCap.onGetAddresses(addresses);
        }
    }

    @Override
    public void onGetLocation(String source, Place place) {
        if (viewCap != null) {
            // The tracking event is sent only when a view is present, and before the place is
            // handed to it.
            Map<String, Object> map = new HashMap<>();
            map.put("Searched Cap", source);
            // "found" requires a place, its location and a non-empty location id; any missing
            // piece records "not found".
            map.put("Cap Search Result", (place == null || place.location == null || StringUtils.isEmpty(place.location.id)) ? "not found" : "found");
            MixpanelUtils.sendEvent("Cap Search", map);
            viewCap.onGetLocation(place);
        }
    }

    @Override
    public void onPlaceNotFoundError() {
        if (viewCap != null) {
            viewCap.onPlaceNotFoundError();
        }
    }

    @Override
    public void onPlaceNotServedError() {
        if (viewCap != null) {
            viewCap.onPlaceNotServedError();
        }
    }

    @Override
    public void onPlacesError(S24Error payload) {
        if (viewCap != null) {
            viewCap.onPlacesError(payload);
        }
    }

    @Override
    public void onStreetNumberMissing(String address) {
        if (viewCap != null) {
            // A missing street number becomes a prompt to the view, which receives the address
            // that was searched.
            viewCap.askStreetNumber(address);
        }
    }

}
