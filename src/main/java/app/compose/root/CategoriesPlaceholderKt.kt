/*
 * Draws the categories loading skeleton: one column styled by placeholderStyle, holding an
 * OptionalSection given false and then seven identical HeaderSection rows, a fixed layout that
 * never depends on loaded data.
 */
package app.compose.root

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.lambdas.HeaderSection
import app.ui.lambdas.OptionalSection
import app.ui.modifiers.placeholderStyle

@Composable
fun CategoriesPlaceholder() {
    Column(modifier = Modifier.placeholderStyle()) {
        OptionalSection(false)
        HeaderSection()
        HeaderSection()
        HeaderSection()
        HeaderSection()
        HeaderSection()
        HeaderSection()
        HeaderSection()
    }
}
