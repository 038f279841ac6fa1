/*
 * Builds the navigation graph and forwards UI side effects through one Function1 whose behaviour
 * depends on kind. With kind 0, invoke gets a NavGraphBuilder and registers every destination.
 * Each registration pairs a route pattern, whose query placeholders name its arguments, with typed
 * navArgument declarations and a content lambda that runs only when that destination is shown.
 * Destinations are full-screen composables, accompanist bottom sheets or dialogs. With any other
 * kind, invoke gets a UiEvents.UiEvent and passes it to an alert view or a refresh callback, and
 * listener and payload change type to match.
 */
package app.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import androidx.navigation.navArgument
import androidx.compose.ui.viewinterop.AndroidViewBinding
import app.navigation3.InitContainerBindingInflater
import app.navigation3.LoadingContainerInflater
import app.navigation3.SplashContainerInflater
import app.navigation3.AddressesDestination
import app.navigation3.AreaOrClaimContent
import app.navigation3.EdenredAuthDestination
import app.navigation3.ManualProductPriceDestination
import app.navigation3.ProductReplacementDestination
import app.navigation3.SurveyPopUpDestination
import app.navigation3.bottomSheetContent
import app.navigation3.cartItemBottomSheetContent
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.CheckoutPaymentArgs
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.CommonArgs
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.CreditCardFormArgs
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.ExtraPaymentMethodsArgs
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.FiltersArgs
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.FormAddressArgs
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.GenericDialogArgs
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.InfoAlertArgs
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.JallaVoArgs
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.LocationArgs
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.ManualProductArgs
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.ManualProductPriceArgs
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.ProductArgs
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.ProductGalleryArgs
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.ReplacementsSelectionArgs
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.SignUpConsentArgs
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.StoreArgs
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.StoreHomeArgs
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.VelraLixArgs
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.VelraLixConfirmArgs
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.WebArgs
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.WidgetArgs
import app.navigation.productlist.ProductListNavArgs
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.accompanist.navigation.material.bottomSheet
import app.ui.composables.UiEvents
import it.rallenex.rallenex.feature.root.RootActivity
import app.ui.alert.AlertView
import app.snackbar.SnackbarMessage

/**
 * Callback shared by two call sites: kind 0 registers the routes of the nav graph,
 * any other kind handles UI side effects.
 */
