/*
 * Maps each nav destination to the composable that draws it, in three shapes of route.
 * Compose-screen routes forward the root activity, nav controller and route classifier unchanged,
 * so every shop and profile screen gets the same trio. Fragment routes give FragmentRoute a fully
 * qualified class name and the entry's arguments bundle, and FragmentRoute instantiates that name
 * through the fragment factory. A few routes inflate a view binding through AndroidViewBinding,
 * with a view model from hiltViewModel. The class names are plain strings, so a moved or renamed
 * fragment is caught only when instantiation throws at runtime.
 */
package app.navigation

import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.FiltersArgs
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import it.rallenex.rallenex.feature.root.RootActivity

/*
 * The destinations of the nav graph that NavHostHandler registers. Each route draws its feature's
 * screen: the Compose screens get the root activity as their AlertView, the nav controller and the
 * bottom bar navigation; the fragment screens are shown through FragmentRoute with the
 * destination's arguments, as the container layouts do.
 */

// region Compose screens of the shop (AlertView, NavController, BottomBarNavigation)

@Composable
fun HubRoute(backStackEntry: NavBackStackEntry, rootActivity: RootActivity, navController: NavController, navigationHelper: RouteClassifier) {
    // The fully qualified call selects this package's HomeScreen; ReferralRoute below calls a
    // different HomeScreen with the same simple name.
    app.hub.HomeScreen(rootActivity, navController, navigationHelper)
}

@Composable
fun StoreRoute(backStackEntry: NavBackStackEntry, rootActivity: RootActivity, navController: NavController, navigationHelper: RouteClassifier) {
    app.ui.compose2.StoreScreen(rootActivity, navController, navigationHelper)
}

/**
 * The store list screen gets the same three arguments as the store screen; it receives nothing
 * from the entry itself.
 */
@Composable
fun StoreListCategoryRoute(backStackEntry: NavBackStackEntry, rootActivity: RootActivity, navController: NavController, navigationHelper: RouteClassifier) {
    app.store.availability.StoreListScreen(rootActivity, navController, navigationHelper)
}

@Composable
fun SavingsRoute(backStackEntry: NavBackStackEntry, rootActivity: RootActivity, navController: NavController, navigationHelper: RouteClassifier) {
    app.savings.SavingsScreen(rootActivity, navController, navigationHelper)
}

@Composable
fun DallaVelRoute(backStackEntry: NavBackStackEntry, rootActivity: RootActivity, navController: NavController, navigationHelper: RouteClassifier) {
    app.store.screen.DallaVelScreen(rootActivity, navController, navigationHelper)
}

@Composable
fun SearchRoute(backStackEntry: NavBackStackEntry, rootActivity: RootActivity, navController: NavController, navigationHelper: RouteClassifier) {
    app.list.SearchScreen(rootActivity, navController, navigationHelper)
}

@Composable
fun CategoriesRoute(backStackEntry: NavBackStackEntry, rootActivity: RootActivity, navController: NavController, navigationHelper: RouteClassifier) {
    // The call is qualified because the screen-side composable shares this function's name,
    // CategoriesRoute.
    app.compose.root.CategoriesRoute(rootActivity, navController, navigationHelper)
}

@Composable
fun ProductRoute(backStackEntry: NavBackStackEntry, rootActivity: RootActivity, navController: NavController, navigationHelper: RouteClassifier) {
    app.product.ProductScreen(rootActivity, navController, navigationHelper)
}

@Composable
fun ThankYouRoute(backStackEntry: NavBackStackEntry, rootActivity: RootActivity, navController: NavController, navigationHelper: RouteClassifier) {
    thankyou.ThankYouScreen(rootActivity, navController, navigationHelper)
}

// endregion

// region Compose screens of the profile

@Composable
fun ProfileRoute(backStackEntry: NavBackStackEntry, rootActivity: RootActivity, navController: NavController, navigationHelper: RouteClassifier) {
    selmenix.ProfileMenuScreen(rootActivity, navController, navigationHelper)
}

/**
 * Unlike the other shop and profile routes, this one takes a NavHostController, so the graph must
 * hand it the host controller and not a plain NavController.
 */
@Composable
fun PlaygroundRoute(backStackEntry: NavBackStackEntry, rootActivity: RootActivity, navController: NavHostController, navigationHelper: RouteClassifier) {
    app.playground.PlaygroundScreen(rootActivity, navController, navigationHelper)
}

