/*
 * Holds the display values for one row and builds them from an ItemRow model. The texts become
 * styled strings, and a missing icon falls back to DynamicIconFactory.default. The background
 * color is parsed, with AppColors.background used when parsing gives no color.
 */
package ui.compose

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import app.ui.colors.ColorConverter
import app.ui.icons.DynamicIconFactory
import app.dynamictext.buildAnnotatedStringWithFallback
import it.rallenex.rallenex.data.model.DynamicIcon
import it.rallenex.rallenex.data.model.ItemRow
import app.ui.colors.AppColors
import app.ui.theme.Color2 as ColorToken

data class ItemRowUIState(
    val leftText: AnnotatedString? = null,
    val rightText: AnnotatedString? = null,
    val leftIcon: DynamicIcon = DynamicIconFactory.default,
    val rightIcon: DynamicIcon = DynamicIconFactory.default,
    val backgroundColor: Color = Color.Transparent,
) {
    fun fromItemRow(itemRow: ItemRow): ItemRowUIState {
        // copy sets every field, so the result depends only on itemRow and not on the receiver's
        // values.
        return copy(
            leftText = itemRow.leftText?.let {
                buildAnnotatedStringWithFallback(
                    it,
                    itemRow.color ?: ColorToken.BLACK_100,
                )
            },
            rightText = itemRow.rightText?.let {
                buildAnnotatedStringWithFallback(
                    it,
                    itemRow.color ?: ColorToken.BLACK_100,
                )
            },
            leftIcon = itemRow.icon ?: DynamicIconFactory.default,
            rightIcon = itemRow.iconRight ?: DynamicIconFactory.default,
            backgroundColor = ColorConverter.parse(itemRow.backgroundColor, AppColors.background),
        )
    }

    companion object {
        /**
         * The empty row (no texts, default icons, transparent background), for Java callers: the
         * Color parameter keeps Kotlin from giving Java a no-argument constructor.
         */
        @JvmStatic
        fun empty(): ItemRowUIState = ItemRowUIState()
    }
}
