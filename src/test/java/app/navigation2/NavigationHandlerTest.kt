/*
 * Drives a NavigationHandler built with no dependencies and inspects the last value its
 * destinations() stream carries. That value can be an AppRoute variant, a UrlRedirectNavigation
 * for outside addresses, a FlaggedRoute for pops, or an IntentNavigation for links with no screen.
 * Most checks build the route and URL-decode it so ids and links can be matched as text.
 * aRoutesValuesStayWhole instead parses the route as navigation does, to prove that values holding
 * '&', '%' or '+' come back whole. canHandle answers without emitting anything.
 */
package app.navigation2

import android.net.Uri
import it.rallenex.rallenex.data.model.NavigationArgs
import it.rallenex.rallenex.data.model.address.MapsAddress
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.JallaVoArgs
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.StoreHomeArgs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NavigationHandlerTest {

    private val handler = NavigationHandler()

    /**
     * This is null until the handler has emitted something, which the canHandle test relies on.
     */
    private fun lastDestination() = handler.destinations().value?.data

    @Test
    fun storeLinkOpensTheStoreScreenWithItsIds() {
        // A link with no scheme and no leading slash is still read as a store path.
        handler.navigateWithArgs("locations/12/stores/34/cart")

        val built = decoded(lastDestination() as AppRoute.CartRoute)
        assertTrue(built, built.startsWith("cart?storeArgs={"))
        assertTrue(built, built.contains("\"locationId\":\"12\""))
        assertTrue(built, built.contains("\"storeId\":\"34\""))
        // After decoding, the original link closes the route unchanged.
        assertTrue(built, built.endsWith("&link=locations/12/stores/34/cart"))
    }

    @Test
    fun deepLinkQueryGoesToTheRoute() {
        // The next_link query parameter of a login link becomes the route's nextLink argument.
        handler.navigateWithArgs("rallenex://login?next_link=profile")

        val route = lastDestination() as AppRoute.LoginRoute
        assertTrue(route.buildRoute(), route.buildRoute().contains("nextLink=profile"))
    }

    @Test
    fun webAddressesOpenOutsideTheApp() {
        // An outside https address is not turned into a screen: it is passed on as a redirect with
        // the same URL.
        handler.navigateWithArgs("https://shop.example/help")

        assertEquals("https://shop.example/help", (lastDestination() as UrlRedirectNavigation).url)
    }

    @Test
    fun popBackStackPopsOnlyTheTopEntry() {
        handler.popBackStack()

        // Per the test's name, a FlaggedRoute with neither a target value nor an enabled flag is a
        // plain pop of the top entry.
        val pop = lastDestination() as FlaggedRoute
        assertNull(pop.value)
        assertNull(pop.enabled)
        // The dismiss-modal link does the same.
        handler.navigateWithArgs("/dismiss-modal")
        // Each pop is a new object, so observers see the dismiss link as a fresh event instead of
        // the earlier one.
        assertTrue(lastDestination() !== pop && (lastDestination() as FlaggedRoute).value == null)
    }

    @Test
    fun aRoutesValuesStayWhole() {
        // Navigation reads a route as this address, splits its query at each '&' and decodes each value.
        fun read(route: AppRoute) = Uri.parse("android-app://androidx.navigation/" + route.buildRoute())
        val link = "locations/12/stores/34?utm_source=a&utm_medium=b"
        handler.navigateWithArgs(link)

        val route = read(lastDestination() as AppRoute.StoreRoute)
        // The link carries its own "utm_source=a&utm_medium=b" query. It must come back whole both
        // as the link parameter and inside storeHomeArgs, not be cut at its '&'.
        assertEquals(link, route.getQueryParameter("link"))
        assertEquals(link, StoreHomeArgs.navType.parseValue(route.getQueryParameter("storeHomeArgs")!!).link)
        // A product's note as the customer typed it.
        val notes = read(AppRoute.JallaVoRoute("1", "10", "1001", 1f, "pane & burro 50%")).getQueryParameter("jallaVoArgs")!!
        assertEquals("pane & burro 50%", JallaVoArgs.navType.parseValue(notes).notes)
        // An e-mail as its link carries it, and an address as the map finds it.
        handler.navigateWithArgs("forgot-password?email=anna%26marco%2Bspesa%40example.it")
        assertEquals("anna&marco+spesa@example.it", read(lastDestination() as AppRoute.ForgotPasswordRoute).getQueryParameter("email"))
        val address = read(AppRoute.ConfirmAddressRoute(MapsAddress("W 42nd St & Broadway", null, null), "1", NavigationArgs()))
        // Only the formatted address appears in the map address JSON; its null fields are left
        // out.
        assertEquals("{\"formatted_address\":\"W 42nd St & Broadway\"}", address.getQueryParameter("map_address"))
    }

    @Test
    fun aLocationLinkOpensTheHubOfItsStores() {
        handler.navigateWithArgs("locations/12")

        val built = decoded(lastDestination() as AppRoute.HubRoute)
        assertTrue(built, built.startsWith("hub?locationArgs={"))
        assertTrue(built, built.contains("\"locationId\":\"12\""))
        // A location link with no tab opens the hub on the "all" tab.
        assertTrue(built, built.contains("&tab=all&"))
    }

    @Test
    fun aStoreLinkOpensTheStore() {
        handler.navigateWithArgs("locations/12/stores/34")

        val built = decoded(lastDestination() as AppRoute.StoreRoute)
        assertTrue(built, built.startsWith("store?storeHomeArgs={"))
        assertTrue(built, built.contains("\"storeId\":\"34\""))
    }

    @Test
    fun aSocialSignInConsentLinkOpensTheConsentScreenWithItsToken() {
        // The provider and token come from the path segments, and the e-mail comes from the query.
        handler.navigateWithArgs("/registration-consent/google/tok123?email=a@b.it")

        val built = decoded(lastDestination() as AppRoute.RegistrationConsentRoute)
        assertTrue(built, built.startsWith("registration-consent?signupConsentArgs="))
        assertTrue(built, built.contains("tok123"))
        assertTrue(built, built.contains("a@b.it"))
    }

    @Test
    fun anEmailConfirmationLinkOpensTheConfirmationScreen() {
        handler.navigateWithArgs("/password-reset-email-confirm?email=a@b.it")

        val built = decoded(lastDestination() as AppRoute.ConfirmationRoute)
        assertTrue(built, built.startsWith("confirmation?"))
        assertTrue(built, built.contains("a@b.it"))
        // The leading slash is dropped from the stored link: "/password-reset-email-confirm"
        // becomes "link=password-reset-email-confirm".
        assertTrue(built, built.endsWith("link=password-reset-email-confirm"))
    }

    @Test
    fun aProductLinkOpensTheProductPageOfItsStore() {
        handler.navigateWithArgs("locations/1/stores/10/products/1001")

        val built = decoded(lastDestination() as AppRoute.ProductByIdRoute)
        assertTrue(built, built.startsWith("product?productArgs="))
        assertTrue(built, built.contains("1001"))
        assertTrue(built, built.endsWith("&link=locations/1/stores/10/products/1001"))
    }

    @Test
    fun anOrdersProductLinkOpensTheProductAsTheOrderHadIt() {
        val product = opened("/orders/9001/details/2")
        // Order 9001 and detail 2 from the path end up as orderId and productId in the product
        // arguments.
        assertTrue(product, product.startsWith("product?productArgs=") && product.contains("\"productId\":\"2\"") && product.contains("\"orderId\":\"9001\""))
    }

    @Test
    fun aCategoryLinkOpensTheProductListOfItsStore() {
        handler.navigateWithArgs("locations/1/stores/10/categories/7")

        val built = (lastDestination() as AppRoute.ProductListRoute).buildRoute()
        // The raw route is checked for its prefix, and only the JSON check decodes it.
        assertTrue(built, built.startsWith("product-list?ProductListArgs="))
        assertTrue(built, java.net.URLDecoder.decode(built, "UTF-8").contains("\"categoryLevel1Id\":\"7\""))
    }

    @Test
    fun profileLinksOpenTheirPages() {
        handler.navigateWithArgs("/profile/legal")
        val page = decoded(lastDestination() as AppRoute.ProfileHelpRoute)
        assertTrue(page, page.endsWith("&link=profile/legal"))
        // The bare help link opens the help page under the page's own name.
        assertTrue(opened("rallenex://app/help").endsWith("&link=profile/help"))

        handler.navigateWithArgs("profile/orders")
        // The bare "profile/orders" link resolves to a DefaultRoute for the orders screen.
        val orders = (lastDestination() as AppRoute.DefaultRoute).buildRoute()
        assertTrue(orders, orders.startsWith("orders?commonArgs="))
        // The profile information link opens its form, which the graph names age-and-gender.
        assertTrue(opened("/profile/information").startsWith("profile/age-and-gender?"))
        // The customer's addresses are the address picker.
        assertTrue(opened("/customer/addresses").startsWith("address-picker?"))
    }

    @Test
    fun aPremiumsLinkOpensTheProductListOfItsCategory() {
        handler.navigateWithArgs("locations/1/stores/10/premiums/5")

        val built = (lastDestination() as AppRoute.ProductListRoute).buildRoute()
        assertTrue(built, built.startsWith("product-list?ProductListArgs="))
        assertTrue(built, java.net.URLDecoder.decode(built, "UTF-8").contains("\"premiumCategoryId\":\"5\""))
    }

    @Test
    fun aSurveyInvitationLinkOpensThePopUpOfItsSurvey() {
        handler.navigateWithArgs("/survey/7/popup-invitation")

        val built = (lastDestination() as AppRoute.SurveyPopupRoute).buildRoute()
        assertTrue(built, built.startsWith("survey-popup?commonArgs=") && built.contains("&surveyId=7&"))
    }

    /**
     * Like lastDestination, but it requires an AppRoute and returns its decoded text.
     */
    private fun opened(link: String): String {
        handler.navigateWithArgs(link)
        return decoded(lastDestination() as AppRoute)
    }

    /** The route as navigation reads it: its query values decoded. */
    private fun decoded(route: AppRoute) = java.net.URLDecoder.decode(route.buildRoute(), "UTF-8")

    @Test
    fun theStoreListsLinksOpenTheProductsOfTheirKind() {
        // Each list kind is written as its type name followed by its id, for example offers as a
        // ProductListVariantArgs with variant "offers".
        assertTrue(opened("/locations/1/stores/10/products/list/offers").contains("\"ProductListArgs\":\"ProductListVariantArgs\",\"variant\":\"offers\""))
        assertTrue(opened("/locations/1/stores/10/brand_promos/41").contains("\"ProductListBrandPromoArgs\",\"brandPromoId\":\"41\""))
        assertTrue(opened("/locations/1/stores/10/kits/51").contains("\"ProductListKitArgs\",\"kitId\":\"51\""))
        assertTrue(opened("/locations/1/stores/10/recipes/61").contains("\"ProductListRecipeArgs\",\"recipeId\":\"61\""))
        // A search as a deep link carries its term encoded, as the search page's own link does.
        assertTrue(opened("rallenex://app/locations/1/stores/10/search/sconto%2050%25").contains("\"query\":\"sconto 50%\""))
    }

    @Test
    fun theClaimLinksOpenTheSheetsOfTheClaimedProduct() {
        // The claim links split by their last segment: reasons opens the modal, quantitynotes
        // opens the notes sheet with the order and detail ids, and thank-you opens the closing
        // sheet.
        assertTrue(opened("/profile/orders/9/claim/2/reasons").startsWith("order-claims-modal?"))
        val notes = opened("/profile/orders/9/claim/2/quantitynotes?reason=missing")
        // The reason sits inside a JSON string nested in the arguments, so it is matched with its
        // quotes escaped.
        assertTrue(notes, notes.startsWith("order-claims-notes?") && notes.contains("&orderId=9&orderDetailId=2&") && notes.contains("""\"reason\":\"missing"""))
        assertTrue(opened("/profile/orders/9/claim/thank-you").startsWith("order-claims-thank-you?"))
    }

    @Test
    fun aProductsShoppingListLinkOpensTheAddToListPage() {
        // A product id under shopping_lists opens the add-to-list page, while a list id followed
        // by /recover opens the recovery page.
        val add = opened("/locations/1/stores/10/shopping_lists/1001")
        assertTrue(add, add.startsWith("shopping-list-add?") && add.contains("&productId=1001&"))
        assertTrue(opened("/locations/1/stores/10/shopping_lists/801/recover").startsWith("shopping-list-recover?"))
    }

    @Test
    fun theWebAppsPagesOpenTheAppsScreenOfTheirPath() {
        // The subscription's page once the web app changed it (the web view adds "updated").
        handler.navigateWithArgs("https://it.example/s#/profile/subscription?success", mapOf("updated" to true))
        val plus = (lastDestination() as AppRoute.SubscriptionRoute).buildRoute()
        assertTrue(plus, plus.contains("&updated=true&"))

        // The web app's thank-you path maps to the app's own profile/subscription/thank-you
        // screen.
        assertTrue(opened("https://it.example/s#/profile/subscription/create/thank-you?location_id=1").startsWith("profile/subscription/thank-you?"))
        // A page the app has no screen for stays a web page.
        handler.navigateWithArgs("https://it.example/s#/recommend")
        assertEquals("https://it.example/s#/recommend", (lastDestination() as UrlRedirectNavigation).url)
    }

    @Test
    fun aReplacingLinkPopsTheGraphFirstAndALinkOfNoScreenGoesToTheSystem() {
        val seen = mutableListOf<Any>()
        // observeForever records every emission in order, not just the last one, so the pop sent
        // before the route can be checked.
        handler.destinations().observeForever { seen += it.data }
        handler.navigateWithArgs("locations/12/stores/34/cart", replace = true)
        val pop = seen[0] as FlaggedRoute
        // With replace = true, a pop to "navigation_graph_root" with enabled false comes first,
        // and then the cart route.
        assertTrue(pop.value == "navigation_graph_root" && pop.enabled == false && seen[1] is AppRoute.CartRoute)

        handler.navigateWithArgs("/no-such-page")
        // A relative link that matches no screen is handed to the system as an intent carrying the
        // raw link.
        assertEquals("/no-such-page", (seen.last() as IntentNavigation.UriIntentNavigation).uri.toString())
    }

    @Test
    fun canHandleTellsTheAppsOwnLinksWithoutOpeningThem() {
        assertTrue(handler.canHandle("/orders/5/thank-you"))
        assertTrue(handler.canHandle("rallenex://app/locations/1/stores/10"))
        // canHandle is true for the app's own paths and deep links, and false for unknown paths
        // and outside addresses.
        assertTrue(!handler.canHandle("/no-such-page") && !handler.canHandle("https://shop.example/help"))
        assertNull(lastDestination())
    }
}
