/*
 * Renders the store-availability sheet. AvailabilityHost gets the view model from Hilt and shows
 * availabilityComposableLambda while state.loading is true. After loading it picks the full
 * availability screen or a centred text message, based on state.content. The full screen stacks
 * the store name and title, then the calendar driven by the view model's calendar state, then an
 * optional footer. All of these read the one model, so a state change recomposes whichever branch
 * is shown.
 */
package app.availability

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.search.ConditionalPagerContent
import app.search.StyledTextField as SpannedTextField
import androidx.compose.foundation.layout.Box
import ui.divider.DividerLine
import app.ui.padding.paddingBottom
import app.ui.padding.paddingHorizontal
import app.ui.padding.paddingTop
import app.ui.padding.paddingVertical
import app.theme.ColorDefaults
import app.ui.theme.AppTypography
import app.ui.theme.LocalDimensions
import app.availability.AvailabilityComposables.availabilityComposableLambda
import androidx.compose.ui.text.AnnotatedString

@Composable
fun AvailabilityModalScreen(viewModel: AvailabilityViewModel) {
    // The outer Column scrolls the whole sheet, so a tall calendar does not push the footer out of
    // reach.
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState())
    ) {
        // The state is read once here and shared by the header and footer below.
        val uiState = viewModel.state
        Column(
            modifier = Modifier.padding(
                top = LocalDimensions.current.containerSpacing.medium,
                start = LocalDimensions.current.containerSpacing.medium,
                end = LocalDimensions.current.containerSpacing.medium,
                bottom = LocalDimensions.current.containerSpacing.small
            )
        ) {
            SpannedTextField(Modifier.fillMaxWidth(), uiState.storeName, Int.MAX_VALUE, style = AppTypography.Title.regular)
            SpannedTextField(Modifier.fillMaxWidth(), uiState.title, Int.MAX_VALUE, style = AppTypography.Body.regular)
        }
        // Day taps go to the view model as a method reference, and the other arguments are left
        // null or false for this screen.
        AvailabilityContent(viewModel.calendar.state, null, false, viewModel::onDaySelected, null)
        // The divider and footer are only composed when a footer message exists, so no stray
        // divider shows without text.
        uiState.footerMessage?.let { message ->
            Column(
                modifier = Modifier
                    .paddingHorizontal(LocalDimensions.current.containerSpacing.medium)
                    .paddingVertical(LocalDimensions.current.containerSpacing.medium)
            ) {
                DividerLine(color = ColorDefaults.divider)
                SpannedTextField(Modifier.fillMaxWidth().paddingBottom(LocalDimensions.current.elementSpacing.extraSmall), message, Int.MAX_VALUE, style = AppTypography.Body.regular)
            }
        }
    }
}

@Composable
fun AvailabilityHost(navController: NavController){
    val model: AvailabilityViewModel = hiltViewModel()
    // The destination itself is the bottom sheet (the store-availability route), so the content
    // goes straight into it: the loading indicator while loading, then the store's availability or
    // the text that replaces it.
    Box {
        // The content and the loading flag both read the same model instance.
        ConditionalPagerContent(loading = model.state.loading, loadingLambda = availabilityComposableLambda, content = {
            when (val content = model.state.content) {
                // AvailableContent is an object and matches by equality, while TextContent needs
                // an is check so that content.text can be smart-cast.
                AvailabilityModalUIState.Content.AvailableContent -> AvailabilityModalScreen(model)
                is AvailabilityModalUIState.Content.TextContent -> ModalTitle(content.text)
            }
        })

    }
}

/**
 * Shows the whole body for the TextContent case as a centred heading with extra top spacing.
 */
@Composable
fun ModalTitle(title: AnnotatedString) {
    SpannedTextField(
        modifier = Modifier.fillMaxWidth()
            .paddingTop(LocalDimensions.current.elementSpacing.extraLarge)
            .paddingHorizontal(LocalDimensions.current.elementSpacing.large),
        text = title,
        style = AppTypography.Heading.regular.copy(textAlign = TextAlign.Center)
    )
}
