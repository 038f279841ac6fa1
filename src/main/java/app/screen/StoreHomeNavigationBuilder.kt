/*
 * Supplies the store and home share of the one-argument navigation callbacks, with the body chosen
 * by the kind fixed at construction. Kinds 0 and 1 read a screen entry from Screens, kind 2
 * registers a lenient DynamicIcon enum adapter on a Moshi.Builder, kinds 3 and 4 shape back-stack
 * popping, and kinds 5 to 12 set a route argument's NavType. Kind 3 is the popUpTo block that
 * AuthNavigationBuilder(4) nests.
 */
package app.screen

import androidx.compose.foundation.a_2
import androidx.compose.ui.Modifier
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import app.icon.DynamicIcon
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.EnumJsonAdapter
import it.rallenex.rallenex.data.model.screen.Screens
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.CommonArgs
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.LocationArgs
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.StoreArgs
import l4.b_2
import androidx.navigation.NavType
import s0.X_2

/** Single-argument callbacks sharing one class; [kind] selects the body. */
class StoreHomeNavigationBuilder(@JvmField val kind: Int) : (Any) -> Any? {
    /**
     * Each body casts p1, so a mismatched argument throws ClassCastException; kinds outside 0 to
     * 12 take the else branch, which ignores p1.
     */
    override fun invoke(p1: Any): Any? = when (kind) {
        0 -> (p1 as Screens).updateRequiredScreen
        1 -> (p1 as Screens).stripeErrorAlert
        // Unknown enum names decode to DynamicIcon.NONE instead of failing, and nullSafe lets a
        // JSON null through as null.
        2 -> {
            (p1 as Moshi.Builder).add(
                DynamicIcon::class.java,
                EnumJsonAdapter.create(DynamicIcon::class.java).withUnknownFallback(DynamicIcon.NONE).nullSafe()
            )
            Unit
        }
        3 -> {
            (p1 as PopUpToBuilder).inclusive = true
            Unit
        }
        // No block is passed, so inclusive stays false and the store route remains on the back
        // stack.
        4 -> {
            (p1 as NavOptionsBuilder).popUpTo("store?storeHomeArgs={storeHomeArgs}&store_splash={store_splash}&link={link}")
            Unit
        }
        5 -> {
            (p1 as NavArgumentBuilder).type = StoreArgs.navType
            Unit
        }
        6 -> {
            (p1 as NavArgumentBuilder).type = CommonArgs.navType
            Unit
        }
        7 -> {
            (p1 as NavArgumentBuilder).type = LocationArgs.navType
            Unit
        }
        8 -> {
            (p1 as NavArgumentBuilder).type = CommonArgs.navType
            Unit
        }
        9 -> {
            (p1 as NavArgumentBuilder).type = NavType.StringType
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
            (p1 as NavArgumentBuilder).type = NavType.StringType
            Unit
        }
        else -> a_2.b(Modifier, b_2.q, X_2.a)
    }
}