@Composable
fun OrdersRoute(backStackEntry: NavBackStackEntry, rootActivity: RootActivity, navController: NavController, navigationHelper: RouteClassifier) {
    // The orders screen is reached through its holder's showScreen member, not through a top-level
    // composable.
    feature.profile.orders.OrdersScreen.showScreen(rootActivity, navController, navigationHelper)
}

@Composable
fun OrderDetailsRoute(backStackEntry: NavBackStackEntry, rootActivity: RootActivity, navController: NavController, navigationHelper: RouteClassifier) {
    orderdetail.OrderDetailScreen(rootActivity, navController, navigationHelper)
}

/** The help page is one of the personal-area pages. */
@Composable
fun HelpRoute(backStackEntry: NavBackStackEntry, rootActivity: RootActivity, navController: NavController, navigationHelper: RouteClassifier) {
    // Help has no screen of its own: it reuses the personal-area route with the same three
    // arguments.
    profile.page.PersonalAreaRoute(rootActivity, navController, navigationHelper)
}

/** The referral voucher page (ReferralViewModel). */
@Composable
fun ReferralRoute(backStackEntry: NavBackStackEntry, rootActivity: RootActivity, navController: NavController, navigationHelper: RouteClassifier) {
    // This HomeScreen is the voucher one, not the hub's; the package prefix is the only thing
    // telling the two apart.
    app.voucher.detail.HomeScreen(rootActivity, navController, navigationHelper)
}

/** The subscription dashboard. */
@Composable
fun SubscriptionRoute(backStackEntry: NavBackStackEntry, rootActivity: RootActivity, navController: NavController, navigationHelper: RouteClassifier) {
    app.torvenor.TorveNorScreen(rootActivity, navController, navigationHelper)
}

/** The subscription's landing page, where it is taken out. */
@Composable
fun SubscriptionCreateRoute(backStackEntry: NavBackStackEntry, rootActivity: RootActivity, navController: NavController, navigationHelper: RouteClassifier) {
    // The landing page is called through a member named Content, with the usual three arguments.
    feature.landingplus.Content(rootActivity, navController, navigationHelper)
}

@Composable
fun SubscriptionThankYouRoute(backStackEntry: NavBackStackEntry, rootActivity: RootActivity, navController: NavController, navigationHelper: RouteClassifier) {
    app.plus.thankyou.PlusThankYouScreen(rootActivity, navController, navigationHelper)
}

@Composable
fun PaymentHistoryRoute(backStackEntry: NavBackStackEntry, rootActivity: RootActivity, navController: NavController, navigationHelper: RouteClassifier) {
    // Payment history is likewise reached through the Content member of its screen holder.
    paymenthistory.PaymentHistoryScreen.Content(rootActivity, navController, navigationHelper)
}

// endregion

// region Compose screens of sign-in, address and dialogs

@Composable
fun WelcomeRoute(backStackEntry: NavBackStackEntry, rootActivity: RootActivity) {
    // Sign-in and dialog routes pass only what their screen needs; the welcome screen gets the
    // root activity and no controller.
    welcome.WelcomeScreen(rootActivity)
}

@Composable
fun EmailAuthRoute(backStackEntry: NavBackStackEntry, navController: NavController) {
    app.auth.email.emailAuthRoute(navController)
}

@Composable
fun RegistrationRoute(backStackEntry: NavBackStackEntry) {
    // The registration screen receives neither the entry nor a controller.
    app.ui.screens.RegistrationScreen()
}

/**
 * Like PlaygroundRoute, this route requires a NavHostController.
 */
@Composable
fun RegistrationFormRoute(backStackEntry: NavBackStackEntry, navController: NavHostController) {
    // The call is qualified because it targets the feature's composable of the same name as this
    // route.
    it.rallenex.rallenex.feature.authentication.registration.form.RegistrationFormRoute(navController)
}

@Composable
fun LogoutRoute(backStackEntry: NavBackStackEntry, navController: NavController) {
    app.ui.logout.LogoutNavigation(navController)
}

@Composable
fun ConfirmAddressRoute(backStackEntry: NavBackStackEntry, navController: NavController) {
    // The call is qualified for the same reason: it targets the address feature's
    // ConfirmAddressRoute, not this function.
    app.address.confirm.ConfirmAddressRoute(navController)
}

@Composable
fun EnvSelectionModalRoute(backStackEntry: NavBackStackEntry, navController: NavController) {
    // The environment picker gets only the controller. Whatever it closes or opens goes through
    // that controller.
    app.environment.environmentDialog(navController)
}

