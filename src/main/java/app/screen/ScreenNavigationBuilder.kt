/*
 * Holds one-argument navigation callbacks for the screen module, with the body chosen by the kind
 * given at construction. Kinds 0 to 2 read one screen's entry from a Screens object, kind 3
 * registers the screen JSON adapters on a Moshi.Builder, kinds 4 and 5 shape back-stack popping,
 * and kinds 6 to 13 give a route argument its NavType. The popUpTo in kind 4 relies on
 * StoreNavigationBuilder(3) to make the pop inclusive. Kind 5 has the same body, so either can
 * serve as that block. Every body casts p1 to its expected type.
 */
package app.screen

import androidx.compose.ui.Modifier
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import quabevel.json.SingleOrListJsonAdapterFactory
import app.model.registerSearchSuggestions
import app.model.registerVerticalList
import app.modifier.ApplyIfModifierBlock
import com.squareup.moshi.Moshi
import it.rallenex.rallenex.data.model.screen.registerScreens
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import it.rallenex.rallenex.data.model.screen.AddressPickerScreen
import it.rallenex.rallenex.data.model.screen.AddressVerificationScreen
import it.rallenex.rallenex.data.model.screen.AreaNotCoveredScreen
import it.rallenex.rallenex.data.model.screen.AutocompleteAddressScreen
import it.rallenex.rallenex.data.model.screen.ClaimManagementDeleteScreen
import it.rallenex.rallenex.data.model.screen.ConfirmAddressScreen
import it.rallenex.rallenex.data.model.screen.CountrySelectionScreen
import it.rallenex.rallenex.data.model.screen.EmailAuthScreen
import it.rallenex.rallenex.data.model.screen.EmptyCartScreen
import it.rallenex.rallenex.data.model.screen.ForgotPasswordScreen
import it.rallenex.rallenex.data.model.screen.ZenviRenScreen
import it.rallenex.rallenex.data.model.screen.LoginScreen
import it.rallenex.rallenex.data.model.screen.LogoutModalScreen
import it.rallenex.rallenex.data.model.screen.PasswordResetEmailConfirmationScreen
import it.rallenex.rallenex.data.model.screen.JallaVoScreen
import it.rallenex.rallenex.data.model.screen.ProductScreen
import it.rallenex.rallenex.data.model.screen.ProfileScreen
import it.rallenex.rallenex.data.model.screen.ProfileUpdatedScreen
import it.rallenex.rallenex.data.model.screen.RecaptchaEmailConfirmationScreen
import it.rallenex.rallenex.data.model.screen.RegistrationConsentScreen
import it.rallenex.rallenex.data.model.screen.RegistrationEmailConfirmationScreen
import it.rallenex.rallenex.data.model.screen.RegistrationFormScreen
import it.rallenex.rallenex.data.model.screen.RegistrationScreen
import it.rallenex.rallenex.data.model.screen.SaveCartScreen
import it.rallenex.rallenex.data.model.screen.Screen
import it.rallenex.rallenex.data.model.screen.Screens
import it.rallenex.rallenex.data.model.screen.SearchAddressScreen
import it.rallenex.rallenex.data.model.screen.ShoppingListRecoverScreen
import it.rallenex.rallenex.data.model.screen.SplashScreen
import it.rallenex.rallenex.data.model.screen.StoreScreen
import it.rallenex.rallenex.data.model.screen.StripeErrorAlert
import it.rallenex.rallenex.data.model.screen.UpdateRequiredScreen
import it.rallenex.rallenex.data.model.screen.WelcomeScreen
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.CommonArgs
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.FormAddressArgs
import kotlin.jvm.internal.L_2
import androidx.navigation.NavType

/** Single-argument callbacks sharing one class; [kind] selects the body. */
class ScreenNavigationBuilder(@JvmField val kind: Int) : (Any) -> Any? {
    /**
     * A p1 that does not match the chosen kind throws ClassCastException; any kind outside 0 to 13
     * takes the else branch, which never reads p1.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any): Any? = when (kind) {
        0 -> (p1 as Screens).registrationConsentScreen
        1 -> (p1 as Screens).autocompleteAddressScreen
        2 -> (p1 as Screens).areaNotCoveredScreen
        3 -> {
            // The screens' texts, each subtype picked by its "screen" field (registerScreens).
            (p1 as Moshi.Builder).registerScreens()
            // This branch yields Unit, not the builder, so the call is used only for its effect on
            // the Moshi.Builder passed in.
            Unit
        }
        // Pops to the subscription-create route; StoreNavigationBuilder(3) sets inclusive, so that
        // route is popped as well instead of staying as the new top.
        4 -> {
            (p1 as NavOptionsBuilder).popUpTo(
                "profile/subscription/create?commonArgs={commonArgs}&link={link}",
                StoreNavigationBuilder(3) as PopUpToBuilder.() -> Unit
            )
            Unit
        }
        // This body matches StoreNavigationBuilder(3) and StoreHomeNavigationBuilder(3); setting
        // inclusive makes popUpTo remove its target destination along with everything above it.
        5 -> {
            (p1 as PopUpToBuilder).inclusive = true
            Unit
        }
        // Kinds 6 to 13 each set only the type; the argument's name comes from wherever this block
        // is attached.
        6 -> {
            (p1 as NavArgumentBuilder).type = NavType.StringType
            Unit
        }
        7 -> {
            (p1 as NavArgumentBuilder).type = CommonArgs.navType
            Unit
        }
        8 -> {
            (p1 as NavArgumentBuilder).type = FormAddressArgs.navType
            Unit
        }
        9 -> {
            (p1 as NavArgumentBuilder).type = CommonArgs.navType
            Unit
        }
        10 -> {
            (p1 as NavArgumentBuilder).type = NavType.StringType
            Unit
        }
        11 -> {
            (p1 as NavArgumentBuilder).type = NavType.StringType
            Unit
        }
        12 -> {
            (p1 as NavArgumentBuilder).type = CommonArgs.navType
            Unit
        }
        13 -> {
            (p1 as NavArgumentBuilder).type = NavType.StringType
            Unit
        }
        else -> L_2.d(Modifier, ApplyIfModifierBlock)
    }
}
