/*
 * Declares no members; it only gathers Hilt and app entry-point interfaces, so a concrete subclass
 * must implement every inherited method.
 */
package app.di;

public abstract class BaseAppComponent implements dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint, dagger.hilt.internal.GeneratedComponent, ApplicationInitializer,
        app.consent.ConsentReceiverInjector, receiver.InstallReferrerReceiverInjector,
        dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint {
}
