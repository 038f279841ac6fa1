/*
 * Declares the single asynchronous GET that reads referral data for S24InviteFriendCommunication.
 */
package it.rallenex.rallenex.comm;

import it.rallenex.rallenex.models.ReferralResponse;

import retrofit.Callback;
import retrofit.http.GET;

interface S24InviteFriendInterfaces {

    @GET("/sm/api/v1/referral")
    void getReferral(Callback<ReferralResponse> cbr);
}
