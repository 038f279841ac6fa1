/*
 * Builds a claim sheet for an order item: ClaimScreen gets a view model through Hilt, reads its
 * state inside a SheetContainer and hands the values, plus method references to the view model, to
 * ClaimContent. ClaimContent holds no state of its own. It draws a top bar from the header, an
 * optional quantity section, a notes field and a submit button, and it reports user actions only
 * through its callbacks. An error event of type ErrorResponseFailure is applied with applyBarTitle
 * before the content is drawn.
 */
@file:JvmName("ClaimScreenKt")

package app.claim

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import it.rallenex.rallenex.data.model.AddToCart
import it.rallenex.rallenex.data.model.claim.ClaimHeader
import app.architecture.ErrorResponseEvent
import app.dynamictext.applyBarTitle
import app.dynamictext.buildAnnotatedString
import app.ui.compose.SheetContainer
import app.search.StyledTextField
import app.search.spacerHeightG
import app.search.spacerWidthF
import app.ui.padding.paddingStart
import androidx.compose.foundation.layout.navigationBarsPadding
import app.ui.theme.ThemeLocals
import app.search.ConditionalPagerContent
import app.ui.theme.Palette
import app.buttonui.AppButton
import app.checkout.ui.claimIssuesTopBar
import addtocart.AddToCart as AddToCartComponent
import app.theme.ColorDefaults

@Composable
fun ClaimScreen(
    navController: NavHostController,
) {
    // hiltViewModel ties the view model to the current ViewModelStoreOwner, which is the back
    // stack entry when shown inside a NavHost, so its state survives recomposition of this sheet.
    val viewModel: OrderClaimNotesModalViewModel = hiltViewModel()

    SheetContainer(navController = navController) {
        // Shows the failure of the last request, if there is one
        val event = viewModel.consumeEvent(viewModel.state.events)
        // Only ErrorResponseFailure events reach applyBarTitle, and any other event value is
        // ignored here.
        if (event is ErrorResponseEvent.ErrorResponseFailure) {
            event.applyBarTitle()
        }

        // Every argument below comes from this one read of state, so the content shows a single
        // state value per composition.
        val state = viewModel.state
        ClaimContent(
            loading = state.loading,
            header = state.header,
            quantityTitle = state.quantityTitle,
            quantitySubtitle = state.quantitySubtitle,
            addToCart = state.addToCart,
            notesTitle = state.notesTitle,
            notes = state.notes,
            placeholder = state.placeholder,
            submitButton = state.submitButton,
            onBack = viewModel::onBackClicked,
            onAddToCartChanged = viewModel::onAddToCartChanged,
            onNotesChanged = viewModel::onNotesChanged,
            onSubmit = viewModel::onSubmitClicked,
        )
    }
}

/**
 * Every display value may be null and is passed on as it is. With only the display values given,
 * the callbacks do nothing, and onAddToCartChanged stays null and goes unchanged to the quantity
 * control.
 */
@Composable
fun ClaimContent(
    loading: Boolean = false,
    header: ClaimHeader?,
    quantityTitle: AnnotatedString?,
    quantitySubtitle: AnnotatedString?,
    addToCart: AddToCart?,
    notesTitle: AnnotatedString?,
    notes: String = "",
    placeholder: String?,
    submitButton: AnnotatedString?,
    onBack: () -> Unit = {},
    onAddToCartChanged: ((Double) -> Unit)? = null,
    onNotesChanged: (String) -> Unit = {},
    onSubmit: () -> Unit = {}
) {

    ConditionalPagerContent(
        loading = loading,
        loadingLambda = ClaimComposables.claimContent) {
        Column(
            modifier = Modifier.navigationBarsPadding().fillMaxWidth(fraction = 1f),
            horizontalAlignment = Alignment.Start ) {
            // With a null header, both the thumbnail URL and the title reach the top bar as null.
            claimIssuesTopBar(
                imageUrl = header?.urlThumbnail,
                title = header?.title?.buildAnnotatedString(),
                onBackClicked = onBack)
            spacerWidthF()

            // The quantity titles, the quantity control, the divider and the trailing spacer
            // appear only when addToCart is non-null. quantityTitle and quantitySubtitle are not
            // drawn without it, even if they are set.
            addToCart?.let {
                Column(
                    modifier = Modifier.paddingStart(start = ThemeLocals.dimensionsLocal.current.elementSpacing.large)
                ) {
                    StyledTextField(text = quantityTitle, style = TextStyle(color = ColorDefaults.primary))
                    spacerHeightG()
                    StyledTextField(text = quantitySubtitle, style = TextStyle(color = ColorDefaults.textSecondary))
                    spacerWidthF()
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center
                    ) {
                        // The control is fixed at 150 dp wide and centred by the enclosing Row. It
                        // is always enabled here.
                        AddToCartComponent(
                            addToCart = it,
                            modifier = Modifier.width(150.dp),
                            enabled = true,
                            onChange = onAddToCartChanged
                        )
                    }
                    spacerWidthF()
                }
                Divider(color = ColorDefaults.divider)
                spacerWidthF()
            }

            Column(
                modifier = Modifier.paddingStart(start = ThemeLocals.dimensionsLocal.current.elementSpacing.large)
            ) {
                StyledTextField(text = notesTitle, style = TextStyle(color = ColorDefaults.text))
                spacerHeightG()
                Column(modifier = Modifier) {
                    // The field is controlled: it shows the notes passed in and sends each edit to
                    // onNotesChanged, so typed text appears only once the caller feeds back the
                    // updated notes. The 0 to 255 length limits are handed to ClaimNotesField.
                    ClaimNotesField(
                        text = notes,
                        maxLength = 255,
                        minLength = 0,
                        onTextChange = onNotesChanged,
                        placeholder = placeholder)
                    spacerWidthF()
                    // No enabled flag is passed, so the button's enabled state here does not
                    // depend on the notes or on loading.
                    AppButton(
                        onClick = onSubmit,
                        modifier = Modifier.fillMaxWidth(),
                        text = submitButton)
                    spacerWidthF()
                }
            }
        }
    }
}
