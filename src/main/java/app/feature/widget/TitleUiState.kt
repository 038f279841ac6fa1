/*
 * Immutable view state for the title widget holding optional title and subtitle text plus a
 * background colour, with equality and hashing over all three fields.
 */
package app.feature.widget

import app.architecture.BaseViewState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString

class TitleUiState(
    val title: AnnotatedString?,
    val subtitle: AnnotatedString?,
    val backgroundColor: Color
) : BaseViewState() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TitleUiState) return false

        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        // Colour equality compares the packed colour values.
        if (backgroundColor != other.backgroundColor) return false

        return true
    }

    override fun hashCode(): Int {
        // A null title or subtitle hashes as 0, and the fields are combined with multiplier 31, so
        // states that equals treats as equal hash alike.
        var result = title?.hashCode() ?: 0
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + backgroundColor.hashCode()
        return result
    }

    override fun toString(): String {
        return "TitleUIState(" +
                "title=$title, " +
                "subtitle=$subtitle, " +
                "backgroundColor=$backgroundColor)"
    }
}
