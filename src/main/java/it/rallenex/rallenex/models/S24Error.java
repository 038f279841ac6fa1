/*
 * Turns a Retrofit failure, or a plain message, into a generic error with a code, a message and a
 * list of error maps. The raw response body is decoded from bytes and parsed with Gson as
 * RestError; its fields overwrite the defaults only when that parse succeeds. The failure kind
 * then decides the rest: network failures set a flag, HTTP failures record the status on the
 * parent, conversion failures are logged and unexpected ones are rethrown.
 */
package it.rallenex.rallenex.models;

import android.util.Log;

import com.google.gson.Gson;

import it.rallenex.rallenex.models.errors.NetworkErrorResponse;
import it.rallenex.rallenex.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit.RetrofitError;
import retrofit.mime.TypedByteArray;

/**
 * Support class which accept an Exception and take at most all associated errors
 */
public class S24Error extends NetworkErrorResponse {
    /**
     * Marks errors created from a local message instead of a server reply.
     */
    private static final String INTERNAL = "-1";

    public boolean status;
    public String code = "";
    public String message = "";
    public List<Map<String, Object>> errors = new ArrayList<>(0);

    private boolean networkError = false;

    public S24Error(String message) {
        this.status = false;
        this.code = INTERNAL;
        this.message = message;
    }

    public S24Error(RetrofitError e) {
        // With a null error the object keeps its defaults: empty code and message, and an empty
        // errors list.
        if (e == null) return;

        this.message = "";

        String local_json = "";
        try {
            // A missing response, a missing body or a body that is not a TypedByteArray throws
            // here; the throw is caught and parsing is skipped.
            local_json = new String(((TypedByteArray) e.getResponse().getBody()).getBytes());
        } catch (Exception ignore) {
        }

        if (StringUtils.noEmpty(local_json)) {
            try {
                RestError error = new Gson().fromJson(local_json, RestError.class);
                this.code = error.code;
                this.message = error.message;
                // Gson leaves errors null when the body omits it, so the list may end up null
                // rather than empty.
                this.errors = error.errors;
            } catch (Exception ignore) {
            }
        }

        switch (e.getKind()) {
            case NETWORK:
                networkError = true;
                break;
            case HTTP:
                setHttpStatus(e.getResponse().getStatus());
                break;
            case CONVERSION:
                Log.e("S24Error", "GSON conversion", e);
                break;
            case UNEXPECTED:
                // Rethrown unchanged, because RetrofitError is a runtime exception.
                throw e;
            default:
                break;
        }
    }

    public boolean isNetworkError() {
        return networkError;
    }

}
