package tracking2

import android.content.Context
import android.content.ContextWrapper
import androidx.room.Room
import app.di.InjectedApplication
import app.consent.ConsentStatus
import app.store.events.StorageRepository
import app.storage3.StorageValue
import com.appsflyer.AppsFlyerLib
import it.rallenex.rallenex.data.source.database.AppDatabase
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.Clock
import org.threeten.bp.OffsetDateTime

/**
 * The consent choice reaches the AppsFlyer SDK: at once when asked to, otherwise only after the
 * first install has been tracked (the stored is_first_install_tracked flag).
 */
@RunWith(RobolectricTestRunner::class)
class AppsFlyerWrapperTest {

    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
        .allowMainThreadQueries().build()
    /** The app as Android hands it over: attached to its base context (the SDK reads it). */
    private val app = RuntimeEnvironment.getApplication() as? InjectedApplication
        ?: it.rallenex.rallenex.app.Application().also {
            ContextWrapper::class.java.getDeclaredMethod("attachBaseContext", Context::class.java)
                .apply { isAccessible = true }.invoke(it, RuntimeEnvironment.getApplication())
        }
    private val wrapper = AppsFlyerWrapper(
        app, Dispatchers.IO, StorageRepository(db.storageDao(), Clock.systemUTC()),
    )
    private val sdk = AppsFlyerLib.getInstance()

    @After
    fun close() = db.close()

    private fun settles(expected: Boolean): Boolean {
        repeat(100) { if (sdk.isStopped == expected) return true; Thread.sleep(20) }
        return sdk.isStopped == expected
    }

    @Test
    fun immediateConsentStopsAndResumesTheSdk() {
        wrapper.onConsentChanged(ConsentStatus.NOT_GIVEN, immediate = true)
        assertTrue(sdk.isStopped)

        wrapper.onConsentChanged(ConsentStatus.GIVEN, immediate = true)
        assertFalse(sdk.isStopped)
    }

    @Test
    fun deferredConsentWaitsForTheTrackedFirstInstall() {
        wrapper.onConsentChanged(ConsentStatus.GIVEN, immediate = true)

        wrapper.onConsentChanged(ConsentStatus.NOT_GIVEN, immediate = false)
        Thread.sleep(300)
        assertFalse(sdk.isStopped) // no first install recorded: the SDK is left as it is

        db.storageDao().upsert(StorageValue("is_first_install_tracked", "true", OffsetDateTime.now()))
        wrapper.onConsentChanged(ConsentStatus.NOT_GIVEN, immediate = false)
        assertTrue(settles(true))
    }
}
