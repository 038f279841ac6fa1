/*
 * Renders a sort-order chooser. SortTermSelector finds the checked value of a sort term and hands
 * every value to SortOptions, which lays out one full-width row per value with its label and a
 * toggle. Tapping either the row or its toggle reports that value to the caller. The shown
 * selection changes only when the caller supplies an updated sort term.
 */
package search2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.dynamictext.toAnnotatedText
import app.search.StyledTextField
import app.ui.padding.paddingHorizontal
import app.ui.padding.paddingVertical
import app.theme.AppTheme
import app.ui.theme.LocalDimensions
import app.ui.theme.LocalTypography
import it.rallenex.rallenex.data.model.search.SortByValues
import it.rallenex.rallenex.data.model.search.SortTerm

@Composable
fun SortTermSelector(
    sortTerm: SortTerm,
    onSelectionChanged: (SortByValues) -> Unit
) {
    AppTheme {
        // first throws NoSuchElementException when no value is checked, so the term needs at least
        // one checked value; if several are checked, the earliest wins.
        val selectedValue = sortTerm.values.first { it.checked }
        SortOptions(
            values = sortTerm.values,
            selected = selectedValue,
            onSelect = { value -> onSelectionChanged(value) }
        )
    }
}

@Composable
fun SortOptions(
    values: List<SortByValues>,
    selected: SortByValues,
    onSelect: (SortByValues) -> Unit
) {
    val dimensions = LocalDimensions.current

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .paddingHorizontal(dimensions.containerSpacing.medium),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        values.forEach { option ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        // The whole row is clickable, so tapping the label selects the value too.
                        onSelect(option)
                    }
                    .paddingVertical(dimensions.elementSpacing.large),
                verticalAlignment = Alignment.CenterVertically
            ) {
                StyledTextField(
                    modifier = Modifier.weight(1f),
                    text = option.label.toAnnotatedText(),
                    style = LocalTypography.current.body.regular
                )

                toggleRow(
                    checked = option == selected,
                    onClick = {
                        onSelect(option)
                    }
                )
            }
        }
    }
}
