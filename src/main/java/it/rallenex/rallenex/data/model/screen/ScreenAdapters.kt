/*
 * Builds the Moshi setup that reads and writes Screen JSON, choosing the subtype by its "screen"
 * label, plus the widget adapters that screens contain. ScreenConverter calls it before adding
 * KotlinJsonAdapterFactory. Moshi asks its factories in the order they were added, so every
 * adapter registered here wins over reflection for the types it claims.
 */
package it.rallenex.rallenex.data.model.screen

import app.model.registerSearchSuggestions
import app.model.registerVerticalList
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import quabevel.json.SingleOrListJsonAdapterFactory

/**
 * Registers the screen subtypes by their "screen" label, and the widget adapters screens contain.
 * It is the body of the builder block ScreenNavigationBuilder(3) (R8 merged that block with
 * unrelated navigation lambdas); the Room converter of the Screen table builds its Moshi with it.
 */
fun Moshi.Builder.registerScreens() {
    val builder = this
    // Each label maps to one subtype class. When writing, the factory writes the label as the
    // "screen" property first. No default is set, so reading a missing or unknown label fails with
    // a JsonDataException instead of yielding null, and writing an unregistered subtype fails too.
    // Adding a new Screen subclass means adding a withSubtype line here.
    builder.add(
        PolymorphicJsonAdapterFactory
            .of(Screen::class.java, "screen")
            .withSubtype(SplashScreen::class.java, "splash")
            .withSubtype(WelcomeScreen::class.java, "welcome_screen")
            .withSubtype(EmailAuthScreen::class.java, "email_auth")
            .withSubtype(CountrySelectionScreen::class.java, "country_selection")
            .withSubtype(UpdateRequiredScreen::class.java, "update_required")
            .withSubtype(LoginScreen::class.java, "login")
            .withSubtype(ForgotPasswordScreen::class.java, "forgot_password")
            .withSubtype(PasswordResetEmailConfirmationScreen::class.java, "password_reset_email_confirm")
            .withSubtype(RegistrationScreen::class.java, "registration")
            .withSubtype(RegistrationFormScreen::class.java, "registration_form")
            .withSubtype(RegistrationConsentScreen::class.java, "registration_consent")
            .withSubtype(RegistrationEmailConfirmationScreen::class.java, "registration_email_confirm")
            .withSubtype(RecaptchaEmailConfirmationScreen::class.java, "recaptcha_email_confirm")
            .withSubtype(SearchAddressScreen::class.java, "search_address")
            .withSubtype(AutocompleteAddressScreen::class.java, "autocomplete_address")
            .withSubtype(ConfirmAddressScreen::class.java, "confirm_address")
            .withSubtype(AreaNotCoveredScreen::class.java, "area_not_covered")
            .withSubtype(ZenviRenScreen::class.java, "keep_in_touch")
            .withSubtype(AddressPickerScreen::class.java, "address_picker")
            .withSubtype(JallaVoScreen::class.java, "product_notes")
            .withSubtype(AddressVerificationScreen::class.java, "address_verification")
            .withSubtype(ProfileUpdatedScreen::class.java, "profile_updated")
            .withSubtype(StoreScreen::class.java, "store")
            .withSubtype(EmptyCartScreen::class.java, "empty_cart")
            .withSubtype(SaveCartScreen::class.java, "save_cart")
            .withSubtype(ProfileScreen::class.java, "personal_area")
            .withSubtype(ShoppingListRecoverScreen::class.java, "shopping_list_recover")
            .withSubtype(ClaimManagementDeleteScreen::class.java, "claim_management_delete_cta")
            .withSubtype(ProductScreen::class.java, "product")
            .withSubtype(StripeErrorAlert::class.java, "stripe_error_alert")
            .withSubtype(LogoutModalScreen::class.java, "logout")
    )
    // These two registrations come after the Screen factory, so they never take the Screen type
    // itself. They only serve the nested values that the screen subtypes declare.
    builder.registerVerticalList()
    builder.registerSearchSuggestions()
    // This is registered last here. In ScreenConverter, KotlinJsonAdapterFactory follows it, so
    // reflection handles only the types that none of these factories accept.
    builder.add(SingleOrListJsonAdapterFactory)
}
