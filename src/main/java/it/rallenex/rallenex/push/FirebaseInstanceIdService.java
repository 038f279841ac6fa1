/*
 * Reacts to a refreshed push token by storing it under the Hawk key "gcm_id". When an earlier
 * token and a server token are already stored, it also sends the new token to the server if the
 * token differs.
 */
package it.rallenex.rallenex.push;

import android.os.Parcelable;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.orhanobut.hawk.Hawk;

import it.rallenex.rallenex.comm.S24AuthCommunication;
import it.rallenex.rallenex.interfaces.SimpleServerListener;
import it.rallenex.rallenex.models.S24Error;

public class FirebaseInstanceIdService extends com.google.firebase.iid.FirebaseInstanceIdService {
    @Override
    public void onTokenRefresh() {
        String tokenString = FirebaseInstanceId.getInstance().getToken();

        Log.i("fcm_token_update", String.valueOf(tokenString));

        sendRegistrationToServer(tokenString);
    }

    private void sendRegistrationToServer(String token) {
        String gcm = Hawk.get("gcm_id", "");
        String account = Hawk.get("server_token", "");
        // Without a usable earlier token or server token, nothing is sent to the server and the
        // token is only saved locally.
        if (gcm == null || gcm.length() <= 10 || account.length() <= 2) {
            Hawk.put("gcm_id", token);
            return;
        }
        // The new token is stored right after the send starts, without waiting for the server's
        // answer.
        if (!gcm.equals(token)) {
            changeGCMServer(token);
            Hawk.put("gcm_id", token);
        }
    }

    private void changeGCMServer(String token) {
        // Both listener methods are empty, so the success or failure of the send is ignored.
        final S24AuthCommunication comm24 = new S24AuthCommunication("https://www.shop-service.example/", null);
        comm24.sendGcm(token, new SimpleServerListener() {
            @Override
            public void onSuccess(Parcelable parcelable) {
            }

            @Override
            public void onError(S24Error error) {
            }
        });

    }
}
