/*
 * Builds the destination strings for the app's screens by filling named placeholders in a
 * query-style pattern. AppRoute keeps a pattern and optional NavOptions, and its buildRoute puts
 * the link, plus a JSON of the link and the NavigationArgs, into {link} and {commonArgs}. Each
 * nested route class fixes its own pattern and, where it has more placeholders, overrides
 * buildRoute to start from the base result and chain further replacements on it. The extra values
 * come from the String helpers declared here, which mostly serialize an argument object through
 * its navType adapter and percent-encode the JSON, and from plain replacements of ids and flags.
 * The link and args placed in every JSON are the ones held by the Route base class.
 */
package app.navigation2

import android.net.Uri
import androidx.navigation.NavOptions
import androidx.navigation.navOptions
import app.navigation.productlist.ProductListNavArgs
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.WidgetArgs
import com.squareup.moshi.Moshi
import it.rallenex.rallenex.data.model.CartItem
import it.rallenex.rallenex.data.model.Filters
import it.rallenex.rallenex.data.model.NavigationArgs
import it.rallenex.rallenex.data.model.ProductDetailTracking
import it.rallenex.rallenex.data.model.address.AddressForm
import it.rallenex.rallenex.data.model.address.AddressFormData
import it.rallenex.rallenex.data.model.address.MapsAddress
import it.rallenex.rallenex.data.model.alert.InfoAlert
import it.rallenex.rallenex.data.model.authentication.RegistrationConsentArgs
import it.rallenex.rallenex.data.model.checkout.ExtraPaymentMethodsData
import it.rallenex.rallenex.data.model.creditcard.CreditCardForm
import it.rallenex.rallenex.data.model.dialog.GenericDialogData
import it.rallenex.rallenex.data.model.product.ProductListArgs
import it.rallenex.rallenex.data.model.web.IxvoVia
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.CheckoutPaymentArgs
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.VelraLixArgs
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.VelraLixConfirmArgs
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.CommonArgs
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.CreditCardFormArgs
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.ExtraPaymentMethodsArgs
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.FiltersArgs
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.FormAddressArgs
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.GenericDialogArgs
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.InfoAlertArgs
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.LocationArgs
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.ManualProductArgs
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.ManualProductPriceArgs
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.ProductArgs
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.ProductGalleryArgs
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.JallaVoArgs
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.ReplacementsSelectionArgs
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.SignUpConsentArgs
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.StoreArgs
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.StoreHomeArgs
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.WebArgs

/**
 * Base of every route in this file. route and args go to Route unchanged, while navOptions and
 * pattern stay here. The pattern is the text that buildRoute turns into the final destination, so
 * each placeholder it names has to be filled either by this class or by the subclass override.
 * navOptions is exposed for the code that performs the navigation. The subclasses that set
 * launchSingleTop make a navigation to a destination already on top of the back stack reuse that
 * entry instead of pushing a second copy.
 */
