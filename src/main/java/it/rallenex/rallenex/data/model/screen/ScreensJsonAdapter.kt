/*
 * Turns one JSON object holding 31 named sub-objects into a Screens value, and turns a Screens
 * value back into that object. Each key in options has an adapter field and a branch index in
 * fromJson. fromJson parses each known key through its adapter, skips unknown keys, and once the
 * object ends requires that all 31 were present and non-null. toJson writes the same 31 keys in
 * the same order, so its output reads back through fromJson. The adapters are fetched from the
 * Moshi instance once, at construction, and every later call shares them.
 */
package it.rallenex.rallenex.data.model.screen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Holds no mutable state beyond the fields set in the constructor. Once built, one instance can
 * serve any number of fromJson and toJson calls. Its cost falls at construction time, when it
 * resolves 31 nested adapters from the given Moshi.
 */
class ScreensJsonAdapter(moshi: Moshi) : JsonAdapter<Screens>() {
    /**
     * The position of each key here is the index that selectName returns. The when branches in
     * fromJson depend on that index. For example, "keep_in_touch" sits at position 17 and so lands
     * in branch 17. Inserting, removing or reordering a key shifts every later index, so the
     * branches must be renumbered to match or values will go to the wrong adapter. Several keys
     * differ from the property they fill: "welcome_screen", "keep_in_touch", "product_notes" and
     * "personal_area" feed welcome, zenviRen, jallaVo and profile.
     */
    val options: JsonReader.Options = JsonReader.Options.of("splash", "welcome_screen", "email_auth", "country_selection", "update_required", "login", "logout", "forgot_password", "password_reset_email_confirm", "registration", "registration_form", "registration_consent", "registration_email_confirm", "search_address", "autocomplete_address", "confirm_address", "area_not_covered", "keep_in_touch", "address_picker", "product_notes", "address_verification", "profile_updated", "store", "empty_cart", "save_cart", "personal_area", "shopping_list_recover", "claim_management_delete_cta", "product", "stripe_error_alert", "recaptcha_email_confirm")
    /**
     * Each adapter is looked up by class with an empty annotation set. The third argument is the
     * property name that Moshi uses in its diagnostics if the lookup fails. It is the Kotlin
     * property name, not the JSON key, which is why "welcome" appears here while the JSON key is
     * "welcome_screen".
     */
    val splashAdapter: JsonAdapter<SplashScreen> = moshi.adapter(SplashScreen::class.java, emptySet(), "splash")
    val welcomeAdapter: JsonAdapter<WelcomeScreen> = moshi.adapter(WelcomeScreen::class.java, emptySet(), "welcome")
    val emailAuthAdapter: JsonAdapter<EmailAuthScreen> = moshi.adapter(EmailAuthScreen::class.java, emptySet(), "emailAuth")
    val countrySelectionAdapter: JsonAdapter<CountrySelectionScreen> = moshi.adapter(CountrySelectionScreen::class.java, emptySet(), "countrySelection")
    val updateRequiredAdapter: JsonAdapter<UpdateRequiredScreen> = moshi.adapter(UpdateRequiredScreen::class.java, emptySet(), "updateRequired")
    val loginAdapter: JsonAdapter<LoginScreen> = moshi.adapter(LoginScreen::class.java, emptySet(), "login")
    val logoutAdapter: JsonAdapter<LogoutModalScreen> = moshi.adapter(LogoutModalScreen::class.java, emptySet(), "logout")
    val forgotPasswordAdapter: JsonAdapter<ForgotPasswordScreen> = moshi.adapter(ForgotPasswordScreen::class.java, emptySet(), "forgotPassword")
    val passwordResetEmailConfirmationAdapter: JsonAdapter<PasswordResetEmailConfirmationScreen> = moshi.adapter(PasswordResetEmailConfirmationScreen::class.java, emptySet(), "passwordResetEmailConfirmation")
    val registrationAdapter: JsonAdapter<RegistrationScreen> = moshi.adapter(RegistrationScreen::class.java, emptySet(), "registration")
    val registrationFormAdapter: JsonAdapter<RegistrationFormScreen> = moshi.adapter(RegistrationFormScreen::class.java, emptySet(), "registrationForm")
    val registrationConsentAdapter: JsonAdapter<RegistrationConsentScreen> = moshi.adapter(RegistrationConsentScreen::class.java, emptySet(), "registrationConsent")
    val registrationEmailConfirmationAdapter: JsonAdapter<RegistrationEmailConfirmationScreen> = moshi.adapter(RegistrationEmailConfirmationScreen::class.java, emptySet(), "registrationEmailConfirmation")
    val searchAddressAdapter: JsonAdapter<SearchAddressScreen> = moshi.adapter(SearchAddressScreen::class.java, emptySet(), "searchAddress")
    val autocompleteAddressAdapter: JsonAdapter<AutocompleteAddressScreen> = moshi.adapter(AutocompleteAddressScreen::class.java, emptySet(), "autocompleteAddress")
    val confirmAddressAdapter: JsonAdapter<ConfirmAddressScreen> = moshi.adapter(ConfirmAddressScreen::class.java, emptySet(), "confirmAddress")
    val areaNotCoveredAdapter: JsonAdapter<AreaNotCoveredScreen> = moshi.adapter(AreaNotCoveredScreen::class.java, emptySet(), "areaNotCovered")
    /**
     * Reads and writes the value stored under the JSON key "keep_in_touch" at index 17, not under
     * a key spelled like the field.
     */
    val zenviRenAdapter: JsonAdapter<ZenviRenScreen> = moshi.adapter(ZenviRenScreen::class.java, emptySet(), "zenviRen")
    val addressPickerAdapter: JsonAdapter<AddressPickerScreen> = moshi.adapter(AddressPickerScreen::class.java, emptySet(), "addressPicker")
    /**
     * Serves the JSON key "product_notes" at index 19. Error messages for it mention both
     * "jallaVo" and "product_notes".
     */
    val jallaVoAdapter: JsonAdapter<JallaVoScreen> = moshi.adapter(JallaVoScreen::class.java, emptySet(), "jallaVo")
    val addressVerificationAdapter: JsonAdapter<AddressVerificationScreen> = moshi.adapter(AddressVerificationScreen::class.java, emptySet(), "addressVerification")
    val profileUpdatedAdapter: JsonAdapter<ProfileUpdatedScreen> = moshi.adapter(ProfileUpdatedScreen::class.java, emptySet(), "profileUpdated")
    val storeAdapter: JsonAdapter<StoreScreen> = moshi.adapter(StoreScreen::class.java, emptySet(), "store")
    val emptyCartAdapter: JsonAdapter<EmptyCartScreen> = moshi.adapter(EmptyCartScreen::class.java, emptySet(), "emptyCart")
    val saveCartAdapter: JsonAdapter<SaveCartScreen> = moshi.adapter(SaveCartScreen::class.java, emptySet(), "saveCart")
    /**
     * Serves the JSON key "personal_area" at index 25 and fills the profileScreen local in
     * fromJson.
     */
    val profileAdapter: JsonAdapter<ProfileScreen> = moshi.adapter(ProfileScreen::class.java, emptySet(), "profile")
    val shoppingListRecoverAdapter: JsonAdapter<ShoppingListRecoverScreen> = moshi.adapter(ShoppingListRecoverScreen::class.java, emptySet(), "shoppingListRecover")
    /**
     * The diagnostic name here is "claimManagementDeleteCta", so it differs from this field's own
     * name.
     */
    val claimManagementDeleteAdapter: JsonAdapter<ClaimManagementDeleteScreen> = moshi.adapter(ClaimManagementDeleteScreen::class.java, emptySet(), "claimManagementDeleteCta")
    val productAdapter: JsonAdapter<ProductScreen> = moshi.adapter(ProductScreen::class.java, emptySet(), "product")
    val stripeErrorAlertAdapter: JsonAdapter<StripeErrorAlert> = moshi.adapter(StripeErrorAlert::class.java, emptySet(), "stripeErrorAlert")
    /**
     * The last adapter matches the last key, "recaptcha_email_confirm", at index 30.
     */
    val recaptchaEmailConfirmationAdapter: JsonAdapter<RecaptchaEmailConfirmationScreen> = moshi.adapter(RecaptchaEmailConfirmationScreen::class.java, emptySet(), "recaptchaEmailConfirmation")