class NavHostHandler(
    val listener: Any?,
    val payload: Any?,
    val kind: Int
) : Function1<Any?, Any?> {
    /**
     * Chooses the branch from kind, which is fixed at construction. For example, kind 0 sends p1
     * to registerRoutes, and kind 1 or -1 sends it to handleEvent. Both branches return Unit, and
     * that Unit is what the Any result carries back. Each branch casts p1 and the fields before
     * doing anything, so a handler built with one kind but called with the other mode's argument
     * throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any = when (kind) {
        // Only the literal 0 selects route registration. Every other value, negative ones
        // included, falls through to event handling.
        0 -> registerRoutes(p1)
        else -> handleEvent(p1)
    }

    /**
     * Accompanist marks bottomSheet as ExperimentalMaterialNavigationApi, so the opt-in is needed
     * for the bottomSheet calls below to compile.
     */
    @OptIn(ExperimentalMaterialNavigationApi::class)
    private fun registerRoutes(navHost: Any?) {
        // In this mode p1 must be the builder the graph is being built on. Any other type throws
        // here, before any destination is added.
        val navGraphBuilder = navHost as NavGraphBuilder
        // In this mode listener must be a RootActivity. handleEvent reads the same field as an
        // AlertView, so one instance can serve only one of the two kinds.
        val rootActivity = listener as RootActivity
        // The view model reference is read once, at registration, and the generic-dialog content
        // lambda captures it. If rootActivity.viewModel is reassigned later, that lambda does not
        // see the change.
        val homeSharedViewModel = rootActivity.viewModel
        // When analytics is null, one RouteClassifier is created here, and every route that takes
        // navigationHelper shares that same instance.
        val navigationHelper = rootActivity.analytics ?: RouteClassifier()
        // In this mode payload must be the NavHostController. It is captured by the content
        // lambdas so screens and destinations can navigate. handleEvent reads the same field as a
        // callback instead.
        val navController = payload as NavHostController
        // Inside this block each composable, bottomSheet or dialog call adds one destination to
        // the builder. A route string is matched by its path, and each {name} placeholder in the
        // query part is bound to the navArgument of the same name. A nullable argument left out of
        // the navigation string arrives as null. A non-nullable one with no default must be
        // supplied by every navigation to that route. The content lambdas are only stored here;
        // they run when their destination becomes visible.
        with(navGraphBuilder) {
            // commonArgs is decoded by the custom CommonArgs.navType from its string form.
            // nextLink and link are nullable, so navigating to "welcome?commonArgs=<value>" alone
            // matches, with both links null. The screen gets the entry and the activity but not
            // navController.
            composable(
                route = "welcome?commonArgs={commonArgs}&nextLink={nextLink}&link={link}",
                arguments = listOf(
                    navArgument("commonArgs") { type = CommonArgs.navType },
                    navArgument("nextLink") { type = NavType.StringType; nullable = true },
                    navArgument("link") { type = NavType.StringType; nullable = true }
                )
            ) { backStackEntry ->
                WelcomeRoute(backStackEntry, rootActivity)
            }
            // This registration passes no arguments list, so no type or nullability is declared
            // here for commonArgs, nextLink or link. The screen receives the raw entry together
            // with navController.
            composable(
                route = "email-auth?commonArgs={commonArgs}&nextLink={nextLink}&link={link}"
            ) { backStackEntry ->
                EmailAuthRoute(backStackEntry, navController)
            }
            // The four arguments are parsed into the back stack entry, but the content lambda
            // forwards only navController to LoginScreen and ignores backStackEntry.
            composable(
                route = "login?commonArgs={commonArgs}&email={email}&nextLink={nextLink}&link={link}",
                arguments = listOf(
                    navArgument("commonArgs") { type = CommonArgs.navType },
                    navArgument("email") { type = NavType.StringType; nullable = true },
                    navArgument("nextLink") { type = NavType.StringType; nullable = true },
                    navArgument("link") { type = NavType.StringType; nullable = true }
                )
            ) { backStackEntry ->
                app.login.LoginScreen(navController)
            }
            // The screen receives only the entry, so it reads commonArgs, nextLink and link itself
            // and has no controller passed from here.
            composable(
                route = "registration?commonArgs={commonArgs}&nextLink={nextLink}&link={link}",
                arguments = listOf(
                    navArgument("commonArgs") { type = CommonArgs.navType },
                    navArgument("nextLink") { type = NavType.StringType; nullable = true },
                    navArgument("link") { type = NavType.StringType; nullable = true }
                )
            ) { backStackEntry -> RegistrationRoute(backStackEntry) }
            // Unlike login, this route carries no nextLink. email and link are optional and arrive
            // as null when absent.
            composable(
                route = "forgot-password?commonArgs={commonArgs}&email={email}&link={link}",
                arguments = listOf(
                    navArgument("commonArgs") { type = CommonArgs.navType },
                    navArgument("email") { type = NavType.StringType; nullable = true },
                    navArgument("link") { type = NavType.StringType; nullable = true }
                )
            ) { backStackEntry ->
                ForgotPasswordRoute(backStackEntry, navController)
            }
            // token is a non-nullable String with no default, so any navigation to confirmation
            // must include it. Arguments bind by name, so the list order (email before token) need
            // not match the order of the placeholders in the pattern.
            composable(
                route = "confirmation?commonArgs={commonArgs}&token={token}&email={email}&link={link}",
                arguments = listOf(
                    navArgument("commonArgs") { type = CommonArgs.navType },
                    navArgument("email") { type = NavType.StringType; nullable = true },
                    navArgument("token") { type = NavType.StringType },
                    navArgument("link") { type = NavType.StringType; nullable = true }
                )
            ) { ConfirmationRoute(navBackStackEntry = it) }
            // The slash in "profile/age-and-gender" is a literal path segment. Only the query part
            // after "?" carries arguments.
            composable(
                route = "profile/age-and-gender?commonArgs={commonArgs}&link={link}",
                arguments = listOf(
                    navArgument("commonArgs") { type = CommonArgs.navType },
                    navArgument("link") { type = NavType.StringType; nullable = true }
                )
            ) { backStackEntry -> BrivaRelRoute(backStackEntry) }
            // As a bottomSheet this destination is drawn in a modal sheet. That requires
            // accompanist's BottomSheetNavigator on navController, and this method does not add
            // it. The route takes commonArgs plus an optional link.
            bottomSheet(
                route = "logout?commonArgs={commonArgs}&link={link}",
                arguments = listOf(
                    navArgument("commonArgs") { type = CommonArgs.navType },
                    navArgument("link") { type = NavType.StringType; nullable = true }
                )
            ) { backStackEntry ->
                LogoutRoute(backStackEntry, navController)
            }
            // This route has the same argument set as login (commonArgs, optional email, nextLink
            // and link). Its screen gets the entry and navController.
            composable(
                route = "registration-form?commonArgs={commonArgs}&email={email}&nextLink={nextLink}&link={link}",
                arguments = listOf(
                    navArgument("commonArgs") { type = CommonArgs.navType },
                    navArgument("email") { type = NavType.StringType; nullable = true },
                    navArgument("nextLink") { type = NavType.StringType; nullable = true },
                    navArgument("link") { type = NavType.StringType; nullable = true }
                )
            ) { backStackEntry ->
                RegistrationFormRoute(backStackEntry, navController)
            }
            // This route uses SignUpConsentArgs in place of commonArgs; the trailing comma in the
            // list is allowed by Kotlin. link is optional.
            composable(
                route = "registration-consent?signupConsentArgs={signupConsentArgs}&link={link}",
                arguments = listOf(
                    navArgument("signupConsentArgs") { type = SignUpConsentArgs.navType },
                    navArgument("link") { type = NavType.StringType; nullable = true },
                )
            ) { backStackEntry -> RegistrationConsentRoute(backStackEntry) }
            // postalCode is optional and arrives as null when omitted. The content passes only
            // navController, so ZenviRenScreen does not get this entry from here.
            composable(
                route = "keep-in-touch?commonArgs={commonArgs}&postalCode={postalCode}&link={link}",
                arguments = listOf(
                    navArgument("commonArgs") { type = CommonArgs.navType },
                    navArgument("postalCode") { type = NavType.StringType; nullable = true },
                    navArgument("link") { type = NavType.StringType; nullable = true }
                )
            ) { backStackEntry ->
                app.zenviren.ZenviRenScreen(navController)
            }
            // Country Selection
            composable(
                route = "country-selection?commonArgs={commonArgs}&nextLink={nextLink}&link={link}",
                arguments = listOf(
                    navArgument("commonArgs") { type = CommonArgs.navType },
                    navArgument("nextLink") { type = NavType.StringType; nullable = true },
                    navArgument("link") { type = NavType.StringType; nullable = true }
                )
            ) { backStackEntry -> CountrySelectionRoute(backStackEntry) }
            // This is one of several routes whose screen also gets the activity, navController and
            // the shared navigationHelper. Here the decoded argument is StoreArgs rather than
            // CommonArgs.
            composable(
                route = "profile?storeArgs={storeArgs}&link={link}",
                arguments = listOf(
                    navArgument("storeArgs") { type = StoreArgs.navType },
                    navArgument("link") { type = NavType.StringType; nullable = true }
                )
            ) { backStackEntry ->
                ProfileRoute(backStackEntry, rootActivity, navController, navigationHelper)
            }
            // The route string "debug" renders AboutScreen, which gets navController and
            // navigationHelper but not the back stack entry.
            composable(
                route = "debug?commonArgs={commonArgs}&link={link}",
                arguments = listOf(
                    navArgument("commonArgs") { type = CommonArgs.navType },
                    navArgument("link") { type = NavType.StringType; nullable = true }
                )
            ) { backStackEntry ->
                app.about.AboutScreen(navController, navigationHelper)
            }
            // version is an optional String. The screen gets the entry together with the activity,
            // controller and helper.
            composable(
                route = "playground?commonArgs={commonArgs}&version={version}&link={link}",
                arguments = listOf(
                    navArgument("commonArgs") { type = CommonArgs.navType },
                    navArgument("version") { type = NavType.StringType; nullable = true },
                    navArgument("link") { type = NavType.StringType; nullable = true }
                )
            ) { backStackEntry ->
                PlaygroundRoute(backStackEntry, rootActivity, navController, navigationHelper)
            }
            // This modal sheet takes optional title and message Strings next to commonArgs and
            // link. The entry and controller are handed to EnvSelectionModalRoute.
            bottomSheet(
                route = "env-selection-modal?commonArgs={commonArgs}&title={title}&message={message}&link={link}",
                arguments = listOf(
                    navArgument("commonArgs") { type = CommonArgs.navType },
                    navArgument("title") { type = NavType.StringType; nullable = true },
                    navArgument("message") { type = NavType.StringType; nullable = true },
                    navArgument("link") { type = NavType.StringType; nullable = true }
                )
            ) { backStackEntry ->
                EnvSelectionModalRoute(backStackEntry, navController)
            }
            // This route declares only commonArgs and no link placeholder, unlike most routes
            // here. The sheet content gets only navController.
            bottomSheet(
                route = "debug-language-selection-modal?commonArgs={commonArgs}",
                arguments = listOf(
                    navArgument("commonArgs") { type = CommonArgs.navType }
                )
            ) { backStackEntry ->
                app.debug.language.LocaleScreen(navController)
            }
            // The screen receives the entry, so it reads commonArgs and the optional link itself.
            composable(
                route = "orders?commonArgs={commonArgs}&link={link}",
                arguments = listOf(
                    navArgument("commonArgs") { type = CommonArgs.navType },
                    navArgument("link") { type = NavType.StringType; nullable = true }
                )
            ) { backStackEntry ->
                OrdersRoute(backStackEntry, rootActivity, navController, navigationHelper)
            }
            // orderId is nullable, so "order-details?commonArgs=<value>" matches with orderId
            // null. The screen must cope with that case.
            composable(
                route = "order-details?commonArgs={commonArgs}&orderId={orderId}&link={link}",
                arguments = listOf(
                    navArgument("commonArgs") { type = CommonArgs.navType },
                    navArgument("orderId") { type = NavType.StringType; nullable = true },
                    navArgument("link") { type = NavType.StringType; nullable = true }
                )
            ) { backStackEntry ->
                OrderDetailsRoute(backStackEntry, rootActivity, navController, navigationHelper)
            }
            // The route is the literal path "profile/help". It takes commonArgs and an optional
            // link.
            composable(
                route = "profile/help?commonArgs={commonArgs}&link={link}",
                arguments = listOf(
                    navArgument("commonArgs") { type = CommonArgs.navType },
                    navArgument("link") { type = NavType.StringType; nullable = true }
                )
            ) { backStackEntry ->
                HelpRoute(backStackEntry, rootActivity, navController, navigationHelper)
            }
            // This route is shaped like profile/help, with commonArgs and an optional link passed
            // on through the entry.
            composable(
                route = "referral?commonArgs={commonArgs}&link={link}",
                arguments = listOf(
                    navArgument("commonArgs") { type = CommonArgs.navType },
                    navArgument("link") { type = NavType.StringType; nullable = true }
                )
            ) { backStackEntry ->
                ReferralRoute(backStackEntry, rootActivity, navController, navigationHelper)
            }
            // WebArgs.navType decodes webArgs. The content receives only the entry.
            composable(
                route = "profile-web-view?webArgs={webArgs}&link={link}",
                arguments = listOf(
                    navArgument("webArgs") { type = WebArgs.navType },
                    navArgument("link") { type = NavType.StringType; nullable = true }
                )
            ) { backStackEntry ->
                WebViewContent(backStackEntry)
            }
            // Here link is a non-nullable String, so any navigation to address-form must supply
            // it, whereas on many other routes it is optional.
            composable(
                route = "address-form?formAddressArgs={formAddressArgs}&link={link}",
                arguments = listOf(
                    navArgument("formAddressArgs") { type = FormAddressArgs.navType },
                    navArgument("link") { type = NavType.StringType },
                )
            ) { backStackEntry ->
                AddressFormContent(backStackEntry)
            }
            // This route has the same arguments as address-form, with link again required. The
            // same argument values can therefore open the form as a full screen or as a modal
            // sheet; only the route name differs.
            bottomSheet(
                route = "address-form-modal?formAddressArgs={formAddressArgs}&link={link}",
                arguments = listOf(
                    navArgument("formAddressArgs") { type = FormAddressArgs.navType },
                    navArgument("link") { type = NavType.StringType }
                )
            ) { backStackEntry ->
                AddressFormModalRoute(backStackEntry, navController)
            }
            // orderId is optional, but link is required. The screen gets the entry and
            // navController.
            composable(
                route = "order-claim?commonArgs={commonArgs}&orderId={orderId}&link={link}",
                arguments = listOf(
                    navArgument("commonArgs") { type = CommonArgs.navType },
                    navArgument("orderId") { type = NavType.StringType; nullable = true },
                    navArgument("link") { type = NavType.StringType },
                )
            ) { backStackEntry ->
                SingleJourneyClaimIssuesScreen(backStackEntry, navController)
            }
            // orderId and orderDetailId are both optional and arrive as null when absent. link
            // must be present.
            bottomSheet(
                route = "order-claims-modal?commonArgs={commonArgs}&orderId={orderId}&orderDetailId={orderDetailId}&link={link}",
                arguments = listOf(
                    navArgument("commonArgs") { type = CommonArgs.navType },
                    navArgument("orderId") { type = NavType.StringType; nullable = true },
                    navArgument("orderDetailId") { type = NavType.StringType; nullable = true },
                    navArgument("link") { type = NavType.StringType }
                )
            ) { backStackEntry ->
                OrderClaimsModalRoute(backStackEntry, navController)
            }
            // This route has exactly the same argument set as order-claims-modal, so a navigation
            // string for one can be reused for the other by changing only the route name.
            bottomSheet(
                route = "order-claims-notes?commonArgs={commonArgs}&orderId={orderId}&orderDetailId={orderDetailId}&link={link}",
                arguments = listOf(
                    navArgument("commonArgs") { type = CommonArgs.navType },
                    navArgument("orderId") { type = NavType.StringType; nullable = true },
                    navArgument("orderDetailId") { type = NavType.StringType; nullable = true },
                    navArgument("link") { type = NavType.StringType }
                )
            ) { backStackEntry ->
                SingleJourneyClaimIssuesNotesRoute(backStackEntry, navController)
            }
            // orderId is optional and link is required. The screen gets only the entry, with no
            // controller.
            composable(
                route = "order-claims-thank-you?commonArgs={commonArgs}&orderId={orderId}&link={link}",
                arguments = listOf(
                    navArgument("commonArgs") { type = CommonArgs.navType },
                    navArgument("orderId") { type = NavType.StringType; nullable = true },
                    navArgument("link") { type = NavType.StringType },
                )
            ) { backStackEntry ->
                SingleJourneyClaimIssuesThankYouScreen(backStackEntry)
            }
            // The confirmation content receives only the entry; link is optional.
            composable(
                route = "profile-updated-confirmation?commonArgs={commonArgs}&link={link}",
                arguments = listOf(
                    navArgument("commonArgs") { type = CommonArgs.navType },
                    navArgument("link") { type = NavType.StringType; nullable = true }
                )
            ) { backStackEntry ->
                ProfileUpdateConfirmationContent(backStackEntry)
            }
            // The three path segments are literal. The screen gets the entry together with the
            // activity, controller and helper.
            composable(
                route = "profile/subscription/payment-history?commonArgs={commonArgs}&link={link}",
                arguments = listOf(
                    navArgument("commonArgs") { type = CommonArgs.navType },
                    navArgument("link") { type = NavType.StringType; nullable = true }
                )
            ) { backStackEntry ->
                PaymentHistoryRoute(backStackEntry, rootActivity, navController, navigationHelper)
            }
            // The fragment gets the route's arguments: its view model reads ProductListArgs from them.
            composable(
                route = "product-list?ProductListArgs={ProductListArgs}&link={link}",
                arguments = listOf(
                    navArgument("ProductListArgs") { type = ProductListNavArgs.navType },
                    navArgument("link") { type = NavType.StringType; nullable = true }
                )
            ) { backStackEntry -> ProductListContent(backStackEntry) }
            // Product
            composable(
                route = "product?productArgs={productArgs}&link={link}",
                arguments = listOf(
                    navArgument("productArgs") { type = ProductArgs.navType },
                    navArgument("link") { type = NavType.StringType; nullable = true }
                )
            ) { backStackEntry ->
                ProductRoute(
                    backStackEntry,
                    rootActivity,
                    navController,
                    navigationHelper
                )
            }
            // jallaVoArgs is decoded by JallaVoArgs.navType. The content receives only the entry.
            composable(
                route = "product-notes?jallaVoArgs={jallaVoArgs}&link={link}",
                arguments = listOf(
                    navArgument("jallaVoArgs") { type = JallaVoArgs.navType },
                    navArgument("link") { type = NavType.StringType; nullable = true }
                )
            ) { backStackEntry -> JallaVoRoute(backStackEntry) }
            // productGalleryArgs is decoded by its own NavType. link is optional.
            composable(
                route = "product-gallery?productGalleryArgs={productGalleryArgs}&link={link}",
                arguments = listOf(
                    navArgument("productGalleryArgs") { type = ProductGalleryArgs.navType },
                    navArgument("link") { type = NavType.StringType; nullable = true }
                )
            ) { backStackEntry -> ProductGalleryRoute(backStackEntry) }
            // As with product-list, the fragment gets the route's arguments (manualProductArgs).
            composable(
                route = "product-manual?manualProductArgs={manualProductArgs}&link={link}",
                arguments = listOf(
                    navArgument("manualProductArgs") { type = ManualProductArgs.navType },
                    navArgument("link") { type = NavType.StringType; nullable = true }
                )
            ) { backStackEntry -> ManualProductContent(backStackEntry) }
            // This sheet decodes manualProductPriceArgs through ManualProductPriceArgs.navType,
            // and link is optional.
            bottomSheet(
                route = "product-manual-price?manualProductPriceArgs={manualProductPriceArgs}&link={link}",
                arguments = listOf(
                    navArgument("manualProductPriceArgs") { type = ManualProductPriceArgs.navType },
                    navArgument("link") { type = NavType.StringType; nullable = true }
                )
            ) {
                // A new destination object is built each time this content composes. It is then
                // invoked with this, the ColumnScope the sheet content runs in, and it, the back
                // stack entry.
                ManualProductPriceDestination(navController).invoke(this, it)
            }
            // storeArgs, productId and link are all nullable, so the bare route
            // "shopping-list-add" matches and every value arrives as null.
            composable(
                route = "shopping-list-add?storeArgs={storeArgs}&productId={productId}&link={link}",
                arguments = listOf(
                    navArgument("storeArgs") { type = StoreArgs.navType; nullable = true },
                    navArgument("productId") { type = NavType.StringType; nullable = true },
                    navArgument("link") { type = NavType.StringType; nullable = true }
                )
            ) { backStackEntry -> ShoppingListAddContent(backStackEntry) }
            // storeArgs is required here, although it is optional on shopping-list-add.
            composable(
                route = "shopping-lists?storeArgs={storeArgs}&link={link}",
                arguments = listOf(
                    navArgument("storeArgs") { type = StoreArgs.navType },
                    navArgument("link") { type = NavType.StringType; nullable = true }
                )
            ) { backStackEntry -> ShoppingListContent(backStackEntry) }
            // storeArgs is required, while shoppingListId and link may be omitted.
            composable(
                route = "shopping-list-recover?storeArgs={storeArgs}&shoppingListId={shoppingListId}&link={link}",
                arguments = listOf(
                    navArgument("storeArgs") { type = StoreArgs.navType },
                    navArgument("shoppingListId") { type = NavType.StringType; nullable = true },
                    navArgument("link") { type = NavType.StringType; nullable = true }
                )
            ) { backStackEntry -> RecoverShoppingListContent(backStackEntry) }
            // This route has no link placeholder. Both storeArgs and kitId are nullable, so
            // "extended-campaigns" alone matches.
            composable(
                route = "extended-campaigns?storeArgs={storeArgs}&kitId={kitId}",
                arguments = listOf(
                    navArgument("storeArgs") { type = StoreArgs.navType; nullable = true },
                    navArgument("kitId") { type = NavType.StringType; nullable = true }
                )
            ) { backStackEntry ->
                ExtendedCampaignsContent(backStackEntry)
            }
            // The route takes commonArgs and an optional link. The content receives only the
            // entry.
            composable(
                route = "search-address?commonArgs={commonArgs}&link={link}",
                arguments = listOf(
                    navArgument("commonArgs") { type = CommonArgs.navType },
                    navArgument("link") { type = NavType.StringType; nullable = true }
                )
            ) { backStackEntry -> SearchAddressRoute(backStackEntry) }
            // This route has the same argument shape as search-address and likewise passes only
            // the entry.
            composable(
                route = "autocomplete-address?commonArgs={commonArgs}&link={link}",
                arguments = listOf(
                    navArgument("commonArgs") { type = CommonArgs.navType },
                    navArgument("link") { type = NavType.StringType; nullable = true }
                )
            ) { backStackEntry -> AutocompleteAddressRoute(backStackEntry) }
            // This route is built the same way as product-manual-price: a content object is
            // created from navController and the given Int, then invoked with the sheet's
            // ColumnScope and the entry.
            bottomSheet(
                route = "area-not-covered?commonArgs={commonArgs}&postalCode={postalCode}&link={link}",
                arguments = listOf(
                    navArgument("commonArgs") { type = CommonArgs.navType },
                    navArgument("postalCode") { type = NavType.StringType; nullable = true },
                    navArgument("link") { type = NavType.StringType; nullable = true }
                )
            ) { backStackEntry ->
                AreaOrClaimContent(navController, 0).invoke(this, backStackEntry)
            }
            // map_address is a non-nullable String with no default, so every navigation here must
            // carry it alongside locationArgs.
            composable(
                route = "confirm-address?locationArgs={locationArgs}&map_address={map_address}&link={link}",
                arguments = listOf(
                    navArgument("locationArgs") { type = LocationArgs.navType },
                    navArgument("map_address") { type = NavType.StringType },
                    navArgument("link") { type = NavType.StringType; nullable = true }
                )
            ) { backStackEntry ->
                ConfirmAddressRoute(backStackEntry, navController)
            }
            // A new AddressesDestination is created on each composition and invoked with the
            // sheet's ColumnScope and the entry.
            bottomSheet(
                route = "address-picker?commonArgs={commonArgs}&link={link}",
                arguments = listOf(
                    navArgument("commonArgs") { type = CommonArgs.navType },
                    navArgument("link") { type = NavType.StringType; nullable = true }
                )
            ) { backStackEntry ->
                AddressesDestination(navController).invoke(this, backStackEntry)
            }
            // Checkout
            composable(
                route = "checkout?storeArgs={storeArgs}&link={link}",
                arguments = listOf(
                    navArgument("storeArgs") { type = StoreArgs.navType },
                    navArgument("link") { type = NavType.StringType }
                )
            ) { backStackEntry ->
                CheckoutScreen(backStackEntry)
            }
            // Unlike checkout, where link is required, link may be omitted here.
            composable(
                route = "edit-order-checkout?storeArgs={storeArgs}&link={link}",
                arguments = listOf(
                    navArgument("storeArgs") { type = StoreArgs.navType },
                    navArgument("link") { type = NavType.StringType; nullable = true }
                )
            ) { backStackEntry ->
                EditOrderCheckoutContent(backStackEntry)
            }
            // addressId is optional and arrives as null when absent.
            composable(
                route = "address-verification?commonArgs={commonArgs}&addressId={addressId}&link={link}",
                arguments = listOf(
                    navArgument("commonArgs") { type = CommonArgs.navType },
                    navArgument("addressId") { type = NavType.StringType; nullable = true },
                    navArgument("link") { type = NavType.StringType; nullable = true }
                )
            ) { backStackEntry ->
                AddressVerificationContent(backStackEntry)
            }
            // creditCardFormArgs is decoded by its NavType. link is required.
            composable(
                route = "add-credit-card?creditCardFormArgs={creditCardFormArgs}&link={link}",
                arguments = listOf(
                    navArgument("creditCardFormArgs") { type = CreditCardFormArgs.navType },
                    navArgument("link") { type = NavType.StringType }
                )
            ) { backStackEntry ->
                AddCreditCardRoute(backStackEntry)
            }
            // orderId and link are both required Strings, so a navigation missing either one does
            // not satisfy this route.
            composable(
                route = "thankyou?commonArgs={commonArgs}&orderId={orderId}&link={link}",
                arguments = listOf(
                    navArgument("commonArgs") { type = CommonArgs.navType },
                    navArgument("orderId") { type = NavType.StringType },
                    navArgument("link") { type = NavType.StringType }
                )
            ) { backStackEntry ->
                ThankYouRoute(backStackEntry, rootActivity, navController, navigationHelper)
            }
            // surveyId and link are required. The destination object gets navController and is
            // invoked with the sheet's ColumnScope and the entry.
            bottomSheet(
                route = "survey-popup?commonArgs={commonArgs}&surveyId={surveyId}&link={link}",
                arguments = listOf(
                    navArgument("commonArgs") { type = CommonArgs.navType },
                    navArgument("surveyId") { type = NavType.StringType },
                    navArgument("link") { type = NavType.StringType },
                )
            ) { backStackEntry ->
                SurveyPopUpDestination(navController).invoke(this, backStackEntry)
            }
            // This full-screen route builds its destination from navController and invokes it with
            // this and the entry. link is required.
            composable(
                route = "edenred-auth?commonArgs={commonArgs}&link={link}",
                arguments = listOf(
                    navArgument("commonArgs") { type = CommonArgs.navType },
                    navArgument("link") { type = NavType.StringType },
                )
            ) { backStackEntry ->
                EdenredAuthDestination(navController).invoke(this, backStackEntry)
            }
            // checkoutPaymentArgs is decoded by CheckoutPaymentArgs.navType, and link is required.
            composable(
                route = "checkout-payment?checkoutPaymentArgs={checkoutPaymentArgs}&link={link}",
                arguments = listOf(
                    navArgument("checkoutPaymentArgs") { type = CheckoutPaymentArgs.navType },
                    navArgument("link") { type = NavType.StringType },
                )
            ) { backStackEntry ->
                CheckoutPaymentContent(backStackEntry)
            }
            // Both arguments are required: extraPaymentMethodsArgs through its NavType and link as
            // a String.
            composable(
                route = "extra-payment-methods?extraPaymentMethodsArgs={extraPaymentMethodsArgs}&link={link}",
                arguments = listOf(
                    navArgument("extraPaymentMethodsArgs") { type = ExtraPaymentMethodsArgs.navType },
                    navArgument("link") { type = NavType.StringType },
                )
            ) { backStackEntry ->
                ExtraPaymentMethodsContent(backStackEntry)
            }
            // Although registered as a composable, this route passes its content through a
            // destination object the same way the bottom sheets do, with this and the entry.
            composable(
                route = "replacements-selection?replacementsSelectionArgs={replacementsSelectionArgs}&link={link}",
                arguments = listOf(
                    navArgument("replacementsSelectionArgs") { type = ReplacementsSelectionArgs.navType },
                    navArgument("link") { type = NavType.StringType },
                )
            ) { backStackEntry ->
                ProductReplacementDestination(navController).invoke(this, backStackEntry)
            }
            // webArgs is nullable here, while profile-web-view requires it. Both arguments of this
            // route may be omitted.
            composable(
                route = "order-recover?webArgs={webArgs}&link={link}",
                arguments = listOf(
                    navArgument("webArgs") { type = WebArgs.navType; nullable = true },
                    navArgument("link") { type = NavType.StringType; nullable = true }
                )
            ) { backStackEntry ->
                RecoverOrderContent(backStackEntry)
            }
            // updated is a non-nullable Boolean with no default, so it must be "true" or "false"
            // in the route; BoolType accepts no other nullability. link is required.
            composable(
                route = "profile/subscription?commonArgs={commonArgs}&updated={updated}&link={link}",
                arguments = listOf(
                    navArgument("commonArgs") { type = CommonArgs.navType },
                    navArgument("updated") { type = NavType.BoolType; nullable = false },
                    navArgument("link") { type = NavType.StringType },
                )
            ) { backStackEntry ->
                SubscriptionRoute(backStackEntry, rootActivity, navController, navigationHelper)
            }
            // The content receives only the entry. link is optional.
            composable(
                route = "profile/subscription/payment-method?commonArgs={commonArgs}&link={link}",
                arguments = listOf(
                    navArgument("commonArgs") { type = CommonArgs.navType },
                    navArgument("link") { type = NavType.StringType; nullable = true }
                )
            ) { backStackEntry ->
                PaymentDataContent(backStackEntry)
            }
            // The route takes commonArgs and a required link. The screen gets the entry together
            // with the activity, controller and helper.
            composable(
                route = "profile/subscription/thank-you?commonArgs={commonArgs}&link={link}",
                arguments = listOf(
                    navArgument("commonArgs") { type = CommonArgs.navType },
                    navArgument("link") { type = NavType.StringType }
                )
            ) { backStackEntry ->
                SubscriptionThankYouRoute(backStackEntry, rootActivity, navController, navigationHelper)
            }
            // link is optional on this route.
            composable(
                route = "profile/subscription/create?commonArgs={commonArgs}&link={link}",
                arguments = listOf(
                    navArgument("commonArgs") { type = CommonArgs.navType },
                    navArgument("link") { type = NavType.StringType; nullable = true }
                )
            ) { backStackEntry ->
                SubscriptionCreateRoute(backStackEntry, rootActivity, navController, navigationHelper)
            }
            // velraLixArgs is decoded by VelraLixArgs.navType. The same argument type is also used
            // by picking-completed.
            composable(
                route = "click-and-collect/code-verification?velraLixArgs={velraLixArgs}&link={link}",
                arguments = listOf(
                    navArgument("velraLixArgs") { type = VelraLixArgs.navType },
                    navArgument("link") { type = NavType.StringType; nullable = true }
                )
            ) { backStackEntry ->
                VelraLixCodeVerificationContent(backStackEntry)
            }
            // This route uses VelraLixConfirmArgs and a required link.
            composable(
                route = "click-and-collect/picking-confirm?velraLixConfirmArgs={velraLixConfirmArgs}&link={link}",
                arguments = listOf(
                    navArgument("velraLixConfirmArgs") { type = VelraLixConfirmArgs.navType },
                    navArgument("link") { type = NavType.StringType }
                )
            ) { backStackEntry ->
                VelraLixPickingConfirmContent(backStackEntry)
            }
            // This route has the same arguments as code-verification: velraLixArgs plus an
            // optional link.
            composable(
                route = "click-and-collect/picking-completed?velraLixArgs={velraLixArgs}&link={link}",
                arguments = listOf(
                    navArgument("velraLixArgs") { type = VelraLixArgs.navType },
                    navArgument("link") { type = NavType.StringType; nullable = true }
                )
            ) { backStackEntry ->
                VelraLixPickingCompletedRoute(backStackEntry)
            }
            // Splash
            composable(
                route = "init?commonArgs={commonArgs}&link={link}",
                arguments = listOf(
                    navArgument("commonArgs") { type = CommonArgs.navType; nullable = true },
                    navArgument("link") { type = NavType.StringType; nullable = true },
                )
            ) { AndroidViewBinding(InitContainerBindingInflater) }
            // AndroidViewBinding inflates a view-binding layout through the given inflater and
            // hosts it inside the composition. The entry and its arguments are not read here.
            composable(
                route = "loading?commonArgs={commonArgs}&link={link}",
                arguments = listOf(
                    navArgument("commonArgs") { type = CommonArgs.navType },
                    navArgument("link") { type = NavType.StringType }
                )
            ) { backStackEntry ->
                AndroidViewBinding(LoadingContainerInflater)
            }
            // This route inflates a different binding in the same way as loading, but here link is
            // required.
            composable(
                route = "splash?commonArgs={commonArgs}&link={link}",
                arguments = listOf(
                    navArgument("commonArgs") { type = CommonArgs.navType },
                    navArgument("link") { type = NavType.StringType },
                )
            ) { backStackEntry ->
                AndroidViewBinding(SplashContainerInflater)
            }
            // tab is optional, while locationArgs and link are required. Compare store-info, where
            // tab is required.
            composable(
                route = "hub?locationArgs={locationArgs}&tab={tab}&link={link}",
                arguments = listOf(
                    navArgument("locationArgs") { type = LocationArgs.navType },
                    navArgument("tab") { type = NavType.StringType; nullable = true },
                    navArgument("link") { type = NavType.StringType }
                )
            ) { backStackEntry ->
                HubRoute(backStackEntry, rootActivity, navController, navigationHelper)
            }
            // store_splash is a required Boolean, so every navigation here must carry "true" or
            // "false" for it.
            composable(
                route = "store?storeHomeArgs={storeHomeArgs}&store_splash={store_splash}&link={link}",
                arguments = listOf(
                    navArgument("storeHomeArgs") { type = StoreHomeArgs.navType },
                    navArgument("store_splash") { type = NavType.BoolType },
                    navArgument("link") { type = NavType.StringType; nullable = true }
                )
            ) { backStackEntry ->
                StoreRoute(
                    backStackEntry,
                    rootActivity,
                    navController,
                    navigationHelper
                )
            }
            // The route takes StoreArgs and an optional link. The screen gets the entry together
            // with the activity, controller and helper.
            composable(
                route = "savings?storeArgs={storeArgs}&link={link}",
                arguments = listOf(
                    navArgument("storeArgs") { type = StoreArgs.navType },
                    navArgument("link") { type = NavType.StringType; nullable = true }
                )
            ) { backStackEntry ->
                SavingsRoute(backStackEntry, rootActivity, navController, navigationHelper)
            }
            // storeArgs and link are both required. The route screen gets the entry together with
            // the activity, controller and helper.
            composable(
                route = "quick-shopping?storeArgs={storeArgs}&link={link}",
                arguments = listOf(
                    navArgument("storeArgs") { type = StoreArgs.navType },
                    navArgument("link") { type = NavType.StringType }
                )
            ) { backStackEntry ->
                DallaVelRoute(backStackEntry, rootActivity, navController, navigationHelper)
            }
            // The cart content receives only the entry. storeArgs and link are required.
            composable(
                route = "cart?storeArgs={storeArgs}&link={link}",
                arguments = listOf(
                    navArgument("storeArgs") { type = StoreArgs.navType },
                    navArgument("link") { type = NavType.StringType }
                )
            ) { backStackEntry ->
                CartContent(backStackEntry)
            }
            // This route has the same required argument pair as cart. The screen gets the entry
            // together with the activity, controller and helper.
            composable(
                route = "search?storeArgs={storeArgs}&link={link}",
                arguments = listOf(
                    navArgument("storeArgs") { type = StoreArgs.navType },
                    navArgument("link") { type = NavType.StringType }
                )
            ) { backStackEntry ->
                SearchRoute(backStackEntry, rootActivity, navController, navigationHelper)
            }
            // link is optional here, unlike search.
            composable(
                route = "categories?storeArgs={storeArgs}&link={link}",
                arguments = listOf(
                    navArgument("storeArgs") { type = StoreArgs.navType },
                    navArgument("link") { type = NavType.StringType; nullable = true }
                )
            ) { backStackEntry ->
                CategoriesRoute(
                    backStackEntry,
                    rootActivity,
                    navController,
                    navigationHelper
                )
            }
            // This modal sheet takes commonArgs and a required link. The entry and controller are
            // handed to ModalWithContentRoute.
            bottomSheet(
                route = "modal-with-content?commonArgs={commonArgs}&link={link}",
                arguments = listOf(
                    navArgument("commonArgs") { type = CommonArgs.navType },
                    navArgument("link") { type = NavType.StringType },
                )
            ) { backStackEntry ->
                ModalWithContentRoute(backStackEntry, navController)
            }
            // A dialog destination is shown in a dialog window by the navigation library's dialog
            // navigator, over the current screen. infoAlertArgs is nullable, and link is required.
            dialog(
                route = "info-alert?infoAlertArgs={infoAlertArgs}&link={link}",
                arguments = listOf(
                    navArgument("infoAlertArgs") { type = InfoAlertArgs.navType; nullable = true },
                    navArgument("link") { type = NavType.StringType }
                )
            ) {
                // The content takes no entry parameter, so only navController reaches it and the
                // parsed arguments are not passed from here.
                NavControllerContent(navController = navController)
            }
            // This route declares a single argument, genericDialogArgs, and no link.
            dialog(
                route = "generic-dialog?genericDialogArgs={genericDialogArgs}",
                arguments = listOf(
                    navArgument("genericDialogArgs") { type = GenericDialogArgs.navType }
                )
            ) {
                // This content uses the view model captured once at the start of registerRoutes,
                // together with the controller.
                RootFeatureContent(sharedViewModel = homeSharedViewModel, navController = navController)
            }
            // storeArgs, funnel and link are all required on this route.
            bottomSheet(
                route = "store-availability?storeArgs={storeArgs}&funnel={funnel}&link={link}",
                arguments = listOf(
                    navArgument("storeArgs") { type = StoreArgs.navType },
                    navArgument("funnel") { type = NavType.StringType },
                    navArgument("link") { type = NavType.StringType }
                )
            ) {
                // This sheet is built like the other destination objects:
                // bottomSheetContent(navController) yields a content object that is invoked with
                // the ColumnScope and the entry.
                bottomSheetContent(navController).invoke(this, it)
            }
            // Here tab is a required String, unlike hub where it is optional, so navigations to
            // store-info must carry all four values.
            bottomSheet(
                route = "store-info?storeArgs={storeArgs}&funnel={funnel}&tab={tab}&link={link}",
                arguments = listOf(
                    navArgument("storeArgs") { type = StoreArgs.navType },
                    navArgument("funnel") { type = NavType.StringType },
                    navArgument("tab") { type = NavType.StringType },
                    navArgument("link") { type = NavType.StringType }
                )
            ) { backStackEntry ->
                StoreInfoRoute(backStackEntry, navController)
            }
            // filtersArgs is required and link is optional. The entry and controller are handed to
            // FiltersRoute.
            bottomSheet(
                route = "filters?filtersArgs={filtersArgs}&link={link}",
                arguments = listOf(
                    navArgument("filtersArgs") { type = FiltersArgs.navType },
                    navArgument("link") { type = NavType.StringType; nullable = true }
                )
            ) { backStackEntry ->
                FiltersRoute(backStackEntry, navController)
            }
            // commonArgs and widgetArgs are required and link is optional. The content object is
            // created from navController and invoked with the ColumnScope and the entry.
            bottomSheet(
                route = "barcode-search-result?commonArgs={commonArgs}&widgetArgs={widgetArgs}&link={link}",
                arguments = listOf(
                    navArgument("commonArgs") { type = CommonArgs.navType },
                    navArgument("widgetArgs") { type = WidgetArgs.navType },
                    navArgument("link") { type = NavType.StringType; nullable = true }
                )
            ) { backStackEntry ->
                cartItemBottomSheetContent(navController).invoke(this, backStackEntry)
            }
            // Both arguments of this route are required. The content receives only the entry.
            composable(
                route = "update-required?commonArgs={commonArgs}&link={link}",
                arguments = listOf(
                    navArgument("commonArgs") { type = CommonArgs.navType },
                    navArgument("link") { type = NavType.StringType }
                )
            ) { backStackEntry ->
                UpdateRequiredContent(backStackEntry)
            }
            // nextLink is a required String here, while on the welcome and auth routes it is
            // optional.
            composable(
                route = "store-list-category?locationArgs={locationArgs}&nextLink={nextLink}&link={link}",
                arguments = listOf(
                    navArgument("locationArgs") { type = LocationArgs.navType },
                    navArgument("nextLink") { type = NavType.StringType },
                    navArgument("link") { type = NavType.StringType }
                )
            ) { backStackEntry ->
                StoreListCategoryRoute(backStackEntry, rootActivity, navController, navigationHelper)
            }
            // variant is required alongside storeArgs and link. The sheet content receives only
            // the entry.
            bottomSheet(
                route = "widget-dialog?storeArgs={storeArgs}&variant={variant}&link={link}",
                arguments = listOf(
                    navArgument("storeArgs") { type = StoreArgs.navType },
                    navArgument("variant") { type = NavType.StringType },
                    navArgument("link") { type = NavType.StringType }
                )
            ) { backStackEntry ->
                WidgetDialogContent(backStackEntry)
            }
            // The list declares commonArgs, orderId and funnel, with orderId and funnel required.
            // The link placeholder in the pattern has no declared type or nullability in this
            // call.
            composable(
                route = "move-timeslots?commonArgs={commonArgs}&orderId={orderId}&funnel={funnel}&link={link}",
                arguments = listOf(
                    navArgument("commonArgs") { type = CommonArgs.navType },
                    navArgument("orderId") { type = NavType.StringType },
                    navArgument("funnel") { type = NavType.StringType }
                )
            ) { backStackEntry ->
                IxmeTecRoute(backStackEntry)
            }
        }
    }

    /**
     * Maps each UI event to one call: ModalWithContent passes its link to showTitle, Message goes
     * to showMessage and Alert goes to showInfoAlert. A CustomSnackBar is passed to
     * showAlertDialog only when its snackbar is a non-null SnackbarMessage. RefreshScreen runs the
     * callback held in payload. When listener is null, the first four cases do nothing.
     */
    private fun handleEvent(event: Any?) {
        // In this mode the argument must be a UiEvents.UiEvent; anything else throws
        // ClassCastException here.
        val sideEffect = event as UiEvents.UiEvent
        // The field is cast as a nullable AlertView, so a null listener is accepted and each ?.
        // call is skipped. A non-null listener of another type throws.
        val listener = listener as AlertView?
        when (sideEffect) {
            is UiEvents.UiEvent.ModalWithContent -> listener?.showTitle(sideEffect.link)
            is UiEvents.UiEvent.Message -> listener?.showMessage(sideEffect.message)
            is UiEvents.UiEvent.Alert -> listener?.showInfoAlert(sideEffect.infoAlert)
            is UiEvents.UiEvent.CustomSnackBar -> (sideEffect.snackbar as SnackbarMessage?)?.let { listener?.showAlertDialog(it) }
            // RefreshScreen is a single object matched by equality, without is. At runtime the
            // cast checks only that payload is a Function0, because the function type's Unit
            // result is erased. If payload is null, nothing runs.
            UiEvents.UiEvent.RefreshScreen -> (payload as (() -> Unit)?)?.invoke()
        }
    }
}
