/*
 * Wraps the Mixpanel SDK behind static helpers that all obtain the client through getMixpanel,
 * using the application context and the token from resources. Identity is set with setUserId and
 * cleared with logout. Attribution arrives through setConversionData, and counters and properties
 * are kept either as super properties, which are attached to every later event, or as people
 * properties. AppsFlyerUtils reads getDistinctId and calls setConversionData.
 */
package it.rallenex.rallenex.utils.tracking;

import android.app.Activity;
import android.content.Context;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import it.rallenex.rallenex.R;
import it.rallenex.rallenex.S24Application;

import java.util.HashMap;
import java.util.Map;

public class MixpanelUtils {

    private static final String SENDER_ID = "YOUR_GCM_SENDER_ID";

    /**
     * Extra keys for notification color and icon variants; they are public and not read in this
     * class.
     */
    public static final String NOTIFICATION_EXTRA_COLOR = "mp_color";
    public static final String NOTIFICATION_EXTRA_ICON = "mp_icnm";
    public static final String NOTIFICATION_EXTRA_ICON_WHITE = "mp_icnm_w";
    public static final String NOTIFICATION_EXTRA_ICON_LARGE = "mp_icnm_l";

    /**
     * Every helper goes through here, passing the application context from S24Application and the
     * Mixpanel token string.
     */
    private static MixpanelAPI getMixpanel() {
        Context app = S24Application.get();
        return MixpanelAPI.getInstance(app, app.getString(R.string.mixpanel_token));
    }

    /**
     * Only obtains the client so that Mixpanel is created early; the result is discarded.
     */
    public static void setup() {
        getMixpanel();
    }

    public static void flush() {
        getMixpanel().flush();
    }

    /**
     * Identifies the user both for tracked events and for the people profile, then starts push
     * handling with SENDER_ID.
     */
    public static void setUserId(String userId) {
        MixpanelAPI mixpanel = getMixpanel();
        MixpanelAPI.People people = mixpanel.getPeople();
        mixpanel.identify(userId);
        people.identify(userId);
        people.initPushHandling(SENDER_ID);
    }

    public static String getDistinctId() {
        return getMixpanel().getDistinctId();
    }

    /**
     * Calls reset on the client, so later events no longer use the previous user's identity.
     */
    public static void logout() {
        getMixpanel().reset();
    }

    public static void showNotificationIfAvailable(Activity activity) {
        getMixpanel().getPeople().showNotificationIfAvailable(activity);
    }

    /**
     * Registers media source and campaign as super properties before tracking "App Install". That
     * install event and every later one therefore carry both values.
     */
    public static void setConversionData(String mediaSource, String campaign) {
        final MixpanelAPI mixpanel = getMixpanel();

        Map<String, Object> propertyMap = new HashMap<>();
        propertyMap.put("media_source", mediaSource);
        propertyMap.put("campaign", campaign);
        mixpanel.registerSuperPropertiesMap(propertyMap);

        mixpanel.trackMap("App Install", null);
    }

    /**
     * optDouble returns -1 when the property is missing, and any negative value restarts from 0.
     * For example, a missing property with increment 2 becomes 2, and an existing 3 with increment
     * 1.5 becomes 4.5.
     */
    public static void incrementSuperProperty(String propertyName, double incrementValue) {
        final MixpanelAPI mixpanel = getMixpanel();
        double currentCount = mixpanel.getSuperProperties().optDouble(propertyName, -1);
        if (currentCount < 0) {
            currentCount = 0;
        }
        currentCount = currentCount + incrementValue;
        Map<String, Object> propertyMap = new HashMap<>();
        propertyMap.put(propertyName, currentCount);
        mixpanel.registerSuperPropertiesMap(propertyMap);
    }

    /**
     * setOnce creates the property at 0 only when it is absent, so the increment that follows
     * always has a starting value.
     */
    public static void incrementPeopleProperty(String propertyName, double incrementValue) {
        final MixpanelAPI mixpanel = getMixpanel();
        mixpanel.getPeople().setOnce(propertyName, 0);
        mixpanel.getPeople().increment(propertyName, incrementValue);
    }

    public static void setSuperProperty(String key, Object value) {
        final MixpanelAPI mixpanel = getMixpanel();
        Map<String, Object> propertyMap = new HashMap<>();
        propertyMap.put(key, value);
        mixpanel.registerSuperPropertiesMap(propertyMap);
    }

    public static void setPeopleProperty(String key, Object value) {
        final MixpanelAPI mixpanel = getMixpanel();
        mixpanel.getPeople().set(key, value);
    }

    public static void sendEvent(String eventName, Map<String, Object> propertyMap) {
        getMixpanel().trackMap(eventName, propertyMap);
    }

}