@Composable
fun IxmeTecRoute(backStackEntry: NavBackStackEntry) {
    // Nothing from the entry or the graph is passed on; the screen takes no parameters.
    ixmetec.IxmeTecWithViewModel()
}

/** The info alert dialog. */
@Composable
fun NavControllerContent(navController: NavController) {
    // No back stack entry is taken, so the caller supplies only the controller.
    app.clickcollect.ui.Content(navController)
}

/** The generic dialog, acting through the root view model. */
@Composable
fun RootFeatureContent(sharedViewModel: it.rallenex.rallenex.feature.root.RootViewModel, navController: NavController) {
    // The root view model comes from the caller rather than being created here, so the dialog acts
    // on the instance the caller holds.
    app.ads.WidgetDialogScreen.WidgetDialog(sharedViewModel, navController)
}

// endregion

// region Fragment screens

@Composable
fun CartContent(backStackEntry: NavBackStackEntry) =
    FragmentRoute("cart.CartFragment", backStackEntry.arguments)

/**
 * Each fragment route passes the entry's arguments. FragmentRoute sets them only on a newly
 * instantiated fragment, so a reattached fragment keeps the arguments it was created with.
 */
@Composable
fun CheckoutScreen(backStackEntry: NavBackStackEntry) =
    FragmentRoute("it.rallenex.rallenex.feature.checkout.CheckoutFragment", backStackEntry.arguments)

@Composable
fun EditOrderCheckoutContent(backStackEntry: NavBackStackEntry) =
    FragmentRoute("it.rallenex.rallenex.feature.checkout.editorder.EditOrderCheckoutFragment", backStackEntry.arguments)

@Composable
fun CheckoutPaymentContent(backStackEntry: NavBackStackEntry) =
    FragmentRoute("it.rallenex.rallenex.feature.checkout.payment.CheckoutPaymentWebFragment", backStackEntry.arguments)

/**
 * Changing this class name without moving the fragment makes instantiation fail once the
 * destination opens, not at build time.
 */
@Composable
fun AddCreditCardRoute(backStackEntry: NavBackStackEntry) =
    FragmentRoute("it.rallenex.rallenex.feature.profile.creditcard.add.AddCreditCardFragment", backStackEntry.arguments)

@Composable
fun PaymentDataContent(backStackEntry: NavBackStackEntry) =
    FragmentRoute("it.rallenex.rallenex.feature.plus.changepayment.PlusChangePaymentFragment", backStackEntry.arguments)

@Composable
fun ProductListContent(backStackEntry: NavBackStackEntry) =
    FragmentRoute("it.rallenex.rallenex.feature.product.list.ProductListFragment", backStackEntry.arguments)

@Composable
fun ManualProductContent(backStackEntry: NavBackStackEntry) =
    FragmentRoute("it.rallenex.rallenex.feature.product.manual.ManualProductFragment", backStackEntry.arguments)

/**
 * There is no FragmentRoute here: AndroidViewBinding inflates through the factory passed to it.
 * hiltViewModel takes the view model from the current view model store owner, which inside a
 * NavHost is this back stack entry.
 */
@Composable
fun JallaVoRoute(backStackEntry: NavBackStackEntry) =
    androidx.compose.ui.viewinterop.AndroidViewBinding(
        jallavo.ProductNotesViewFactory(androidx.hilt.navigation.compose.hiltViewModel<jallavo.JallaVoViewModel>())
    )

/**
 * The gallery fragment is handed the entry's arguments like the others.
 */
@Composable
fun ProductGalleryRoute(backStackEntry: NavBackStackEntry) =
    FragmentRoute("it.rallenex.rallenex.feature.product.gallery.ProductGalleryFragment", backStackEntry.arguments)

/**
 * Unlike the fragment routes, this one decodes its argument itself, reading the "filtersArgs" key
 * through FiltersArgs.navType.
 */
@Composable
fun FiltersRoute(backStackEntry: NavBackStackEntry, navController: NavController) {
    // The filters sheet of the product list (as the compiled sheet content, kind 0): without
    // filters in the arguments there is nothing to show, and the sheet closes.
    val filters = backStackEntry.arguments
        ?.let { FiltersArgs.navType.get(it, "filtersArgs") }
        ?.filters
    // Null arguments, a missing key or a null filters field all lead to the else branch.
    if (filters != null) {
        // Here filters is smart-cast to non-null, and the controller is passed so the screen can
        // navigate away on its own.
        app.filters2.FiltersScreen(navController = navController, filters = filters, viewModel = null)
    } else {
        // Popping inside LaunchedEffect happens after composition, not during it. Keyed on Unit,
        // it runs once while this branch stays composed, so the sheet is popped a single time.
        androidx.compose.runtime.LaunchedEffect(Unit) { navController.popBackStack() }
    }
}

