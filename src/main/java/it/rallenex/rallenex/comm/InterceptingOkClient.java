/*
 * Wraps OkClient so every non-200 HTTP response is inspected before Retrofit sees it. The body is
 * buffered into a byte array when needed, its JSON "message" is extracted, and an api-error
 * analytics event with status, message and URL is sent. Then a 401 logs the current user out,
 * while 418 and 429 restart the app at EnterActivity in a fresh task, the latter with a limits
 * extra. The response is always returned, in buffered form for non-200 statuses, so callers can
 * still read the body.
 */
package it.rallenex.rallenex.comm;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.analytics.HitBuilders;

import it.rallenex.rallenex.ProfileManager;
import it.rallenex.rallenex.S24Application;
import it.rallenex.rallenex.views.activities.authentication.EnterActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.client.OkClient;
import retrofit.client.Request;
import retrofit.client.Response;
import retrofit.mime.MimeUtil;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedInput;

public class InterceptingOkClient extends OkClient {

    /**
     * Chunk size of 4 KiB used when copying the body stream into memory.
     */
    private static final int BUFFER_SIZE = 4 * 1024;

    public InterceptingOkClient(MyOkHttpClient client) {
        super(client);
    }

    @Override
    public Response execute(Request request) throws IOException {

        Response response = super.execute(request);

        // Any status other than 200, including other 2xx codes, is handled as an error here.
        if (response.getStatus() != 200) {
            // We need to consume the body here and rebuild it if necessary below
            TypedInput body = response.getBody();
            // A streamed body can be read only once, so copying it into a TypedByteArray lets it
            // be read here and still be returned to Retrofit.
            if (!(body instanceof TypedByteArray)) {
                response = readBodyToBytesIfNecessary(response);
                body = response.getBody();
            }

            String message = "";
            if (body != null) {
                // convert to string
                String stringResponseBody;
                byte[] bodyBytes = ((TypedByteArray) body).getBytes();
                // The charset comes from the content type, defaulting to UTF-8.
                String charSet = MimeUtil.parseCharset(body.mimeType(), "UTF-8");
                stringResponseBody = new String(bodyBytes, charSet);

                // Example: a 404 with body {"message":"x"} produces the action "404 - x", while a
                // non-JSON body or one without message leaves the empty string.
                try {
                    JSONObject json = new JSONObject(stringResponseBody);
                    message = json.getString("message");
                } catch (JSONException e) {
                    // do nothing
                }
            }

            S24Application.get().sendEvent(new HitBuilders.EventBuilder()
                    .setCategory("api-error")
                    .setAction(response.getStatus() + " - " + message)
                    .setLabel(request.getUrl()));
        }

        if (response.getStatus() == 401) {
            // A 401 from a logout request does not trigger another logout.
            if (!request.getUrl().contains("/logout")) {
                final Activity currentActivity = S24Application.getActivity();
                if (currentActivity != null) ProfileManager.logout(currentActivity, true);
            }

        } else if (response.getStatus() == 418) {
            final Activity currentActivity = S24Application.getActivity();
            if (currentActivity != null) {
                Intent intent = new Intent(currentActivity, EnterActivity.class);
                // NEW_TASK with CLEAR_TASK removes the existing activities, so EnterActivity
                // starts alone.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                currentActivity.startActivity(intent);
            }
        } else if (response.getStatus() == 429) {
            final Activity currentActivity = S24Application.getActivity();
            if (currentActivity != null) {
                Intent intent = new Intent(currentActivity, EnterActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // Only this extra tells EnterActivity the 429 case apart from the 418 case.
                intent.putExtra("limits", true);
                currentActivity.startActivity(intent);
            }
        }

        return response;
    }

    // convert to byte array
    private static byte[] streamToBytes(InputStream stream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A null stream yields an empty array.
        if (stream != null) {
            byte[] buffer = new byte[BUFFER_SIZE];
            int count;
            while ((count = stream.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        }
        return out.toByteArray();
    }

    // reset the body from byte array
    private static Response readBodyToBytesIfNecessary(Response r) throws IOException {
        TypedInput body = r.getBody();
        if (body == null || body instanceof TypedByteArray) {
            // Nothing to do, body has either not been returned or has already
            // been converted to bytes.
            return r;
        }
        String bodyMime = body.mimeType();
        InputStream in = body.in();
        try {
            // The original stream is closed in finally even if reading fails, and errors while
            // closing it are ignored.
            byte[] bodyBytes = streamToBytes(in);
            TypedByteArray newBody = new TypedByteArray(bodyMime, bodyBytes);
            return replaceResponseBody(r, newBody);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                    // Best effort.
                }
            }
        }
    }

    // Replace the body of a response.
    private static Response replaceResponseBody(Response r, TypedInput body) {
        return new Response(r.getUrl(), r.getStatus(), r.getReason(), r.getHeaders(), body);
    }
}
