/*
 * Renders a cart footer as a row with two stacked text labels on the left and a proceed button on
 * the right. CartFooterContent copies the CartFooter model's label, amount and proceed text into a
 * ViewModel, observes the cart's loading LiveData as Compose state, and passes everything to
 * FooterLayout inside the app theme. FooterLayout holds no state of its own, and its button click
 * is routed back to the ViewModel's proceedClicked.
 */
@file:JvmName("CartFooterKt")

package feature.cartfooter

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.AnnotatedString
import androidx.hilt.navigation.compose.hiltViewModel
import app.buttonui.ButtonSize
import app.buttonui.AppButton
import app.dynamictext.buildAnnotatedString
import app.dynamictext.buildAnnotatedStringWithFallback
import app.search.ConditionalPagerContent
import app.search.StyledTextField
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import app.ui.theme.Color2
import app.theme.ColorDefaults
import app.ui.theme.ThemeContent
import app.ui.theme.LocalDimensions
import it.rallenex.rallenex.data.model.CartFooter

@Composable
fun CartFooterContent(
    cartFooter: CartFooter,
    viewModel: CartFooterViewModel = hiltViewModel(key = cartFooter.widgetId)
) {
    viewModel.apply {
        this.cartFooter = cartFooter
        this.primaryLabel = cartFooter.label.buildAnnotatedString()
        this.secondaryLabel = cartFooter.amount.buildAnnotatedString()

        val labelColor = if (this.isEnabled) Color2.WHITE else Color2.GRAY_80
        this.totalLabel = cartFooter.buttonProceed.buildAnnotatedStringWithFallback(labelColor)

        // Subscribes to the cart's loading LiveData; its value is null until the first emission,
        // and that null is treated as not loading further down.
        val enabledLiveDataState: State<Boolean?> = enabledLiveData.observeAsState()

        // isEnabled is reloaded from the model on every composition, and the proceed label is then
        // rebuilt so its color matches: white when enabled, GRAY_80 when disabled.
        this.isEnabled = cartFooter.enabled
        val labelColorForCart = if (this.isEnabled) Color2.WHITE else Color2.GRAY_80
        this.totalLabel = this.cartFooter.buttonProceed.buildAnnotatedStringWithFallback(labelColorForCart)

        ThemeContent {
            // The label arguments are the ViewModel's fields as they stand after the assignments
            // above, so FooterLayout always gets the freshly built strings.
            FooterLayout(
                primaryLabel = primaryLabel,
                secondaryLabel = secondaryLabel,
                totalLabel = totalLabel,
                isEnabled = isEnabled,
                isLoading = enabledLiveDataState.value ?: false,
                onButtonClick = ::proceedClicked
            )
        }
    }
}

@Composable
fun FooterLayout(
    primaryLabel: AnnotatedString,
    secondaryLabel: AnnotatedString,
    totalLabel: AnnotatedString,
    isEnabled: Boolean,
    isLoading: Boolean,
    onButtonClick: () -> Unit
) {
    val localDimensions = LocalDimensions.current
    // The background comes before the padding in the chain, so the padded margin is also filled
    // with the background color.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        modifier = Modifier
            .background(ColorDefaults.background, RectangleShape)
            .paddingHorizontal(localDimensions.containerSpacing.horizontal)
            .paddingVertical(localDimensions.containerSpacing.vertical)
    ) {
        // With weights 1f and 2f, the text column takes one third of the row width and the button
        // takes two thirds.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.weight(1f)
        ) {
            StyledTextField(
                text = primaryLabel,
                style = TextStyle(color = TextColors.Label.main)
            )
            StyledTextField(
                text = secondaryLabel,
                style = TextStyle(color = TextColors.Amount.main)
            )
        }

        // The button is disabled when the footer is disabled and also while the cart is loading,
        // which blocks repeated clicks during an update. While loading, a progress spinner
        // replaces the label.
        AppButton(
            onClick = onButtonClick,
            modifier = Modifier.weight(2f),
            size = ButtonSize.SMALL,
            enabled = isEnabled && !isLoading,
            content = {
                ConditionalPagerContent(
                    loading = isLoading,
                    loadingLambda = {
                        CircularProgressIndicator()
                    },
                    content = {
                        TextComposable(text = totalLabel)
                    }
                )
            }
        )
    }
}

// The theme's sizes are Dp; these pad one axis by such a size.
private fun Modifier.paddingHorizontal(size: Dp) = padding(horizontal = size)

private fun Modifier.paddingVertical(size: Dp) = padding(vertical = size)
