package it.rallenex.design.helper

import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.text.HtmlCompat

/**
 * Sets the margins that are given and keeps the others. Does nothing when the view's layout params
 * carry no margins.
 */
fun View.setMargins(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.setMargins(
        left ?: params.leftMargin,
        top ?: params.topMargin,
        right ?: params.rightMargin,
        bottom ?: params.bottomMargin,
    )
    layoutParams = params
}

/** Sets all four paddings at once, in left, top, right, bottom order. */
fun View.setPaddings(left: Int, top: Int, right: Int, bottom: Int) {
    setPadding(left, top, right, bottom)
}

/** Shows [value], or keeps the view's space but hides it when there is no text. */
fun TextView.setTextOrInvisible(value: CharSequence?) {
    text = value
    visibility = if (value.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
}

/** Body text: shown as given; links in it become clickable. */
fun TextView.setBodyText(value: CharSequence?) {
    DesignTextHelper.setText(this, value)
}

/** Text that arrives as HTML markup, rendered with its formatting and clickable links. */
fun TextView.setFormattedText(value: CharSequence?) {
    val formatted = value?.let { HtmlCompat.fromHtml(it.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY) }
    DesignTextHelper.setText(this, formatted)
}

/** Inflates [layoutRes] with [parent]'s layout params, without attaching it. */
@Suppress("UNCHECKED_CAST")
fun <T : View> inflate(parent: ViewGroup, @LayoutRes layoutRes: Int): T =
    LayoutInflater.from(parent.context).inflate(layoutRes, parent, false) as T

/** Inflation of the design system's item layouts. */
object DesignViewInflater {
    /** Inflates [layoutRes] for [parent] without attaching it; the caller adds the view. */
    fun inflate(parent: ViewGroup, @LayoutRes layoutRes: Int): View =
        LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
}

/** Text setting shared by the design system's views. */
object DesignTextHelper {
    /**
     * Sets [value] on [textView]. When the text holds clickable spans the view gets a link movement
     * method so they react to taps.
     */
    fun setText(textView: TextView, value: CharSequence?) {
        textView.text = value
        if (value is Spanned && value.getSpans(0, value.length, ClickableSpan::class.java).isNotEmpty()) {
            textView.movementMethod = LinkMovementMethod.getInstance()
        }
    }
}

/** Takes the value of an expression whose result is not needed, so the expression can stand as a statement. */
object UnitSink {
    @Suppress("UNUSED_PARAMETER")
    fun consume(value: Any?) = Unit
}
