package it.rallenex.rallenex.feature.product

import app.dynamictext.toPlainString
import androidx.arch.core.util.Function
import it.rallenex.rallenex.data.model.Header

/**
 * Maps the header to its title, or `null` when there is no header.
 */
class HeaderTitleMapper : Function<Header?, String?> {

    /**
     * A null header maps to a null title.
     */
    override fun apply(header: Header?): String? {
        return header?.title?.toPlainString()
    }
}
