/*
 * Hosts a Compose button inside the View system so it can be placed in XML layouts. Each setting
 * is held in Compose snapshot state, so assigning it from View code triggers recomposition of
 * Content. The init block seeds variant, shape, size, enabled flag, icon and icon tint from XML
 * attributes. Content converts the icon drawable to a painter, resolves the tint resource and
 * passes everything to EverliButtonContent inside ThemeContent.
 */
package it.rallenex.design.compose.button

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import app.buttonui.ButtonShape
import app.buttonui.ButtonSize
import app.buttonui.ButtonVariant
import app.buttonui.EverliButtonContent
import app.theme.StateColor
import com.google.accompanist.drawablepainter.DrawablePainter
import it.rallenex.design.R
import app.ui.theme.ThemeContent

class EverliButton(
    context: Context,
    attrs: AttributeSet?,
) : AbstractComposeView(context, attrs, 0) {

    /**
     * Held as state so an action set through setOnClickAction is used on the next recomposition;
     * defaults to a no-op.
     */
    private var onClick: () -> Unit by mutableStateOf({})

    fun setOnClickAction(action: () -> Unit) {
        onClick = action
    }

    var variant: ButtonVariant by mutableStateOf(ButtonVariant.PRIMARY)

    var shape: ButtonShape by mutableStateOf(ButtonShape.NORMAL)

    var size: ButtonSize by mutableStateOf(ButtonSize.NORMAL)

    var icon: Drawable? by mutableStateOf(null)

    /**
     * Mirrors View.isEnabled as Compose state, because the plain View flag alone would not
     * recompose; setEnabled below keeps the two in step.
     */
    private var buttonEnabled: Boolean by mutableStateOf(isEnabled)

    /**
     * A color resource id, not a color value; Content resolves it with colorResource.
     */
    var iconTint: Int? by mutableStateOf(null)

    var text: AnnotatedString? by mutableStateOf(null)

    var textStyle: TextStyle? by mutableStateOf(null)

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        buttonEnabled = enabled
    }

    var textDecoration: TextDecoration? by mutableStateOf(null)

    var contentColors: StateColor? by mutableStateOf(null)

    var iconSize: Dp? by mutableStateOf(null)

    var backgroundColor: StateColor? by mutableStateOf(null)

    var contentPadding: PaddingValues? by mutableStateOf(null)

    init {
        val defaultValue = ButtonVariant.PRIMARY

        context.theme
            .obtainStyledAttributes(attrs, R.styleable.EverliButton, 0, 0)
            .run {
                try {
                    // Enum attributes arrive as integers matched against ordinals, with the
                    // current value as the default when the attribute is absent; an integer with
                    // no matching entry, such as 7 for a three-entry enum, falls back to PRIMARY.
                    variant =
                        ButtonVariant.values().find { it.ordinal == getInt(
                            R.styleable.EverliButton_variant,
                            variant.ordinal,
                        ) } ?: defaultValue
                    shape =
                        ButtonShape.values().find { it.ordinal == getInt(
                            R.styleable.EverliButton_shape,
                            shape.ordinal,
                        ) } ?: ButtonShape.NORMAL
                    size =
                        ButtonSize.values().find { it.ordinal == getInt(
                            R.styleable.EverliButton_size,
                            size.ordinal,
                        ) } ?: ButtonSize.NORMAL
                    buttonEnabled = getBoolean(R.styleable.EverliButton_android_enabled, true)
                    icon = getDrawable(R.styleable.EverliButton_android_src)
                    // -1 marks an absent attribute and becomes null, so iconTint holds either a
                    // resource id or null.
                    getResourceId(R.styleable.EverliButton_iconTint, -1)
                        .takeIf { it != -1 }
                        .let { iconTint = it }
                } finally {
                    // Releases the TypedArray even if reading an attribute throws.
                    recycle()
                }
            }

    }

    @Composable
    override fun Content() {
        ThemeContent {
            // Keyed on icon so the painter is rebuilt only when a new drawable is assigned; mutate
            // keeps the painter's changes from reaching other drawables loaded from the same
            // resource.
            val iconPainter = remember(icon) {
                icon?.let {
                    if (it is ColorDrawable) {
                        ColorPainter(Color(it.color))
                    } else {
                        DrawablePainter(it.mutate())
                    }
                }
            }

            // contentDescription is read from the View on each composition but is not
            // state-backed, so changing it alone does not recompose.
            EverliButtonContent(
                onClick = onClick,
                variant = variant,
                size = size,
                shape = shape,
                buttonEnabled = buttonEnabled,
                text = text,
                backgroundColor = backgroundColor,
                icon = iconPainter,
                iconTint = iconTint?.let { colorResource(id = it) },
                iconSize = iconSize,
                contentDescription = this.contentDescription?.toString(),
                textStyle = textStyle,
                textDecoration = textDecoration,
                contentColors = contentColors,
                contentPadding = contentPadding,
            )
        }
    }
}
