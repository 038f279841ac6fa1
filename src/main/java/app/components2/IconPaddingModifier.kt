/*
 * Chooses padding for an image or an icon from theme spacing. The choice depends on whether an
 * icon is present, whether an explicit padding is given and whether rounding is on. In both
 * branches, rounded items get medium horizontal spacing and no vertical spacing.
 */
package app.components2

import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import app.ui.theme.ThemeLocals
import it.rallenex.rallenex.data.model.DynamicIcon

class IconPaddingModifier (
    private val icon: DynamicIcon?,
    private val padding: PaddingValues?,
    private val rounded: Boolean
) {

    /**
     * Spacing is read from composition locals, so the modifier is built inside composed.
     */
    fun Modifier.applyPadding() : Modifier = composed {
        val containerPadding = ThemeLocals.dimensionsLocal.current.containerSpacing
        val elementPadding = ThemeLocals.dimensionsLocal.current.elementSpacing
        // A null icon is the URL image case, and only here does an explicit padding win, even over
        // rounding.
        if (icon == null) {
            when {
                padding != null -> {
                    padding(padding)
                }

                rounded -> {
                    padding(
                        start = containerPadding.medium,
                        top = elementPadding.none,
                        end = containerPadding.medium,
                        bottom = elementPadding.none,
                    )
                }

                else -> {
                    padding(containerPadding.medium)
                }
            }
        } else {
            // With an icon, the explicit padding is ignored. An icon with a fixed height gets
            // medium padding on all sides. One that wraps or fills its height gets
            // elementPadding.none, for example a heightRes of WRAP_CONTENT when rounding is off.
            when {
                rounded -> {
                    padding(
                        start = containerPadding.medium,
                        top = elementPadding.none,
                        end = containerPadding.medium,
                        bottom = elementPadding.none,
                    )
                }
                listOf(WRAP_CONTENT, MATCH_PARENT).none { value ->
                    value == icon.name.heightRes
                } -> {
                    padding(containerPadding.medium)
                }
                else -> padding(elementPadding.none)
            }
        }
    }
}
