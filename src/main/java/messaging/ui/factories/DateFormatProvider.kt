/*
 * Supplies two values for dependency injection: whether the device shows times on a 24-hour clock,
 * and the coroutine dispatcher used for IO work.
 */
package messaging.ui.factories

import android.content.Context
import android.text.format.DateFormat
import dagger.internal.Factory
import dagger.internal.Provider
import messaging.ui.factories.UtilsModule
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class DateFormatProvider(
    module: UtilsModule,
    private val context: Provider<@JvmSuppressWildcards Context>
) : Factory<Boolean> {
    /**
     * The system setting is queried on each call, so a change the user makes is seen by the next
     * get.
     */
    override fun get(): Boolean {
        return DateFormat.is24HourFormat(context.get())
    }
}

class IoDispatcherProvider(
    module: UtilsModule
) : Factory<CoroutineDispatcher> {
    /**
     * Every call returns the same shared IO dispatcher, not a new one.
     */
    override fun get(): CoroutineDispatcher {
        return Dispatchers.IO
    }
}
