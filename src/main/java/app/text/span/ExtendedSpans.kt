package app.text.span

import androidx.compose.ui.text.TextLayoutResult as C_2

class ExtendedSpans(vararg spans: Extension) {

    private val spans = spans.toList()
    var results: Any = emptyList<Nothing>()

    fun prepareDrawInstructions(layoutResult: C_2) {
        // here we precompute effects that are intended to Text()
        if (layoutResult.a.a.d(0, 0, "extended_spans_marker").isEmpty()) {
            throw IllegalStateException(
                "ExtendedSpans#extend(AnnotatedString) wasn't called for this Text()."
            )
        }
        // compute all drawing commands here, in this function
        results = spans.map {
            it.createDrawInstructions(layoutResult)
        }
    }
}
