/*
 * Renders a cart recap widget inside a classic view. bindCartRecap puts CartRecapContent into a
 * ComposeView. CartRecapContent gets a view model for the widget and merges the incoming CartRecap
 * into that view model's UI state. The merged state then passes through CartRecapDetails and
 * CartItemsSection into RecapContent, and the pre-authorization, selmeNix, disclaimer and banner
 * parts go into its content slot. State lives in the view model's uiStateHolder, and every click
 * callback is a view model method reference, so the composables themselves hold no state. FeesRow
 * is a stateless collapsible row whose expanded flag is controlled by its caller.
 */
package app.cart3

import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import it.rallenex.rallenex.data.model.CallToAction
import it.rallenex.rallenex.data.model.CartRecap
import it.rallenex.rallenex.data.model.ItemRow
import app.jalvefen.ChevronIcon
import app.jalvefen.ClickableSection
import app.ui.padding.paddingStart
import app.ui.padding.paddingTop
import app.ui.theme.LocalDimensions
import app.ui.theme.ThemeContent
import app.ui.theme.Color2
import app.ui.theme.AppTypography as TextStyles
import app.search.StyledTextField
import app.recap.RecapContent
import app.dynamictext.buildAnnotatedString
import app.dynamictext.buildAnnotatedStringWithFallback
import app.dynamictext.toAnnotatedText

@Composable
fun CartRecapContent(
    cartRecap: CartRecap,
) {
    // Keying by widgetId gives each recap widget its own view model instance, so two recaps in the
    // same store don't share state.
    val viewModel: CartRecapViewModel = hiltViewModel(key = cartRecap.widgetId)
    // This is reassigned on every recomposition, so the view model always holds the recap passed
    // most recently.
    viewModel.cartRecap = cartRecap
    val cartRecapUiState = viewModel.uiState

    // The copy starts from the current state and overwrites every content field from the recap,
    // turning null details into an empty list. Fields not named here, such as the expansion flags,
    // carry over from the current state.
    var newUiState = cartRecapUiState.copy(
        title = cartRecap.title?.buildAnnotatedString(),
        details = cartRecap.details ?: emptyList(),
        feesButton = cartRecap.serviceFees?.button?.buildAnnotatedString(),
        total = cartRecap.total,
        disclaimer = cartRecap.disclaimer?.buildAnnotatedString(),
        disclaimerBackgroundColor = cartRecap.disclaimerBackgroundColor,
        banner = cartRecap.banner
    )

    // Only the first entry of the list is shown. If the list is null or empty, the
    // pre-authorization fields keep whatever values the current state already had. Titles and
    // subtitles fall back to GRAY_100 when they carry no colour of their own.
    val firstPreAuth = cartRecap.preAuthorizationTotal?.list?.firstOrNull()
    if (firstPreAuth != null) {
        newUiState = newUiState.copy(
            preAuthorizationTitle = firstPreAuth.title.buildAnnotatedStringWithFallback(
                fallbackColor = Color2.GRAY_100
            ),
            preAuthorizationTotal = firstPreAuth.value?.toAnnotatedText(),
            preAuthorizationContent = firstPreAuth.subtitle?.buildAnnotatedStringWithFallback(
                fallbackColor = Color2.GRAY_100
            ),
            preAuthorizationExpanded = cartRecapUiState.preAuthorizationExpanded
        )
    }

    // This uses the same first-entry rule as the pre-authorization block. It keeps the current
    // selmeNixExpanded so that a new recap doesn't collapse an open section.
    val firstSelmeNix = cartRecap.selmeNixAccordion?.list?.firstOrNull()
    if (firstSelmeNix != null) {
        newUiState = newUiState.copy(
            selmeNixTitle = firstSelmeNix.title.buildAnnotatedStringWithFallback(
                fallbackColor = Color2.GRAY_100
            ),
            selmeNixTotal = firstSelmeNix.value?.toAnnotatedText(),
            selmeNixContent = firstSelmeNix.subtitle?.buildAnnotatedStringWithFallback(
                fallbackColor = Color2.GRAY_100
            ),
            selmeNixExpanded = cartRecapUiState.selmeNixExpanded
        )
    }

    // The merged state is stored back in the holder. The next recomposition then copies from it,
    // so any flags the view model changes in between are kept.
    viewModel.uiStateHolder.value = newUiState

    ThemeContent {
        // The details read viewModel.uiState again after the write. The fidelity click is wired to
        // selmeNixExpandClicked.
        CartRecapDetails(
            uiState = viewModel.uiState,
            onFeesClick = viewModel::serviceFeesClicked,
            onPreAuthClick = viewModel::preAuthorizationExpandClicked,
            onFidelityClick = viewModel::selmeNixExpandClicked,
            handleLink = viewModel::handleLink
        )
    }
}

/**
 * This flattens the UI state into separate parameters. The disclaimer is passed on under the name
 * totalDescription.
 */
