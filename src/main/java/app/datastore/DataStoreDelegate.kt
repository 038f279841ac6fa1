/*
 * Builds the preferences DataStore lazily on the first read and keeps it for the life of the
 * delegate. Double-checked locking means later reads take no lock. Both the migrations and the
 * file location use the application context.
 */
package app.datastore

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope

/**
 * Property delegate that creates the preferences DataStore once and returns it on every access.
 */
class DataStoreDelegate(
    private val name: String,
    private val corruptionHandler: ReplaceFileCorruptionHandler<Preferences>?,
    private val produceMigrations: (Context) -> List<DataMigration<Preferences>>,
    private val scope: CoroutineScope,
) : ReadOnlyProperty<Context, DataStore<Preferences>> {

    /**
     * Volatile so that a store published inside the lock is visible to the lock-free read.
     */
    @Volatile
    private var store: DataStore<Preferences>? = null
    private val lock = Any()

    override fun getValue(
        thisRef: Context,
        property: KProperty<*>,
    ): DataStore<Preferences> {
        store?.let { return it }
        synchronized(lock) {
            // Checked again under the lock because another thread may have created the store since
            // the fast-path read. Without this check, a second DataStore could be made on the same
            // file.
            if (store == null) {
                val applicationContext = thisRef.applicationContext
                store = PreferenceDataStoreFactory.create(
                    corruptionHandler = corruptionHandler,
                    migrations = produceMigrations(applicationContext),
                    scope = scope,
                ) {
                    applicationContext.preferencesDataStoreFile(name)
                }
            }
            return checkNotNull(store)
        }
    }
}
