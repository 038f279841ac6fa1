package app.helpers

import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView

/** Small view helpers shared by the classic screens. */
object SharedHelpers {

    /** Sets [text] and lets its link spans react to taps. */
    fun setTextWithClickableLinks(view: TextView, text: CharSequence?) {
        view.text = text
        view.movementMethod = LinkMovementMethod.getInstance()
    }

    /** Sets [text] on [textView] and shows [container] only when there is text. */
    fun bindTextAndVisibility(textView: TextView, text: CharSequence?, container: View) {
        textView.text = text
        container.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
