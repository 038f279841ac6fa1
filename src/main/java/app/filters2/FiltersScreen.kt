package app.filters2

import android.content.Context
import android.content.ContextWrapper
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import it.rallenex.rallenex.data.model.Filters

/**
 * The filters sheet of a product list: the filter and sort sections of [filters] above the footer
 * (close, or reset and apply). Without a given [viewModel] it uses the activity's FiltersViewModel,
 * the one the product list reads the applied filters from. Closing, applying or resetting leaves
 * the sheet.
 */
@Composable
fun FiltersScreen(navController: NavController, filters: Filters, viewModel: FiltersViewModel?) {
    val context = LocalContext.current
    val filtersViewModel = viewModel ?: viewModel<FiltersViewModel>(viewModelStoreOwner = context.findComponentActivity())
    LaunchedEffect(filters) { filtersViewModel.loadFilters(filters) }
    val onClose = remember(navController) { { navController.popBackStack(); Unit } }
    Column {
        FiltersContent(Modifier.weight(1f, fill = false), filtersViewModel, onClose)
        FilterFooterScreen(Modifier, filtersViewModel, onClose)
    }
}

private fun Context.findComponentActivity(): ComponentActivity {
    var current: Context = this
    while (current !is ComponentActivity) {
        current = (current as ContextWrapper).baseContext
    }
    return current
}
