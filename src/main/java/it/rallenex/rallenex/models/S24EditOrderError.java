/*
 * Builds an edit-order error either from a plain message or from a Retrofit failure. For a
 * Retrofit failure it reads the raw response bytes and parses them with Gson as
 * EditOrderRestError, then copies the code, the message and the list of products. It then sorts
 * the failure by kind: network failures set a flag, HTTP failures pass the status to the parent,
 * conversion failures are logged and unexpected failures are rethrown. A failure while reading or
 * parsing the body is swallowed, and the defaults stay.
 */
package it.rallenex.rallenex.models;

import android.util.Log;

import com.google.gson.Gson;

import it.rallenex.rallenex.models.errors.NetworkErrorResponse;
import it.rallenex.rallenex.models.market.Product;
import it.rallenex.rallenex.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.mime.TypedByteArray;

/**
 * Support class which accept an Exception and take at most all associated errors
 */
public class S24EditOrderError extends NetworkErrorResponse {
    /**
     * Code given to errors built locally from a message rather than from a server response.
     */
    private static final String INTERNAL = "-1";

    public boolean status;
    public String code = "";
    public String message = "";

    /**
     * This is a list of product which is not enough in store
     */
    public List<Product> errors = new ArrayList<>(0);

    private boolean networkError = false;

    public S24EditOrderError(String message) {
        this.status = false;
        this.code = INTERNAL;
        this.message = message;
    }

    public S24EditOrderError(RetrofitError e) {
        // A null error leaves every field at its default: status false, code and message empty,
        // and an empty product list.
        if (e == null) return;

        this.message = "";

        String local_json = "";
        // If the response or its body is absent or is not a TypedByteArray, the exception is
        // caught and local_json stays empty, so the parse below is skipped.
        try {
            local_json = new String(((TypedByteArray) e.getResponse().getBody()).getBytes());
        } catch (Exception ignore) {
        }

        if (StringUtils.noEmpty(local_json)) {
            try {
                EditOrderRestError error = new Gson().fromJson(local_json, EditOrderRestError.class);
                this.code = error.code;
                this.message = error.message;
                // If the JSON has no errors key, Gson leaves that field null, and this replaces
                // the empty default list with null.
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
                // RetrofitError is unchecked, so unexpected kinds are rethrown to the caller as
                // they are instead of yielding a partly filled object.
                throw e;
            default:
                break;
        }
    }

    public boolean isNetworkError() {
        return networkError;
    }

}
