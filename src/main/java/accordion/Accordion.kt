/*
 * Renders a list of accordion sections, each with a clickable header and an optional body of text
 * and a table, backed by one view model per widget id. On each composition it gives the section
 * list to the view model and rebuilds the view model's expansion map. It then draws the sections
 * with callbacks that send clicks back to that view model. AccordionSections holds no state: it
 * reads expansion through isExpanded and reports taps through onClick and onLinkClick.
 */
package accordion

import belrarix.renderAccordion
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import app.jalvefen.ClickableSection
import androidx.compose.material3.HorizontalDivider
import app.ui.theme.AppTypography
import app.dynamictext.buildAnnotatedString
import app.dynamictext.toNullableText
import it.rallenex.rallenex.data.model.Accordion
import it.rallenex.rallenex.data.model.AccordionSection
import app.ui.padding.paddingHorizontal
import app.search.StyledTextField
import app.theme.AppTheme
import app.ui.theme.LocalDimensions as dimensionsLocal
import app.ui.theme.Color2 as ColorToken

@Composable
fun Accordion(accordion: Accordion) {
    // Throws an IllegalStateException when no ViewModelStoreOwner is in scope, because
    // hiltViewModel needs one to scope the instance.
    val owner = LocalViewModelStoreOwner.current
        ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")

    // One view model per accordion widget
    val viewModel: AccordionViewModel = hiltViewModel(
        viewModelStoreOwner = owner,
        key = accordion.widgetId
    )

    // The list is reassigned on every composition, so the view model always holds the sections
    // currently shown.
    viewModel.sections = accordion.list
    val staticSections = accordion.list.filter { !it.expandable }
    // Each run of Accordion rebuilds the map, keeping the state of known sections and collapsing new ones.
    // Non-expandable sections are never keys, so they always read as not expanded.
    viewModel.expandedSections = SnapshotStateMap<AccordionSection, Boolean>().apply {
        // Old values are found by map key equality. A section equal to an earlier key keeps its
        // expanded flag, an unmatched section starts at false, and sections no longer in the list
        // are dropped.
        putAll(viewModel.sections.filter { it.expandable }.map { it to (viewModel.expandedSections[it] ?: false) }.toMap())
    }

    AppTheme {
        AccordionSections(
            sections = viewModel.sections,
            isExpanded = { section -> viewModel.expandedSections[section] ?: false },
            onClick = viewModel::onClick,
            onLinkClick = viewModel::onLinkClick
        )
    }
}

@Composable
fun AccordionSections(
    sections: List<it.rallenex.rallenex.data.model.AccordionSection>,
    isExpanded: (it.rallenex.rallenex.data.model.AccordionSection) -> Boolean,
    onClick: (it.rallenex.rallenex.data.model.AccordionSection) -> Unit,
    onLinkClick: (url: String, text: String) -> Unit
) {
    Column {
        sections.forEachIndexed { idx, section ->
            val title = buildAnnotatedString(section.title)
            val expanded = isExpanded(section)
            ClickableSection(
                subtitle = title,
                expanded = expanded,
                enabled = section.expandable,
                onClick = { onClick(section) },
                border = ColorToken.GREEN_100,
                textStyle = AppTypography.Title.regular
            ) {
                Column(
                    modifier = Modifier.padding(
                        start = dimensionsLocal.current.elementSpacing.medium,
                        end = dimensionsLocal.current.elementSpacing.medium,
                        bottom = dimensionsLocal.current.elementSpacing.medium
                    )
                ) {
                    // A null value draws no body text and a null table draws no table, so a
                    // section can have either, both or neither.
                    section.value?.let {
                        StyledTextField(
                            text = it.toNullableText(),
                            maxLines = Int.MAX_VALUE,
                            style = AppTypography.Body.regular,
                            onAnnotationClick = onLinkClick
                        )
                    }

                    section.table?.let { table ->
                        renderAccordion(
                            columns = ArrayList(table.columns.map { it.text }),
                            rows = table.rows
                        )
                    }
                }
            }
            // Dividers go only between sections: three sections give two dividers, and one section
            // gives none.
            if (idx != sections.lastIndex) {
                HorizontalDivider(
                    modifier = Modifier.paddingHorizontal(dimensionsLocal.current.elementSpacing.medium),
                    color = ColorToken.GRAY_15.toColor()
                )
            }
        }
    }
}
