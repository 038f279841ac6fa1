/*
 * Checks both halves of the widget diff. areItemsTheSame matches widgets by widgetId alone, while
 * areContentsTheSame for dividers looks only at how they are drawn. The divider helper fixes every
 * field except the ones each case varies.
 */
package app.ui.composables

import app.ui.theme.Color2
import it.rallenex.rallenex.data.model.Divider
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class WidgetDiffCallbackTest {

    private fun divider(id: String, type: String = "divider", color: String? = "#000000") =
        Divider(widgetId = id, widgetType = type, style = Divider.Style.LINE, color = color, colorName = Color2.GRAY_10)

    @Test
    fun sameWidgetIdIsTheSameItemWhateverItsContent() {
        // Id "a" drawn black and id "a" drawn white are still one item, while ids "a" and "b" are
        // two.
        assertTrue(WidgetDiffCallback.areItemsTheSame(divider("a", color = "#000000"), divider("a", color = "#FFFFFF")))
        assertFalse(WidgetDiffCallback.areItemsTheSame(divider("a"), divider("b")))
    }

    @Test
    fun dividersCompareOnlyTheirLook() {
        // A divider whose id or type changed but that looks the same needs no rebind.
        assertTrue(WidgetDiffCallback.areContentsTheSame(divider("a", type = "divider"), divider("b", type = "separator")))
        assertFalse(WidgetDiffCallback.areContentsTheSame(divider("a", color = "#000000"), divider("a", color = "#FFFFFF")))
    }
}