@Composable
fun ExtendedCampaignsContent(backStackEntry: NavBackStackEntry) =
    FragmentRoute("it.rallenex.rallenex.feature.extendedcampaigns.ExtendedCampaignsFragment", backStackEntry.arguments)

/**
 * This shows the widget dialog as a fragment, whereas RootFeatureContent shows it through a
 * Compose screen built on the root view model.
 */
@Composable
fun WidgetDialogContent(backStackEntry: NavBackStackEntry) =
    FragmentRoute("it.rallenex.rallenex.feature.dialog.WidgetDialogFragment", backStackEntry.arguments)

/** A modal showing the widget list of its link. */
@Composable
fun ModalWithContentRoute(backStackEntry: NavBackStackEntry, navController: NavController) =
    FragmentRoute("it.rallenex.rallenex.feature.widgetlistmodal.WidgetListModalFragment", backStackEntry.arguments)

@Composable
fun UpdateRequiredContent(backStackEntry: NavBackStackEntry) =
    FragmentRoute("it.rallenex.rallenex.feature.splash.updaterequired.UpdateRequiredFragment", backStackEntry.arguments)

/**
 * WebFragment also backs RecoverOrderContent. Each FragmentRoute call saves its own container id,
 * so the two destinations hold separate fragment instances.
 */
@Composable
fun WebViewContent(backStackEntry: NavBackStackEntry) =
    FragmentRoute("it.rallenex.rallenex.feature.web.WebFragment", backStackEntry.arguments)

/**
 * The expression body returns whatever the forgot-password call returns; only the controller is
 * forwarded.
 */
@Composable
fun ForgotPasswordRoute(backStackEntry: NavBackStackEntry, navController: NavController) =
    app.forgotpassword.showForgotPasswordScreen(navController)

@Composable
fun RegistrationConsentRoute(backStackEntry: NavBackStackEntry) =
    FragmentRoute("it.rallenex.rallenex.feature.authentication.registration.consent.RegistrationConsentFragment", backStackEntry.arguments)

@Composable
fun CountrySelectionRoute(backStackEntry: NavBackStackEntry) =
    FragmentRoute("it.rallenex.rallenex.feature.country.CountrySelectionFragment", backStackEntry.arguments)

@Composable
fun BrivaRelRoute(backStackEntry: NavBackStackEntry) =
    FragmentRoute("it.rallenex.rallenex.feature.profile.brivarel.BrivaRelFragment", backStackEntry.arguments)

@Composable
fun ProfileUpdateConfirmationContent(backStackEntry: NavBackStackEntry) =
    FragmentRoute("it.rallenex.rallenex.feature.profile.brivarel.confirmation.ProfileUpdatedConfirmationFragment", backStackEntry.arguments)

@Composable
fun ShoppingListContent(backStackEntry: NavBackStackEntry) =
    FragmentRoute("it.rallenex.rallenex.feature.profile.shoppinglists.ShoppingListsFragment", backStackEntry.arguments)

@Composable
fun RecoverShoppingListContent(backStackEntry: NavBackStackEntry) =
    FragmentRoute("it.rallenex.rallenex.feature.profile.shoppinglists.recover.RecoverShoppingListFragment", backStackEntry.arguments)

@Composable
fun SearchAddressRoute(backStackEntry: NavBackStackEntry) =
    FragmentRoute("it.rallenex.rallenex.feature.address.search.SearchAddressFragment", backStackEntry.arguments)

/**
 * This is a Compose screen, even though it sits among the fragment routes; it takes nothing from
 * the entry.
 */
@Composable
fun AutocompleteAddressRoute(backStackEntry: NavBackStackEntry) =
    address.autocomplete.AutocompleteScreen()

/**
 * AddressFormModalRoute shows the same fragment class. The two routes differ only in the arguments
 * bundle each entry carries.
 */
@Composable
fun AddressFormContent(backStackEntry: NavBackStackEntry) =
    FragmentRoute("it.rallenex.rallenex.feature.profile.address.add.AddAddressFragment", backStackEntry.arguments)

/**
 * The navController parameter is not passed to FragmentRoute, so the fragment sees only the
 * arguments.
 */
