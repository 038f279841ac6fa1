/*
 * Supplies the default locale and the main-thread coroutine dispatcher to dependency injection.
 */
package messaging.ui.factories

import dagger.internal.Factory
import java.util.Locale
import messaging.ui.factories.UtilsModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

class LocaleProvider(
    module: UtilsModule
) : Factory<Locale> {
    /**
     * The default is read on every call, so a later change to the default locale shows up in later
     * gets.
     */
    override fun get(): Locale {
        return Locale.getDefault()
    }
}

class MainDispatcherProvider(
    module: UtilsModule
) : Factory<MainCoroutineDispatcher> {
    /**
     * Accessing Dispatchers.Main throws if no main dispatcher is available on the platform.
     */
    override fun get(): MainCoroutineDispatcher {
        return Dispatchers.Main
    }
}
