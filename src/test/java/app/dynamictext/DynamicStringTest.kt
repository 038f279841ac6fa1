/*
 * Tests buildAnnotatedString and toDynamicStrings. buildAnnotatedString turns server text
 * components into an AnnotatedString, with spans for colour, weight, slant and lines, and a string
 * annotation for a rounded background. toDynamicStrings reads Moshi's untyped list of maps into
 * components.
 */
package app.dynamictext

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import app.model.CornerShape
import app.model.FontStyle
import app.ui.theme.Color2
import it.rallenex.rallenex.data.model.DynamicBackground
import it.rallenex.rallenex.data.model.DynamicStringComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class DynamicStringTest {

    @Test
    fun roundedBackgroundIsPaddedAndTaggedForThePainter() {
        val text = listOf(
            DynamicStringComponent("Save"),
            DynamicStringComponent("20%", background = DynamicBackground(Color2.GREEN_100, CornerShape.ROUNDED)),
        ).buildAnnotatedString()

        // "Save" is followed by " 20% ", because the background component is padded with a space
        // on each side, making 4 + 5 = 9 characters in all.
        assertEquals("Save 20% ", text.text)
        // single fails unless the background's annotation is the only one.
        val tag = text.getStringAnnotations(0, text.length).single()
        // The tag is the corner shape's name and the item is the colour's name, which the painter
        // reads.
        assertEquals("ROUNDED", tag.tag)
        assertEquals("green-100", tag.item)
        // Start 4 and end 9 cover the padding too.
        assertEquals(4, tag.start)
        assertEquals(9, tag.end)
    }

    @Test
    fun hexColorWinsOverColorNameWhichWinsOverFallback() {
        // a has both a hex colour and a colour name, b has only a name, and c has neither.
        val text = listOf(
            DynamicStringComponent("a", color = "#FF0000", colorName = Color2.GREEN_100),
            DynamicStringComponent("b", colorName = Color2.GREEN_100),
            DynamicStringComponent("c"),
        ).buildAnnotatedString(fallbackColor = Color.Blue)

        // Takes the first span starting at index that sets a colour.
        fun colorAt(index: Int) = text.spanStyles.first { it.start == index && it.item.color != Color.Unspecified }.item.color
        assertEquals(Color.Red, colorAt(0))
        assertEquals(Color2.GREEN_100.toColor(), colorAt(1))
        assertEquals(Color.Blue, colorAt(2))
    }

    @Test
    fun attributesGiveWeightSlantAndLinesAndNoAttributesLeaveThemToTheTextStyle() {
        val text = listOf(
            DynamicStringComponent("a", attributes = listOf(FontStyle.BOLD, FontStyle.UNDERLINED)),
            DynamicStringComponent("b", attributes = listOf(FontStyle.ITALIC, FontStyle.STRIKETHROUGH)),
            DynamicStringComponent("c"),
        ).buildAnnotatedString()

        // The style drawn at [index]: the spans over it, later ones on top.
        fun styleAt(index: Int) = text.spanStyles.filter { index in it.start until it.end }.fold(SpanStyle()) { s, r -> s.merge(r.item) }
        assertEquals(FontWeight.Bold, styleAt(0).fontWeight)
        assertEquals(TextDecoration.Underline, styleAt(0).textDecoration)
        // b has attributes without BOLD and gets Normal weight, while c has no attributes and gets
        // no weight or decoration at all.
        assertEquals(FontWeight.Normal, styleAt(1).fontWeight)
        assertEquals(androidx.compose.ui.text.font.FontStyle.Italic, styleAt(1).fontStyle)
        assertEquals(TextDecoration.LineThrough, styleAt(1).textDecoration)
        assertNull(styleAt(2).fontWeight)
        assertNull(styleAt(2).textDecoration)
    }

    @Test
    fun underlineStaysAfterAnotherAttributeAndCombinesWithStrikethrough() {
        // In a, BOLD after UNDERLINED must not drop the underline; b's two lines combine into one
        // decoration.
        val text = listOf(
            DynamicStringComponent("a", attributes = listOf(FontStyle.UNDERLINED, FontStyle.BOLD)),
            DynamicStringComponent("b", attributes = listOf(FontStyle.UNDERLINED, FontStyle.STRIKETHROUGH)),
        ).buildAnnotatedString()

        fun decorationAt(index: Int) = text.spanStyles.filter { index in it.start until it.end }
            .fold(SpanStyle()) { s, r -> s.merge(r.item) }.textDecoration
        assertEquals(TextDecoration.Underline, decorationAt(0))
        assertEquals(TextDecoration.combine(listOf(TextDecoration.Underline, TextDecoration.LineThrough)), decorationAt(1))
    }

    @Test
    fun rawServerTextBecomesComponentsAndAnEntryWithoutValueDropsItAll() {
        // As Moshi reads an untyped "dynamic_error" (the add-to-cart error with a link).
        val raw = listOf(
            mapOf("value" to "Massimo 3 pezzi. "),
            mapOf("value" to "Dettagli", "link" to "/limits", "attributes" to listOf("bold", "blink")),
        )
        // "bold" maps to BOLD, and the unknown "blink" maps to UNKNOWN instead of failing.
        val components = raw.toDynamicStrings()!!
        assertEquals(listOf("Massimo 3 pezzi. ", "Dettagli"), components.map { it.value })
        assertEquals("/limits", components[1].link)
        assertEquals(listOf(FontStyle.BOLD, FontStyle.UNKNOWN), components[1].attributes)

        // Then the screen falls back to the plain error text.
        assertNull((raw + mapOf("link" to "/x")).toDynamicStrings())
        // A receiver that is not a list also gives null.
        assertNull("not a list".toDynamicStrings())
    }
}
