package app.ads

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.viewbinding.ViewBinding
import app.feature.pickingcompleted.PickingCompletedViewModel
import app.feature.pickingcompleted.ScreenInflater
import app.product.manual.ManualProductViewModel
import app.ui.callbacks.StateObserver
import fragmentview.FragmentAndroidViewKt
import it.rallenex.rallenex.feature.product.list.ProductListFragment
import plus.changepayment.FragmentLayoutInflater
import product.list.ProductListViewModel

/**
 * The app's own members of app/ads/CommonUtils.kt, which R8 merged with Google Ads, measurement,
 * OneTrust and kotlin-reflect internals (that file is left out): the fragment-host screens of the
 * nav graph and the two array helpers the collections use (the generic dialog route is in
 * WidgetDialogScreen.kt).
 */
object CommonUtils {

    @JvmStatic
    @Composable
    fun FeatureContent() {
        val viewModel: ManualProductViewModel = hiltViewModel()
        val factory = remember(viewModel) { ScreenInflater(viewModel, 1) }
        AndroidViewBinding(factory = factory.asBindingFactory())
    }

    @JvmStatic
    @Composable
    fun ScreenContent() {
        val viewModel: PickingCompletedViewModel = hiltViewModel()
        val factory = remember(viewModel) { ScreenInflater(viewModel, 0) }
        AndroidViewBinding(factory = factory.asBindingFactory())
    }

    @JvmStatic
    @Composable
    fun EmptyContent() {
        // No keys are given, so one inflater lives for as long as this stays in the
        // composition.
        val factory = remember { FragmentLayoutInflater() }
        @Suppress("UNCHECKED_CAST")
        AndroidViewBinding(factory = factory as (LayoutInflater, ViewGroup, Boolean) -> ViewBinding)
    }

    @JvmStatic
    @Composable
    fun ProductListScreen() {
        val viewModel: ProductListViewModel = hiltViewModel()

        val fragment = ProductListFragment()

        val observer = remember(viewModel) { StateObserver(viewModel, 9) }
        FragmentAndroidViewKt.FragmentAndroidView(fragment, observer, null, null, currentComposer, 0)
    }

    // Every byte of each element becomes 0x80
    @JvmStatic
    fun fillUnspecified(array: LongArray) {
        array.fill(
            element = -9187201950435737472L,
            fromIndex = 0,
            toIndex = array.size
        )
    }

    @JvmStatic
    fun copyObjects(source: Array<out Any?>, destinationOffset: Int, destination: Array<out Any?>, startIndex: Int, endIndex: Int) {
        System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex)
    }

    /** The host inflaters return the binding they build, typed Any. */
    @Suppress("UNCHECKED_CAST")
    private fun ScreenInflater.asBindingFactory(): (LayoutInflater, ViewGroup, Boolean) -> ViewBinding =
        this as (LayoutInflater, ViewGroup, Boolean) -> ViewBinding
}
