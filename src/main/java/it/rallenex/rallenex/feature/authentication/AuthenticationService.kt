package it.rallenex.rallenex.feature.authentication

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.auth.AuthenticationInjector
import app.auth.SuperAccountAuthenticator
import dagger.hilt.android.internal.managers.ServiceComponentManager

/**
 * The bound service of the app's account authenticator: the system binds it to reach
 * SuperAccountAuthenticator (adding the app's account, reading its token). The service component
 * sets the authenticator when the service is created.
 */
class AuthenticationService : Service() {

    @JvmField
    var authenticator: SuperAccountAuthenticator? = null

    override fun onCreate() {
        super.onCreate()
        (ServiceComponentManager(this).generatedComponent() as AuthenticationInjector).injectAuthenticationService(this)
    }

    override fun onBind(intent: Intent?): IBinder? = authenticator?.iBinder
}
