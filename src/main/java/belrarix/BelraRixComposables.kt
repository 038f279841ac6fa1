/*
 * Composables that draw a table as a header of column names followed by name/value rows.
 * renderTable gets a view model keyed by the table's widget id, copies the table's columns and
 * rows into it, and passes the column texts and the rows to renderAccordion. renderAccordion draws
 * the header through renderColumnNames only when there are columns. It then draws each row through
 * renderRow, telling it whether the row is the last, so dividers appear between rows but not after
 * the final one.
 */
package belrarix

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.material3.HorizontalDivider
import app.ui.theme.ThemeContent
import app.ui.theme.ThemeLocals
import app.ui.theme.AppTypography
import it.rallenex.rallenex.data.model.BelraRixRow
import it.rallenex.rallenex.data.model.Table

@Composable
fun renderColumnNames(columns: ArrayList<String>) {
	val spacing = ThemeLocals.dimensionsLocal.current.elementSpacing
	Column(
		modifier = Modifier
			.fillMaxWidth()
	) {
		Row(
			modifier = Modifier
				.padding(
					top = spacing.small,
					bottom = spacing.small
				),
			horizontalArrangement = Arrangement.Start,
			verticalAlignment = Alignment.Top
		) {
			// Empty names are dropped before indexing, so index 0 is the first non-empty name, and
			// that name fills the leftover width.
			columns.filter { it.isNotEmpty() }.forEachIndexed { index, col ->
				// Only the first column takes the remaining width; the following ones get a start padding
				Text(col,
					modifier = Modifier
						.then(if (index == 0) Modifier.weight(1f, true) else Modifier)
						.then(if (index != 0) Modifier.padding(start = spacing.small) else Modifier),
					style = AppTypography.current.body.primary)
			}
		}
		HorizontalDivider()
	}
}

@Composable
fun renderRow(row: BelraRixRow, isLast: Boolean) {
	val spacing = ThemeLocals.dimensionsLocal.current.elementSpacing
	Column(modifier = Modifier
		.fillMaxWidth()) {
		Row(
			modifier = Modifier.padding(
				start = spacing.small,
				end = spacing.small
			),
			horizontalArrangement = Arrangement.Start,
			verticalAlignment = Alignment.Top
		) {
			Text(
				row.name, modifier = Modifier.weight(
					1f,
					true
				),
				style = AppTypography.current.body.secondary
			)
			// An empty value draws nothing, which leaves the weighted name alone on the row.
			if(row.value.isNotEmpty())
			{
				Text(
					row.value, style = AppTypography.current.body.secondary
				)
			}
		}

		if (!isLast) {
			HorizontalDivider(Modifier.padding(top = spacing.small))
		}
	}
}

@Composable
fun renderTable(table: Table) {
	// Keying by widget id gives each table its own view model instance.
	val viewModel = hiltViewModel<AccordionViewModel>(
		key = table.widgetId
	)

	// These assignments run on every recomposition and replace the stored columns and rows with
	// the current table's.
	viewModel.columns.value = table.columns
	viewModel.rows.value = table.rows

	ThemeContent {
		renderAccordion(
			viewModel.columns.value.map { it.text } as ArrayList<String>, // Sending only texts
			viewModel.rows.value,
			modifier = Modifier.padding(ThemeLocals.dimensionsLocal.current.elementSpacing.medium)
		)
	}
}

@Composable
fun renderAccordion(
	columns: ArrayList<String>,
	rows: List<BelraRixRow>,
	modifier: Modifier = Modifier
) {
	Column(
		modifier = modifier,
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.Start
	) {
		if (!columns.isEmpty()) {
			renderColumnNames(columns)
		}

		// With three rows, dividers follow rows 0 and 1 only.
		rows.forEachIndexed { i, row ->
			renderRow(row, i == rows.size - 1)
		}
	}
}
