/*
 * Holds the immutable display state of a button: style variant, shape, size, optional text and
 * left and right icons, layout flags, optional colour overrides, and store and product ids.
 * Changes are made by writing a modified copy into the view model.
 */
package app.button

import app.buttonui.VariantStyle as BaseButtonVariant
import app.buttonui.ButtonShape
import app.buttonui.ButtonSize
import app.buttonui.ButtonVariant
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import it.rallenex.rallenex.data.model.DynamicIcon

/**
 * By default this is a primary, normal-sized, full-width, padded button with no text or icons.
 */
data class ButtonUIState(
    val variant: BaseButtonVariant = ButtonVariant.PRIMARY,
    val shape: ButtonShape = ButtonShape.NORMAL,
    val size: ButtonSize = ButtonSize.NORMAL,
    val text: AnnotatedString? = null,
    val icon: DynamicIcon? = null,
    val iconRight: DynamicIcon? = null,
    val fillMaxWidth: Boolean = true,
    val hasPadding: Boolean = true,
    val backgroundColors: Pair<Color, Color>? = null,
    val contentColors: Pair<Color, Color>? = null,
    val primaryBackgroundColor: Color? = null,
    val secondaryBackgroundColor: Color? = null,
    val storeId: String? = null,
    val productId: String? = null,
)
