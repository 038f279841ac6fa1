/*
 * Renders a manual product price screen with Jetpack Compose. ManualProductPriceScreen gets its
 * view model from Hilt and reads the view model's state. Inside the app scaffold, it lays out the
 * title, the message and one row for each content entry. ManualProductPriceSection draws each row,
 * putting a fixed disclaimer string in front of the entry text. The screen writes nothing back to
 * the view model.
 */
package manual.productprice

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.dynamictext.toAnnotatedText
import app.product.compose.HorizontalSpacer
import app.search.StyledTextField
import app.product.compose.VerticalSpacer
import app.ui.padding.listItemPadding
import app.ui.scaffold.ScreenScaffold
import app.ui.theme.currentDimensions
import app.ui.theme.LocalDimensions as dimensionsLocal
import app.ui.theme.AppTypography
import androidx.compose.ui.text.AnnotatedString
import it.rallenex.rallenex.R

@Composable
public fun ManualProductPriceSection(content: AnnotatedString) {
  // Row with a leading resource text followed by the item text.
  Row(modifier = Modifier.listItemPadding(dimensionsLocal.current.spacing.elementSpacing)) {
    // The disclaimer has no weight, so it is measured first at its natural width. Its maxLines of
    // Int.MAX_VALUE lets long text wrap without truncation.
    StyledTextField(
      text = stringResource(R.string.manual_product_price_disclaimer).toAnnotatedText(),
      maxLines = Int.MAX_VALUE,
      style = AppTypography.Styles.body,
    )

    HorizontalSpacer()

    // weight(1F) gives the entry text only the width the disclaimer and spacer leave in the row.
    StyledTextField(
      modifier = Modifier.weight(1F),
      text = content,
      maxLines = Int.MAX_VALUE,
      style = AppTypography.Styles.body,
    )
  }
}

@Composable
public fun ManualProductPriceScreen(
  navController: NavController,
) {
  // hiltViewModel() returns the instance scoped to the current owner, so recompositions keep
  // reading the same state object.
  val viewModel: ManualProductPriceViewModel = hiltViewModel()

  ScreenScaffold(
    navController = navController,
    content = {
      Column(modifier = Modifier.padding(currentDimensions().padding.screenPadding)) {
        // Title section.
        StyledTextField(
          text = viewModel.state.title,
          maxLines = Int.MAX_VALUE,
          style = AppTypography.Styles.heading,
        )

        VerticalSpacer()

        // Message section.
        StyledTextField(
          text = viewModel.state.message,
          maxLines = Int.MAX_VALUE,
          style = AppTypography.Styles.body,
        )

        // An empty list would draw nothing even without this check. Otherwise each entry gets its
        // own section, in list order.
        if (viewModel.state.content.isNotEmpty()) {
          // Product price content.
          viewModel.state.content.forEach { content ->
            ManualProductPriceSection(content = content)
          }
        }
      }
    },
  )
}
