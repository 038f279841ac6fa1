package app.dynamictext

import androidx.activity.ComponentActivity
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import app.navigation.RouteClassifier
import app.ui.compose.AppIcon
import app.ui.theme.Color2
import com.squareup.moshi.Moshi
import it.rallenex.rallenex.data.model.Header
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The header's navigation icon by route (the bottom bar's route sets): a tab root shows none, the personal
 * area goes back with the bold arrow, product and form pages close with an X, the others go back with the
 * arrow; green on a white header, white on a coloured one.
 */
@RunWith(RobolectricTestRunner::class)
class HeaderNavigationIconTest {

    private val store = "store?storeHomeArgs={storeHomeArgs}&store_splash={store_splash}&link={link}"
    private val profile = "profile?storeArgs={storeArgs}&link={link}"
    private val product = "product?productArgs={productArgs}&link={link}"
    private val orders = "orders"

    private fun iconAt(route: String, header: Header?) = NavHostController(Robolectric.buildActivity(ComponentActivity::class.java).get()).apply {
        navigatorProvider.addNavigator(ComposeNavigator())
        graph = createGraph(startDestination = route) { for (r in listOf(store, profile, product, orders)) composable(r) {} }
    }.resolveNavigationIcon(RouteClassifier(), header)?.let { it.name to it.tint }

    private fun header(json: String) = Moshi.Builder().build().adapter(Header::class.java).fromJson(json)

    @Test
    fun theRouteKindPicksTheIconAndAColouredHeaderTurnsItWhite() {
        assertNull(iconAt(store, null))
        assertEquals(AppIcon.ICO_ARROW_LEFT_BOLD to Color2.GREEN_100, iconAt(profile, null))
        assertEquals(AppIcon.ICO_X to Color2.GREEN_100, iconAt(product, header("""{"color":"white"}""")))
        assertEquals(AppIcon.ICO_ARROW_LEFT to Color2.WHITE, iconAt(orders, header("""{"color":"navy-100"}""")))
    }
}
