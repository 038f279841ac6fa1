/*
 * Holds a menu header's fields as separate Compose states, so each can change and recompose its
 * readers on its own. The MenuHeader object itself sits in a plain field that Compose does not
 * observe.
 */
package it.rallenex.rallenex.feature.widget.menuheader

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import defaults.Defaults
import it.rallenex.rallenex.data.model.MenuHeader
import app.navigation2.NavigationHandler

class MenuHeaderViewModel(
    private val navigationHandler: NavigationHandler
) : ViewModel() {

    var menuHeader: MenuHeader? = null
    /**
     * Starts as SECTION, while the other nullable states below start as null.
     */
    var headerType by mutableStateOf<MenuHeader.Type>(MenuHeader.Type.SECTION)
    var headerIcon by mutableStateOf(Defaults.Empty)
    var headerTitle by mutableStateOf<String?>(null)
    var headerSubtitle by mutableStateOf<String?>(null)
    var isExpanded by mutableStateOf<Boolean?>(null)
    var itemCount by mutableStateOf<Int?>(null)
    var isSelected by mutableStateOf<Boolean?>(null)
}
