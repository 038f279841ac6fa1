/*
 * Builds a debug "about" screen in Compose from the state of a Hilt-provided view model. The
 * screen shows a header with two toolbar buttons, a version caption, a language row, an optional
 * preview widget, two labelled text fields and a grid of widgets filtered by type. User input goes
 * back to the view model through callbacks such as onTestLinkValueChange, onEnterDeepLink,
 * onWidgetTypeFilterChange and onWidgetAction, and the next state it exposes drives the following
 * recomposition. TextFieldWithLabel is the shared single-line outlined field. The private helpers
 * at the end map theme Dimensions to small, medium and large spacing steps under the names the
 * screen reads.
 */
package app.about

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.architecture.ScreenLayout
import app.architecture.WidgetScreenContent
import app.architecture.WidgetViewModelEffects
import app.buttonui.AppButton
import app.buttonui.ButtonSize
import app.buttonui.ButtonVariant
import app.debug.language.toFlagEmoji
import app.navigation2.BottomBarNavigation
import app.screen.AccentColor
import app.screen.HighlightColor
import app.screen.SecondaryBackgroundColor
import app.screen.SurfaceColor
import app.theme.AppTheme
import app.dynamictext.showHeaderContent as HeaderBar
import app.search.StyledTextField as AppText
import app.ui.padding.paddingHorizontal as horizontalPadding
import app.ui.padding.paddingTop
import app.ui.padding.paddingVertical as verticalPadding
import app.model.LoadingWidget
import app.ui.theme.ThemeLocals
import app.layout.renderItem
import it.rallenex.rallenex.R
import it.rallenex.rallenex.data.model.Header
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.ui.unit.Dp
import app.architecture.rememberGridLayout
import app.dynamictext.toStringComponents
import app.ui.theme.Color2
import app.ui.theme.Dimensions
import it.rallenex.rallenex.data.model.DynamicStringComponent

