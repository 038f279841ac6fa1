package app.consent;

import app.compose.menu.ClickAction;

import app.navigation.RootDeferredAction;

import java.util.LinkedHashMap;

/**
 * Defines consent lookups for each service and each purpose, plus setup and listener hooks.
 */
public interface ConsentManager {

    boolean isConsentRequired();
    boolean isEnabled();
    LinkedHashMap getConsentMap();
    void setStatus(ConsentCategoryChangedData data);
    ConsentStatus getServiceStatus(ThirdPartyService serviceId);
    void addListener(ClickAction callback);
    void init();
    void onConfigure(RootDeferredAction action);

    ConsentStatus getPurposeConsent(ConsentCategory purpose);

}
