/*
 * Derives view values from AddToCartUIState. formatQuantityLabel rounds the quantity to decimals,
 * multiplies it by displayMultiplier and rounds to displayDecimals. It then writes whole units, an
 * optional zero-padded fraction and the symbol, and styles the text with a black fallback color.
 */
package addtocart

import app.dynamictext.buildAnnotatedStringWithFallback
import app.dynamictext.toStringComponents
import it.rallenex.rallenex.data.model.AddToCart
import it.rallenex.rallenex.data.model.AddToCartLabels
import kotlin.math.pow
import kotlin.math.roundToInt
import java.math.BigDecimal
import java.math.RoundingMode
import app.ui.theme.Color2
import androidx.compose.ui.text.AnnotatedString


internal val AddToCartUIState.isCompact: Boolean
    get() = style == AddToCart.DisplayStyle.COMPACT

internal val defaultLabels = AddToCartLabels(emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList())

/** value rounded half-up to the given number of decimal places (none below zero). */
private fun scaled(decimals: Int, value: Double): Double =
    BigDecimal.valueOf(value).setScale(decimals.coerceAtLeast(0), RoundingMode.HALF_UP).toDouble()

internal fun AddToCartUIState.formatQuantityLabel(quantity: Double): AnnotatedString {
    // Two half-up roundings: with decimals 3, multiplier 1 and displayDecimals 2, the quantity
    // 1.2345 becomes 1.235 and then 1.24.
    val scaledQuantity = scaled(decimals, quantity)
        .let { it * displayMultiplier }
        .let { scaled(displayDecimals, it) }

    val units = scaledQuantity.toInt()
    return buildString {
        append(units)
        // Without a positive displayDecimals and a non-empty separator, the fraction is dropped
        // rather than rounded.
        if (displayDecimals > 0 && decimalSeparator?.isNotEmpty() == true) {
            // For 1.05 at two places this gives 5, which is written as 05.
            val decimals = ((scaledQuantity - units) * (10.0.pow(displayDecimals)))
                .roundToInt()
            append(decimalSeparator)
            // Keep leading zeros of the fractional part
            append(decimals.toString().padStart(displayDecimals, '0'))
        }
        // The symbol follows the number directly, with no space.
        symbol?.let { append(it) }
    }.toStringComponents(null).buildAnnotatedStringWithFallback(Color2.BLACK_100)
}
