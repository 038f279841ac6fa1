package app.debug.language

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import java.util.Locale
import app.navigation2.NavigateSwitchedWebApp
import app.screen.BarcodeModuleLambda
import app.ui.scaffold.ScreenContent

@Composable
fun LocaleScreen(navController: NavController) {
    val viewModel = hiltViewModel<DebugLanguageViewModel>()
    val selection: DebugLanguageUIState = viewModel.getState()

    ScreenContent(navController = navController) { dismiss ->
        LazyColumn(
            content = NavigateSwitchedWebApp(selection, dismiss, viewModel, 1)
        )
    }
}

/**
 * Maps each letter of a country code to a regional indicator, e.g. "IT" becomes U+1F1EE U+1F1F9.
 * An empty code gives an empty string, and characters that are not letters are shifted without any
 * check.
 */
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
        transform = BarcodeModuleLambda(15) as (Int) -> CharSequence
    )
}
