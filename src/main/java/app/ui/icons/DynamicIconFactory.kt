package app.ui.icons

import android.content.Context
import android.view.MenuItem
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import app.ui.compose.AppIcon
import app.ui.theme.Color2
import it.rallenex.rallenex.data.model.DynamicIcon

/**
 * Builds DynamicIcon values for the app's own icons and draws DynamicIcons sent by the backend.
 * The tint is tintHex when it parses, else the named tint, else the art's own colours.
 */
object DynamicIconFactory {

    /** The icon that draws nothing, for fields that have no icon. */
    val default: DynamicIcon = create(AppIcon.NONE)

    /** An icon of the app's own, in [tint] when one is given. */
    fun create(icon: AppIcon, tint: Color2? = null): DynamicIcon = DynamicIcon(name = icon, tint = tint)

    fun spec(icon: AppIcon, tint: Color2?): DynamicIcon = create(icon, tint)

    fun tinted(icon: AppIcon, tint: Color2?): DynamicIcon = create(icon, tint)

    fun fromIcon(icon: AppIcon): DynamicIcon = create(icon)

    fun dynamicIcon(icon: AppIcon): DynamicIcon = create(icon)

    /** The colour [icon] is drawn in; Color.Unspecified keeps the art's own colours. */
    fun tintOf(icon: DynamicIcon): Color {
        val hex = icon.tintHex
        if (!hex.isNullOrBlank()) {
            runCatching { return Color(android.graphics.Color.parseColor(hex)) }
        }
        return icon.tint?.toColor() ?: Color.Unspecified
    }

    /** Draws [icon] in its tint. */
    @Composable
    fun Render(icon: DynamicIcon, modifier: Modifier = Modifier, contentDescription: String? = null) {
        AppIcon(modifier = modifier, icon = icon.name, tint = tintOf(icon), contentDescription = contentDescription)
    }

    @Composable
    fun Icon(modifier: Modifier = Modifier, icon: DynamicIcon) = Render(icon, modifier)

    @Composable
    fun render(modifier: Modifier, icon: DynamicIcon) = Render(icon, modifier)

    @Composable
    fun DynamicIconImage(icon: DynamicIcon, modifier: Modifier = Modifier) = Render(icon, modifier)

    /** Sets [icon], tinted, as the icon of a toolbar menu item. */
    fun setIcon(item: MenuItem, context: Context, icon: DynamicIcon) {
        val drawable = ContextCompat.getDrawable(context, icon.name.drawableRes)?.mutate() ?: return
        val tint = tintOf(icon)
        if (tint != Color.Unspecified) {
            DrawableCompat.setTint(drawable, android.graphics.Color.argb(
                (tint.alpha * 255).toInt(), (tint.red * 255).toInt(), (tint.green * 255).toInt(), (tint.blue * 255).toInt()))
        }
        item.icon = drawable
    }
}
