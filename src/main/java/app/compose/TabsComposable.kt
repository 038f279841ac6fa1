/*
 * Draws one tab label. The tab counts as selected when its position equals the selected index; it
 * is then black and semibold, otherwise gray and regular.
 */
package app.compose

import androidx.compose.runtime.Composable
import app.dynamictext.buildAnnotatedString
import app.search.StyledTextField
import app.ui.theme.Color2
import app.ui.theme.TypographyStyle
import it.rallenex.rallenex.data.model.DynamicStringComponent

class TabsComposable(
    private val tab: TabItem2,
    private val selectedIndex: Int,
    private val index: Int
) {

    @Composable
    operator fun invoke() {
        // Selection comes from the two indices, not from `tab.isSelected`.
        val isSelectedTab: Boolean = selectedIndex == index
        val textColor: Color2 = if (isSelectedTab) Color2.BLACK_100 else Color2.GRAY_40
        val labelWithColor: List<DynamicStringComponent> =
            tab.label.map { it.copy(colorName = textColor) }

        val typography: TypographyStyle =
            if (isSelectedTab) TypographyStyle.BODY_SMALL_SEMIBOLD else TypographyStyle.BODY_SMALL_REGULAR

        // Color and style are set on every label component, so mixed styles in the source label
        // are overridden.
        val finalLabel: List<DynamicStringComponent> =
            labelWithColor.map { c -> c.copy(typographyStyle = typography) }


        StyledTextField(text = buildAnnotatedString(finalLabel))
    }
}
