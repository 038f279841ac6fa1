/*
 * Helpers that turn strings into text, email checks and colors for the UI; the color helpers try
 * the string as a color first and fall back to theme tokens.
 */
package app.dynamictext

import android.content.Context
import android.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.core.content.res.ResourcesCompat
import app.hexcolor.parseOrDefault
import app.ui.theme.Color2
import it.rallenex.rallenex.data.model.DynamicStringComponent
import java.util.regex.Pattern
import androidx.compose.ui.graphics.Color as ComposeColor

/**
 * Example: "a".joinKeyValue("&", "k", "v") gives "a&k=v".
 */
fun String.joinKeyValue(separator: String, key: String, value: String) =
    "$this$separator$key=$value"

fun String.isValidEmail(): Boolean = isNotEmpty() && Pattern.compile(".+@.+\\..+").matcher(this).matches()

fun String.toAnnotatedText() = AnnotatedString(text = this)

fun String?.toNullableText(): AnnotatedString? = this?.let { AnnotatedString(text = it) }

fun String?.parseColorOrResource(color: Color2?, context: Context?): Int? {
    return try {
        Color.parseColor(this)
    } catch (e: Exception) {
        // Any parse failure falls back to the token's resource color; the result is null when
        // context or color is null.
        context?.let { ctx ->
            color?.let { token ->
                ResourcesCompat.getColor(ctx.resources, token.toColorRes(), ctx.theme)
            }
        }
    }
}

fun String?.colorOrFallback(
    color: Color2? = null,
    localFallback: Color2 = Color2.BLACK_100
): ComposeColor {
    var argb = localFallback.toColor()
    color?.let {
        argb = it.toColor()
    }
    // Precedence is the parsed string, then color, then localFallback; argb is passed as the
    // default, so an unparseable string keeps the earlier choice.
    this?.let {
        argb = ComposeColor.parseOrDefault(argb, it)
    }

    return argb
}

/**
 * A single component that carries only the text and the color, with every other field null.
 */
fun String.toStringComponents(color: Color2?) = listOf(
    DynamicStringComponent(this, null, color, null, null, null, null)
)
