package app.auth

import it.rallenex.rallenex.feature.authentication.AuthenticationService

/**
 * What the service component does for the account authenticator's service: hands it its
 * authenticator.
 */
interface AuthenticationInjector {
    fun injectAuthenticationService(service: AuthenticationService)
}