@Composable
fun CartRecapDetails(
    uiState: CartRecapUIState,
    onFeesClick: () -> Unit,
    onPreAuthClick: () -> Unit,
    onFidelityClick: () -> Unit,
    handleLink: (String, String) -> Unit
) {

    CartItemsSection(
        title = uiState.title,
        details = uiState.details,
        button = uiState.feesButton,
        total = uiState.total,
        preAuthorizationTitle = uiState.preAuthorizationTitle,
        preAuthorizationTotal = uiState.preAuthorizationTotal,
        preAuthorizationContent = uiState.preAuthorizationContent,
        preAuthorizationExpanded = uiState.preAuthorizationExpanded,
        selmeNixTitle = uiState.selmeNixTitle,
        selmeNixTotal = uiState.selmeNixTotal,
        selmeNixContent = uiState.selmeNixContent,
        selmeNixExpanded = uiState.selmeNixExpanded,
        totalDescription = uiState.disclaimer,
        disclaimerBackgroundColor = uiState.disclaimerBackgroundColor,
        banner = uiState.banner,
        onFeesClick = onFeesClick,
        onPreAuthClick = onPreAuthClick,
        onFidelityClick = onFidelityClick,
        handleLink = handleLink
    )
}

/**
 * The fees button becomes RecapContent's link, and tapping the total calls onFeesClick. Everything
 * below the total is built by CartItemsSectionContent in the content slot.
 */
@Composable
fun CartItemsSection(
    title: AnnotatedString?,
    details: List<ItemRow>,
    button: AnnotatedString?,
    total: ItemRow?,
    preAuthorizationTitle: AnnotatedString?,
    preAuthorizationTotal: AnnotatedString?,
    preAuthorizationContent: AnnotatedString?,
    preAuthorizationExpanded: Boolean,
    selmeNixTitle: AnnotatedString?,
    selmeNixTotal: AnnotatedString?,
    selmeNixContent: AnnotatedString?,
    selmeNixExpanded: Boolean,
    totalDescription: AnnotatedString?,
    disclaimerBackgroundColor: Color2?,
    banner: CallToAction?,
    onFeesClick: () -> Unit,
    onPreAuthClick: () -> Unit,
    onFidelityClick: () -> Unit,
    handleLink: (String, String) -> Unit
) {
    RecapContent(
        title = title,
        details = details,
        total = total,
        link = button,
        onTotalClick = onFeesClick,
        content = {
            CartItemsSectionContent(
                preAuthorizationTitle = preAuthorizationTitle,
                preAuthorizationTotal = preAuthorizationTotal,
                preAuthorizationContent = preAuthorizationContent,
                preAuthorizationExpanded = preAuthorizationExpanded,
                onPreAuthClick = onPreAuthClick,
                selmeNixTitle = selmeNixTitle,
                selmeNixTotal = selmeNixTotal,
                selmeNixContent = selmeNixContent,
                selmeNixExpanded = selmeNixExpanded,
                onFidelityClick = onFidelityClick,
                disclaimer = totalDescription,
                disclaimerBackgroundColor = disclaimerBackgroundColor,
                banner = banner,
                handleLink = handleLink
            )
        }
    )
}


/**
 * The header is title, chevron and value. The description only appears when expanded is true, and
 * any annotation clicks in it go to handleLink.
 */
@Composable
fun FeesRow(
    modifier: Modifier = Modifier,
    title: AnnotatedString,
    value: AnnotatedString,
    description: AnnotatedString,
    expanded: Boolean,
    onClick: () -> Unit,
    handleLink: (String, String) -> Unit
) {

    // FeesRow holds no state of its own, so onClick must lead the caller to flip expanded,
    // otherwise the section never opens. The expanded description has no line limit.
    ClickableSection(
        content = {
            Row(
                modifier = modifier,
                verticalAlignment = Alignment.CenterVertically
            ) {
                StyledTextField(
                    text = title,
                    style = TextStyles.Body.regular
                )

                // The chevron sits a small spacing after the title and is tinted GRAY_100 whatever
                // the text colours are.
                ChevronIcon(
                    modifier = Modifier.paddingStart(LocalDimensions.current.elementSpacing.small),
                    expanded = expanded,
                    tint = Color2.GRAY_100
                )
                // With weight(1f) the value takes all the width left in the row, and End alignment
                // pins its text to the right edge.
                StyledTextField(
                    modifier = Modifier.weight(1f),
                    text = value,
                    style = TextStyles.Body.regular.copy(textAlign = TextAlign.End)
                )
            }
        },
        expandedContent = {
            StyledTextField(
                modifier = Modifier.paddingTop(LocalDimensions.current.elementSpacing.small),
                text = description,
                style = TextStyles.Body.regular,
                maxLines = Int.MAX_VALUE,
                onAnnotationClick = handleLink
            )
        },
        onClick = { onClick() },
        expanded = expanded
    )
}

/**
 * Each call sets the composition content to this recap. Because of the strategy, the composition
 * lives as long as the view tree's lifecycle rather than only while the view is attached.
 */
fun ComposeView.bindCartRecap(
    cartRecap: CartRecap,
) {
    // Dispose of the Composition when the view's LifecycleOwner is destroyed
    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    setContent {
        CartRecapContent(
            cartRecap = cartRecap,
        )
    }
}
