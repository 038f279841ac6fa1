/*
 * Acts as one function object whose behaviour is chosen by the integer id fixed at construction.
 * Ids 0–2 read a screen from a Screens value, 3 logs a throwable, 4 returns true, and the rest set
 * up navigation builders. Every branch except 0–2 and 4 returns Unit, as does any unknown id. A p1
 * whose type does not match its id makes the cast throw.
 */
package app.screen

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavType
import androidx.navigation.PopUpToBuilder
import app.logging.Logger
import it.rallenex.rallenex.data.model.screen.Screens
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.CommonArgs
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.ManualProductPriceArgs

class NavigationLambda(val id: Int) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any =
        when (id) {
            0 -> (p1 as Screens).shoppingListRecoverScreen
            1 -> (p1 as Screens).passwordResetEmailConfirmationScreen
            2 -> (p1 as Screens).splashScreen
            3 -> {
                Logger.d(p1 as Throwable)
                Unit
            }
            4 -> true
            5 -> {
                (p1 as PopUpToBuilder).inclusive = true
                Unit
            }
            // Pops the back stack up to the login route pattern, and inclusive also removes the
            // login entry itself.
            6 -> {
                (p1 as NavOptionsBuilder).popUpTo(
                    "login?commonArgs={commonArgs}&email={email}&nextLink={nextLink}&link={link}",
                ) { inclusive = true }
                Unit
            }
            // These six ids share one branch because each just marks its argument as a plain
            // string.
            7, 8, 9, 11, 12, 14 -> {
                (p1 as NavArgumentBuilder).type = NavType.StringType
                Unit
            }
            10 -> {
                (p1 as NavArgumentBuilder).type = ManualProductPriceArgs.navType
                Unit
            }
            13 -> {
                (p1 as NavArgumentBuilder).type = CommonArgs.navType
                Unit
            }
            else -> Unit
        }
}