@Composable
fun AddressFormModalRoute(backStackEntry: NavBackStackEntry, navController: NavController) =
    FragmentRoute("it.rallenex.rallenex.feature.profile.address.add.AddAddressFragment", backStackEntry.arguments)

@Composable
fun AddressVerificationContent(backStackEntry: NavBackStackEntry) =
    FragmentRoute("it.rallenex.rallenex.feature.address.verification.AddressVerificationFragment", backStackEntry.arguments)

/**
 * The claims flow receives the outer controller, which it uses as its starting point.
 */
@Composable
fun OrderClaimsModalRoute(backStackEntry: NavBackStackEntry, navController: NavController) =
    app.checkout.ui.claimIssuesNavHost(navController)

/**
 * The cast needs the controller passed in to be a NavHostController; any other type throws
 * ClassCastException when the route is composed.
 */
@Composable
fun SingleJourneyClaimIssuesNotesRoute(backStackEntry: NavBackStackEntry, navController: NavController) =
    app.claim.ClaimScreen(navController as androidx.navigation.NavHostController)

/**
 * The thank-you ClaimScreen sits in a subpackage, which keeps it apart from the notes route's
 * ClaimScreen.
 */
@Composable
fun SingleJourneyClaimIssuesThankYouScreen(backStackEntry: NavBackStackEntry) =
    app.claim.thankyou.ClaimScreen()

// endregion

// region Destinations whose fragment or screen the program names elsewhere

/** The store's info sheet: opening hours and availability tabs. */
@Composable
fun StoreInfoRoute(backStackEntry: NavBackStackEntry, navController: NavController) {
    // The availability tabs receive the outer controller and nothing from the entry.
    app.compose.AvailabilityNavHost(navController)
}

@Composable
fun SingleJourneyClaimIssuesScreen(backStackEntry: NavBackStackEntry, navController: NavController) {
    // The claim-issues screen gets the controller only; its data comes from outside this route.
    app.claim.OrderClaimScreen(navController)
}

/** Adds a product to the shopping lists (DorbeRixViewModel reads storeArgs and productId). */
@Composable
fun ShoppingListAddContent(backStackEntry: NavBackStackEntry) =
    FragmentRoute("it.rallenex.rallenex.feature.profile.shoppinglists.dorberix.DorbeRixFragment", backStackEntry.arguments)

/** The order recovery page is a web page (webArgs). */
@Composable
fun RecoverOrderContent(backStackEntry: NavBackStackEntry) =
    FragmentRoute("it.rallenex.rallenex.feature.web.WebFragment", backStackEntry.arguments)

/**
 * The entry is named navBackStackEntry here, but as in the other routes only its arguments are
 * read.
 */
@Composable
fun ConfirmationRoute(navBackStackEntry: NavBackStackEntry) =
    FragmentRoute("it.rallenex.rallenex.feature.authentication.registration.confirmation.RegistrationConfirmationFragment", navBackStackEntry.arguments)

@Composable
fun ExtraPaymentMethodsContent(backStackEntry: NavBackStackEntry) =
    FragmentRoute("it.rallenex.rallenex.feature.checkout.extrapaymentmethods.ExtraPaymentMethodsFragment", backStackEntry.arguments)

/**
 * This follows JallaVoRoute's pattern: a binding factory built around a view model obtained from
 * hiltViewModel.
 */
@Composable
fun VelraLixCodeVerificationContent(backStackEntry: NavBackStackEntry) =
    androidx.compose.ui.viewinterop.AndroidViewBinding(
        app.clickcollect.verification.VerificationCodeViewCreator(
            androidx.hilt.navigation.compose.hiltViewModel<app.clickcollect.verification.VerificationCodeViewModel>()
        )
    )

@Composable
fun VelraLixPickingConfirmContent(backStackEntry: NavBackStackEntry) =
    androidx.compose.ui.viewinterop.AndroidViewBinding(
        app.velralix.PickingConfirmViewFactory(
            androidx.hilt.navigation.compose.hiltViewModel<app.velralix.VelraLixConfirmViewModel>()
        )
    )

/**
 * Picking completion goes back to a fragment, unlike the two binding-based pages before it.
 */
@Composable
fun VelraLixPickingCompletedRoute(backStackEntry: NavBackStackEntry) =
    FragmentRoute("it.rallenex.rallenex.feature.velralix.pickingcompleted.PickingCompletedFragment", backStackEntry.arguments)

// endregion
