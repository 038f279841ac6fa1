package app.feature.widget

import app.architecture.BaseViewState
import s0.z_2

class TitleUiState(
    val title: T0.b_2?,
    val subtitle: T0.b_2?,
    val backgroundColor: Long
) : BaseViewState() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TitleUiState) return false

        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        // Colour equality goes through z_2.c rather than a raw Long comparison.
        if (!z_2.c(backgroundColor, other.backgroundColor)) return false

        return true
    }

    override fun hashCode(): Int {
        // A null title or subtitle contributes 0 to the hash.
        var result = title?.hashCode() ?: 0
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + backgroundColor.hashCode()
        return result
    }

    override fun toString(): String {
        // Output reads "TitleUIState", with capital UI, so log searches must use that spelling.
        return "TitleUIState(" +
                "title=$title, " +
                "subtitle=$subtitle, " +
                "backgroundColor=${z_2.i(backgroundColor)})"
    }
}
