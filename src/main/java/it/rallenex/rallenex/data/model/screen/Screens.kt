/*
 * Describes the JSON document that holds one configuration object per app screen and maps it onto
 * a single Kotlin type. Moshi reads each top-level key into its own screen model, so the whole set
 * is parsed in one pass and handed on as one value.
 */
package it.rallenex.rallenex.data.model.screen

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Screens(
    @Json(name = "splash") val splashScreen: SplashScreen,
    @Json(name = "welcome_screen") val welcomeScreen: WelcomeScreen,
    @Json(name = "email_auth") val emailAuthScreen: EmailAuthScreen,
    @Json(name = "country_selection") val countrySelectionScreen: CountrySelectionScreen,
    @Json(name = "update_required") val updateRequiredScreen: UpdateRequiredScreen,
    @Json(name = "login") val loginScreen: LoginScreen,
    @Json(name = "logout") val logoutScreen: LogoutModalScreen,
    @Json(name = "forgot_password") val forgotPasswordScreen: ForgotPasswordScreen,
    @Json(name = "password_reset_email_confirm") val passwordResetEmailConfirmationScreen: PasswordResetEmailConfirmationScreen,
    @Json(name = "registration") val registrationScreen: RegistrationScreen,
    @Json(name = "registration_form") val registrationFormScreen: RegistrationFormScreen,
    @Json(name = "registration_consent") val registrationConsentScreen: RegistrationConsentScreen,
    @Json(name = "registration_email_confirm") val registrationEmailConfirmationScreen: RegistrationEmailConfirmationScreen,
    @Json(name = "search_address") val searchAddressScreen: SearchAddressScreen,
    @Json(name = "autocomplete_address") val autocompleteAddressScreen: AutocompleteAddressScreen,
    @Json(name = "confirm_address") val confirmAddressScreen: ConfirmAddressScreen,
    @Json(name = "area_not_covered") val areaNotCoveredScreen: AreaNotCoveredScreen,
    @Json(name = "keep_in_touch") val zenviRenScreen: ZenviRenScreen,
    @Json(name = "address_picker") val addressPickerScreen: AddressPickerScreen,
    @Json(name = "product_notes") val jallaVoScreen: JallaVoScreen,
    @Json(name = "address_verification") val addressVerificationScreen: AddressVerificationScreen,
    @Json(name = "profile_updated") val profileUpdatedScreen: ProfileUpdatedScreen,
    @Json(name = "store") val storeScreen: StoreScreen,
    @Json(name = "empty_cart") val emptyCartScreen: EmptyCartScreen,
    @Json(name = "save_cart") val saveCartScreen: SaveCartScreen,
    @Json(name = "personal_area") val profileScreen: ProfileScreen,
    @Json(name = "shopping_list_recover") val shoppingListRecoverScreen: ShoppingListRecoverScreen,
    @Json(name = "claim_management_delete_cta") val claimManagementDeleteScreen: ClaimManagementDeleteScreen,
    @Json(name = "product") val productScreen: ProductScreen,
    @Json(name = "stripe_error_alert") val stripeErrorAlert: StripeErrorAlert,
    @Json(name = "recaptcha_email_confirm") val recaptchaEmailConfirmationScreen: RecaptchaEmailConfirmationScreen,
)
