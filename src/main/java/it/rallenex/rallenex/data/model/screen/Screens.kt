package it.rallenex.rallenex.data.model.screen

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Screens(
    @Json(name = "splash") val splash: SplashScreen,
    @Json(name = "welcome_screen") val welcome: WelcomeScreen,
    @Json(name = "email_auth") val emailAuth: EmailAuthScreen,
    @Json(name = "country_selection") val countrySelection: CountrySelectionScreen,
    @Json(name = "update_required") val updateRequired: UpdateRequiredScreen,
    @Json(name = "login") val login: LoginScreen,
    @Json(name = "logout") val logout: LogoutModalScreen,
    @Json(name = "forgot_password") val forgotPassword: ForgotPasswordScreen,
    @Json(name = "password_reset_email_confirm") val passwordResetEmailConfirmation: PasswordResetEmailConfirmationScreen,
    @Json(name = "registration") val registration: RegistrationScreen,
    @Json(name = "registration_form") val registrationForm: RegistrationFormScreen,
    @Json(name = "registration_consent") val registrationConsent: RegistrationConsentScreen,
    @Json(name = "registration_email_confirm") val registrationEmailConfirmation: RegistrationEmailConfirmationScreen,
    @Json(name = "search_address") val searchAddress: SearchAddressScreen,
    @Json(name = "autocomplete_address") val autocompleteAddress: AutocompleteAddressScreen,
    @Json(name = "confirm_address") val confirmAddress: ConfirmAddressScreen,
    @Json(name = "area_not_covered") val areaNotCovered: AreaNotCoveredScreen,
    @Json(name = "keep_in_touch") val zenviRen: ZenviRenScreen,
    @Json(name = "address_picker") val addressPicker: AddressPickerScreen,
    @Json(name = "product_notes") val jallaVo: JallaVoScreen,
    @Json(name = "address_verification") val addressVerification: AddressVerificationScreen,
    @Json(name = "profile_updated") val profileUpdated: ProfileUpdatedScreen,
    @Json(name = "store") val store: StoreScreen,
    @Json(name = "empty_cart") val emptyCart: EmptyCartScreen,
    @Json(name = "save_cart") val saveCart: SaveCartScreen,
    @Json(name = "personal_area") val profile: ProfileScreen,
    @Json(name = "shopping_list_recover") val shoppingListRecover: ShoppingListRecoverScreen,
    @Json(name = "claim_management_delete_cta") val claimManagementDeleteCta: ClaimManagementDeleteScreen,
    @Json(name = "product") val product: ProductScreen,
    @Json(name = "stripe_error_alert") val stripeErrorAlert: StripeErrorAlert,
    @Json(name = "recaptcha_email_confirm") val recaptchaEmailConfirmation: RecaptchaEmailConfirmationScreen,
)
