/*
 * Holds a colored header's background color, icon and title as Compose state, so composables that
 * read them recompose when a header is applied; only applyHeader can change them.
 */
package it.rallenex.rallenex.feature.widget.coloroedheader

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import com.everli.designsystem.core.constants.DesignColor
import it.rallenex.design.DesignIcon
import it.rallenex.rallenex.data.model.ColoredHeader

class ColoredHeaderViewModel : ViewModel() {

    /**
     * White until a header is applied, while the icon and title start as null.
     */
    var backgroundColor by mutableStateOf(DesignColor.WHITE)
        private set

    var headerStyle by mutableStateOf<DesignIcon?>(null)
        private set

    var title by mutableStateOf<String?>(null)
        private set

    fun applyHeader(coloredHeader: ColoredHeader) {

        backgroundColor = coloredHeader.backgroundColor
        headerStyle = coloredHeader.icon
        title = coloredHeader.title
    }
}
