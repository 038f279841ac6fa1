/*
 * Delivers the referral result, or an S24Error, from the invite-friend request; OnInviteFriendView
 * declares the same two methods.
 */
package it.rallenex.rallenex.interfaces.personalArea;

import it.rallenex.rallenex.models.ReferralResponse;
import it.rallenex.rallenex.models.S24Error;

public interface OnInviteFriendCommunication {

    void onGetReferral(ReferralResponse referralResponse);
    void onGetReferralError(S24Error error);
}
