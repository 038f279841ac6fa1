package feature.cartfooter

import androidx.compose.ui.graphics.Color
import app.theme.ColorDefaults

/**
 * Text colours of the cart footer: the secondary label above and the amount below it.
 */
internal object TextColors {
    object Label {
        val main: Color = ColorDefaults.label
    }

    object Amount {
        val main: Color = ColorDefaults.defaultColor
    }
}
