/*
 * Builds the address autocomplete screen in Compose. AutocompleteScreen gets the view model,
 * starts its view-created work, collects its state and passes labels, query and results to
 * AutocompleteContent as plain values and callbacks. AutocompleteContent shows a back button, a
 * title, a search field and either an empty-state panel or the result list, and AddressItem draws
 * each result row. Typing goes back through onQuery and a tapped row through onAddressClick, so
 * these composables keep no state of their own. Message events taken from the state are shown
 * through the hosting context, but only when that context is an AlertView.
 */
package address.autocomplete

import app.model.address.MapsAutocompleteResult
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.text.input.ImeAction
import app.theme.ColorDefaults.background as BackgroundColor
import app.theme.ColorDefaults.DividerColor
import app.theme.ColorDefaults.text as PrimaryTextColor
import app.theme.ColorDefaults.textSecondary as SecondaryTextColor
import app.search.IconAction
import app.search.ConditionalPagerContent as LoadingScreen
import app.search.AppTextField
import app.search.TextFieldOptions
import app.search.StyledTextField
import app.ui.theme.LocalDimensions as LocalDimens
import app.emptylist.EmptyProductScreen
import app.ui.compose.AppIcon
import it.rallenex.rallenex.R
import it.rallenex.rallenex.data.model.EmptyProductList
import app.ui.alert.AlertView
import app.ui.theme.AppTypography
import app.dynamictext.toAnnotatedText
import app.dynamictext.toDynamicStrings
import app.dynamictext.toStringComponents

/**
 * Declared on ColumnScope because weight(1f) needs the parent column: the list takes only the
 * height left by its siblings, so the footer drawn after it stays on screen. A click passes the
 * tapped result back unchanged.
 */
@Composable
fun ColumnScope.AddressList(items: List<MapsAutocompleteResult>, onItemClick: (MapsAutocompleteResult) -> Unit) = LazyColumn(
        modifier = Modifier.weight(1f),
        contentPadding = PaddingValues(vertical = LocalDimens.current.spacing.large)
    ) {
        items(items) { item ->
            AddressItem(address = item, modifier = Modifier.clickable { onItemClick(item) })
        }
    }

/**
 * The caller's modifier carries the click handler, and fillMaxWidth is added after it, so the
 * whole row width is tappable rather than just the text.
 */
@Composable
fun AddressItem(address: MapsAutocompleteResult, modifier: Modifier) = Row(
    modifier = modifier.fillMaxWidth(),
    horizontalArrangement = Arrangement.spacedBy(LocalDimens.current.spacing.medium),
    verticalAlignment = Alignment.CenterVertically
) {
    Icon(painter = painterResource(id = R.drawable.ico_holder), contentDescription = "", tint = PrimaryTextColor)
    Column {
        // The primary line uses bold body text and the secondary line uses caption text, both
        // converted with toAnnotatedText.
        StyledTextField(text = address.primaryText.toAnnotatedText(), style = AppTypography.body.bold.copy(color = PrimaryTextColor))
        StyledTextField(text = address.secondaryText.toAnnotatedText(), style = AppTypography.caption.regular.copy(color = SecondaryTextColor))
    }
}

@Composable
fun AutocompleteScreen() {
    val context = LocalContext.current
    val viewModel = hiltViewModel<AutocompleteAddressViewModel>()
    // The screen's texts are loaded once it is shown.
    LaunchedEffect(viewModel) { ViewCreatedCoroutine(viewModel)() }
    // The initial value has labels set to null, so nothing is drawn inside LoadingScreen until the
    // view model emits labels.
    val uiState by viewModel.uiState.collectAsState(AutocompleteUiState())

    LoadingScreen(loading = uiState.loading) {
        val labels = uiState.labels
        // Content depends on labels, not on loading: if loading is false but labels are still
        // null, the body stays empty.
        if (labels != null) {
            AutocompleteContent(
                title = labels.title,
                query = uiState.query,
                placeholder = labels.placeholderSearch,
                addresses = uiState.addresses,
                errorEmpty = labels.errorEmpty,
                description = labels.description,
                onAddressClick = viewModel::onAddressClick,
                onQuery = viewModel::onQuery,
                onBack = viewModel::onBack
            )
        }
    }

    // Handle the next pending one-off event
    val event = viewModel.nextEvent(uiState.events)
    // Messages (missing street number, a failed lookup, not found) are shown by the host; the
    // view model navigates by itself.
    if (event is UiState.MessageState) {
        // A null message is skipped, and if the context is not an AlertView the cast yields null
        // and nothing is shown.
        event.message?.let { (context as? AlertView)?.showMessage(it) }
    }
}

/**
 * Stateless: every value and callback comes from the caller, so it can be previewed or tested
 * without a view model.
 */
@Composable
fun AutocompleteContent(title: AnnotatedString, query: String, onQuery: (String) -> Unit, placeholder: AnnotatedString, errorEmpty: AnnotatedString, addresses: List<MapsAutocompleteResult>, onAddressClick: (MapsAutocompleteResult) -> Unit, description: AnnotatedString, onBack: () -> Unit) {
    Column(modifier = Modifier
        .fillMaxSize()
        .background(BackgroundColor)
    ) {
        // The back icon sits outside the padded column, so it does not get the large horizontal
        // padding.
        IconAction(icon = AppIcon.ICO_ARROW_LEFT_BOLD, onClick = onBack)
        Column(verticalArrangement = Arrangement.spacedBy(LocalDimens.current.spacing.large)) {
            Column(
                modifier = Modifier.padding(horizontal = LocalDimens.current.spacing.large),
                verticalArrangement = Arrangement.spacedBy(LocalDimens.current.spacing.large)
            ) {
                // maxLines is Int.MAX_VALUE so the title wraps fully instead of being cut off.
                StyledTextField(text = title, maxLines = Int.MAX_VALUE, style = AppTypography.title.regular)
                // A controlled field: it shows query from state, so typed text appears only after
                // onQuery leads the view model to write it back.
                AppTextField(
                    value = query,
                    onValueChange = onQuery,
                    type = TextFieldOptions.TEXT,
                    placeholder = placeholder.text,
                    label = null,
                    imeAction = ImeAction.Search,
                    singleLine = true
                )
                // The empty list also occurs before anything is typed, so this panel appears on
                // first display. Its title comes from description, and its body comes from
                // errorEmpty, or is empty when toDynamicStrings returns null.
                if (addresses.isEmpty())
                    EmptyProductScreen(
                        EmptyProductList(
                            widgetId = "2d5f88ff72ea3dac9f3ec83b506086a4",
                            widgetType = "empty-product-list",
                            title = description.text.toStringComponents(null),
                            description = errorEmpty.toDynamicStrings() ?: emptyList(),
                            image = "https://cdn.example/static/images/search/not-found.png"
                        )
                    )
            }
        }
        // The list is placed even when empty; its weight still claims the remaining height.
        AddressList(addresses, onAddressClick)
        // The divider and the image below it appear only when there are results.
        if (addresses.isNotEmpty()) {
            Divider(thickness = LocalDimens.current.height.line, color = DividerColor)
            Image(
                painter = painterResource(R.drawable.ico_search_guaranteed_fully_green),
                contentDescription = stringResource(R.string.search_guaranteed_description),
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(LocalDimens.current.spacing.small)
            )
        }
    }
}
