/*
 * Wires a NavigationHandler to a real in-memory Room storage, an InitDataViewModel and an
 * AccountSession, then tells it which destination was last on screen through onDestinationChanged.
 * Each test sends it a link and reads back the route it emits, URL-decoded, so JSON arguments can
 * be matched as text. Store-less and "current" links take their ids from the last destination
 * reported. FAQ and survey pages take their addresses from the init data. Signed-in state is set
 * with saveUser before the links that depend on it.
 */
package app.navigation2

import androidx.room.Room
import app.initdata.InitDataViewModel
import app.storage.StorageViewModel
import app.store.events.StorageRepository
import analytics.UserTracker
import it.rallenex.rallenex.data.source.database.AppDatabase
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.LocationArgs
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.StoreArgs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.Clock
import java.lang.reflect.Proxy

/**
 * Links that name no store (the personal area, the shopping lists, "locations/current/...") open on
 * the store the user last had on screen; the country's pages open the init data's addresses.
 */
@RunWith(RobolectricTestRunner::class)
class CurrentStoreLinksTest {

    /**
     * Each test instance gets its own in-memory database, which is closed after the test.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java).build()
    private val storage = StorageRepository(db.storageDao(), Clock.systemUTC())
    /**
     * The UserTracker is a proxy that answers every call with null. Unconfined dispatchers run
     * storage and init-data work on the calling thread, so their work starts before the test's
     * next line.
     */
    private val initData = InitDataViewModel(
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserTracker::class.java)) { _, _, _ -> null } as UserTracker,
        StorageViewModel(storage, CoroutineScope(Dispatchers.Unconfined), Dispatchers.Unconfined),
        Dispatchers.Unconfined, it.rallenex.rallenex.app.Application(),
    )
    /**
     * The session reads accounts from Robolectric's AccountManager, so the user counts as a guest
     * until saveUser is called.
     */
    private val session = account.AccountSession(
        android.accounts.AccountManager.get(RuntimeEnvironment.getApplication()), "it.rallenex.rallenex", null,
    )
    /**
     * Dependencies are passed as lambdas, so the handler asks for each one when it needs it, not
     * at construction.
     */
    private val handler = NavigationHandler({ storage }, { initData }, { session })

    @After
    fun close() = db.close()

    private fun open(link: String): String {
        handler.navigateWithArgs(link)
        // Casting to AppRoute makes a link that produced anything else (a redirect, an intent or
        // nothing) fail here instead of in the text checks.
        return java.net.URLDecoder.decode((handler.destinations().value?.data as AppRoute).buildRoute(), "UTF-8")
    }

    @Test
    fun linksWithoutAStoreOpenOnTheStoreLastShown() {
        // Reporting the cart of location 12, store 34 as the shown destination is what the
        // store-less links below are expected to fall back to.
        handler.onDestinationChanged("cart?storeArgs={storeArgs}&link={link}", true, StoreArgs("12", "34"))

        val profile = open("/profile")
        assertTrue(profile, profile.startsWith("profile?storeArgs={") && profile.contains("\"locationId\":\"12\"") && profile.contains("\"storeId\":\"34\""))
        val lists = open("/profile/shopping-lists")
        assertTrue(lists, lists.startsWith("shopping-lists?storeArgs={") && lists.contains("\"storeId\":\"34\""))
        // Both "current" segments resolve to the reported ids, so this gives the same cart as
        // locations/12/stores/34/cart.
        val cart = open("rallenex://app/locations/current/stores/current/cart")
        assertTrue(cart, cart.startsWith("cart?storeArgs={") && cart.contains("\"locationId\":\"12\"") && cart.contains("\"storeId\":\"34\""))
    }

    @Test
    fun theHubKeepsTheLocationAndTheStoreListOfCurrentOpensIt() {
        // Here the reported destination is the hub, which carries only a location, so "current"
        // can supply location 7 and no store.
        handler.onDestinationChanged("hub?locationArgs={locationArgs}&tab={tab}&link={link}", true, LocationArgs("7"))

        val hub = open("locations/current/stores")
        assertTrue(hub, hub.startsWith("hub?locationArgs={") && hub.contains("\"locationId\":\"7\""))
    }

    @Test
    fun theFaqLinkOpensTheCountryFaqPageInTheWebView() {
        // The init data keeps the country's FAQ address here (applyInitData).
        initData.countryName = "https://it.example/faq"

        val page = open("/frequently-asked-questions")
        assertTrue(page, page.startsWith("profile-web-view?webArgs={") && page.contains("https://it.example/faq"))
    }

    @Test
    fun aSurveyLinkOpensTheWebAppSurveyForTheSignedInUserOnly() {
        initData.baseWebUrl = "https://it.example"
        handler.navigateWithArgs("/survey/AB12")
        // A guest has no survey: nothing is opened in the app.
        assertTrue(handler.destinations().value?.data !is AppRoute)

        session.saveUser(it.rallenex.rallenex.data.model.authentication.User("7", "mario.rossi@example.com", "tok"))
        val page = open("/survey/AB12")
        assertTrue(page, page.startsWith("profile-web-view?webArgs={") && page.contains("https://it.example/s#/survey/AB12"))
        assertTrue(page, page.contains("\"token\":\"tok\""))
        // The subscription's checkout is a page of the same web app.
        val checkout = open("/profile/subscription/create/checkout")
        assertTrue(checkout, checkout.contains("https://it.example/s#/profile/subscription/create/checkout"))
    }

    @Test
    fun aStoreLinkShowsTheStoreSplashOnlyWhenItChangesTheStore() {
        // The store of location 12, store 34 is reported as on screen, so the splash decision
        // below compares against it.
        handler.onDestinationChanged("store?storeHomeArgs={storeHomeArgs}&store_splash={store_splash}&link={link}", true, StoreArgs("12", "34"))

        val same = open("locations/12/stores/34")
        // The same store as the one shown gives store_splash=false, while store 56 gives true. The
        // store_logo query value reaches the arguments as storeLogo.
        assertTrue(same, same.contains("&store_splash=false&"))
        val other = open("locations/12/stores/56?store_logo=Centrale")
        assertTrue(other, other.contains("&store_splash=true&") && other.contains("\"storeLogo\":\"Centrale\"") && other.contains("\"storeId\":\"56\""))
    }

    @Test
    fun thePersonalAreaAddressLinkOpensTheModalFormOfItsAddress() {
        session.saveUser(it.rallenex.rallenex.data.model.authentication.User("7", "mario.rossi@example.com", "tok"))

        // The from_personal_area query picks the modal form; the same link without it opens the
        // full-page form. Both carry address id 5.
        val modal = open("/profile/address-form?address_id=5&from_personal_area=1")
        assertTrue(modal, modal.startsWith("address-form-modal?formAddressArgs=") && modal.contains("\"5\""))
        val page = open("/profile/address-form?address_id=5")
        assertTrue(page, page.startsWith("address-form?formAddressArgs=") && page.contains("\"5\""))
    }
}
