/*
 * Wraps the AppsFlyer SDK for the app's attribution and in-app event tracking. setup must run
 * first: it initializes the SDK with the token from resources and a conversion listener, sets the
 * customer user id to Mixpanel's distinct id, and starts tracking. The login, signup and purchase
 * helpers each build a parameter map and pass it through sendEvent to trackEvent. On a first
 * launch, the listener turns install conversion data into media source and campaign values and
 * hands them to MixpanelUtils. This links the two tracking tools.
 */
package it.rallenex.rallenex.utils.tracking;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AFInAppEventType;
import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;

import it.rallenex.rallenex.R;
import it.rallenex.rallenex.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class AppsFlyerUtils {

    /**
     * Keys read from the conversion data map that the listener receives.
     */
    private static final String KEY_CAMPAIGN = "campaign";
    private static final String KEY_MEDIA_SOURCE = "media_source";
    private static final String KEY_STATUS = "af_status";
    private static final String KEY_IS_FIRST_LAUNCH = "is_first_launch";

    /**
     * Values of af_status compared case-insensitively. STATUS_ORGANIC is also reused as the media
     * source and campaign for organic installs.
     */
    private static final String STATUS_NON_ORGANIC = "Non-organic";
    private static final String STATUS_ORGANIC = "Organic";

    /**
     * Event parameter names passed as raw strings instead of SDK constants.
     */
    private static final String PARAM_ORDER_ID = "af_order_id";
    private static final String PARAM_CUSTOMER_SEGMENT = "af_customer_segment";

    public static void setup(Application application) {
        final AppsFlyerLib appsFlyerLib = AppsFlyerLib.getInstance();
        appsFlyerLib.init(application.getString(R.string.appsflyer_token), getConversionListener(), application);
        // Gives AppsFlyer the same id that Mixpanel uses, so records in both tools refer to one
        // user. This requires the application context used by MixpanelUtils to be available at
        // this point.
        appsFlyerLib.setCustomerUserId(MixpanelUtils.getDistinctId());
        appsFlyerLib.startTracking(application);
        appsFlyerLib.setDebugLog(false);
    }

    public static void sendDeepLinkData(Activity activity) {
        AppsFlyerLib.getInstance().sendDeepLinkData(activity);
    }

    public static void setUserId(String userId){
        AppsFlyerLib.getInstance().setCustomerUserId(userId);
    }

    /**
     * Sends a LOGIN event that carries the user id and the registration method as its first
     * generic parameter.
     */
    public static void sendLoginEvent(Context ctx, String userId, String registrationMethod) {
        Map<String, Object> map = new HashMap<>();
        map.put(AFInAppEventParameterName.CUSTOMER_USER_ID, userId);
        map.put(AFInAppEventParameterName.PARAM_1, registrationMethod);
        sendEvent(ctx, AFInAppEventType.LOGIN, map);
    }

    public static void sendSignupEvent(Context ctx, String registrationMethod) {
        Map<String, Object> map = new HashMap<>();
        map.put(AFInAppEventParameterName.REGSITRATION_METHOD, registrationMethod);
        sendEvent(ctx, AFInAppEventType.COMPLETE_REGISTRATION, map);
    }

    /**
     * Records revenue as given, with the currency fixed to EUR. For example, a value of 19.9 is
     * reported as 19.9 EUR.
     */
    public static void sendPurchaseEvent(Context ctx, String orderId, double value, String customerSegment) {
        Map<String, Object> map = new HashMap<>();
        map.put(PARAM_ORDER_ID, orderId);
        map.put(AFInAppEventParameterName.REVENUE, value);
        map.put(AFInAppEventParameterName.CURRENCY, "EUR");

        // The customer segment is added only when it is non-empty, so null or blank segments never
        // appear in the event.
        if (!StringUtils.isEmpty(customerSegment)) {
            map.put(PARAM_CUSTOMER_SEGMENT, customerSegment);
        }

        sendEvent(ctx, AFInAppEventType.PURCHASE, map);
    }

    private static void sendEvent(Context ctx, String eventName, Map<String, Object> map) {
        AppsFlyerLib.getInstance().trackEvent(ctx, eventName, map);
    }

    /**
     * Builds the listener passed to init. Only the install conversion callback has a body; the
     * other three callbacks do nothing.
     */
    private static AppsFlyerConversionListener getConversionListener() {
        return new AppsFlyerConversionListener() {
            @Override
            public void onInstallConversionDataLoaded(Map<String, String> conversionData) {
                // A missing or non-"true" is_first_launch value makes parseBoolean return false.
                // In that case the callback exits, so conversion data is forwarded only once per
                // install.
                if (!Boolean.parseBoolean(conversionData.get(KEY_IS_FIRST_LAUNCH))) {
                    return;
                }

                String mediaSource = null;
                String campaign = null;
                String status = conversionData.get(KEY_STATUS);
                // Non-organic installs use the reported media source and campaign. Organic
                // installs use "Organic" for both. Any other or empty status leaves both null.
                if (!StringUtils.isEmpty(status) && status.equalsIgnoreCase(STATUS_NON_ORGANIC)) {
                    mediaSource = conversionData.get(KEY_MEDIA_SOURCE);
                    campaign = conversionData.get(KEY_CAMPAIGN);
                } else if (!StringUtils.isEmpty(status) && status.equalsIgnoreCase(STATUS_ORGANIC)) {
                    mediaSource = STATUS_ORGANIC;
                    campaign = STATUS_ORGANIC;
                }
                // Nothing is sent if either value is still null, for example a non-organic install
                // whose campaign key is absent.
                if (mediaSource != null && campaign != null) {
                    MixpanelUtils.setConversionData(mediaSource, campaign);
                }
            }

            @Override
            public void onInstallConversionFailure(String s) {

            }

            @Override
            public void onAppOpenAttribution(Map<String, String> map) {

            }

            @Override
            public void onAttributionFailure(String s) {

            }
        };
    }
}
