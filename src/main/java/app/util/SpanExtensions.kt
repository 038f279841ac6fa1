package app.util

import android.text.SpannableString
import android.text.Spanned
import android.text.style.CharacterStyle

/** Applies [style] over the whole string, not growing with text inserted at either end. */
fun SpannableString.applySpan(style: CharacterStyle) {
    setSpan(style, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}
