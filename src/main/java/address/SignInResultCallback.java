package address;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

import it.rallenex.rallenex.feature.address.search.SearchAddressFragment;

public final class SignInResultCallback implements OnMapReadyCallback {
    public final SearchAddressFragment fragment;

    public SignInResultCallback(SearchAddressFragment searchAddressFragment) {
        this.fragment = searchAddressFragment;
    }

    @Override
    public final void onMapReady(GoogleMap client) {
        // The map is stored and location is requested only after the map is cleared. The map
        // wraps a RemoteException in a RuntimeRemoteException, and the fragment keeps its previous
        // map.
        client.clear();
        this.fragment.setSignInClient(client);
        this.fragment.locateUser();
    }
}
