/*
 * Hosts the debug language picker inside a sheet, with one row per language held in the view
 * model's state. It also converts two-letter country codes into flag emoji for those rows.
 */
package app.debug.language

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import java.util.Locale
import app.ui.compose.SheetContainer

@Composable
fun LocaleScreen(navController: NavController) {
    val viewModel = hiltViewModel<DebugLanguageViewModel>()
    val selection: DebugLanguageUIState = viewModel.state

    // The language sheet: one row per offered language; choosing one closes the sheet first.
    SheetContainer(navController = navController) {
        val dismiss: () -> Unit = { navController.popBackStack() }
        LazyColumn {
            itemsIndexed(selection.languages) { index, _ ->
                LocaleItemComposable(selection.languages, selection, dismiss, viewModel)(this, index)
            }
        }
    }
}

fun toFlagEmoji(s: String): String {
    val upper = s.uppercase(Locale.ROOT)
    val destination = ArrayList<Int>(upper.length)

    for (index in upper.indices) {
        val code = Character.codePointAt(upper[index].toString(), 0)
        // Shifts 'A'..'Z' onto the regional indicator symbols
        val flagCode = code + 127397
        destination.add(flagCode)
    }

    @Suppress("UNCHECKED_CAST")
    return destination.joinToString(
        "",
        transform = { codePoint -> String(Character.toChars(codePoint)) }
    )
}
