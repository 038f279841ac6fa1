package app.consent;

/**
 * InjectingBroadcastReceiver casts the application component to this type. Injection fails with
 * ClassCastException if the component does not implement it.
 */
public interface ConsentReceiverInjector {
    void inject(ConsentBroadcastReceiver consentBroadcastReceiver);
}
