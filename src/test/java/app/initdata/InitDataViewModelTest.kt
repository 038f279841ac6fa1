/*
 * Applies hand-built Init responses to an InitDataViewModel and reads the settings it derives.
 * Tracker and storage are inert, and an Unconfined dispatcher runs the work on the calling thread.
 * One test gives full country data. The other gives none, which also leaves the app data's
 * settings unapplied. Both check that the same Init object is published exactly once on
 * InitResponse.
 */
package app.initdata

import analytics.UserTracker
import app.dao.StorageDao
import app.storage.StorageViewModel
import app.storage3.StorageValue
import app.store.events.StorageRepository
import it.rallenex.rallenex.data.model.SuperProperty
import it.rallenex.rallenex.data.model.authentication.CountryData
import it.rallenex.rallenex.data.model.init.AppData
import it.rallenex.rallenex.data.model.init.AppStrings
import it.rallenex.rallenex.data.model.init.Init
import it.rallenex.rallenex.data.model.init.Social
import it.rallenex.rallenex.data.model.init.UpdateRequiredStrings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.Clock

@RunWith(RobolectricTestRunner::class)
class InitDataViewModelTest {

    /**
     * Every DAO method throws, so any storage access during these tests raises an error.
     */
    private val unusedDao = object : StorageDao {
        override fun delete(value: StorageValue) = error("not used")
        override fun get(name: String): androidx.lifecycle.LiveData<StorageValue> = error("not used")
        override fun findByName(name: String?): StorageValue? = error("not used")
        override suspend fun deleteByName(name: String?): StorageValue? = error("not used")
        override fun observeByName(name: String): Flow<StorageValue?> = error("not used")
        override fun upsert(value: StorageValue) = error("not used")
        override suspend fun saveSuspend(value: StorageValue) = error("not used")
    }

    /**
     * JUnit creates a new test instance for each test method, so each test starts from a fresh
     * view model with its defaults.
     */
    private val viewModel = InitDataViewModel(
        object : UserTracker {
            override fun setUserId(userId: String) = Unit
            override fun setUserProperties(properties: Map<String, SuperProperty>) = Unit
        },
        StorageViewModel(
            StorageRepository(unusedDao, Clock.systemUTC()),
            CoroutineScope(Dispatchers.Unconfined),
            Dispatchers.Unconfined
        ),
        Dispatchers.Unconfined,
        it.rallenex.rallenex.app.Application()
    )

    /**
     * App data is the same in every call: take 40, Google disabled, Facebook left null and Apple
     * enabled. Only the country data varies.
     */
    private fun init(countryData: CountryData?) = Init(
        appData = AppData(
            appStrings = AppStrings(UpdateRequiredStrings("Update", "Please update", "Update now", "market://app")),
            showSoftDeprecation = null,
            recaptchaConfiguration = null,
            take = 40,
            takeSmall = null,
            barcodeSearch = null,
            social = Social(googleDisabled = true, facebookDisabled = null, appleDisabled = false),
            guestHome = null
        ),
        nextLink = "hub",
        useLegacyBrand = null,
        customerInfo = null,
        countryData = countryData,
        superProperties = null
    )

    /**
     * Every URL is distinct, so each assertion shows which field a property was read from.
     */
    private val italy = CountryData(
        hidePlus = true, hideGiftCards = null, hideChat = false, supportDepartment = "support",
        chatbotDepartment = null, webBaseUrl = "https://web.example/", cookieUrl = "https://web.example/cookie",
        privacyUrl = "https://web.example/privacy", termsUrl = "https://web.example/terms",
        faqUrl = "https://web.example/faq", writeToUsUrl = "https://web.example/write", zendeskFieldUserId = null
    )

    @Test
    fun countryAndAppDataConfigureTheAppAndTheInitReachesTheRoot() {
        val data = init(italy)

        viewModel.applyInitData(data)

        assertEquals("https://web.example/", viewModel.baseWebUrl)
        // The expected countryName is the country data's faqUrl.
        assertEquals("https://web.example/faq", viewModel.countryName)
        assertTrue(viewModel.isFreeShipping)
        assertFalse(viewModel.isPaymentEnabled)
        // maxItems takes the app data's take of 40, while itemsPerPage is expected to be 20.
        assertEquals(40, viewModel.maxItems)
        assertEquals(20, viewModel.itemsPerPage)
        // googleDisabled = true turns Google login off, while facebookDisabled = null leaves
        // Facebook login on.
        assertFalse(viewModel.isGoogleLoginEnabled)
        assertTrue(viewModel.isFacebookLoginEnabled)
        // replayCache holds exactly one emission, and assertSame requires it to wrap the very Init
        // passed in.
        assertSame(data, viewModel.InitResponse.replayCache.single().data)
    }

    @Test
    fun missingCountryDataKeepsTheDefaultsButStillPublishesTheInit() {
        val data = init(null)

        viewModel.applyInitData(data)

        // Without country data the base URL keeps its empty default, and the app data is not
        // applied either. maxItems stays null and Google login stays enabled, although the same
        // app data sets take 40 and disables Google.
        assertEquals("", viewModel.baseWebUrl)
        assertNull(viewModel.maxItems)
        assertTrue(viewModel.isGoogleLoginEnabled)
        // The init is still published once, even though nothing was configured from it.
        assertSame(data, viewModel.InitResponse.replayCache.single().data)
    }
}