abstract class AppRoute(
    route: String,
    args: NavigationArgs = NavigationArgs(),
    val navOptions: NavOptions? = null,
    val pattern: String,
) : Route(route, args) {

    /**
     * Fills the common arguments and the link into the pattern.
     */
    override fun buildRoute(): String {
        // The link and args known to Route are wrapped in one CommonArgs and turned into a JSON
        // string by the adapter of CommonArgs.navType. The receiving screen can then read both
        // back from a single query parameter instead of one parameter per field.
        val commonArgs = CommonArgs.navType.adapter.toJson(CommonArgs(link, args))
        // Placeholders are filled with plain text replacement, so every occurrence is replaced and
        // a placeholder missing from the pattern is silently skipped rather than reported. A
        // misspelled placeholder in a subclass pattern stays in the final route as literal text.
        // The common JSON goes in before {link}. Both are percent-encoded, as appendNextLink does,
        // so that the '&' and '=' of a link's query do not split this query.
        return pattern.replace("{commonArgs}", Uri.encode(commonArgs)).replace("{link}", Uri.encode(link))
    }

    /**
     * Adds the click and collect arguments to the route.
     */
    fun String.appendVelraLix(orderId: String, pickUpToken: String): String {
        // Like the other String helpers here, it acts on a route that super.buildRoute() has
        // already partly filled, so overrides call it on that result. The whole VelraLixArgs JSON
        // is percent-encoded, so its quotes, braces, colons and commas stay inside the single
        // velraLixArgs value.
        return replace(
            "{velraLixArgs}",
            Uri.encode(VelraLixArgs.navType.adapter.toJson(VelraLixArgs(orderId, pickUpToken, link, args))),
        )
    }

    /**
     * Adds the location arguments to the route.
     */
    fun String.appendLocation(locationId: String): String {
        // Fills {locationArgs} with a LocationArgs JSON holding the location id, the link and the
        // args. It is used by the routes whose screens need a location but no store, such as the
        // hub, the store list category and the address confirmation.
        return replace(
            "{locationArgs}",
            Uri.encode(LocationArgs.navType.adapter.toJson(LocationArgs(locationId, link, args))),
        )
    }

    /**
     * Adds the product arguments to the route.
     */
    fun String.appendProduct(
        productId: String,
        productTracking: ProductDetailTracking,
        orderId: String?,
        locationId: String,
        storeId: String,
    ): String {
        // Packs every product detail into one ProductArgs JSON together with the link and args.
        // orderId may be null, and callers may pass empty location and store ids. These go into
        // the JSON as they are, so the product screen receives one of two shapes depending on
        // which route built it.
        return replace(
            "{productArgs}",
            Uri.encode(ProductArgs.navType.adapter.toJson(
                ProductArgs(productId, productTracking, orderId, locationId, storeId, link, args),
            )),
        )
    }

    /**
     * Adds the store arguments to the route.
     */
    fun String.appendStore(locationId: String, storeId: String): String {
        // Fills {storeArgs} with a StoreArgs JSON of the location id, store id, link and args.
        // Most store-scoped routes below do nothing else in their override, so a change here
        // affects all of them at once.
        return replace(
            "{storeArgs}",
            Uri.encode(StoreArgs.navType.adapter.toJson(StoreArgs(locationId, storeId, link, args))),
        )
    }

    /**
     * Adds the web arguments to the route.
     */
    fun appendWeb(ixvoVia: IxvoVia, route: String, title: String, url: String): String {
        // Unlike the extension helpers, this takes the partly built route as an ordinary
        // parameter, so callers pass super.buildRoute() in explicitly. Title, url and the IxvoVia
        // value are serialized with the link and args into one WebArgs JSON, and the JSON is
        // percent-encoded as a whole. The url's own '?', '&' and '=' characters therefore stay
        // inside the webArgs value and do not split the outer route.
        return route.replace(
            "{webArgs}",
            Uri.encode(WebArgs.navType.adapter.toJson(
                WebArgs(title, url, ixvoVia, link, args),
            )),
        )
    }

    /**
     * Carries whatever route, args, options and pattern the caller gives it and adds no
     * placeholders of its own. Only {commonArgs} and {link} in the caller's pattern are filled, so
     * any other placeholder in that pattern stays as literal text.
     */
    class DefaultRoute(
        route: String,
        args: NavigationArgs = NavigationArgs(),
        navOptions: NavOptions? = null,
        pattern: String,
    ) : AppRoute(route, args, navOptions, pattern)

    /**
     * Navigate to an args route.
     */
    class ArgsRoute(
        route: String,
        args: NavigationArgs = NavigationArgs(),
        navOptions: NavOptions? = null,
        pattern: String,
    ) : AppRoute(route, args, navOptions, pattern)

    /**
     * Navigate to a bare route.
     */
    class BareRoute(
        route: String,
        args: NavigationArgs = NavigationArgs(),
        navOptions: NavOptions? = null,
        pattern: String,
    ) : AppRoute(route, args, navOptions, pattern)

    /**
     * Navigate to an environments selection route.
     */
    class EnvironmentsSelectionRoute(
        private val title: String = "",
        private val message: String = "",
    ) : AppRoute(
        route = "environments-selection",
        pattern = "env-selection-modal?commonArgs={commonArgs}&title={title}&message={message}&link={link}",
    ) {
        /**
         * Runs the base fill for commonArgs and link first, then puts the title and message into
         * the string that the base fill returns.
         */
        override fun buildRoute(): String {
            // Title and message go in as given, without Uri.encode, unlike the JSON arguments and
            // the link. With the default empty strings, the route carries empty values, as in
            // "title=&message=".
            return super.buildRoute()
                .replace("{title}", title)
                .replace("{message}", message)
        }
    }

    /**
     * Navigate to a modal route.
     */
    class ModalRoute(
        route: String,
        args: NavigationArgs = NavigationArgs(),
        navOptions: NavOptions? = null,
        pattern: String,
    ) : AppRoute(route, args, navOptions, pattern)

    /**
     * Navigate to a sheet route.
     */
    class SheetRoute(
        route: String,
        args: NavigationArgs = NavigationArgs(),
        navOptions: NavOptions? = null,
        pattern: String,
    ) : AppRoute(route, args, navOptions, pattern)

    /**
     * Navigate to a theme route.
     */
    class ThemeRoute(
        route: String,
        args: NavigationArgs = NavigationArgs(),
        navOptions: NavOptions? = null,
        pattern: String,
    ) : AppRoute(route, args, navOptions, pattern)

    /**
     * Navigate to a pass route.
     */
    class PassRoute(
        route: String,
        args: NavigationArgs = NavigationArgs(),
        navOptions: NavOptions? = null,
        pattern: String,
    ) : AppRoute(route, args, navOptions, pattern)

    /**
     * Navigate to a picker route.
     */
    class PickerRoute(
        route: String,
        args: NavigationArgs = NavigationArgs(),
        navOptions: NavOptions? = null,
        pattern: String,
    ) : AppRoute(route, args, navOptions, pattern)

    /**
     * Navigate to an alt route.
     */
    class AltRoute(
        route: String,
        args: NavigationArgs = NavigationArgs(),
        navOptions: NavOptions? = null,
        pattern: String,
    ) : AppRoute(route, args, navOptions, pattern)

    /**
     * Navigate to an extra route.
     */
    class ExtraRoute(
        route: String,
        args: NavigationArgs = NavigationArgs(),
        navOptions: NavOptions? = null,
        pattern: String,
    ) : AppRoute(route, args, navOptions, pattern)

    /**
     * Navigate to a notify route.
     */
    class NotifyRoute(
        route: String,
        args: NavigationArgs,
        navOptions: NavOptions?,
        pattern: String,
    ) : AppRoute(route, args, navOptions, pattern)

    /**
     * Navigate to a misc route.
     */
    class MiscRoute(
        route: String,
        args: NavigationArgs,
        navOptions: NavOptions?,
        pattern: String,
    ) : AppRoute(route, args, navOptions, pattern)

    /**
     * Navigate to a link route.
     */
    class LinkRoute(
        route: String,
        args: NavigationArgs,
        navOptions: NavOptions?,
        pattern: String,
    ) : AppRoute(route, args, navOptions, pattern)

    /**
     * Navigate to a simple route.
     */
    class SimpleRoute(
        route: String,
        args: NavigationArgs,
        navOptions: NavOptions?,
        pattern: String,
    ) : AppRoute(route, args, navOptions, pattern)

    /**
     * Navigate to an email auth route.
     */
    class EmailAuthRoute(private val nextLink: String?) : AppRoute(
        route = "",
        pattern = "email-auth?commonArgs={commonArgs}&nextLink={nextLink}&link={link}",
    ) {
        // The route passed up to AppRoute is an empty string, and only the next link is added
        // after the base fill. A null nextLink leaves "nextLink=" empty.
        override fun buildRoute(): String {
            return super.buildRoute().appendNextLink(nextLink)
        }
    }

    /**
     * Navigate to a login route.
     */
    class LoginRoute(
        private val nextLink: String?,
        private val email: String?,
        link: String,
    ) : AppRoute(
        route = link,
        navOptions = navOptions { launchSingleTop = true },
        pattern = "login?commonArgs={commonArgs}&email={email}&nextLink={nextLink}&link={link}",
    ) {
        // Secondary constructor for the common case. It passes no email, fixes the link to "login"
        // and keeps the next link optional, so LoginRoute() gives a route whose email and nextLink
        // values are both empty.
        constructor(nextLink: String? = null) : this(nextLink, null, "login")

        // The email is filled first and the next link second. The two helpers replace different
        // placeholders, so swapping their order does not change the result.
        override fun buildRoute(): String {
            return super.buildRoute().appendEmail(email).appendNextLink(nextLink)
        }
    }

    /**
     * Navigate to a forgot password route.
     */
    class ForgotPasswordRoute(private val email: String?, link: String) : AppRoute(
        route = link,
        pattern = "forgot-password?commonArgs={commonArgs}&email={email}&link={link}",
    ) {
        /**
         * Only the email is added. A null email leaves the parameter present but empty, as in
         * "email=&link=".
         */
        override fun buildRoute(): String {
            return super.buildRoute().appendEmail(email)
        }
    }

    /**
     * Navigate to a registration form route.
     */
    class RegistrationFormRoute(
        link: String,
        private val email: String?,
        private val nextLink: String?,
    ) : AppRoute(
        route = link,
        pattern = "registration-form?commonArgs={commonArgs}&email={email}&nextLink={nextLink}&link={link}",
    ) {
        /**
         * Fills the same placeholders as LoginRoute, but this class sets no navOptions, so no
         * launchSingleTop applies to the registration form.
         */
        override fun buildRoute(): String {
            return super.buildRoute().appendEmail(email).appendNextLink(nextLink)
        }
    }

    /**
     * Navigate to a registration consent route.
     */
    class RegistrationConsentRoute(
        val registrationConsentArgs: RegistrationConsentArgs,
        link: String
    ) : AppRoute(
        route = link,
        pattern = "registration-consent?signupConsentArgs={signupConsentArgs}&link={link}",
    ) {
        /**
         * The registration consent data, the link and the args are serialized together into one
         * SignUpConsentArgs JSON, which fills the signupConsentArgs parameter. This pattern has no
         * {commonArgs}.
         */
        override fun buildRoute(): String {
            return super.buildRoute()
                .replace(
                    "{signupConsentArgs}",
                    Uri.encode(SignUpConsentArgs.navType.adapter.toJson(SignUpConsentArgs(registrationConsentArgs, link, args))),
                )
        }
    }

    /**
     * Navigate to a registration route.
     */
    class RegistrationRoute(
        link: String,
        private val nextLink: String?,
    ) : AppRoute(
        route = link,
        navOptions = navOptions { launchSingleTop = true },
        pattern = "registration?commonArgs={commonArgs}&nextLink={nextLink}&link={link}",
    ) {
        // Only nextLink is added. For example, nextLink "cart?x=1" becomes "cart%3Fx%3D1", so its
        // '?' and '=' stay inside the nextLink value.
        override fun buildRoute(): String {
            return super.buildRoute().appendNextLink(nextLink)
        }
    }

    /**
     * Navigate to an edenred auth route.
     */
    class EdenredAuthRoute(link: String) : AppRoute(
        route = Uri.encode(link),
        pattern = "edenred-auth?commonArgs={commonArgs}&link={link}",
    )

    /**
     * Navigate to a welcome route.
     */
    class WelcomeRoute(
        link: String,
        private val nextLink: String?,
    ) : AppRoute(
        route = link,
        pattern = "welcome?commonArgs={commonArgs}&nextLink={nextLink}&link={link}",
    ) {
        /**
         * Fills the same placeholders as RegistrationRoute, but this class passes no navOptions to
         * the base class.
         */
        override fun buildRoute(): String {
            return super.buildRoute()
                .appendNextLink(nextLink)
        }
    }

    /**
     * Navigate to a store list category route.
     */
    class StoreListCategoryRoute(
        args: NavigationArgs,
        private val locationId: String,
        link: String,
    ) : AppRoute(
        route = link,
        args = args,
        navOptions = navOptions { launchSingleTop = true },
        pattern = "store-list-category?locationArgs={locationArgs}&nextLink={nextLink}&link={link}",
    ) {
        private val nextLink: String? = null
        // The location JSON is added first, then the next link. The two helpers replace different
        // placeholders, so their order does not matter.
        override fun buildRoute(): String {
            return super.buildRoute()
                .appendLocation(locationId)
                .appendNextLink(nextLink)
        }
    }

    /**
     * Navigate to a country selection route.
     */
    class CountrySelectionRoute(
        private val nextLink: String,
    ) : AppRoute(
        route = "country-selection",
        pattern = "country-selection?commonArgs={commonArgs}&nextLink={nextLink}&link={link}",
    ) {
        /**
         * nextLink is non-null here, so {nextLink} always receives the encoded text. An empty
         * string still produces an empty parameter, as in "nextLink=".
         */
        override fun buildRoute(): String {
            return super.buildRoute().appendNextLink(nextLink)
        }
    }

    /**
     * Navigate to a confirmation route.
     */
    class ConfirmationRoute(
        private val token: String?,
        private val email: String,
        link: String,
    ) : AppRoute(
        route = link,
        navOptions = navOptions { launchSingleTop = true },
        pattern = "confirmation?commonArgs={commonArgs}&token={token}&email={email}&link={link}",
    ) {
        // The email is non-null here but still passes through appendEmail, so it is
        // percent-encoded. The token goes in without encoding, and a null token becomes "token=".
        override fun buildRoute(): String {
            return super.buildRoute().appendEmail(email).replace("{token}", token.orEmpty())
        }
    }

    /**
     * Navigate to a logout route.
     */
    class LogoutRoute : AppRoute(route = "", pattern = "logout?commonArgs={commonArgs}&link={link}")

    /**
     * Navigate to an area not covered route.
     */
    class AreaNotCoveredRoute(
        private val postalCode: String,
        link: String,
    ) : AppRoute(
        route = link,
        pattern = "area-not-covered?commonArgs={commonArgs}&postalCode={postalCode}&link={link}",
    ) {
        /**
         * The postal code replaces {postalCode} as given, with no encoding. For example, "20121"
         * gives "postalCode=20121".
         */
        override fun buildRoute(): String {
            return super.buildRoute().replace("{postalCode}", postalCode)
        }
    }

    /**
     * Navigate to a keep in touch route.
     */
    class ZenviRenRoute(
        private val postalCode: String,
        link: String,
    ) : AppRoute(
        route = link,
        pattern = "keep-in-touch?commonArgs={commonArgs}&postalCode={postalCode}&link={link}",
    ) {
        /**
         * Builds the same way as AreaNotCoveredRoute, but into the keep-in-touch pattern.
         */
        override fun buildRoute(): String {
            return super.buildRoute().replace("{postalCode}", postalCode)
        }
    }

    /**
     * Navigate to an address verification route.
     */
    class AddressVerificationRoute(
        private val addressId: String,
        link: String,
    ) : AppRoute(
        route = link,
        pattern = "address-verification?commonArgs={commonArgs}&addressId={addressId}&link={link}",
    ) {
        /**
         * The address id goes in raw after the base fill. For example, "a1" gives "addressId=a1".
         */
        override fun buildRoute(): String {
            return super.buildRoute().replace("{addressId}", addressId)
        }
    }

    /**
     * Navigate to a generic dialog route.
     */
    class GenericDialogRoute(private val genericDialogData: GenericDialogData) : AppRoute(
        route = "",
        pattern = "generic-dialog?genericDialogArgs={genericDialogArgs}",
    ) {
        /**
         * Only the dialog data is serialized into GenericDialogArgs. Unlike most argument objects
         * in this file, it carries neither the link nor the args.
         */
        override fun buildRoute(): String {
            return super.buildRoute()
                .replace(
                    "{genericDialogArgs}",
                    Uri.encode(GenericDialogArgs.navType.adapter.toJson(GenericDialogArgs(genericDialogData))),
                )
        }
    }

    /**
     * Navigate to an info alert route.
     */
    class InfoAlertRoute(private val infoAlert: InfoAlert) : AppRoute(
        route = "info-alert",
        pattern = "info-alert?infoAlertArgs={infoAlertArgs}&link={link}",
    ) {
        /**
         * InfoAlertArgs receives the alert and the link, but not the args. Its pattern has no
         * {commonArgs}, so the info alert route never serializes the args.
         */
        override fun buildRoute(): String {
            return super.buildRoute()
                .replace(
                    "{infoAlertArgs}",
                    Uri.encode(InfoAlertArgs.navType.adapter.toJson(InfoAlertArgs(infoAlert, link))),
                )
        }
    }

    /**
     * Navigate to a credit card form route.
     */
    class CreditCardFormRoute(private val creditCardForm: CreditCardForm, link: String) : AppRoute(
        route = link,
        pattern = "add-credit-card?creditCardFormArgs={creditCardFormArgs}&link={link}",
    ) {
        /**
         * Secondary constructor that fixes the link to "add-credit-card" for callers that only
         * have the card form.
         */
        constructor(creditCardForm: CreditCardForm) : this(creditCardForm, "add-credit-card")
        override fun buildRoute(): String {
            // The card form, the link and the args become one CreditCardFormArgs JSON under
            // creditCardFormArgs.
            return super.buildRoute()
                .replace(
                    "{creditCardFormArgs}",
                    Uri.encode(CreditCardFormArgs.navType.adapter.toJson(CreditCardFormArgs(creditCardForm, link, args))),
                )
        }
    }

    /**
     * Navigate to an address form route.
     */
    class AddressFormRoute(
        private val formId: String? = null,
        private val addressForm: AddressForm? = null,
        private val addressFormData: AddressFormData? = null,
        private val formHeader: String? = null,
        private val formFooter: String? = null,
        link: String,
        args: NavigationArgs,
    ) : AppRoute(
        route = link,
        args = args,
        pattern = "address-form?formAddressArgs={formAddressArgs}&link={link}",
    ) {
        /**
         * All five optional form values go into FormAddressArgs with the link and args. Nulls are
         * handed to the adapter as they are, so the JSON they produce depends on that adapter.
         */
        override fun buildRoute(): String {
            return super.buildRoute()
                .replace(
                    "{formAddressArgs}",
                    Uri.encode(FormAddressArgs.navType.adapter.toJson(
                        FormAddressArgs(
                            formId,
                            addressForm,
                            addressFormData,
                            formHeader,
                            formFooter,
                            link,
                            args,
                        ),
                    )),
                )
        }
    }

    /**
     * Navigate to an address form modal route.
     */
    class AddressFormModalRoute(
        args: NavigationArgs,
        private val formHeader: String?,
        link: String,
    ) : AppRoute(
        route = link,
        pattern = "address-form-modal?formAddressArgs={formAddressArgs}&link={link}",
        args = args,
    ) {
        /**
         * These four values are fixed to null, so the modal's FormAddressArgs carries only the
         * header, the link and the args. The form screen receives no form id, form or form data
         * from this route.
         */
        private val formId: String? = null
        private val addressForm: AddressForm? = null
        private val addressFormData: AddressFormData? = null
        private val formFooter: String? = null

        /**
         * Serializes the same way as AddressFormRoute and shares its FormAddressArgs type, so both
         * routes can be read by the same argument parsing.
         */
        override fun buildRoute(): String {
            return super.buildRoute().replace(
                "{formAddressArgs}",
                Uri.encode(FormAddressArgs.navType.adapter.toJson(
                    FormAddressArgs(
                        formId,
                        addressForm,
                        addressFormData,
                        formHeader,
                        formFooter,
                        link,
                        args,
                    ),
                )),
            )
        }
    }

    /**
     * Navigate to an autocomplete address route.
     */
    class AutocompleteAddressRoute(
        args: NavigationArgs = NavigationArgs(),
        popUpToSearch: Boolean = false,
        link: String = "autocomplete-address",
    ) : AppRoute(
        route = link,
        args = args,
        navOptions = navOptions { if (popUpToSearch) launchSingleTop = true },
        pattern = "autocomplete-address?commonArgs={commonArgs}&link={link}",
    )

    /**
     * Navigate to a confirm address route.
     */
    class ConfirmAddressRoute(
        private val mapsAddress: MapsAddress,
        private val locationId: String,
        navArgs: NavigationArgs,
    ) : AppRoute(
        route = "confirm-address",
        args = navArgs,
        pattern = "confirm-address?locationArgs={locationArgs}&map_address={map_address}&link={link}",
    ) {
        // appendLocation fills {locationArgs}, and the address is then serialized separately into
        // {map_address}, so the two values travel as independent parameters.
        override fun buildRoute(): String {
            // The MapsAddress JSON comes from a Moshi instance built on each call, not from a
            // navType adapter. It is then percent-encoded like the other JSON values.
            return super.buildRoute()
                .appendLocation(locationId)
                .replace("{map_address}", Uri.encode(Moshi.Builder().build().adapter(MapsAddress::class.java).toJson(mapsAddress)))
        }
    }

    /**
     * Navigate to a quick shopping route.
     */
    class DallaVelRoute(
        args: NavigationArgs,
        private val locationId: String,
        private val storeId: String,
        link: String,
    ) : AppRoute(
        route = link,
        args = args,
        navOptions = navOptions { launchSingleTop = true },
        pattern = "quick-shopping?storeArgs={storeArgs}&link={link}",
    ) {
        // Only the store arguments are added. The launchSingleTop option set above applies when
        // this destination is already on top.
        override fun buildRoute(): String {
            return super.buildRoute().appendStore(locationId, storeId)
        }
    }

    /**
     * Navigate to a hub route.
     */
    class HubRoute(
        navArgs: NavigationArgs,
        private val locationId: String,
        private val tab: String?,
        link: String,
    ) : AppRoute(
        route = link,
        args = navArgs,
        navOptions = navOptions { launchSingleTop = true },
        pattern = "hub?locationArgs={locationArgs}&tab={tab}&link={link}",
    ) {
        // The location JSON goes in first, then the tab, raw and empty when null. For example, tab
        // "offers" gives "tab=offers", and null gives "tab=".
        override fun buildRoute(): String {
            return super.buildRoute().appendLocation(locationId).replace("{tab}", tab.orEmpty())
        }
    }

    /**
     * Navigate to a checkout route.
     */
    class CheckoutRoute(
        args: NavigationArgs,
        private val locationId: String,
        private val storeId: String,
        link: String,
    ) : AppRoute(
        route = link,
        args = args,
        pattern = "checkout?storeArgs={storeArgs}&link={link}",
    ) {
        /**
         * Only the store arguments are added. This class passes no navOptions to the base class.
         */
        override fun buildRoute(): String {
            return super.buildRoute().appendStore(locationId, storeId)
        }
    }

    /**
     * Navigate to a store route.
     */
    class StoreRoute(
        private val locationId: String,
        private val storeId: String,
        private val tab: String?,
        private val quantity: Int?,
        private val showSplash: Boolean?,
        link: String,
    ) : AppRoute(
        route = link,
        navOptions = navOptions { launchSingleTop = true },
        pattern = "store?storeHomeArgs={storeHomeArgs}&store_splash={store_splash}&link={link}",
    ) {
        // StoreHomeArgs receives the tab, quantity, both ids, the link and the args. showSplash is
        // not in that JSON; it gets its own store_splash parameter.
        override fun buildRoute(): String {
            // showSplash counts as true when null. So null or true gives "store_splash=true", and
            // only an explicit false gives "store_splash=false".
            return super.buildRoute()
                .replace(
                    "{storeHomeArgs}",
                    Uri.encode(StoreHomeArgs.navType.adapter.toJson(
                        StoreHomeArgs(
                            tab,
                            quantity,
                            locationId,
                            storeId,
                            link,
                            args,
                        ),
                    )),
                ).replace("{store_splash}", (showSplash ?: true).toString())
        }
    }

    /**
     * Navigate to a search route.
     */
    class SearchRoute(
        args: NavigationArgs,
        private val locationId: String,
        private val storeId: String,
        link: String,
    ) : AppRoute(
        route = link,
        args = args,
        navOptions = navOptions { launchSingleTop = true },
        pattern = "search?storeArgs={storeArgs}&link={link}",
    ) {
        // Only the store arguments are added, with launchSingleTop set in the constructor.
        override fun buildRoute(): String {
            return super.buildRoute().appendStore(locationId, storeId)
        }
    }

    /**
     * Navigate to a store info route.
     */
    class StoreInfoRoute(
        private val locationId: String,
        private val storeId: String,
        private val funnel: String?,
        private val tab: String?,
        link: String,
    ) : AppRoute(
        route = link,
        pattern = "store-info?storeArgs={storeArgs}&funnel={funnel}&tab={tab}&link={link}",
    ) {
        /**
         * funnel and tab go in raw after the store JSON, each empty when null. For example, funnel
         * null and tab "info" give "funnel=&tab=info".
         */
        override fun buildRoute(): String {
            return super.buildRoute()
                .appendStore(locationId, storeId)
                .replace("{funnel}", funnel.orEmpty())
                .replace("{tab}", tab.orEmpty())
        }
    }

    /**
     * Navigate to a store availability route.
     */
    class StoreAvailabilityRoute(
        private val locationId: String,
        private val storeId: String,
        private val funnel: String?,
        link: String,
    ) : AppRoute(
        route = link,
        pattern = "store-availability?storeArgs={storeArgs}&funnel={funnel}&link={link}",
    ) {
        /**
         * Builds the same way as StoreInfoRoute, minus the tab. A null funnel leaves "funnel="
         * empty.
         */
        override fun buildRoute(): String {
            return super.buildRoute()
                .appendStore(locationId, storeId)
                .replace("{funnel}", funnel.orEmpty())
        }
    }

    /**
     * Navigate to a shopping lists route.
     */
    class ShoppingListsRoute(
        private val locationId: String,
        private val storeId: String,
        link: String,
    ) : AppRoute(
        route = link,
        pattern = "shopping-lists?storeArgs={storeArgs}&link={link}",
    ) {
        /**
         * Only the store arguments are added. This class passes no navOptions to the base class,
         * unlike CartRoute and CategoriesRoute.
         */
        override fun buildRoute(): String {
            return super.buildRoute().appendStore(locationId, storeId)
        }
    }

    /**
     * Navigate to a cart route.
     */
    class CartRoute(
        private val locationId: String,
        private val storeId: String,
        link: String,
    ) : AppRoute(
        route = link,
        navOptions = navOptions { launchSingleTop = true },
        pattern = "cart?storeArgs={storeArgs}&link={link}",
    ) {
        // Only the store arguments are added, with launchSingleTop set in the constructor.
        override fun buildRoute(): String {
            return super.buildRoute().appendStore(locationId, storeId)
        }
    }

    /**
     * Navigate to a categories route.
     */
    class CategoriesRoute(
        private val locationId: String,
        private val storeId: String,
        link: String,
    ) : AppRoute(
        route = link,
        navOptions = navOptions { launchSingleTop = true },
        pattern = "categories?storeArgs={storeArgs}&link={link}",
    ) {
        // Only the store arguments are added, with launchSingleTop set in the constructor.
        override fun buildRoute(): String {
            return super.buildRoute().appendStore(locationId, storeId)
        }
    }

    /**
     * Navigate to a filters route.
     */
    class FiltersRoute(private val filters: Filters) : AppRoute(
        route = "filters",
        pattern = "filters?filtersArgs={filtersArgs}&link={link}",
    ) {
        /**
         * FiltersArgs holds the filters alone, without the link or the args.
         */
        override fun buildRoute(): String {
            return super.buildRoute()
                .replace(
                    "{filtersArgs}",
                    Uri.encode(FiltersArgs.navType.adapter.toJson(FiltersArgs(filters))),
                )
        }
    }

    /**
     * Navigate to a move timeslots route.
     */
    class MoveTimeslotsRoute(
        args: NavigationArgs,
        private val orderId: String,
        link: String,
        private val funnel: String?,
    ) : AppRoute(
        route = link,
        args = args,
        pattern = "move-timeslots?commonArgs={commonArgs}&orderId={orderId}&funnel={funnel}&link={link}",
    ) {
        /**
         * appendOrderId inserts the order id unencoded, and the funnel follows, empty when null.
         * For example, orderId "55" and funnel null give "orderId=55&funnel=".
         */
        override fun buildRoute(): String {
            return super.buildRoute()
                .appendOrderId(orderId)
                .replace("{funnel}", funnel.orEmpty())
        }
    }

    /**
     * Navigate to a checkout payment route.
     */
    class CheckoutPaymentRoute(private val orderId: String, private val url: String) : AppRoute(
        route = "checkout-payment",
        pattern = "checkout-payment?checkoutPaymentArgs={checkoutPaymentArgs}&link={link}",
    ) {
        /**
         * CheckoutPaymentArgs takes a pick-up token, and this route always supplies an empty one.
         */
        private val pickUpToken = ""
        override fun buildRoute(): String {
            // The url is percent-encoded before it is put into the JSON, and the whole JSON is
            // then encoded again. A url part "a=b" becomes "a%3Db" inside the JSON and "a%253Db"
            // in the route, so two decodings are needed to get the url back.
            return super.buildRoute().replace(
                "{checkoutPaymentArgs}",
                Uri.encode(CheckoutPaymentArgs.navType.adapter.toJson(
                    CheckoutPaymentArgs(
                        orderId,
                        pickUpToken,
                        Uri.encode(url),
                        link,
                        args,
                    ),
                )),
            )
        }
    }

    /**
     * Navigate to an edit order checkout route.
     */
    class EditOrderCheckoutRoute(
        private val locationId: String,
        private val storeId: String,
        link: String,
    ) : AppRoute(
        route = link,
        pattern = "edit-order-checkout?storeArgs={storeArgs}&link={link}",
    ) {
        /**
         * Only the store arguments are added for the edit order checkout.
         */
        override fun buildRoute(): String {
            return super.buildRoute().appendStore(locationId, storeId)
        }
    }

    /**
     * Navigate to a thank you route.
     */
    class ThankYouRoute(private val orderId: String, link: String) : AppRoute(
        route = link,
        navOptions = navOptions { launchSingleTop = true },
        pattern = "thankyou?commonArgs={commonArgs}&orderId={orderId}&link={link}",
    ) {
        // The order id goes in raw via appendOrderId, with launchSingleTop set in the constructor.
        override fun buildRoute(): String {
            return super.buildRoute().appendOrderId(orderId)
        }
    }

    /**
     * Navigate to a click and collect code route.
     */
    class VelraLixCodeRoute(
        private val orderId: String,
        private val pickUpToken: String,
        link: String,
    ) : AppRoute(
        route = link,
        pattern = "click-and-collect/code-verification?velraLixArgs={velraLixArgs}&link={link}",
    ) {
        override fun buildRoute(): String {
            // The order id, pick-up token, args and link are serialized together into one
            // VelraLixArgs JSON.
            return super.buildRoute().appendVelraLix(orderId, pickUpToken)
        }
    }

    /**
     * Navigate to a picking completed route.
     */
    class PickingCompletedRoute(
        private val orderId: String,
        private val pickUpToken: String,
        link: String,
    ) : AppRoute(
        route = link,
        navOptions = navOptions { launchSingleTop = true },
        pattern = "click-and-collect/picking-completed?velraLixArgs={velraLixArgs}&link={link}",
    ) {
        // Fills the same VelraLixArgs as the code verification route, but this class also sets
        // launchSingleTop.
        override fun buildRoute(): String {
            return super.buildRoute().appendVelraLix(orderId, pickUpToken)
        }
    }

    /**
     * Navigate to a picking confirm route.
     */
    class PickingConfirmRoute(
        private val orderId: String,
        private val pickUpToken: String,
        private val code: String,
        link: String,
    ) : AppRoute(
        route = link,
        pattern = "click-and-collect/picking-confirm?velraLixConfirmArgs={velraLixConfirmArgs}&link={link}",
    ) {
        /**
         * The confirmation code, order id and pick-up token travel inside one VelraLixConfirmArgs
         * JSON with the link and args. None of them is placed raw in the route.
         */
        override fun buildRoute(): String {
            return super.buildRoute().replace(
                "{velraLixConfirmArgs}",
                Uri.encode(VelraLixConfirmArgs.navType.adapter.toJson(
                    VelraLixConfirmArgs(
                        code,
                        orderId,
                        pickUpToken,
                        link,
                        args,
                    ),
                )),
            )
        }
    }

    /**
     * Navigate to a spare route.
     */
    class SpareRoute(
        route: String,
        args: NavigationArgs = NavigationArgs(),
        navOptions: NavOptions? = null,
        pattern: String,
    ) : AppRoute(route, args, navOptions, pattern)

    /**
     * Navigate to a plain route.
     */
    class PlainRoute(
        route: String,
        args: NavigationArgs = NavigationArgs(),
        navOptions: NavOptions? = null,
        pattern: String,
    ) : AppRoute(route, args, navOptions, pattern)

    /**
     * Navigate to a savings route.
     */
    class SavingsRoute(
        args: NavigationArgs,
        private val locationId: String,
        private val storeId: String,
        link: String,
    ) : AppRoute(
        route = link,
        args = args,
        navOptions = navOptions { launchSingleTop = true },
        pattern = "savings?storeArgs={storeArgs}&link={link}",
    ) {
        // Only the store arguments are added, with launchSingleTop set in the constructor.
        override fun buildRoute(): String {
            return super.buildRoute().appendStore(locationId, storeId)
        }
    }

    /**
     * Navigate to a products list route.
     */
    class ProductListRoute(
        navArgs: NavigationArgs,
        val productListArgs: ProductListArgs,
        val locationId: String,
        val storeId: String,
        link: String,
    ) : AppRoute(
        route = link,
        args = navArgs,
        pattern = "product-list?ProductListArgs={ProductListArgs}&link={link}",
    ) {
        /**
         * Secondary constructor that takes the ids first and supplies a fresh NavigationArgs(). It
         * reorders its parameters into the primary constructor's order.
         */
        constructor(
            locationId: String,
            storeId: String,
            productListArgs: ProductListArgs,
            link: String,
        ) : this(
            NavigationArgs(),
            productListArgs,
            locationId,
            storeId,
            link,
        )

        /**
         * ProductListNavArgs carries the args, the list arguments, both ids and the link. The
         * placeholder is spelled "{ProductListArgs}" with a capital P, so the replace key has to
         * match that case exactly.
         */
        override fun buildRoute(): String {
            return super.buildRoute()
                .appendStore(locationId, storeId)
                .replace(
                    "{ProductListArgs}",
                    Uri.encode(
                        ProductListNavArgs.navType.adapter.toJson(
                            ProductListNavArgs(args, productListArgs, locationId, storeId, link),
                        ),
                    ),
                )
        }
    }

    /**
     * Navigate to a product route.
     */
    class ProductRoute(
        private val orderId: String,
        private val productId: String,
        private val productTracking: ProductDetailTracking,
        link: String,
    ) : AppRoute(
        route = link,
        pattern = "product?productArgs={productArgs}&link={link}",
    ) {
        /**
         * Passes the order id with empty location and store ids.
         */
        override fun buildRoute(): String {
            return super.buildRoute().appendProduct(productId, productTracking, orderId, "", "")
        }
    }

    /**
     * Navigate to a product by id route.
     */
    class ProductByIdRoute(
        private val locationId: String,
        private val storeId: String,
        private val productId: String,
        private val productTracking: ProductDetailTracking,
        link: String,
    ) : AppRoute(
        route = link,
        pattern = "product?productArgs={productArgs}&link={link}",
    ) {
        /**
         * Passes a null order id with real location and store ids. Both product routes share the
         * "product?productArgs=" pattern, so one destination handles both argument shapes.
         */
        override fun buildRoute(): String {
            return super.buildRoute().appendProduct(productId, productTracking, null, locationId, storeId)
        }
    }

    /**
     * Navigate to a manual product route.
     */
    class ManualProductRoute(
        private val locationId: String,
        private val storeId: String,
        private val productId: String?,
        private val productTracking: ProductDetailTracking,
        link: String,
    ) : AppRoute(
        route = link,
        pattern = "product-manual?manualProductArgs={manualProductArgs}&link={link}",
    ) {
        /**
         * productId may be null and goes into ManualProductArgs as it is, together with the
         * tracking, both ids, the link and the args.
         */
        override fun buildRoute(): String {
            return super.buildRoute().replace(
                "{manualProductArgs}",
                Uri.encode(ManualProductArgs.navType.adapter.toJson(
                    ManualProductArgs(productId, productTracking, locationId, storeId, link, args),
                )),
            )
        }
    }

    /**
     * Navigate to a shopping list add route.
     */
    class ShoppingListAddRoute(
        args: NavigationArgs,
        private val locationId: String,
        private val storeId: String,
        private val productId: String,
    ) : AppRoute(
        route = String.format("locations/%s/stores/%s/shopping_lists/%s", locationId, storeId, productId),
        args = args,
        pattern = "shopping-list-add?storeArgs={storeArgs}&productId={productId}&link={link}",
    ) {
        /**
         * The route handed to Route is built with String.format. For example, locationId "7",
         * storeId "12" and productId "99" give "locations/7/stores/12/shopping_lists/99". The
         * product id is also put raw into {productId}.
         */
        override fun buildRoute(): String {
            return super.buildRoute().appendStore(locationId, storeId).replace("{productId}", productId)
        }
    }

    /**
     * Navigate to a shopping list recover modal route.
     */
    class ShoppingListRecoverRoute(
        private val locationId: String,
        private val storeId: String,
        private val shoppingListId: String,
    ) : AppRoute(
        route = String.format(
            "locations/%s/stores/%s/shopping_lists/%s/recover",
            locationId,
            storeId,
            shoppingListId,
        ),
        pattern = "shopping-list-recover?storeArgs={storeArgs}&shoppingListId={shoppingListId}&link={link}",
    ) {
        /**
         * The shopping list id goes in raw after the store JSON. The Route string ends in
         * "/recover", as in "locations/7/stores/12/shopping_lists/5/recover".
         */
        override fun buildRoute(): String {
            return super.buildRoute()
                .appendStore(locationId, storeId)
                .replace("{shoppingListId}", shoppingListId)
        }
    }

    /**
     * Navigate to an order details route.
     */
    class OrderDetailsRoute(private val orderId: String, link: String) : AppRoute(
        route = link,
        navOptions = navOptions { launchSingleTop = true },
        pattern = "order-details?commonArgs={commonArgs}&orderId={orderId}&link={link}",
    ) {
        // The order id goes in raw via appendOrderId, with launchSingleTop set in the constructor.
        override fun buildRoute(): String {
            return super.buildRoute().appendOrderId(orderId)
        }
    }

    /**
     * Navigate to an order claim route.
     */
    class OrderClaimRoute(private val orderId: String, link: String) : AppRoute(
        route = link,
        navOptions = navOptions { launchSingleTop = true },
        pattern = "order-claim?commonArgs={commonArgs}&orderId={orderId}&link={link}",
    ) {
        // The order id goes in raw via appendOrderId, with launchSingleTop set in the constructor.
        override fun buildRoute(): String {
            return super.buildRoute().appendOrderId(orderId)
        }
    }

    /**
     * Navigate to an order claims modal route.
     */
    class OrderClaimsModalRoute(
        private val orderId: String,
        private val orderDetailId: String,
        link: String,
    ) : AppRoute(
        route = link,
        pattern = "order-claims-modal?commonArgs={commonArgs}&orderId={orderId}&orderDetailId={orderDetailId}&link={link}",
    ) {
        /**
         * The order id is filled first, then the order detail id, also raw. For example, "55" and
         * "3" give "orderId=55&orderDetailId=3".
         */
        override fun buildRoute(): String {
            return super.buildRoute()
                .appendOrderId(orderId)
                .replace("{orderDetailId}", orderDetailId)
        }
    }

    /**
     * Navigate to an order claims thank you route.
     */
    class OrderClaimsThankYouRoute(
        args: NavigationArgs,
        private val orderId: String,
        link: String,
    ) : AppRoute(
        route = link,
        args = args,
        navOptions = navOptions { launchSingleTop = true },
        pattern = "order-claims-thank-you?commonArgs={commonArgs}&orderId={orderId}&link={link}",
    ) {
        // The order id goes in raw via appendOrderId. The caller's args reach the screen through
        // the common JSON.
        override fun buildRoute(): String {
            return super.buildRoute().appendOrderId(orderId)
        }
    }

    /**
     * Navigate to an order claims notes route.
     */
    class OrderClaimsNotesRoute(
        args: NavigationArgs,
        private val orderId: String,
        private val orderDetailId: String,
        link: String,
    ) : AppRoute(
        route = link,
        args = args,
        pattern = "order-claims-notes?commonArgs={commonArgs}&orderId={orderId}&orderDetailId={orderDetailId}&link={link}",
    ) {
        /**
         * Uses the same two raw id replacements as OrderClaimsModalRoute, but in the notes pattern
         * and with caller-supplied args.
         */
        override fun buildRoute(): String {
            return super.buildRoute()
                .appendOrderId(orderId)
                .replace("{orderDetailId}", orderDetailId)
        }
    }

    /**
     * Navigate to a product notes route.
     */
    class JallaVoRoute(
        private val locationId: String,
        private val storeId: String,
        private val productId: String,
        private val quantity: Float,
        private val notes: String?,
    ) : AppRoute(
        route = "product-notes",
        pattern = "product-notes?jallaVoArgs={jallaVoArgs}&link={link}",
    ) {
        /**
         * The Float quantity and the nullable notes go into JallaVoArgs with the ids, the link and
         * the args. The route handed to Route is always "product-notes".
         */
        override fun buildRoute(): String {
            return super.buildRoute().replace(
                "{jallaVoArgs}",
                Uri.encode(JallaVoArgs.navType.adapter.toJson(
                    JallaVoArgs(productId, quantity, notes, locationId, storeId, link, args),
                )),
            )
        }
    }

    /**
     * Navigate to a product gallery route.
     */
    class ProductGalleryRoute(
        private val images: Array<String>,
        private val index: Int?,
    ) : AppRoute(
        route = "product-gallery",
        pattern = "product-gallery?productGalleryArgs={productGalleryArgs}&link={link}",
    ) {
        /**
         * The images array is passed as is, and a null index becomes 0, so the gallery opens on
         * the first image unless told otherwise.
         */
        override fun buildRoute(): String {
            return super.buildRoute().replace(
                "{productGalleryArgs}",
                Uri.encode(ProductGalleryArgs.navType.adapter.toJson(ProductGalleryArgs(images, index ?: 0, link, args))),
            )
        }
    }

    /**
     * Navigate to an extended campaigns route.
     */
    class ExtendedCampaignsRoute(
        args: NavigationArgs,
        private val locationId: String,
        private val storeId: String,
        private val kitId: String,
        link: String,
    ) : AppRoute(
        route = link,
        args = args,
        pattern = "extended-campaigns?storeArgs={storeArgs}&kitId={kitId}",
    ) {
        /**
         * The kit id goes in raw after the store JSON. For example, kitId "k9" gives "kitId=k9".
         */
        override fun buildRoute(): String {
            return super.buildRoute().appendStore(locationId, storeId).replace("{kitId}", kitId)
        }
    }

    /**
     * Navigate to a barcode search result route.
     */
    class CartItemSearchRoute(private val cartItem: CartItem) : AppRoute(
        route = "barcode-search-result",
        pattern = "barcode-search-result?commonArgs={commonArgs}&widgetArgs={widgetArgs}&link={link}",
    ) {
        /**
         * The cart item itself is serialized with the WidgetArgs adapter, without a link or args.
         * Those travel only through {commonArgs}.
         */
        override fun buildRoute(): String {
            return super.buildRoute()
                .replace("{widgetArgs}", Uri.encode(WidgetArgs.navType.adapter.toJson(cartItem)))
        }
    }

    /**
     * Navigate to a widget dialog route.
     */
    class WidgetDialogRoute(
        args: NavigationArgs,
        private val locationId: String,
        private val storeId: String,
        private val variant: String,
        link: String,
    ) : AppRoute(
        route = link,
        args = args,
        pattern = "widget-dialog?storeArgs={storeArgs}&variant={variant}&link={link}",
    ) {
        /**
         * The variant goes in raw after the store JSON.
         */
        override fun buildRoute(): String {
            return super.buildRoute()
                .appendStore(locationId, storeId)
                .replace("{variant}", variant)
        }
    }

    /**
     * Navigate to a manual product price route.
     */
    class ManualProductPriceRoute(
        private val title: String,
        private val unit: String?,
        private val options: List<String>?,
    ) : AppRoute(
        route = "manual-product-price",
        pattern = "product-manual-price?manualProductPriceArgs={manualProductPriceArgs}&link={link}",
    ) {
        /**
         * The options list is turned into an array for ManualProductPriceArgs, and a null list
         * stays null. The unit may also be null.
         */
        override fun buildRoute(): String {
            return super.buildRoute()
                .replace(
                    "{manualProductPriceArgs}",
                    Uri.encode(
                        ManualProductPriceArgs.navType.adapter.toJson(
                            ManualProductPriceArgs(title, unit, options?.toTypedArray(), link, args),
                        ),
                    ),
                )
        }
    }

    /**
     * Navigate to an extra payment methods route.
     */
    class ExtraPaymentMethodsRoute(private val extraPaymentMethodsData: ExtraPaymentMethodsData) : AppRoute(
        route = "extra-payment-methods",
        pattern = "extra-payment-methods?extraPaymentMethodsArgs={extraPaymentMethodsArgs}&link={link}",
    ) {
        /**
         * The payment methods data, the link and the args become one ExtraPaymentMethodsArgs JSON.
         */
        override fun buildRoute(): String {
            return super.buildRoute()
                .replace(
                    "{extraPaymentMethodsArgs}",
                    Uri.encode(ExtraPaymentMethodsArgs.navType.adapter.toJson(
                        ExtraPaymentMethodsArgs(extraPaymentMethodsData, link, args),
                    )),
                )
        }
    }

    /**
     * Navigate to a profile store route.
     */
    class ProfileStoreRoute(
        private val locationId: String,
        private val storeId: String,
        link: String,
    ) : AppRoute(
        route = link,
        navOptions = navOptions { launchSingleTop = true },
        pattern = "profile?storeArgs={storeArgs}&link={link}",
    ) {
        // Only the store arguments are added, under the "profile" pattern, with launchSingleTop
        // set in the constructor.
        override fun buildRoute(): String {
            return super.buildRoute().appendStore(locationId, storeId)
        }
    }

    /**
     * Navigate to a subscription route.
     */
    class SubscriptionRoute(
        private val updated: Boolean,
        args: NavigationArgs,
        link: String,
    ) : AppRoute(
        route = link,
        args = args,
        navOptions = navOptions { launchSingleTop = true },
        pattern = "profile/subscription?commonArgs={commonArgs}&updated={updated}&link={link}",
    ) {
        // The flag becomes its text form, so true gives "updated=true" and false gives
        // "updated=false".
        override fun buildRoute(): String {
            return super.buildRoute().replace("{updated}", updated.toString())
        }
    }

    /**
     * Navigate to a profile web view route.
     */
    class ProfileWebViewRoute(
        private val ixvoVia: IxvoVia,
        private val title: String,
        private val url: String,
        link: String,
    ) : AppRoute(
        route = link,
        navOptions = navOptions { launchSingleTop = true },
        pattern = "profile-web-view?webArgs={webArgs}&link={link}",
    ) {
        // appendWeb receives the base-filled route as its string to work on, then adds the WebArgs
        // JSON.
        override fun buildRoute(): String {
            return appendWeb(ixvoVia, super.buildRoute(), title, url)
        }
    }

    /**
     * Navigate to a profile help route.
     */
    class ProfileHelpRoute(link: String) : AppRoute(
        route = link,
        pattern = "profile/help?commonArgs={commonArgs}&link={link}",
    )

    /**
     * Navigate to an order recover route.
     */
    class OrderRecoverRoute(
        private val ixvoVia: IxvoVia,
        private val title: String,
        private val url: String,
        link: String,
    ) : AppRoute(
        route = link,
        pattern = "order-recover?webArgs={webArgs}&link={link}",
    ) {
        /**
         * Builds the same WebArgs fill as ProfileWebViewRoute, but without launchSingleTop.
         */
        override fun buildRoute(): String {
            return appendWeb(ixvoVia, super.buildRoute(), title, url)
        }
    }

    /**
     * Navigate to a playground route.
     */
    class PlaygroundRoute(private val version: String?) : AppRoute(
        route = "playground",
        pattern = "playground?commonArgs={commonArgs}&version={version}&link={link}",
    ) {
        /**
         * A null version and an empty version both map to "1". Any other value is used as given.
         */
        override fun buildRoute(): String {
            // isNullOrEmpty lets Kotlin smart-cast version to non-null in the first branch, so it
            // can be passed straight to replace.
            return if (!version.isNullOrEmpty()) {
                // The version goes in unencoded. For example, "2" gives "version=2".
                super.buildRoute().replace("{version}", version)
            } else {
                // The fallback version is "1".
                super.buildRoute().replace("{version}", "1")
            }
        }
    }

    /**
     * Navigate to a survey popup route.
     */
    class SurveyPopupRoute(private val surveyId: String, link: String) : AppRoute(
        route = link,
        pattern = "survey-popup?commonArgs={commonArgs}&surveyId={surveyId}&link={link}",
    ) {
        /**
         * The survey id goes in raw after the base fill.
         */
        override fun buildRoute(): String {
            return super.buildRoute().replace("{surveyId}", surveyId)
        }
    }

    /**
     * Navigate to a replacements selection route.
     */
    class ReplacementsSelectionRoute(
        private val locationId: String,
        private val storeId: String,
        private val productId: String,
        private val replacementId: String?,
        link: String,
        args: NavigationArgs,
    ) : AppRoute(
        route = link,
        args = args,
        pattern = "replacements-selection?replacementsSelectionArgs={replacementsSelectionArgs}&link={link}",
    ) {
        /**
         * replacementId may be null and goes into ReplacementsSelectionArgs as it is, with the
         * product id, both ids, the link and the args.
         */
        override fun buildRoute(): String {
            return super.buildRoute().replace(
                "{replacementsSelectionArgs}",
                Uri.encode(
                    ReplacementsSelectionArgs.navType.adapter.toJson(
                        ReplacementsSelectionArgs(
                            productId,
                            replacementId,
                            locationId,
                            storeId,
                            link,
                            args,
                        ),
                    ),
                ),
            )
        }
    }

    /**
     * Holds the String helpers that read no link or args, so they can live outside any instance.
     * These are the helpers for email, next link and order id.
     */
    companion object {
        /**
         * Replaces the email placeholder, empty when there is no email.
         */
        fun String.appendEmail(email: String?): String {
            // A null email becomes an empty parameter value. A non-null email is percent-encoded,
            // as appendNextLink does, so that a '&', '%' or '#' it holds does not split this query.
            return replace("{email}", Uri.encode(email.orEmpty()))
        }

        /**
         * Replaces the next link placeholder with the encoded link, empty when there is none.
         */
        fun String.appendNextLink(nextLink: String?): String {
            // A null next link becomes an empty value. Any other value is percent-encoded, so
            // "home?a=1" becomes "home%3Fa%3D1".
            return replace("{nextLink}", nextLink?.let { Uri.encode(it) }.orEmpty())
        }

        /**
         * Replaces the order id placeholder.
         */
        fun String.appendOrderId(orderId: String): String {
            // The order id goes in without encoding. For example, "123" gives "orderId=123".
            return replace("{orderId}", orderId)
        }
    }
}