//region UI
@Composable
fun AboutScreen(
    navController: NavController,
    navigator: BottomBarNavigation
) {
    // hiltViewModel resolves the view model from the current ViewModelStoreOwner, so the same
    // instance and its state survive recompositions of this screen.
    val viewModel: CartItemWidgetViewModel = hiltViewModel()
    WidgetViewModelEffects(viewModel)
    // Every section below reads its values from this one state object, so a field only changes on
    // screen when the view model publishes a new value.
    val debugUiState = viewModel.state
    // Destructures the Pair from gridColumnsAndSpacing into a column count and a Dp spacing, and
    // both go unchanged to WidgetScreenContent.
    val (columns, spacing) = gridColumnsAndSpacing()
    val dimensions = ThemeLocals.dimensionsLocal.current
    // The context is captured during composition because the toolbar click lambda runs outside
    // composition, where LocalContext.current cannot be read.
    val context = LocalContext.current

    Column {
        // The header carries only a title, and headerTextOf is given a null color, so the title
        // components are built without a color.
        val header = backHeader(
            title = headerTextOf(stringResource(R.string.about_debug_title), null),
        )
        // The trailing lambda is the header's toolbar content: two tiny buttons, each followed by
        // a small horizontal spacer.
        HeaderBar(header, navController, viewModel.router, navigator) {
            AppButton(
                onClick = { viewModel.onToolbarActionClick(context) },
                size = ButtonSize.TINY,
                content = DebugComposables.toolbarButtonLabel,
            )
            SmallHorizontalSpacer()
            // The secondary toolbar button is outlined red, and its label is built from the
            // current state, so it updates whenever debugUiState changes.
            AppButton(
                onClick = { viewModel.onToolbarSecondaryActionClick() },
                variant = ButtonVariant.OUTLINE_RED,
                size = ButtonSize.TINY,
            ) {
                DebugEnvButtonContent(debugUiState).run { Content() }
            }
            SmallHorizontalSpacer()
        }
        // A full-width caption on the highlight background, with its text centred across that
        // width.
        AppText(
            modifier = Modifier
                .fillMaxWidth()
                .background(HighlightColor)
                .horizontalPadding(dimensions.margin.md),
            text = toAnnotatedText("App Version: 8.0.0 (8000005)"),
            style = AppTheme.typography.caption.regular.copy(textAlign = TextAlign.Center),
        )
        Row(
            modifier = Modifier
                .background(SecondaryBackgroundColor)
                .horizontalPadding(dimensions.margin.md)
                .verticalPadding(dimensions.margin.sm),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the language text all width left over after the button, so the
            // button keeps its size at the end of the row, and unlimited maxLines lets a long
            // locale name wrap instead of being cut.
            AppText(
                modifier = Modifier.weight(1f),
                text = AnnotatedString(
                    "Language: ${debugUiState.locale.displayName} ${toFlagEmoji(debugUiState.locale.country)}"
                ),
                maxLines = Int.MAX_VALUE,
                style = AppTheme.typography.caption.regular.copy(),
            )
            AppButton(
                onClick = { viewModel.onLanguageClick() },
                size = ButtonSize.TINY,
                content = DebugComposables.languageButtonLabel,
            )
        }
        // Copying the property into a local lets the null check smart-cast it for the renderItem
        // call.
        val previewWidget = debugUiState.previewWidget
        if (previewWidget != null) {
            previewWidget.renderItem(onUIAction = { viewModel.onWidgetAction(it) })
        }
        AppText(
            modifier = Modifier
                .fillMaxWidth()
                .paddingTop(dimensions.margin.lg),
            text = toAnnotatedText(stringResource(R.string.about_test_link_title)),
            style = TextStyle(textAlign = TextAlign.Center),
        )
        // This is a controlled field: each keystroke goes to onTestLinkValueChange, and the text
        // shown is whatever testLinkValue holds. The Send action passes the current value to
        // onEnterDeepLink.
        TextFieldWithLabel(
            value = debugUiState.testLinkValue,
            label = R.string.about_test_link_label,
            imeAction = ImeAction.Send,
            onImeAction = viewModel::onEnterDeepLink,
            onValueChange = viewModel::onTestLinkValueChange,
        )
        AppText(
            modifier = Modifier
                .fillMaxWidth()
                .paddingTop(dimensions.margin.lg),
            text = toAnnotatedText(stringResource(R.string.about_widget_catalog_title)),
            style = TextStyle(textAlign = TextAlign.Center),
        )
        // No onImeAction is passed, so pressing Search calls the default empty lambda. Filtering
        // is driven only by onWidgetTypeFilterChange on each edit.
        TextFieldWithLabel(
            value = debugUiState.widgetTypeFilter,
            label = R.string.about_widget_type_filter_label,
            imeAction = ImeAction.Search,
            onValueChange = viewModel::onWidgetTypeFilterChange,
        )

        // Widgets matching the type filter, laid out as a product grid
        WidgetScreenContent(
            isRefreshEnabled = false,
            contentPadding = PaddingValues(),
            gridState = rememberLazyGridState(),
            isLoadingNextPage = debugUiState.loading &&
                debugUiState.loadingType == ScreenLayout.LayoutMode.NEXT_PAGE,
            itemSpacing = dimensions.grid.itemSpacing,
            skeletonType = LoadingWidget.LoadingType.PRODUCT_GRID_SKELETON,
            onItemVisible = {},
            onRefresh = {},
            emptyContent = DebugComposables.emptyListContent,
            footerContent = DebugComposables.listFooterContent,
            onWidgetAction = { viewModel.onWidgetAction(it) },
            columns = columns,
            spacing = spacing,
            headerContent = null,
            stickyContent = null,
            widgets = debugUiState.filteredWidgets,
            title = null,
            navController = navController,
            router = viewModel.router,
            navigator = navigator,
            onBack = null,
        )
    }
}

/**
 * A single-line outlined field whose optional shape and colors fall back to the Material outlined
 * defaults when null. The caller owns the value, so the text only changes if onValueChange leads
 * to a new value being passed in.
 */
