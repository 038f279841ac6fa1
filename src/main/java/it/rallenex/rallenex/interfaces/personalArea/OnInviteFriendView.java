/*
 * View callbacks for the invite-friend screen, with exactly the same signatures as
 * OnInviteFriendCommunication.
 */
package it.rallenex.rallenex.interfaces.personalArea;

import it.rallenex.rallenex.models.ReferralResponse;
import it.rallenex.rallenex.models.S24Error;

public interface OnInviteFriendView {

    void onGetReferral(ReferralResponse referralResponse);
    void onGetReferralError(S24Error error);
}
