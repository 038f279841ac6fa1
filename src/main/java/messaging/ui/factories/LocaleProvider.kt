package messaging.ui.factories

import dagger.internal.Factory
import java.util.Locale
import kotlin.jvm.internal.k_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

class LocaleProvider(
    module: k_2
) : Factory<Locale> {
    override fun get(): Locale {
        // Read on each call, so a later locale change affects only later injections.
        return Locale.getDefault()
    }
}

class MainDispatcherProvider(
    module: k_2
) : Factory<MainCoroutineDispatcher> {
    override fun get(): MainCoroutineDispatcher {
        return Dispatchers.Main
    }
}