@Composable
fun TextFieldWithLabel(
    value: String,
    @StringRes label: Int,
    imeAction: ImeAction,
    onImeAction: (String) -> Unit = {},
    keyboardType: KeyboardType = KeyboardType.Text,
    onValueChange: (String) -> Unit,
    shape: Shape? = null,
    colors: TextFieldColors? = null,
    backgroundColor: Color = SurfaceColor,
) {
    // A null shape gives the standard outlined shape, and any non-null shape replaces it
    // completely.
    val textFieldShape = shape ?: OutlinedTextFieldDefaults.shape
    val keyboardOptions = KeyboardOptions(keyboardType = keyboardType, imeAction = imeAction)
    // Every IME action submits the current value
    val keyboardActions = KeyboardActions { onImeAction(value) }
    // background is applied before padding, so backgroundColor also fills the padded area around
    // the outline. padding.md resolves to elementSpacing.small through the Dimensions.padding
    // mapping below.
    val modifier = Modifier
        .fillMaxWidth()
        .background(backgroundColor)
        .padding(ThemeLocals.dimensionsLocal.current.padding.md)
    // Used only when colors is null. Both container colors are SurfaceColor whatever
    // backgroundColor is, and focus is marked by AccentColor on the cursor, border and label.
    val textFieldColors = colors ?: OutlinedTextFieldDefaults.colors(
        focusedContainerColor = SurfaceColor,
        unfocusedContainerColor = SurfaceColor,
        cursorColor = AccentColor,
        focusedBorderColor = AccentColor,
        focusedLabelColor = AccentColor,
    )
    // maxLines = 1 keeps the field to one line, and the stored shape, options and colors are the
    // ones resolved above.
    OutlinedTextField(
        value = value,
        onValueChange = { onValueChange(it) },
        modifier = modifier,
        label = { AppText(text = toAnnotatedText(stringResource(label))) },
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        maxLines = 1,
        shape = textFieldShape,
        colors = textFieldColors,
    )
}
//endregion

// The about screen's own pieces, built on the app's design system: the back header with its
// title, the header's text, the small spacer between toolbar buttons, the grid layout of the
// catalogue and the theme spacings the screen reads under its own names.

/** A header whose only content is its title; the navigation icon follows the route (back). */
private fun backHeader(title: List<DynamicStringComponent>?): Header = Header(
    title = title, buttonBack = null, cartSummary = null, buttonSave = null, iconSave = null,
    buttonEmpty = null, iconEmpty = null, buttonClose = null, favorite = null, storeListLink = null,
    linkProfile = null, searchBar = null, help = null, isHidden = false, color = null, logo = null,
    address = null, tabs = null, label = null, labelIcon = null, logoUrl = null, backgroundColor = null,
)

/**
 * Turns plain text into the dynamic string components the Header title expects, with an optional
 * color passed through unchanged.
 */
private fun headerTextOf(text: String, color: Color2?): List<DynamicStringComponent> = text.toStringComponents(color)

private fun toAnnotatedText(text: String): AnnotatedString = AnnotatedString(text)

@Composable
private fun SmallHorizontalSpacer() {
    // Width comes from the theme's small element spacing, the same step used for the toolbar gaps.
    Spacer(modifier = Modifier.width(ThemeLocals.dimensionsLocal.current.elementSpacing.small))
}

/** The catalogue grid: the widget screens' columns and spacing. */
@Composable
private fun gridColumnsAndSpacing(): Pair<Int, Dp> = rememberGridLayout()

/** Small, medium and large steps of a spacing. */
private class SpacingSteps(val sm: Dp, val md: Dp, val lg: Dp, val itemSpacing: Dp = sm)

/**
 * Maps margin steps to element spacings: sm to small, md to medium, lg to large. So
 * dimensions.margin.md is elementSpacing.medium. A new SpacingSteps is built on every read.
 */
private val Dimensions.margin: SpacingSteps
    get() = SpacingSteps(elementSpacing.small, elementSpacing.medium, elementSpacing.large)

/**
 * Padding is shifted one step down from margin: sm is tsmall, md is small and lg is medium, so
 * padding.md is elementSpacing.small.
 */
private val Dimensions.padding: SpacingSteps
    get() = SpacingSteps(elementSpacing.tsmall, elementSpacing.small, elementSpacing.medium)

/**
 * Uses the same steps as margin. itemSpacing is not passed, so it defaults to sm, which makes
 * dimensions.grid.itemSpacing equal elementSpacing.small.
 */
private val Dimensions.grid: SpacingSteps
    get() = SpacingSteps(elementSpacing.small, elementSpacing.medium, elementSpacing.large)
