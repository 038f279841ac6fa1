package app.navigation2

import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.dynamictext.getQueryParams
import app.resource.Event
import it.rallenex.rallenex.data.model.NavigationArgs
import it.rallenex.rallenex.data.model.ProductDetailTracking
import it.rallenex.rallenex.data.model.product.ProductListBrandPromoArgs
import it.rallenex.rallenex.data.model.product.ProductListBrandPromoCampaignArgs
import it.rallenex.rallenex.data.model.product.ProductListBrandPromosArgs
import it.rallenex.rallenex.data.model.product.ProductListCategoryLevel1Args
import it.rallenex.rallenex.data.model.product.ProductListCategoryLevel2Args
import it.rallenex.rallenex.data.model.product.ProductListKitArgs
import it.rallenex.rallenex.data.model.product.ProductListKitsArgs
import it.rallenex.rallenex.data.model.product.ProductListRecipeArgs
import it.rallenex.rallenex.data.model.product.ProductListRecipesArgs
import it.rallenex.rallenex.data.model.product.ProductListSearchArgs
import it.rallenex.rallenex.data.model.product.ProductListVariantArgs
import java.net.URLDecoder
import it.rallenex.rallenex.data.model.authentication.RegistrationConsentAppleArgs
import it.rallenex.rallenex.data.model.authentication.RegistrationConsentFacebookArgs
import it.rallenex.rallenex.data.model.authentication.RegistrationConsentGoogleArgs
import it.rallenex.rallenex.data.model.web.IxvoVia
import it.rallenex.rallenex.feature.navigation.NavigationDestination
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.CreditCardFormArgs
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.LocationArgs
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.StoreArgs
import java.net.URI
import javax.inject.Provider

/**
 * The app's navigator. It never touches the NavController itself: every navigation becomes a
 * NavigationDestination posted on [destinations], which the root activity observes and carries
 * out (NavigationEventHandler). Links are matched against RoutePatterns and turned into the
 * AppRoute of their screen.
 *
 * The user's current location and store are the storage's "current_location_id" and
 * "current_store_id" (as the web pages and the address form read them): a store screen reached
 * makes its store the current one, and links that name no store ("profile", the shopping lists,
 * "locations/current/...") open on it. The web pages' base and the country's FAQ, terms, privacy
 * and cookie pages come from the init data; the web app's session from the storage's
 * "user_session" and the signed-in account.
 */
