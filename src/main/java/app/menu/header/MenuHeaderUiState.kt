/*
 * Immutable view state for a menu header, built from a MenuHeader model and extending
 * BaseViewState.
 */
package app.menu.header

import app.architecture.BaseViewState
import app.helpers.EmptyValues
import app.ui.theme.Color2
import it.rallenex.rallenex.data.model.Button
import it.rallenex.rallenex.data.model.MenuHeader
import androidx.compose.ui.text.AnnotatedString

/**
 * The defaults give a SECTION header whose title is EmptyValues.emptyText; all other fields start
 * null.
 */
data class MenuHeaderUIState(
    val style: MenuHeader.Style = MenuHeader.Style.SECTION,
    val title: AnnotatedString? = EmptyValues.emptyText,
    val subtitle: AnnotatedString? = null,
    val description: AnnotatedString? = null,
    val backgroundColor: Color2? = null,
    val borderStyle: MenuHeader.BorderStyle? = null,
    val button: Button? = null,
    val avatar: String? = null
): BaseViewState()
