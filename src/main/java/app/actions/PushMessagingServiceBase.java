/*
 * Base for the Firebase messaging service. It lazily builds one Hilt ServiceComponentManager and,
 * in onCreate, uses its component to inject the concrete PushMessagingService a single time before
 * the Firebase service's own setup runs.
 */
package app.actions;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import it.rallenex.rallenex.feature.push.PushMessagingService;

public abstract class PushMessagingServiceBase extends FirebaseMessagingService implements GeneratedComponentManager {
    /**
     * Volatile so that double-checked locking publishes a fully built manager to other threads.
     */
    public volatile ServiceComponentManager component;
    public final Object lock = new Object();
    public boolean injected = false;

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        if (this.component == null) {
            synchronized (this.lock) {
                if (this.component == null) {
                    this.component = new ServiceComponentManager(this);
                }
            }
        }
        return this.component.generatedComponent();
    }

    @Override // android.app.Service
    public final void onCreate() {
        // The flag stops a second injection if onCreate is reached again on this instance.
        if (!this.injected) {
            this.injected = true;
            ((PushMessagingInjector) generatedComponent()).inject((PushMessagingService) this);
        }
        // Injection comes first so dependencies are already set when the superclass starts.
        super.onCreate();
    }
}
