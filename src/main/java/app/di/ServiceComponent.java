/*
 * Injects the push-messaging and authentication services from an AppComponent, implementing both
 * injector interfaces and Hilt's ServiceComponent; each method sets the service's fields directly.
 */
package app.di;

import app.actions.PushMessagingInjector;
import app.auth.AuthenticationInjector;
import app.auth.SuperAccountAuthenticator;

import it.rallenex.rallenex.feature.authentication.AuthenticationService;
import it.rallenex.rallenex.feature.push.PushMessagingService;

public final class ServiceComponent implements PushMessagingInjector, AuthenticationInjector,
        dagger.hilt.android.components.ServiceComponent {

    public final AppComponent appComponent;

    public ServiceComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public void inject(PushMessagingService service) {
        injectPushMessagingService(service);
    }

    public void injectPushMessagingService(PushMessagingService service) {
        // Takes the handler from the app component's pushNotificationRepository provider on each
        // injection.
        service.pushNotificationHandler = appComponent.pushNotificationRepository.get();
    }

    @Override
    public void injectAuthenticationService(AuthenticationService service) {
        // Builds a new SuperAccountAuthenticator per injection, from the app context and the
        // account manager provider.
        service.authenticator = new SuperAccountAuthenticator(
                appComponent.getAppContext(),
                appComponent.accountManager.get()
        );
    }
}
