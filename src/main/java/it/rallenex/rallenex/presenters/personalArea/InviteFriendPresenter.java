/*
 * Requests the user's referral data from the server and passes the response or error straight to
 * the view, with no loading state or processing of its own; comm24 calls back into onGetReferral
 * or onGetReferralError.
 */
package it.rallenex.rallenex.presenters.personalArea;

import it.rallenex.rallenex.comm.S24InviteFriendCommunication;
import it.rallenex.rallenex.interfaces.personalArea.OnInviteFriendCommunication;
import it.rallenex.rallenex.interfaces.personalArea.OnInviteFriendView;
import it.rallenex.rallenex.models.ReferralResponse;
import it.rallenex.rallenex.models.S24Error;

public class InviteFriendPresenter implements OnInviteFriendCommunication {

    private S24InviteFriendCommunication comm24;

    private OnInviteFriendView listener;

    public InviteFriendPresenter(OnInviteFriendView listener) {
        this.listener = listener;

        // Registers this presenter as the callback receiver for comm24's requests.
        comm24 = new S24InviteFriendCommunication("https://www.shop-service.example/", this);
    }

    public void getReferral() {
        comm24.getReferral();
    }

    @Override
    public void onGetReferral(ReferralResponse response) {
        listener.onGetReferral(response);
    }

    @Override
    public void onGetReferralError(S24Error error) {
        listener.onGetReferralError(error);
    }
}
