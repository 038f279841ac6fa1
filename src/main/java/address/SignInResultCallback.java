package address;

import android.os.RemoteException;

import callback.ReadyCallback;
import com.google.android.gms.auth.api.signin.internal.m_2;
import com.google.android.gms.internal.measurement.c4;
import delegate.ClientDelegate;

import it.rallenex.rallenex.feature.address.search.SearchAddressFragment;

public final class SignInResultCallback implements ReadyCallback {
    public final SearchAddressFragment fragment;

    public SignInResultCallback(SearchAddressFragment searchAddressFragment) {
        this.fragment = searchAddressFragment;
    }

    @Override
    public final void onReady(m_2 client) {
        // The client is stored and location is requested only after prepare succeeds. A
        // RemoteException is rethrown unchecked as c4, and the fragment keeps its previous client.
        try {
            ((ClientDelegate) client.b).prepare();
        } catch (RemoteException remoteException) {
            throw new c4(remoteException);
        }
        this.fragment.signInClient = client;
        this.fragment.locateUser();
    }
}
