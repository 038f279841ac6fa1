// Stand-in for Mixpanel's com.mixpanel.android.mpmetrics.MixpanelAPI (mixpanel-android is not served by
// the registries here). Nothing is sent anywhere: events and profile updates are dropped; super properties
// are kept in memory so that reading them back gives what was registered.
package com.mixpanel.android.mpmetrics;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MixpanelAPI {
    private static final Map<String, MixpanelAPI> INSTANCES = new HashMap<>();

    private final JSONObject superProperties = new JSONObject();
    private final People people = new People();
    private String distinctId;

    protected MixpanelAPI() {
    }

    public static synchronized MixpanelAPI getInstance(Context context, String token) {
        MixpanelAPI instance = INSTANCES.get(token);
        if (instance == null) {
            instance = new MixpanelAPI();
            INSTANCES.put(token, instance);
        }
        return instance;
    }

    public void trackMap(String eventName, Map<String, Object> properties) {
    }

    public void identify(String distinctId) {
        this.distinctId = distinctId;
    }

    public String getDistinctId() {
        return distinctId;
    }

    public People getPeople() {
        return people;
    }

    public synchronized void registerSuperPropertiesMap(Map<String, Object> properties) {
        for (Map.Entry<String, Object> entry : properties.entrySet()) {
            try {
                superProperties.put(entry.getKey(), entry.getValue());
            } catch (JSONException ignored) {
            }
        }
    }

    public synchronized void registerSuperPropertiesOnceMap(Map<String, Object> properties) {
        for (Map.Entry<String, Object> entry : properties.entrySet()) {
            if (!superProperties.has(entry.getKey())) {
                try {
                    superProperties.put(entry.getKey(), entry.getValue());
                } catch (JSONException ignored) {
                }
            }
        }
    }

    public synchronized void unregisterSuperProperty(String name) {
        superProperties.remove(name);
    }

    public synchronized JSONObject getSuperProperties() {
        try {
            return new JSONObject(superProperties.toString());
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public synchronized void reset() {
        distinctId = null;
        java.util.Iterator<String> keys = superProperties.keys();
        java.util.List<String> names = new java.util.ArrayList<>();
        while (keys.hasNext()) {
            names.add(keys.next());
        }
        for (String name : names) {
            superProperties.remove(name);
        }
    }

    public void flush() {
    }

    public class People {
        public void identify(String distinctId) {
        }

        public void set(String property, Object value) {
        }

        public void setMap(Map<String, Object> properties) {
        }

        public void setOnce(String property, Object value) {
        }

        public void setOnceMap(Map<String, Object> properties) {
        }

        public void increment(String property, double value) {
        }

        public void increment(Map<String, ? extends Number> properties) {
        }

        public void initPushHandling(String senderId) {
        }
    }
}
