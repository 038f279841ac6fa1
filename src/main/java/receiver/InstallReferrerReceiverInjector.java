package receiver;

import it.rallenex.rallenex.feature.tracking.referrer.InstallReferrerReceiver;

/**
 * BaseReceiver casts the application component to this type. Injection fails with
 * ClassCastException if the component does not implement it.
 */
public interface InstallReferrerReceiverInjector {
    void injectInstallReferrerReceiver(InstallReferrerReceiver installReferrerReceiver);
}
