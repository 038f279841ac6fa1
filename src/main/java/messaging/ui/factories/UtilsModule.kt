package messaging.ui.factories

import android.content.Context
import android.text.format.DateFormat
import dagger.Module
import dagger.Provides
import java.util.Locale
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

/**
 * Device and threading values the messaging screens are built with; the factories beside it
 * hand them out.
 */
@Module
class UtilsModule {
    @Provides
    fun locale(): Locale = Locale.getDefault()

    @Provides
    fun mainDispatcher(): MainCoroutineDispatcher = Dispatchers.Main

    @Provides
    fun ioDispatcher(): CoroutineDispatcher = Dispatchers.IO

    @Provides
    fun is24HourFormat(context: Context): Boolean = DateFormat.is24HourFormat(context)
}
