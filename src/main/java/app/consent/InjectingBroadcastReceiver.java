/*
 * Injects dependencies into the consent broadcast receiver on its first broadcast, using the Hilt
 * component taken from the delivering Context. Double-checked locking on a volatile flag means
 * concurrent deliveries inject only once. A subclass that overrides onReceive must call super
 * first, or its injected fields stay unset.
 */
package app.consent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

public abstract class InjectingBroadcastReceiver extends BroadcastReceiver {

    public volatile boolean registered = false;
    public final Object lock = new Object();

    @Override
    public void onReceive(Context context, Intent intent) {
        // The unlocked check skips the lock once injection is done, and the second check inside
        // the lock stops a racing thread from injecting again.
        if (!registered) {
            synchronized (lock) {
                if (!registered) {
                    Object generatedComponent = BroadcastReceiverComponentManager.generatedComponent(context);
                    // Subclasses must be ConsentBroadcastReceiver, or this cast throws
                    // ClassCastException.
                    ConsentBroadcastReceiver consentReceiver = (ConsentBroadcastReceiver) this;
                    ConsentReceiverInjector consentReceiverInjector = (ConsentReceiverInjector) generatedComponent;
                    consentReceiverInjector.inject(consentReceiver);
                    registered = true;
                }
            }
        }

    }
}
