package app.emptylist

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.dynamictext.buildAnnotatedString
import app.search.StyledTextField
import coil.compose.AsyncImage
import app.ui.theme.AppTypography
import app.ui.theme.ThemeContent
import app.ui.theme.ThemeLocals
import it.rallenex.rallenex.R
import it.rallenex.rallenex.data.model.EmptyProductList

/**
 * Composable function that displays the content of an empty list.
 *
 * @param title The formatted title string to display.
 * @param description The formatted description string to display.
 * @param linkText The optional image URL to display; a local placeholder image is shown when null.
 * @param onLinkClick The callback function to invoke when a link in the description is clicked.
 */
@Composable
fun EmptyProductContent(
    title: AnnotatedString,
    description: AnnotatedString,
    linkText: String? = null,
    onLinkClick: (String, String) -> Unit
) {
    val dimensions = ThemeLocals.dimensionsLocal.current
    // Use a Column to arrange the image, title, and text vertically.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(dimensions.containerSpacing.medium),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Remote image when a URL is given, local placeholder otherwise.
        if (linkText != null) {
            // The width and aspect ratio give a 120dp square. Padding is applied inside it, so the
            // image gets 120dp minus twice elementSpacing on each side.
            AsyncImage(
                model = linkText,
                contentDescription = "",
                modifier = Modifier
                    .width(120.dp)
                    .aspectRatio(1f)
                    .padding(dimensions.elementSpacing.small)
            )
        } else {
            // The placeholder is decorative, so it has no content description.
            Image(
                painter = painterResource(R.drawable.placeholder),
                contentDescription = null,
                modifier = Modifier.padding(dimensions.elementSpacing.small)
            )
        }

        // Title text.
        StyledTextField(
            text = title,
            modifier = Modifier.padding(dimensions.elementSpacing.small),
            maxLines = Int.MAX_VALUE,
            style = AppTypography.Headline.medium.copy(textAlign = TextAlign.Center),
        )

        // Description text.
        StyledTextField(
            text = description,
            modifier = Modifier.padding(dimensions.elementSpacing.small),
            maxLines = Int.MAX_VALUE, // Allow text to wrap to multiple lines.
            style = AppTypography.Body.regular.copy(textAlign = TextAlign.Center),
            onAnnotationClick = onLinkClick // Set the callback for link clicks.
        )
    }
}

@Composable
fun EmptyProductScreen(emptyProductList: EmptyProductList) {
    // Keyed by widgetId, so each widget gets its own view model instance instead of sharing one.
    val viewModel: EmptyListViewModel = hiltViewModel(
        key = emptyProductList.widgetId
    )
    // Reassigned on every recomposition. The fields are read directly below in the same pass, so
    // they need not be observable state.
    viewModel.title = buildAnnotatedString(emptyProductList.title)
    viewModel.description = buildAnnotatedString(emptyProductList.description)
    // Despite its name, linkText carries the image URL. Null selects the local placeholder image.
    viewModel.linkText = emptyProductList.image

    ThemeContent {
        // Keyed on viewModel, so the same callback instance survives recompositions and is rebuilt
        // only for a different view model.
        val onLinkClick = remember(viewModel) {
            OnLinkClickReference(viewModel)
        }
        EmptyProductContent(viewModel.title, viewModel.description, viewModel.linkText, onLinkClick)
    }
}
