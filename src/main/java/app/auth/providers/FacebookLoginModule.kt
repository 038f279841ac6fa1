package app.auth.providers

import com.facebook.login.LoginManager

/**
 * Gives the Facebook SDK's shared login manager.
 */
object FacebookLoginModule {
    @JvmStatic
    fun provideLoginManager(): LoginManager = LoginManager.getInstance()
}