class NavigationHandler @JvmOverloads constructor(
    private val storage: Provider<app.store.events.StorageRepository>? = null,
    private val initData: Provider<app.initdata.InitDataViewModel>? = null,
    private val session: Provider<account.AccountSession>? = null,
) : AppNavigator {

    private val mainHandler = Handler(Looper.getMainLooper())
    private val destinationEvents = MutableLiveData<Event<NavigationDestination>>()
    private val currentRoute = MutableLiveData<String?>()

    /**
     * Whether the bottom bar is shown; screens hide it while they are open.
     */
    val bottomBarVisible = MutableLiveData(true)

    /**
     * Logos and colors of the stores already shown, by store id, for the store splash.
     */
    @JvmField
    val storeLogos: MutableMap<String, String> = mutableMapOf()

    @JvmField
    val storeColors: MutableMap<String, String> = mutableMapOf()

    /**
     * Base of the web app's pages when set here; else the init data's.
     */
    @Volatile
    var baseWebUrl: String = ""

    private var previousEntryExists = false

    override val navigationEvents = kotlinx.coroutines.flow.MutableStateFlow<app.resource.UserAction?>(null)

    override fun destinations(): LiveData<Event<NavigationDestination>> = destinationEvents

    override fun navigateToRoute(route: NavigationDestination) {
        // setValue keeps every destination; postValue would drop all but the last of a burst.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            destinationEvents.value = Event(route)
        } else {
            mainHandler.post { destinationEvents.value = Event(route) }
        }
    }

    override fun navigate(route: String?, inclusive: Boolean?) {
        navigateToRoute(FlaggedRoute(route, inclusive))
    }

    override fun popBackStack() {
        navigateToRoute(FlaggedRoute(null, null))
    }

    override fun reset(link: String?, args: Map<String, Any?>?) {
        navigateToRoute(ResetNavigation(link ?: "reset"))
    }

    override fun setBottomBarVisible(visible: Boolean) {
        bottomBarVisible.value = visible
    }

    override fun showDialog(title: String?, message: String?, link: String?) {
        // The dialog's button opens link; without a link there is nothing to offer.
        link?.let { navigateWithArgs(it) }
    }

    override fun canNavigateBack(): Boolean = previousEntryExists

    override fun isCurrentRoute(route: String): Boolean = currentRoute.value == route

    override fun observeCurrentRoute(): LiveData<String?> = currentRoute

    /**
     * Called by the root activity whenever the NavController reaches a destination.
     */
    @JvmOverloads
    fun onDestinationChanged(route: String?, hasPreviousEntry: Boolean, place: LocationArgs? = null) {
        currentRoute.value = route
        previousEntryExists = hasPreviousEntry
        // A store's screen makes its store (and location) the current one; the hub its location.
        when {
            place is StoreArgs -> {
                save(CURRENT_LOCATION, place.locationId)
                save(CURRENT_STORE, place.storeId)
            }
            place != null && route?.startsWith("hub?") == true -> save(CURRENT_LOCATION, place.locationId)
        }
    }

    private fun save(key: String, value: String) {
        val repository = storage?.get() ?: return
        if (value.isNotEmpty() && repository.store[key]?.value != value) repository.saveItem(key, value)
    }

    /** The stored value of key, "" when there is none. */
    private fun stored(key: String): String = storage?.get()?.store?.get(key)?.value.orEmpty()

    /** The user's current location id, "" when none is known. */
    fun currentLocationId(): String = stored(CURRENT_LOCATION)

    /** The user's current store id, "" when none is chosen (the hub clears it). */
    fun currentStoreId(): String = stored(CURRENT_STORE)

    override fun getTabRoute(tab: BottomBarNavigation.Tab): String = when (tab) {
        BottomBarNavigation.Tab.HOME -> "store?storeHomeArgs={storeHomeArgs}&store_splash={store_splash}&link={link}"
        BottomBarNavigation.Tab.CATEGORIES -> "categories?storeArgs={storeArgs}&link={link}"
        BottomBarNavigation.Tab.QUICK_SHOPPING -> "quick-shopping?storeArgs={storeArgs}&link={link}"
        BottomBarNavigation.Tab.SAVINGS -> "savings?storeArgs={storeArgs}&link={link}"
        BottomBarNavigation.Tab.CART -> "cart?storeArgs={storeArgs}&link={link}"
    }

    // A bare link ("/path?query", as the server's next links are) is read as a web address of no
    // particular host, so its query is found too.
    override fun parseQueryParams(uri: URI): Map<String, Any> = readable(uri).getQueryParams()

    private fun readable(uri: URI): URI = if (uri.scheme == null) URI("https://app/").resolve(uri) else uri

    /**
     * The web app's page at path, on baseUrl when given, else on the init data's base.
     */
    fun localize(path: String, baseUrl: String?): String {
        val base = (baseUrl ?: baseWebUrl.ifEmpty { initData?.get()?.baseWebUrl.orEmpty() }).trimEnd('/')
        return base + path
    }

    /**
     * The web app's session: the current location and store, the stored user session and the
     * signed-in user's token (empty when nothing is known).
     */
    fun buildIxvoVia(): IxvoVia = IxvoVia(
        currentLocationId().ifEmpty { null },
        currentStoreId().ifEmpty { null },
        stored("user_session").ifEmpty { null },
        session?.get()?.getUser()?.authToken,
    )

    override fun navigateWithArgs(link: String?, args: Map<String, Any?>?, replace: Boolean) {
        if (link.isNullOrBlank()) return
        if (link.startsWith("http://") || link.startsWith("https://")) {
            // A receipt (…/sm/file/v3/<id>?token=…) is downloaded by the app (NavigationEventHandler).
            if (link.contains("sm/file/v3")) return navigateToRoute(UrlNavigation(link))
            // A page of the web app ("…#/path?query", as the web view hands its pages on) opens the
            // app's screen of that path when there is one; any other address opens outside.
            val page = link.substringAfter("#/", "")
            if (page.isEmpty() || !open(page, args, replace)) navigateToRoute(UrlRedirectNavigation(link))
            return
        }
        // Links of no known screen are handed to the system, which may open them in an app.
        if (!open(link, args, replace)) navigateToRoute(IntentNavigation.UriIntentNavigation(Uri.parse(link)))
    }

    override fun canHandle(link: String?): Boolean {
        if (link.isNullOrBlank()) return false
        val page = if (link.startsWith("http://") || link.startsWith("https://")) link.substringAfter("#/", "") else link
        checking = true
        return try {
            page.isNotEmpty() && open(page, null, false)
        } finally {
            checking = false
        }
    }

    /** While set, links are only matched (canHandle): nothing is opened. */
    private var checking = false

    /** Opens the screen of a link; false when no screen matches it. */
    private fun open(link: String, args: Map<String, Any?>?, replace: Boolean): Boolean {
        val uri = try {
            URI(link)
        } catch (e: Exception) {
            null
        }
        // A deep link "scheme://host/path?query" is matched on host and path (the app's own host,
        // "scheme://app/path" as the web pages build them, on the path alone), a bare link on
        // itself, without the query. Both keep the path as written (still encoded), so that a
        // search term is decoded once.
        val path = if (uri?.scheme != null) {
            listOfNotNull(uri.host?.takeIf { it != APP_HOST }, uri.rawPath?.trimStart('/')).filter { it.isNotEmpty() }.joinToString("/")
        } else {
            link.substringBefore('?').trimStart('/')
        }
        val query = uri?.let { parseQueryParams(it) }.orEmpty()
        val navigationArgs = NavigationArgs(query + args.orEmpty())
        val route = routeFor(path, link, navigationArgs, uri, replace) ?: return false
        if (route === Opened || checking) return true
        // Replacing pops every screen of the graph first, then opens the route.
        if (replace) navigate(GRAPH_ROUTE, false)
        navigateToRoute(route)
        return true
    }

    /**
     * The screen of a link's path, or null when the path matches no screen that needs no further
     * lookup.
     */
    private fun routeFor(path: String, link: String, args: NavigationArgs, uri: URI?, replace: Boolean): NavigationDestination? {
        fun match(pattern: Regex): MatchResult? = pattern.matchEntire(path)
        fun MatchResult.group(index: Int): String = AppUtils.getGroupValue(this, index)
        val nextLink = uri?.let { parseQueryParams(it)["next_link"] } as? String
        val email = uri?.let { parseQueryParams(it)["email"] } as? String
        // The first commit's callbacks that open their screen themselves (the web app's pages with
        // the signed-in user, a store's pages with its ids).
        fun opened(open: () -> Unit): NavigationDestination {
            if (checking) return Opened
            if (replace) navigate(GRAPH_ROUTE, false)
            open()
            return Opened
        }
        val user = { session?.get()?.getUser() }

        match(RoutePatterns.RESET)?.let { return ResetNavigation() }
        // Closes the modal shown: the top of the back stack.
        match(RoutePatterns.DISMISS_MODAL)?.let { return FlaggedRoute(null, null) }
        match(RoutePatterns.WELCOME)?.let { return AppRoute.WelcomeRoute(link, nextLink) }
        match(RoutePatterns.EMAIL_AUTH)?.let { return AppRoute.EmailAuthRoute(nextLink) }
        match(RoutePatterns.LOGIN)?.let { return AppRoute.LoginRoute(nextLink, email, link) }
        match(RoutePatterns.FORGOT_PASSWORD)?.let { return AppRoute.ForgotPasswordRoute(email, link) }
        match(RoutePatterns.REGISTRATION)?.let { return AppRoute.RegistrationRoute(link, nextLink) }
        match(RoutePatterns.REGISTRATION_FORM)?.let { return AppRoute.RegistrationFormRoute(link, email, nextLink) }
        // A first social sign-in goes on to the consents of its provider.
        match(RoutePatterns.REGISTRATION_GOOGLE_CONSENT)?.let {
            return AppRoute.RegistrationConsentRoute(RegistrationConsentGoogleArgs(it.group(0), email), link)
        }
        match(RoutePatterns.REGISTRATION_FACEBOOK_CONSENT)?.let {
            return AppRoute.RegistrationConsentRoute(RegistrationConsentFacebookArgs(it.group(0)), link)
        }
        match(RoutePatterns.REGISTRATION_APPLE_CONSENT)?.let {
            val query = uri?.let { u -> parseQueryParams(u) }.orEmpty()
            return AppRoute.RegistrationConsentRoute(
                RegistrationConsentAppleArgs(it.group(0), email, query["first_name"] as? String, query["last_name"] as? String),
                link,
            )
        }
        // The e-mail confirmation pages: the confirmation screen takes its texts from the bare link
        // name and verifies the token when the link carries one.
        match(RoutePatterns.REGISTRATION_EMAIL_CONFIRM)?.let {
            return AppRoute.ConfirmationRoute(it.group(0), email.orEmpty(), "registration-email-confirm")
        }
        match(RoutePatterns.RECAPTCHA_EMAIL_CONFIRM)?.let {
            return AppRoute.ConfirmationRoute(it.group(0), email.orEmpty(), "recaptcha-email-confirm")
        }
        match(RoutePatterns.FORGOT_PASSWORD_EMAIL_CONFIRM)?.let {
            return AppRoute.ConfirmationRoute(it.group(0), email.orEmpty(), "forgot-password-email-confirm")
        }
        path.lowercase().takeIf { it in TOKENLESS_CONFIRMATIONS }?.let {
            return AppRoute.ConfirmationRoute(null, email.orEmpty(), it)
        }
        // The personal-area pages: the page's view model picks its content by the bare link name.
        for (page in listOf(RoutePatterns.HELP, RoutePatterns.LEGAL, RoutePatterns.PAYMENT, RoutePatterns.BENEFITS,
                RoutePatterns.RP_PERSONAL_INFORMATION)) {
            match(page)?.let { return AppRoute.ProfileHelpRoute(path.lowercase()) }
        }
        // The bare help link is the same help page, which its view model knows as "profile/help".
        if (path.equals("help", true)) return AppRoute.ProfileHelpRoute("profile/help")
        // The personal area and the shopping lists belong to the current store.
        match(RoutePatterns.ACCOUNT_HOME)?.let { return AppRoute.ProfileStoreRoute(currentLocationId(), currentStoreId(), link) }
        match(RoutePatterns.SHOPPING_LISTS)?.let { return AppRoute.ShoppingListsRoute(currentLocationId(), currentStoreId(), link) }
        // The country's own pages (init data), in the app's web view as the web pages open them.
        // (An address given as a path is a page of the web app's base.)
        countryPage(path)?.takeIf { it.isNotEmpty() }?.let {
            return AppRoute.ProfileWebViewRoute(IxvoVia.empty, "", if (it.startsWith("/")) localize(it, null) else it, link)
        }
        // The personal area's card form is the app's own: given no form, its view model loads it
        // (GET personal-area/payment).
        match(RoutePatterns.PAYMENT_METHOD_FORM)?.let {
            val form = Uri.encode(CreditCardFormArgs.navType.adapter.toJson(CreditCardFormArgs(null, link, args)))
            return AppRoute.DefaultRoute(link, args, pattern = "add-credit-card?creditCardFormArgs=$form&link={link}")
        }
        // A survey and the subscription's checkout are pages of the web app (its subscription pages
        // end in the app's subscription screen), for the signed-in user.
        for (page in listOf(RoutePatterns.SURVEY, RoutePatterns.SUBSCRIPTION_CREATE_CHECKOUT)) {
            match(page)?.let {
                val query = uri?.let { u -> parseQueryParams(u) }.orEmpty()
                return user()?.let { signedIn -> opened { WebAppNavigation(query, this, path).invoke(signedIn) } }
            }
        }
        // The personal area's address form, for the signed-in user (as the first commit's
        // AddressSelectionHandler, mode 0, builds it): the modal form from the personal area, else the
        // form page; the address id goes in the form's header slot.
        match(RoutePatterns.PROFILE_ADDRESS_FORM)?.let {
            val query = uri?.let { u -> parseQueryParams(u) }.orEmpty()
            val addressId = (query["address_id"] as? String).orEmpty()
            if (user() == null) return null
            return if ((query["from_personal_area"] as? String)?.toIntOrNull() == 1) {
                AppRoute.AddressFormModalRoute(NavigationArgs(query), addressId, path)
            } else {
                AppRoute.AddressFormRoute(formHeader = addressId, link = path, args = NavigationArgs(query))
            }
        }
        // The web app's subscription page says "updated" once a subscription changed (WebViewModel).
        match(RoutePatterns.SUBSCRIPTION_HOME)?.let { return AppRoute.SubscriptionRoute(args.args["updated"] == true, args, link) }
        // Profile pages that the graph has under another name than their link.
        PROFILE_PAGES[path.lowercase()]?.let {
            return AppRoute.DefaultRoute(link, args, pattern = "$it?commonArgs={commonArgs}&link={link}")
        }
        match(RoutePatterns.RECOVER_ORDER)?.let {
            // A past order put back in the cart is a page of the web app, for the signed-in user.
            val query = uri?.let { u -> parseQueryParams(u) }.orEmpty()
            return user()?.let { signedIn -> opened { NavigationAction(query, this, path).invoke(signedIn) } }
        }
        // The customer's saved addresses (GET customer/addresses) are the address picker's sheet.
        match(RoutePatterns.CUSTOMER_ADDRESSES)?.let {
            return AppRoute.DefaultRoute(link, args, pattern = "address-picker?commonArgs={commonArgs}&link={link}")
        }
        match(RoutePatterns.AREA_NOT_COVERED)?.let { return AppRoute.AreaNotCoveredRoute(it.group(0), link) }
        match(RoutePatterns.KEEP_IN_TOUCH)?.let { return AppRoute.ZenviRenRoute(it.group(0), link) }
        match(RoutePatterns.VERIFY_ADDRESS)?.let { return AppRoute.AddressVerificationRoute(it.group(0), link) }
        match(RoutePatterns.CLAIM_ORDER)?.let { return AppRoute.OrderClaimRoute(it.group(0), link) }
        // A claimed product's reasons, then its quantity and notes (the reason in the query), then the thanks.
        match(RoutePatterns.CLAIM_ORDER_PRODUCT_REASONS)?.let { return AppRoute.OrderClaimsModalRoute(it.group(0), it.group(1), link) }
        match(RoutePatterns.CLAIM_ORDER_PRODUCT_QUANTITY)?.let {
            return AppRoute.OrderClaimsNotesRoute(args, it.group(0), it.group(1), link)
        }
        match(RoutePatterns.CLAIM_ORDER_THANK_YOU)?.let { return AppRoute.OrderClaimsThankYouRoute(args, it.group(0), link) }
        match(RoutePatterns.ORDER_DETAIL)?.let { return AppRoute.OrderDetailsRoute(it.group(0), link) }
        match(RoutePatterns.THANK_YOU_PAGE)?.let { return AppRoute.ThankYouRoute(it.group(0), link) }
        match(RoutePatterns.TIME_SLOT_PAGE)?.let {
            return AppRoute.MoveTimeslotsRoute(args, it.group(0), link, args.args["funnel"] as? String)
        }
        match(RoutePatterns.SURVEY_POPUP_INVITATION)?.let { return AppRoute.SurveyPopupRoute(it.group(0), link) }
        match(RoutePatterns.PICKUP_AVAILABILITY_QR)?.let {
            return AppRoute.VelraLixCodeRoute(it.group(0), it.group(1), link)
        }
        match(RoutePatterns.PICKUP_AVAILABILITY_CONFIRM)?.let {
            return AppRoute.PickingConfirmRoute(it.group(0), it.group(1), it.group(2), link)
        }
        match(RoutePatterns.PICKUP_AVAILABILITY_COMPLETE)?.let {
            return AppRoute.PickingCompletedRoute(it.group(0), it.group(1), link)
        }
        // Store screens: "current" stands for the current location and store. The store's home
        // takes its logo and colour from the link or the stores already shown, and its splash when
        // the link comes from a store widget or changes the store (StoreLogoResolver).
        storeRoute(match(RoutePatterns.STORE_HOME)) { l, s ->
            val previousStore = currentStoreId()
            if (uri != null) opened { StoreLogoResolver(readable(uri), this, previousStore, link).invoke(l, s) }
            else AppRoute.StoreRoute(l, s, null, null, null, link)
        }?.let { return it }
        storeRoute(match(RoutePatterns.CART)) { l, s -> AppRoute.CartRoute(l, s, link) }?.let { return it }
        storeRoute(match(RoutePatterns.CHECKOUT)) { l, s -> AppRoute.CheckoutRoute(args, l, s, link) }?.let { return it }
        storeRoute(match(RoutePatterns.SAVINGS)) { l, s -> AppRoute.SavingsRoute(args, l, s, link) }?.let { return it }
        storeRoute(match(RoutePatterns.QUICK_SHOPPING)) { l, s -> AppRoute.DallaVelRoute(args, l, s, link) }?.let { return it }
        storeRoute(match(RoutePatterns.LEGACY_STORE_CATEGORIES)) { l, s -> AppRoute.CategoriesRoute(l, s, link) }?.let { return it }
        storeRoute(match(RoutePatterns.LEGACY_STORE_SEARCH)) { l, s -> AppRoute.SearchRoute(args, l, s, link) }?.let { return it }
        storeRoute(match(RoutePatterns.AVAILABILITY)) { l, s ->
            AppRoute.StoreAvailabilityRoute(l, s, args.args["funnel"] as? String, link)
        }?.let { return it }
        storeRoute(match(RoutePatterns.ABOUT_STORE)) { l, s ->
            AppRoute.StoreInfoRoute(l, s, args.args["funnel"] as? String, args.args["tab"] as? String, link)
        }?.let { return it }
        // The store's product pages and lists, as the first commit's route lambdas build them
        // (ProductDetailFallbackRouteLambda, ProductDetailRouteLambda, ProductListStoreNavigation,
        // BrandPromosRouteLambda, BrandPromoCampaignRouteLambda, RecipesRouteLambda,
        // CategoryLevel1/2RouteLambda, ProductListNavigation, SearchNavigation, LocationStoreSelection).
        val query = uri?.let { parseQueryParams(it) }.orEmpty()
        fun storePage(pattern: Regex, build: (String, String, MatchResult) -> NavigationDestination): NavigationDestination? {
            val found = match(pattern) ?: return null
            return storeRoute(found) { l, s -> build(l, s, found) }
        }
        storePage(RoutePatterns.LEGACY_PRODUCT) { l, s, m ->
            AppRoute.ProductByIdRoute(l, s, m.group(2), ProductDetailTracking(query), link)
        }?.let { return it }
        // A product as a placed order had it: the product page reads orders/{id}/details/{detailId}.
        match(RoutePatterns.ORDER_BILL)?.let {
            return AppRoute.ProductRoute(it.group(0), it.group(1), ProductDetailTracking(query), link)
        }
        storePage(RoutePatterns.MANUAL_PRODUCTS_INSERTION_EMPTY) { l, s, _ ->
            AppRoute.ManualProductRoute(l, s, null, ProductDetailTracking(query), link)
        }?.let { return it }
        storePage(RoutePatterns.MANUAL_PRODUCTS_INSERTION_QUERY) { l, s, m ->
            AppRoute.ManualProductRoute(l, s, m.group(2), ProductDetailTracking(query), link)
        }?.let { return it }
        // A named list of the store's products (favourites, offers...: the API's products/list/{variant}).
        storePage(RoutePatterns.PRODUCT_LIST) { l, s, m -> AppRoute.ProductListRoute(l, s, ProductListVariantArgs(m.group(2)), link) }
            ?.let { return it }
        // One brand promo, kit or recipe of the store's lists.
        storePage(RoutePatterns.BRAND_PROMO_CATEGORIES) { l, s, m ->
            AppRoute.ProductListRoute(l, s, ProductListBrandPromoArgs(m.group(2), query), link)
        }?.let { return it }
        storePage(RoutePatterns.LEGACY_KIT_DETAIL) { l, s, m -> AppRoute.ProductListRoute(l, s, ProductListKitArgs(m.group(2), query), link) }
            ?.let { return it }
        storePage(RoutePatterns.LEGACY_RECIPE_DETAIL) { l, s, m -> AppRoute.ProductListRoute(l, s, ProductListRecipeArgs(m.group(2)), link) }
            ?.let { return it }
        storePage(RoutePatterns.LEGACY_KITS_LIST) { l, s, _ -> AppRoute.ProductListRoute(l, s, ProductListKitsArgs(query), link) }
            ?.let { return it }
        storePage(RoutePatterns.BRAND_PROMO_LIST) { l, s, _ -> AppRoute.ProductListRoute(l, s, ProductListBrandPromosArgs(query), link) }
            ?.let { return it }
        storePage(RoutePatterns.LEGACY_BRAND_PROMO_DETAILS) { l, s, m ->
            AppRoute.ProductListRoute(l, s, ProductListBrandPromoCampaignArgs(m.group(2), m.group(3), query), link)
        }?.let { return it }
        storePage(RoutePatterns.LEGACY_RECIPES_LIST) { l, s, _ -> AppRoute.ProductListRoute(l, s, ProductListRecipesArgs(query), link) }
            ?.let { return it }
        storePage(RoutePatterns.LEGACY_STORE_CATEGORY) { l, s, m ->
            AppRoute.ProductListRoute(NavigationArgs(query), ProductListCategoryLevel1Args(m.group(2)), l, s, link)
        }?.let { return it }
        storePage(RoutePatterns.LEGACY_STORE_SUBCATEGORY) { l, s, m ->
            AppRoute.ProductListRoute(l, s, ProductListCategoryLevel2Args(m.group(2), m.group(3)), link)
        }?.let { return it }
        storePage(RoutePatterns.EXTENDED_CAMPAIGN_DETAILS) { l, s, m ->
            AppRoute.ExtendedCampaignsRoute(NavigationArgs(query), l, s, m.group(2), link)
        }?.let { return it }
        storePage(RoutePatterns.WEB_BANNER) { l, s, m ->
            AppRoute.WidgetDialogRoute(NavigationArgs(query), l, s, URLDecoder.decode(m.group(2), "UTF-8"), link)
        }?.let { return it }
        // A search's results: the store's products for the link's term (ProductListSearchArgs).
        storePage(RoutePatterns.SEARCH_PRODUCTS) { l, s, m ->
            AppRoute.ProductListRoute(l, s, ProductListSearchArgs(URLDecoder.decode(m.group(2), "UTF-8"), query), link)
        }?.let { return it }
        storePage(RoutePatterns.CHECKOUT_EDIT_ADDRESS) { l, s, _ -> AppRoute.EditOrderCheckoutRoute(l, s, link) }
            ?.let { return it }
        storePage(RoutePatterns.RECOVER_SHOPPING_LIST) { l, s, m -> AppRoute.ShoppingListRecoverRoute(l, s, m.group(2)) }
            ?.let { return it }
        // A product's shopping-list link (ShoppingListAddRoute's own route) adds the product to a list.
        storePage(RoutePatterns.SHOPPING_LIST_DETAIL) { l, s, m -> AppRoute.ShoppingListAddRoute(NavigationArgs(query), l, s, m.group(2)) }
            ?.let { return it }
        storePage(RoutePatterns.REPLACEMENT_FEEDBACK) { l, s, m ->
            AppRoute.ReplacementsSelectionRoute(l, s, m.group(2), null, link, NavigationArgs(query))
        }?.let { return it }
        // A premium category's products (RouteOrClickLambda kind 0 reads the category from the link).
        match(RoutePatterns.PREMIUMS)?.let { found ->
            storeRoute(found) { l, s -> opened { RouteOrClickLambda(0, path, this).invoke(l, s) } }?.let { return it }
        }
        // The stores of a location: by store type, or the old list link (the hub).
        match(RoutePatterns.CATEGORIES_BY_STORE_TYPE)?.let {
            val locationId = location(it.group(0)) ?: return null
            return if (uri != null) opened { NavigationAction(this, uri, link).invoke(locationId) }
            else AppRoute.StoreListCategoryRoute(NavigationArgs(query), locationId, link)
        }
        match(RoutePatterns.OLD_STORE_LIST)?.let {
            val locationId = location(it.group(0)) ?: return null
            return AppRoute.HubRoute(args, locationId, args.args["tab"] as? String ?: "all", link)
        }
        // A location's own link opens the hub of its stores, on the "all" tab unless the link names
        // one (as DeepLinkRouteLambda builds it).
        val hubMatch = match(RoutePatterns.STORES_LIST)
        if (hubMatch != null && hubMatch.group(1).trim('/').isEmpty()) {
            val locationId = location(hubMatch.group(0)) ?: return null
            return AppRoute.HubRoute(args, locationId, args.args["tab"] as? String ?: "all", link)
        }
        // The graph's pages that take nothing but the link (the search-address page of the init's
        // next link, the splash...) open by their own name.
        return path.lowercase().takeIf { it in LINK_ROUTES }
            ?.let { AppRoute.DefaultRoute(link, args, pattern = "$it?commonArgs={commonArgs}&link={link}") }
    }

    private inline fun storeRoute(
        match: MatchResult?,
        build: (locationId: String, storeId: String) -> NavigationDestination,
    ): NavigationDestination? {
        if (match == null) return null
        val locationId = location(AppUtils.getGroupValue(match, 0)) ?: return null
        val storeId = AppUtils.getGroupValue(match, 1).let { if (it.equals("current", true)) currentStoreId() else it }
        if (storeId.isEmpty()) return null
        return build(locationId, storeId)
    }

    /** A link's location id, "current" read as the current location; null when none is known. */
    private fun location(id: String): String? =
        (if (id.equals("current", true)) currentLocationId() else id).ifEmpty { null }

    /** The init data's address of a country page link (FAQ, write to us, terms, privacy, cookies). */
    private fun countryPage(path: String): String? {
        val data = initData?.get() ?: return null
        return when {
            RoutePatterns.FAQ.matches(path) -> data.countryName
            RoutePatterns.WRITE_US.matches(path) -> data.countryCurrency
            RoutePatterns.TERMS_AND_CONDITIONS.matches(path) -> data.countryLanguage
            RoutePatterns.PRIVACY_POLICY.matches(path) -> data.countryRegion
            RoutePatterns.COOKIE_POLICY.matches(path) -> data.countryLocale
            else -> null
        }
    }

    /** What routeFor returns when a callback opened the screen itself. */
    private object Opened : NavigationDestination

    private companion object {
        /** The storage's names of the user's current location and store. */
        const val CURRENT_LOCATION = "current_location_id"
        const val CURRENT_STORE = "current_store_id"

        /** Confirmation links without a token (the address to confirm comes in the email query). */
        val TOKENLESS_CONFIRMATIONS = setOf("password-reset-email-confirm", "registration-email-confirm", "recaptcha-email-confirm")

        /** The host of the app's own deep links (WebViewModel's "$scheme://app/locations/..."). */
        const val APP_HOST = "app"

        /** The root graph's route (RootScreen's NavHost). */
        const val GRAPH_ROUTE = "navigation_graph_root"

        /** Profile links whose page the graph has under another route name. */
        val PROFILE_PAGES = mapOf(
            "profile/orders" to "orders",
            "profile/subscription/history" to "profile/subscription/payment-history",
            "profile/subscription/create/thank-you" to "profile/subscription/thank-you",
            "profile/information-updated" to "profile-updated-confirmation",
            // The profile information form (GET profile/information-form).
            "profile/information" to "profile/age-and-gender",
        )

        /** NavHostHandler's routes whose only arguments are commonArgs and link. */
        val LINK_ROUTES = setOf(
            "splash", "search-address", "autocomplete-address", "address-picker", "logout", "orders", "referral",
            "debug", "update-required", "edenred-auth", "modal-with-content", "profile/age-and-gender",
            "profile-updated-confirmation", "profile/subscription/payment-history", "profile/subscription/payment-method",
            "profile/subscription/thank-you", "profile/subscription/create",
        )
    }
}