    /**
     * Reads the whole object in one pass, with no lookahead. Each key's value goes through the
     * adapter for its index. Presence and nullness are checked only after the closing brace, so an
     * error about a missing key can come only after the reader has consumed the entire object.
     */
    override fun fromJson(reader: JsonReader): Screens {
        // Requires the next token to be an object start. An array, a primitive or a JSON null at
        // this position makes the reader throw before any local is touched.
        reader.beginObject()
        // Each local starts as null, which here means "not seen yet". The null checks after the
        // loop rely on this, because no valid parsed value is ever stored as null: a null result
        // throws inside the loop instead.
        var splashScreen: SplashScreen? = null
        var welcomeScreen: WelcomeScreen? = null
        var emailAuthScreen: EmailAuthScreen? = null
        var countrySelectionScreen: CountrySelectionScreen? = null
        var updateRequiredScreen: UpdateRequiredScreen? = null
        var loginScreen: LoginScreen? = null
        var logoutScreen: LogoutModalScreen? = null
        var forgotPasswordScreen: ForgotPasswordScreen? = null
        var passwordResetEmailConfirmationScreen: PasswordResetEmailConfirmationScreen? = null
        var registrationScreen: RegistrationScreen? = null
        var registrationFormScreen: RegistrationFormScreen? = null
        var registrationConsentScreen: RegistrationConsentScreen? = null
        var registrationEmailConfirmationScreen: RegistrationEmailConfirmationScreen? = null
        var searchAddressScreen: SearchAddressScreen? = null
        var autocompleteAddressScreen: AutocompleteAddressScreen? = null
        var confirmAddressScreen: ConfirmAddressScreen? = null
        var areaNotCoveredScreen: AreaNotCoveredScreen? = null
        var zenviRenScreen: ZenviRenScreen? = null
        var addressPickerScreen: AddressPickerScreen? = null
        var jallaVoScreen: JallaVoScreen? = null
        var addressVerificationScreen: AddressVerificationScreen? = null
        var profileUpdatedScreen: ProfileUpdatedScreen? = null
        var storeScreen: StoreScreen? = null
        var emptyCartScreen: EmptyCartScreen? = null
        var saveCartScreen: SaveCartScreen? = null
        var profileScreen: ProfileScreen? = null
        var shoppingListRecoverScreen: ShoppingListRecoverScreen? = null
        var claimManagementDeleteScreen: ClaimManagementDeleteScreen? = null
        var productScreen: ProductScreen? = null
        var stripeErrorAlert: StripeErrorAlert? = null
        var recaptchaEmailConfirmationScreen: RecaptchaEmailConfirmationScreen? = null
        // Runs once per key of the object, in the order the JSON gives them, which need not match
        // the order of options.
        while (reader.hasNext()) {
            // selectName consumes the key and returns its index when the key is one of the 31 in
            // options. Otherwise it returns -1 and leaves the key unread.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // Every branch follows the same pattern: parse the nested object, store it, reject
                // null. If a key appears twice, the later value overwrites the earlier one with no
                // error, and a null in the second copy still throws.
                0 -> {
                    splashScreen = splashAdapter.fromJson(reader)
                    // A null result is rejected at once rather than left for the checks after the
                    // loop. An explicit null and an absent key therefore produce different errors:
                    // unexpectedNull here and missingProperty later. Both name the property, its
                    // JSON key and the reader's path.
                    if (splashScreen == null) {
                        throw Util.unexpectedNull("splash", "splash", reader)
                    }
                }
                1 -> {
                    welcomeScreen = welcomeAdapter.fromJson(reader)
                    if (welcomeScreen == null) {
                        // The error names the property "welcome" together with the JSON key
                        // "welcome_screen", because the two differ.
                        throw Util.unexpectedNull("welcome", "welcome_screen", reader)
                    }
                }
                2 -> {
                    emailAuthScreen = emailAuthAdapter.fromJson(reader)
                    if (emailAuthScreen == null) {
                        throw Util.unexpectedNull("emailAuth", "email_auth", reader)
                    }
                }
                3 -> {
                    countrySelectionScreen = countrySelectionAdapter.fromJson(reader)
                    if (countrySelectionScreen == null) {
                        throw Util.unexpectedNull("countrySelection", "country_selection", reader)
                    }
                }
                4 -> {
                    updateRequiredScreen = updateRequiredAdapter.fromJson(reader)
                    if (updateRequiredScreen == null) {
                        throw Util.unexpectedNull("updateRequired", "update_required", reader)
                    }
                }
                5 -> {
                    loginScreen = loginAdapter.fromJson(reader)
                    if (loginScreen == null) {
                        throw Util.unexpectedNull("login", "login", reader)
                    }
                }
                6 -> {
                    logoutScreen = logoutAdapter.fromJson(reader)
                    if (logoutScreen == null) {
                        throw Util.unexpectedNull("logout", "logout", reader)
                    }
                }
                7 -> {
                    forgotPasswordScreen = forgotPasswordAdapter.fromJson(reader)
                    if (forgotPasswordScreen == null) {
                        throw Util.unexpectedNull("forgotPassword", "forgot_password", reader)
                    }
                }
                8 -> {
                    passwordResetEmailConfirmationScreen = passwordResetEmailConfirmationAdapter.fromJson(reader)
                    if (passwordResetEmailConfirmationScreen == null) {
                        throw Util.unexpectedNull("passwordResetEmailConfirmation", "password_reset_email_confirm", reader)
                    }
                }
                9 -> {
                    registrationScreen = registrationAdapter.fromJson(reader)
                    if (registrationScreen == null) {
                        throw Util.unexpectedNull("registration", "registration", reader)
                    }
                }
                10 -> {
                    registrationFormScreen = registrationFormAdapter.fromJson(reader)
                    if (registrationFormScreen == null) {
                        throw Util.unexpectedNull("registrationForm", "registration_form", reader)
                    }
                }
                11 -> {
                    registrationConsentScreen = registrationConsentAdapter.fromJson(reader)
                    if (registrationConsentScreen == null) {
                        throw Util.unexpectedNull("registrationConsent", "registration_consent", reader)
                    }
                }
                12 -> {
                    registrationEmailConfirmationScreen = registrationEmailConfirmationAdapter.fromJson(reader)
                    if (registrationEmailConfirmationScreen == null) {
                        throw Util.unexpectedNull("registrationEmailConfirmation", "registration_email_confirm", reader)
                    }
                }
                13 -> {
                    searchAddressScreen = searchAddressAdapter.fromJson(reader)
                    if (searchAddressScreen == null) {
                        throw Util.unexpectedNull("searchAddress", "search_address", reader)
                    }
                }
                14 -> {
                    autocompleteAddressScreen = autocompleteAddressAdapter.fromJson(reader)
                    if (autocompleteAddressScreen == null) {
                        throw Util.unexpectedNull("autocompleteAddress", "autocomplete_address", reader)
                    }
                }
                15 -> {
                    confirmAddressScreen = confirmAddressAdapter.fromJson(reader)
                    if (confirmAddressScreen == null) {
                        throw Util.unexpectedNull("confirmAddress", "confirm_address", reader)
                    }
                }
                16 -> {
                    areaNotCoveredScreen = areaNotCoveredAdapter.fromJson(reader)
                    if (areaNotCoveredScreen == null) {
                        throw Util.unexpectedNull("areaNotCovered", "area_not_covered", reader)
                    }
                }
                // Index 17 is "keep_in_touch". The two names passed to unexpectedNull differ, so
                // the message shows both.
                17 -> {
                    zenviRenScreen = zenviRenAdapter.fromJson(reader)
                    if (zenviRenScreen == null) {
                        throw Util.unexpectedNull("zenviRen", "keep_in_touch", reader)
                    }
                }
                18 -> {
                    addressPickerScreen = addressPickerAdapter.fromJson(reader)
                    if (addressPickerScreen == null) {
                        throw Util.unexpectedNull("addressPicker", "address_picker", reader)
                    }
                }
                // Index 19 is "product_notes", which fills jallaVoScreen.
                19 -> {
                    jallaVoScreen = jallaVoAdapter.fromJson(reader)
                    if (jallaVoScreen == null) {
                        throw Util.unexpectedNull("jallaVo", "product_notes", reader)
                    }
                }
                20 -> {
                    addressVerificationScreen = addressVerificationAdapter.fromJson(reader)
                    if (addressVerificationScreen == null) {
                        throw Util.unexpectedNull("addressVerification", "address_verification", reader)
                    }
                }
                21 -> {
                    profileUpdatedScreen = profileUpdatedAdapter.fromJson(reader)
                    if (profileUpdatedScreen == null) {
                        throw Util.unexpectedNull("profileUpdated", "profile_updated", reader)
                    }
                }
                22 -> {
                    storeScreen = storeAdapter.fromJson(reader)
                    if (storeScreen == null) {
                        throw Util.unexpectedNull("store", "store", reader)
                    }
                }
                23 -> {
                    emptyCartScreen = emptyCartAdapter.fromJson(reader)
                    if (emptyCartScreen == null) {
                        throw Util.unexpectedNull("emptyCart", "empty_cart", reader)
                    }
                }
                24 -> {
                    saveCartScreen = saveCartAdapter.fromJson(reader)
                    if (saveCartScreen == null) {
                        throw Util.unexpectedNull("saveCart", "save_cart", reader)
                    }
                }
                // Index 25 is "personal_area", which fills profileScreen. A null here is reported
                // as property "profile".
                25 -> {
                    profileScreen = profileAdapter.fromJson(reader)
                    if (profileScreen == null) {
                        throw Util.unexpectedNull("profile", "personal_area", reader)
                    }
                }
                26 -> {
                    shoppingListRecoverScreen = shoppingListRecoverAdapter.fromJson(reader)
                    if (shoppingListRecoverScreen == null) {
                        throw Util.unexpectedNull("shoppingListRecover", "shopping_list_recover", reader)
                    }
                }
                27 -> {
                    claimManagementDeleteScreen = claimManagementDeleteAdapter.fromJson(reader)
                    if (claimManagementDeleteScreen == null) {
                        throw Util.unexpectedNull("claimManagementDeleteCta", "claim_management_delete_cta", reader)
                    }
                }
                28 -> {
                    productScreen = productAdapter.fromJson(reader)
                    if (productScreen == null) {
                        throw Util.unexpectedNull("product", "product", reader)
                    }
                }
                29 -> {
                    stripeErrorAlert = stripeErrorAlertAdapter.fromJson(reader)
                    if (stripeErrorAlert == null) {
                        throw Util.unexpectedNull("stripeErrorAlert", "stripe_error_alert", reader)
                    }
                }
                // Index 30 is the last key in options. A selectName result above 30 cannot occur,
                // so the when has no else branch apart from -1.
                30 -> {
                    recaptchaEmailConfirmationScreen = recaptchaEmailConfirmationAdapter.fromJson(reader)
                    if (recaptchaEmailConfirmationScreen == null) {
                        throw Util.unexpectedNull("recaptchaEmailConfirmation", "recaptcha_email_confirm", reader)
                    }
                }
            }
        }
        // Consumes the closing brace. The missing-property checks below run after this, so the
        // reader's path in their messages points past the whole object rather than into any one
        // key.
        reader.endObject()
        // Checks run in the same order as options, and the first absent key throws. For example,
        // if "splash" is present but "welcome_screen" and "store" are both missing, only welcome
        // is reported. After each check, Kotlin smart-casts the local to non-null, and the
        // constructor call below depends on that.
        if (splashScreen == null) {
            throw Util.missingProperty("splash", "splash", reader)
        }
        if (welcomeScreen == null) {
            throw Util.missingProperty("welcome", "welcome_screen", reader)
        }
        if (emailAuthScreen == null) {
            throw Util.missingProperty("emailAuth", "email_auth", reader)
        }
        if (countrySelectionScreen == null) {
            throw Util.missingProperty("countrySelection", "country_selection", reader)
        }
        if (updateRequiredScreen == null) {
            throw Util.missingProperty("updateRequired", "update_required", reader)
        }
        if (loginScreen == null) {
            throw Util.missingProperty("login", "login", reader)
        }
        if (logoutScreen == null) {
            throw Util.missingProperty("logout", "logout", reader)
        }
        if (forgotPasswordScreen == null) {
            throw Util.missingProperty("forgotPassword", "forgot_password", reader)
        }
        if (passwordResetEmailConfirmationScreen == null) {
            throw Util.missingProperty("passwordResetEmailConfirmation", "password_reset_email_confirm", reader)
        }
        if (registrationScreen == null) {
            throw Util.missingProperty("registration", "registration", reader)
        }
        if (registrationFormScreen == null) {
            throw Util.missingProperty("registrationForm", "registration_form", reader)
        }
        if (registrationConsentScreen == null) {
            throw Util.missingProperty("registrationConsent", "registration_consent", reader)
        }
        if (registrationEmailConfirmationScreen == null) {
            throw Util.missingProperty("registrationEmailConfirmation", "registration_email_confirm", reader)
        }
        if (searchAddressScreen == null) {
            throw Util.missingProperty("searchAddress", "search_address", reader)
        }
        if (autocompleteAddressScreen == null) {
            throw Util.missingProperty("autocompleteAddress", "autocomplete_address", reader)
        }
        if (confirmAddressScreen == null) {
            throw Util.missingProperty("confirmAddress", "confirm_address", reader)
        }
        if (areaNotCoveredScreen == null) {
            throw Util.missingProperty("areaNotCovered", "area_not_covered", reader)
        }
        // An absent "keep_in_touch" is reported as missing property "zenviRen" with JSON key
        // "keep_in_touch".
        if (zenviRenScreen == null) {
            throw Util.missingProperty("zenviRen", "keep_in_touch", reader)
        }
        if (addressPickerScreen == null) {
            throw Util.missingProperty("addressPicker", "address_picker", reader)
        }
        if (jallaVoScreen == null) {
            throw Util.missingProperty("jallaVo", "product_notes", reader)
        }
        if (addressVerificationScreen == null) {
            throw Util.missingProperty("addressVerification", "address_verification", reader)
        }
        if (profileUpdatedScreen == null) {
            throw Util.missingProperty("profileUpdated", "profile_updated", reader)
        }
        if (storeScreen == null) {
            throw Util.missingProperty("store", "store", reader)
        }
        if (emptyCartScreen == null) {
            throw Util.missingProperty("emptyCart", "empty_cart", reader)
        }
        if (saveCartScreen == null) {
            throw Util.missingProperty("saveCart", "save_cart", reader)
        }
        // An absent "personal_area" is reported as missing property "profile". Searching error
        // logs for the field name alone will not find it.
        if (profileScreen == null) {
            throw Util.missingProperty("profile", "personal_area", reader)
        }
        if (shoppingListRecoverScreen == null) {
            throw Util.missingProperty("shoppingListRecover", "shopping_list_recover", reader)
        }
        if (claimManagementDeleteScreen == null) {
            throw Util.missingProperty("claimManagementDeleteCta", "claim_management_delete_cta", reader)
        }
        if (productScreen == null) {
            throw Util.missingProperty("product", "product", reader)
        }
        if (stripeErrorAlert == null) {
            throw Util.missingProperty("stripeErrorAlert", "stripe_error_alert", reader)
        }
        // Once this last check passes, all 31 locals are known to be non-null, so they can be
        // passed as non-null arguments.
        if (recaptchaEmailConfirmationScreen == null) {
            throw Util.missingProperty("recaptchaEmailConfirmation", "recaptcha_email_confirm", reader)
        }
        // The arguments are positional, so their order must match the parameter order of the
        // Screens primary constructor. Two neighbouring parameters of the same type could be
        // swapped silently if that constructor were reordered.
        return Screens(splashScreen, welcomeScreen, emailAuthScreen, countrySelectionScreen, updateRequiredScreen, loginScreen, logoutScreen, forgotPasswordScreen, passwordResetEmailConfirmationScreen, registrationScreen, registrationFormScreen, registrationConsentScreen, registrationEmailConfirmationScreen, searchAddressScreen, autocompleteAddressScreen, confirmAddressScreen, areaNotCoveredScreen, zenviRenScreen, addressPickerScreen, jallaVoScreen, addressVerificationScreen, profileUpdatedScreen, storeScreen, emptyCartScreen, saveCartScreen, profileScreen, shoppingListRecoverScreen, claimManagementDeleteScreen, productScreen, stripeErrorAlert, recaptchaEmailConfirmationScreen)
    }

    /**
     * Writes one object whose keys always appear in the same fixed order, which is the order of
     * options. Each value is delegated to the adapter that fromJson uses for that key, so reading
     * the output back yields the same fields.
     */
    override fun toJson(writer: JsonWriter, value: Screens?) {
        // This adapter does not accept null itself. A caller that may hold a null Screens must use
        // the nullSafe() wrapper, which writes a JSON null instead of reaching this throw.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each name call must come directly before the value written for it. Moving a toJson call
        // away from its name would attach the value to the wrong key or leave the writer in an
        // invalid state.
        writer.beginObject()
        writer.name("splash")
        this.splashAdapter.toJson(writer, value.splashScreen)
        writer.name("welcome_screen")
        this.welcomeAdapter.toJson(writer, value.welcomeScreen)
        writer.name("email_auth")
        this.emailAuthAdapter.toJson(writer, value.emailAuthScreen)
        writer.name("country_selection")
        this.countrySelectionAdapter.toJson(writer, value.countrySelectionScreen)
        writer.name("update_required")
        this.updateRequiredAdapter.toJson(writer, value.updateRequiredScreen)
        writer.name("login")
        this.loginAdapter.toJson(writer, value.loginScreen)
        writer.name("logout")
        this.logoutAdapter.toJson(writer, value.logoutScreen)
        writer.name("forgot_password")
        this.forgotPasswordAdapter.toJson(writer, value.forgotPasswordScreen)
        writer.name("password_reset_email_confirm")
        this.passwordResetEmailConfirmationAdapter.toJson(writer, value.passwordResetEmailConfirmationScreen)
        writer.name("registration")
        this.registrationAdapter.toJson(writer, value.registrationScreen)
        writer.name("registration_form")
        this.registrationFormAdapter.toJson(writer, value.registrationFormScreen)
        writer.name("registration_consent")
        this.registrationConsentAdapter.toJson(writer, value.registrationConsentScreen)
        writer.name("registration_email_confirm")
        this.registrationEmailConfirmationAdapter.toJson(writer, value.registrationEmailConfirmationScreen)
        writer.name("search_address")
        this.searchAddressAdapter.toJson(writer, value.searchAddressScreen)
        writer.name("autocomplete_address")
        this.autocompleteAddressAdapter.toJson(writer, value.autocompleteAddressScreen)
        writer.name("confirm_address")
        this.confirmAddressAdapter.toJson(writer, value.confirmAddressScreen)
        writer.name("area_not_covered")
        this.areaNotCoveredAdapter.toJson(writer, value.areaNotCoveredScreen)
        // Writes the zenviRen value under "keep_in_touch", the key that fromJson reads at index
        // 17, so the round trip holds.
        writer.name("keep_in_touch")
        this.zenviRenAdapter.toJson(writer, value.zenviRenScreen)
        writer.name("address_picker")
        this.addressPickerAdapter.toJson(writer, value.addressPickerScreen)
        // Writes jallaVoScreen under "product_notes", not under a name derived from the field.
        writer.name("product_notes")
        this.jallaVoAdapter.toJson(writer, value.jallaVoScreen)
        writer.name("address_verification")
        this.addressVerificationAdapter.toJson(writer, value.addressVerificationScreen)
        writer.name("profile_updated")
        this.profileUpdatedAdapter.toJson(writer, value.profileUpdatedScreen)
        writer.name("store")
        this.storeAdapter.toJson(writer, value.storeScreen)
        writer.name("empty_cart")
        this.emptyCartAdapter.toJson(writer, value.emptyCartScreen)
        writer.name("save_cart")
        this.saveCartAdapter.toJson(writer, value.saveCartScreen)
        // Writes profileScreen under "personal_area", the key fromJson expects.
        writer.name("personal_area")
        this.profileAdapter.toJson(writer, value.profileScreen)
        writer.name("shopping_list_recover")
        this.shoppingListRecoverAdapter.toJson(writer, value.shoppingListRecoverScreen)
        writer.name("claim_management_delete_cta")
        this.claimManagementDeleteAdapter.toJson(writer, value.claimManagementDeleteScreen)
        writer.name("product")
        this.productAdapter.toJson(writer, value.productScreen)
        writer.name("stripe_error_alert")
        this.stripeErrorAlertAdapter.toJson(writer, value.stripeErrorAlert)
        writer.name("recaptcha_email_confirm")
        this.recaptchaEmailConfirmationAdapter.toJson(writer, value.recaptchaEmailConfirmationScreen)
        // Closes the object only after all 31 key and value pairs have been written. No key is
        // ever left out, because toJson has no conditional branch.
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the adapted type. Moshi diagnostics and logging show this label
     * when the adapter is printed.
     */
    override fun toString(): String = "GeneratedJsonAdapter(Screens)"
}
