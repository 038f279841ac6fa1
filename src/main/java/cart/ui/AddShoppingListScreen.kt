/*
 * Builds the add-shopping-list screen. AddShoppingListScreen gets a view model keyed by the widget
 * id and overwrites its UI state with texts and ids from the AddShoppingList model on every
 * composition. It then renders AddShoppingListContent, which maps that state onto
 * AddShoppingListForm inside the theme. The form shows a title, a description and a labeled input
 * field. Submitting the field passes the typed name up to the view model's onSaveClicked.
 */
package cart.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.hilt.navigation.compose.hiltViewModel
import app.dynamictext.buildAnnotatedString as buildResource
import app.dynamictext.toAnnotatedText as toResource
import app.ui.theme.AppTypography
import app.theme.ColorDefaults
import app.search.showLabeledTextField
import app.search.StyledTextField
import app.ui.theme.LocalDimensions
import app.ui.theme.ThemeContent
import it.rallenex.rallenex.data.model.AddShoppingList

@Composable
fun AddShoppingListForm(
	title:       AnnotatedString,
	description: AnnotatedString,
	hint:        AnnotatedString,
	confirm:     AnnotatedString,
	cancel:      AnnotatedString,
	onSaveClick: (String) -> Unit
) {
	// Dimensions come from the composition local, so padding and title spacing follow whichever
	// theme is in effect.
	val dimensions = LocalDimensions.current
	Column(
		Modifier
			.fillMaxWidth()
			.background(color = ColorDefaults.background)
			.padding(all = dimensions.containerSpacing.padding),
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.Start,
	) {
		// Only the title overrides the column's start alignment to sit centered.
		StyledTextField(
			modifier = Modifier
				.align(alignment = Alignment.CenterHorizontally)
				.padding(all = dimensions.elementSpacing.titleSpacing),
			text = title,
			style = AppTypography.titleStyle
		)
		StyledTextField(
			text = description,
			style = AppTypography.bodyStyle
		)
		// The hint is the field's label; the confirm and cancel texts are its actions' texts. On submit
		// the field is emptied and loses focus, then the typed name is forwarded.
		showLabeledTextField(
			placeholder = confirm,
			text = hint,
			content = { focusManager, field, name ->
				field.value = ""
				focusManager.clearFocus(false)
				onSaveClick(name)
			},
			suffix = cancel,
			onValueChange = { _ -> }
		)
	}
}

/**
 * The hint comes from nameHint and the button texts from buttonSave and buttonCancel; the ids and
 * tracking arguments in the state are not passed to the form.
 */
@Composable
fun AddShoppingListContent(
	state: AddShoppingListUiState,
	onSaveClick: (String) -> Unit
) {
	ThemeContent {
		AddShoppingListForm(
			title = state.title,
			description = state.description,
			hint = state.nameHint,
			cancel = state.buttonCancel,
			confirm = state.buttonSave,
			onSaveClick = onSaveClick
		)
	}
}

@Composable
fun AddShoppingListScreen(addShoppingList: AddShoppingList) {
	// Keying by widget id gives each widget its own view model instance, while the same id reuses
	// the existing one.
	val viewModel: AddShoppingListViewModel = hiltViewModel(key = addShoppingList.widgetId)
	// The state is rebuilt on each composition. trackingArguments is carried over from the current
	// state because the model does not supply it. Title, description and hint go through
	// buildAnnotatedString, while the button texts go through toAnnotatedText.
	viewModel.uiState.value = AddShoppingListUiState(
		locationId = addShoppingList.locationId,
		storeId = addShoppingList.storeId,
		productId = addShoppingList.productId,
		title = addShoppingList.title.buildResource(),
		description = addShoppingList.description.buildResource(),
		nameHint = addShoppingList.nameHint.buildResource(),
		buttonCancel = addShoppingList.buttonCancel.toResource(),
		buttonSave = addShoppingList.buttonSave.toResource(),
		trackingArguments = viewModel.uiState.value.trackingArguments
	)
	ThemeContent {
		// This reads the uiState value written just above, so the form shows the freshly built
		// texts.
		AddShoppingListContent(
			state = viewModel.uiState.value,
			onSaveClick = viewModel::onSaveClicked
		)
	}
}
