package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

import it.rallenex.rallenex.feature.tracking.referrer.InstallReferrerReceiver;

/**
 * Base of InstallReferrerReceiver: injects the receiver on its first broadcast, with later
 * broadcasts skipping the lock. Subclasses call super.onReceive first.
 */
public abstract class BaseReceiver extends BroadcastReceiver {

    public volatile boolean injected = false;
    public final Object injectedLock = new Object();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!injected) {
            synchronized (injectedLock) {
                if (!injected) {
                    Object generatedComponent = BroadcastReceiverComponentManager.generatedComponent(context);
                    // The cast means only InstallReferrerReceiver may extend this class.
                    ((InstallReferrerReceiverInjector) generatedComponent)
                            .injectInstallReferrerReceiver((InstallReferrerReceiver) this);
                    injected = true;
                }
            }
        }
    }
}
