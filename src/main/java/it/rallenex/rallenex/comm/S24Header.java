/*
 * Adds the same four headers to each request of an adapter it is installed on: an app tag, a JSON
 * Accept, the device locale as Accept-Language and a User-Agent built from device data.
 */
package it.rallenex.rallenex.comm;

import android.os.Build;

import java.util.Locale;

import retrofit.RequestInterceptor;

public class S24Header implements RequestInterceptor{
    public final static String ACCEPT_JSON = "application/json";

    public static final String HEADER_ACCEPT = "Accept";
    public static final String HEADER_ACCEPT_LANGUAGE = "Accept-Language";
    public static final String HEADER_COOKIE = "Cookie";
    public static final String HEADER_SM24 = "X-Sm24";
    public static final String HEADER_USER_AGENT = "User-Agent";

    private static final String SEPARATOR = "/";
    public static final String EQUALS = "=";

    public static final String COOKIE_USER_TOKEN = "user_token";

    private static final String ANDROID_APP = "Android-app";

    @Override
    public void intercept(RequestFacade request) {
        // X-Sm24 holds the app name and version, which are also the first two parts of the
        // User-Agent.
        request.addHeader(HEADER_SM24, getSm24HeaderValue());
        request.addHeader(HEADER_ACCEPT, ACCEPT_JSON);
        // Locale.toString uses underscores, e.g. it_IT, not the hyphen form it-IT.
        request.addHeader(HEADER_ACCEPT_LANGUAGE,Locale.getDefault().toString());
        request.addHeader(HEADER_USER_AGENT, getUserAgent());
    }

    public static String getUserAgent(){
        // Joins five parts with slashes: Android-app, the app version, then manufacturer, model
        // and Android release.
        return ANDROID_APP
                + SEPARATOR + "2.26.0"
                + SEPARATOR + Build.MANUFACTURER
                + SEPARATOR + Build.MODEL
                + SEPARATOR + Build.VERSION.RELEASE;
    }

    public static String getSm24HeaderValue(){
        return ANDROID_APP + SEPARATOR + "2.26.0";
    }
}
