/*
 * Checks how toButtonUIState maps a server Button to its UI state: the variant and shape from the
 * style, the text from the label components, the background from primaryColor, and the label's
 * colour from the style when the label has none of its own.
 */
package app.button

import app.buttonui.ButtonShape
import app.buttonui.ButtonVariant
import app.ui.theme.Color2
import it.rallenex.rallenex.data.model.Button
import it.rallenex.rallenex.data.model.DynamicStringComponent
import androidx.compose.ui.graphics.isSpecified
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProductButtonStateTest {

    /**
     * Only style and primary colour vary; everything else stays null.
     */
    private fun button(style: Button.ButtonStyle, primary: Color2? = null) = Button(
        widgetId = "b", widgetType = "button", style = style,
        button = listOf(DynamicStringComponent("Add to cart", null, null, null, null, null, null)),
        link = null, modal = null, modalWithContent = null, action = null, icon = null, iconRight = null,
        tracking = null, resourceType = null, resource = null, anchor = null,
        primaryColor = primary, secondaryColor = null,
    )

    @Test
    fun serverStyleGivesTheButtonItsLookAndText() {
        val state = button(Button.ButtonStyle.RED_100_OUTLINE).toButtonUIState()
        assertEquals(ButtonVariant.RED_100_OUTLINE, state.variant)
        assertEquals(ButtonShape.NORMAL, state.shape)
        assertEquals("Add to cart", state.text?.text)
        // With no primaryColor there is no background override.
        assertNull(state.primaryBackgroundColor)
    }

    @Test
    fun roundedWrapIsAPrimaryRoundedButtonAndGreenStylesAreTheBrandLooks() {
        // The server's primary colour becomes the background, converted with toColor.
        val rounded = button(Button.ButtonStyle.ROUNDED_WRAP, primary = Color2.WHITE).toButtonUIState()
        assertEquals(ButtonVariant.PRIMARY, rounded.variant)
        assertEquals(ButtonShape.ROUNDED, rounded.shape)
        assertEquals(Color2.WHITE.toColor(), rounded.primaryBackgroundColor)

        // The green styles map to the plain OUTLINE and TEXT variants.
        assertEquals(ButtonVariant.OUTLINE, button(Button.ButtonStyle.GREEN_100_OUTLINE).toButtonUIState().variant)
        assertEquals(ButtonVariant.TEXT, button(Button.ButtonStyle.TEXT_GREEN_100).toButtonUIState().variant)
    }

    @Test
    fun aLabelWithoutItsOwnColourTakesTheButtonsContentColour() {
        // White on the filled primary button (it was black), red on a red outline.
        fun labelColour(style: Button.ButtonStyle) =
            button(style).toButtonUIState().text!!.spanStyles.map { it.item.color }.first { it.isSpecified }
        // labelColour takes the first span colour that is specified, skipping unspecified ones, so
        // each label must carry at least one coloured span.
        assertEquals(Color2.WHITE.toColor(), labelColour(Button.ButtonStyle.PRIMARY))
        assertEquals(Color2.RED_100.toColor(), labelColour(Button.ButtonStyle.RED_100_OUTLINE))
    }
}
