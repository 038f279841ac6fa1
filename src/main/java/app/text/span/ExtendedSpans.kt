package app.text.span

import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.TextLayoutResult

class ExtendedSpans(vararg spans: Extension) {

    private val spans = spans.toList()
    var results: List<DrawInstructions> = emptyList()

    /** The extensions, in the order they decorate and draw. */
    val painters: List<Extension> get() = spans

    fun prepareDrawInstructions(layoutResult: TextLayoutResult) {
        // here we precompute effects that are intended to Text()
        if (layoutResult.layoutInput.text.getStringAnnotations("extended_spans_marker", 0, 0).isEmpty()) {
            throw IllegalStateException(
                "ExtendedSpans#extend(AnnotatedString) wasn't called for this Text()."
            )
        }
        // compute all drawing commands here, in this function
        results = spans.map {
            it.createDrawInstructions(layoutResult)
        }
    }

    /** Same as [prepareDrawInstructions], in the shape of Text's onTextLayout callback. */
    fun onTextLayout(layoutResult: TextLayoutResult) = prepareDrawInstructions(layoutResult)

    /** Draws what the extensions worked out for the last layout. */
    fun draw(drawScope: DrawScope) {
        results.forEach { it.draw(drawScope) }
    }
}
