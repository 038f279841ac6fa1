/*
 * Contract for consent handling: reports whether consent is required and enabled, reads and sets
 * status per category or third-party service, and registers change and configuration callbacks.
 */
package app.consent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.Map;

public interface ConsentManager {

    boolean isConsentRequired();
    boolean isEnabled();
    Map<ConsentCategory, ConsentStatus> getConsentMap();
    void setStatus(ConsentCategoryChangedData data);
    ConsentStatus getConsent(ThirdPartyService serviceId);
    void addListener(Function0<Unit> callback);
    /**
     * Call init before reading statuses; what it sets up is up to the implementation.
     */
    void init();
    void onConfigure(Function0<Unit> action);

    ConsentStatus getPurposeConsent(ConsentCategory purpose);

}
