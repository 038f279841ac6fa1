package it.rallenex.widget.helper

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import coil.load

/** Sets [value] and shows the view, or hides it (GONE) when there is no text. */
fun TextView.setTextOrGone(value: CharSequence?) {
    text = value
    visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
}

/** Updates the text only when it differs, and hides the view when there is none. */
fun TextView.updateText(value: CharSequence?) {
    if (text?.toString() != value?.toString()) {
        text = value
    }
    visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
}

/** An optional text: shown when present, the view removed from the layout when null or empty. */
fun TextView.setOptionalText(value: CharSequence?) = setTextOrGone(value)

/** Loads the image at [url], showing [placeholder] while it loads and when it fails. */
fun ImageView.loadImage(url: String?, @DrawableRes placeholder: Int) {
    load(url) {
        placeholder(placeholder)
        error(placeholder)
    }
}

/** Loads remote images into image views. */
object ImageLoader {
    fun load(imageView: ImageView, url: String?) {
        imageView.load(url)
    }
}

/** Button labels: the view is shown only with a label. */
object ButtonTextHelper {
    fun setText(view: TextView, value: CharSequence?) {
        view.setTextOrGone(value)
    }
}

/** The soft keyboard. */
object KeyboardHelper {
    /** Hides the soft keyboard if [view]'s window shows it. */
    fun hideKeyboard(view: View) {
        val manager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        manager?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
