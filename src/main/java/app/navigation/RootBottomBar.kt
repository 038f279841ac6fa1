package app.navigation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.spring
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import app.navigation2.AppRoute
import app.navigation2.BottomBarNavigation.Tab
import it.rallenex.rallenex.R
import it.rallenex.rallenex.data.model.NavigationArgs
import app.theme.ColorDefaults
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.StoreArgs
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.StoreHomeArgs

/**
 * The shop's bottom bar (the Kotlin form of the compiled cartButton, AnimatedCartContent and
 * NavigationBarContent): it slides in from the bottom while [visible] and out when not; under a
 * divider, one item per tab in declaration order (icon, label, and on the cart tab the cart's
 * item count as a badge), the [selected] one highlighted; a tap calls [onClick] with its tab.
 */
@Composable
fun RootBottomBar(
    visible: Boolean,
    selected: Tab,
    cartCount: Int,
    onClick: (Tab) -> Unit,
    modifier: Modifier = Modifier,
) {
    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = slideInVertically(spring(stiffness = 400f, visibilityThreshold = IntOffset(1, 1))) { fullHeight -> fullHeight },
        exit = slideOutVertically(spring(stiffness = 400f, visibilityThreshold = IntOffset(1, 1))) { fullHeight -> fullHeight },
    ) {
        Column {
            HorizontalDivider(color = ColorDefaults.divider)
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(BAR_HEIGHT.dp)
                    .background(ColorDefaults.background),
            ) {
                for (tab in Tab.entries) {
                    ChipButton(
                        icon = painterResource(tab.iconRes),
                        text = AnnotatedString(stringResource(tab.labelRes)),
                        count = if (tab == Tab.CART) cartCount else 0,
                        isSelected = tab == selected,
                        onClick = { onClick(tab) },
                    )
                }
            }
        }
    }
}

private const val BAR_HEIGHT = 60

/** The tab icons (drawable ids the compiled bar holds as numbers). */
private val Tab.iconRes: Int
    get() = when (this) {
        Tab.HOME -> R.drawable.ic_tab_home
        Tab.CATEGORIES -> R.drawable.ic_tab_categories
        Tab.SAVINGS -> R.drawable.ic_tab_savings
        Tab.QUICK_SHOPPING -> R.drawable.ic_tab_quick_shopping
        Tab.CART -> R.drawable.ic_add_to_cart_add
    }

/** The tab labels (string ids the compiled bar holds as numbers). */
private val Tab.labelRes: Int
    get() = when (this) {
        Tab.HOME -> R.string.tab_home
        Tab.CATEGORIES -> R.string.tab_categories
        Tab.SAVINGS -> R.string.tab_savings
        Tab.QUICK_SHOPPING -> R.string.tab_quick_shopping
        Tab.CART -> R.string.tab_cart
    }

/**
 * The store a destination belongs to: its storeArgs, or on the store home its storeHomeArgs;
 * null for a destination outside a store.
 */
fun NavBackStackEntry.currentStore(): StoreArgs? {
    val arguments = arguments ?: return null
    return StoreArgs.navType.get(arguments, "storeArgs")
        ?: StoreHomeArgs.navType.get(arguments, "storeHomeArgs")
}

/** The route of [tab] in [store]: the store home, its categories, savings, quick shopping or cart. */
fun tabRoute(tab: Tab, store: StoreArgs): AppRoute {
    val locationId = store.locationId
    val storeId = store.storeId
    return when (tab) {
        Tab.HOME -> AppRoute.StoreRoute(locationId, storeId, null, null, false, "")
        Tab.CATEGORIES -> AppRoute.CategoriesRoute(locationId, storeId, "")
        Tab.SAVINGS -> AppRoute.SavingsRoute(NavigationArgs(), locationId, storeId, "")
        Tab.QUICK_SHOPPING -> AppRoute.DallaVelRoute(NavigationArgs(), locationId, storeId, "")
        Tab.CART -> AppRoute.CartRoute(locationId, storeId, "")
    }
}
