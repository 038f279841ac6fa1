/*
 * Fetches the user's referral data over Retrofit and hands the outcome to an
 * OnInviteFriendCommunication listener, wrapping any failure in an S24Error. The constructor
 * builds the whole REST stack, so each instance owns its own adapter.
 */
package it.rallenex.rallenex.comm;

import it.rallenex.rallenex.interfaces.personalArea.OnInviteFriendCommunication;
import it.rallenex.rallenex.models.ReferralResponse;
import it.rallenex.rallenex.models.S24Error;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class S24InviteFriendCommunication {

    private OnInviteFriendCommunication listener;
    private final S24InviteFriendInterfaces api ;

    public S24InviteFriendCommunication(String baseurl, OnInviteFriendCommunication listener) {
        this.listener = listener;
        // Every request goes through S24Header and the InterceptingOkClient around MyOkHttpClient,
        // with Retrofit logging off.
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(baseurl)
                .setRequestInterceptor(new S24Header())
                .setClient(new InterceptingOkClient(new MyOkHttpClient()))
                .setLogLevel(RestAdapter.LogLevel.NONE).build();
        api = restAdapter.create(S24InviteFriendInterfaces.class);
    }

    public void getReferral() {
        // Asynchronous; the listener must still be set when the reply arrives, since it is called
        // without a null check.
        api.getReferral(new Callback<ReferralResponse>() {
            @Override
            public void success(ReferralResponse referralResponse, Response response) {
                listener.onGetReferral(referralResponse);
            }

            @Override
            public void failure(RetrofitError error) {
                listener.onGetReferralError(new S24Error(error));
            }
        });
    }
}
