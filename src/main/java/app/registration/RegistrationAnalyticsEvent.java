/*
 * Reads the three boolean states at the moment invoke runs, not when this object is built, and
 * forwards them with the four strings captured at construction to a seven-argument tracker
 * function. Each invocation therefore reports whatever the states hold at that moment. The result
 * is always Unit.
 */
package app.registration;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function7;

import androidx.compose.runtime.MutableState;

/**
 * Passes the captured texts and the current values of the three states to the receiver.
 */
public final class RegistrationAnalyticsEvent implements Function0 {
    /**
     * Receives screen, category, action and label first, then the three booleans, as seven
     * positional arguments.
     */
    public final Function7 tracker;
    public final String screen;
    public final String category;
    public final String action;
    public final String label;
    public final MutableState isMarketingEnabled;
    public final MutableState isNotificationsEnabled;
    public final MutableState isSmsEnabled;

    public RegistrationAnalyticsEvent(Function7 tracker, String screen, String category, String action, String label,
            MutableState isMarketingEnabled, MutableState isNotificationsEnabled, MutableState isSmsEnabled) {
        this.tracker = tracker;
        this.screen = screen;
        this.category = category;
        this.action = action;
        this.label = label;
        this.isMarketingEnabled = isMarketingEnabled;
        this.isNotificationsEnabled = isNotificationsEnabled;
        this.isSmsEnabled = isSmsEnabled;
    }

    @Override
    public final Object invoke() {
        // Each cast throws ClassCastException for a non-Boolean value, and each unboxing throws
        // NullPointerException for null, so the tracker is not reached in either case.
        Boolean marketing = (Boolean) isMarketingEnabled.getValue();
        marketing.booleanValue();
        Boolean notifications = (Boolean) isNotificationsEnabled.getValue();
        notifications.booleanValue();
        Boolean sms = (Boolean) isSmsEnabled.getValue();
        sms.booleanValue();
        // The values reach tracker.invoke in the order marketing, notifications, sms.
        tracker.invoke(screen, category, action, label, marketing, notifications, sms);
        return Unit.INSTANCE;
    }
}
