/*
 * A checkout recap block that inflates its own layout into this frame, keeps direct references to
 * its Compose hosts, discount buttons, info text, dividers and spinner, and passes button and info
 * taps to callbacks set by its owner. The two label properties tie each discount button's text to
 * its visibility. The callback properties are lateinit, so the owner must assign the ones wired
 * here before the user can tap. A tap that comes earlier throws
 * UninitializedPropertyAccessException.
 */
package it.rallenex.rallenex.feature.checkout.recap

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import it.rallenex.design.compose.button.EverliButton
import it.rallenex.rallenex.R
import androidx.compose.ui.text.AnnotatedString

class CheckoutRecapSection(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Called from the apply button's click action, which init registers.
     */
    lateinit var onApplyDiscountClick: () -> Unit
    lateinit var onDiscountCodeEntered: (code: String) -> Unit
    lateinit var onRemoveDiscountClick: () -> Unit
    lateinit var onDiscountInfoClick: () -> Unit

    /**
     * Both label setters make visibility follow the text. Setting a button's visibility directly
     * lasts only until the next label is set.
     */
    var discountCodeButtonLabel: AnnotatedString?
        get() = applyDiscountCodeButton.text
        set(value) {
            applyDiscountCodeButton.text = value
            // No label, no button.
            applyDiscountCodeButton.visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

    var removeDiscountCodeButtonLabel: AnnotatedString?
        get() = removeDiscountCodeButton.text
        set(value) {
            removeDiscountCodeButton.text = value
            // No label, no button.
            removeDiscountCodeButton.visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

    val summaryComposeView: ComposeView
    val applyDiscountCodeButton: EverliButton
    val removeDiscountCodeButton: EverliButton
    val discountInfoText: TextView
    val discountComposeView: ComposeView
    val removeDiscountComposeView: ComposeView
    val totalComposeView: ComposeView
    val divider: View
    val secondDivider: View
    val progressView: View

    /**
     * The views are looked up only after inflate has attached the layout to this frame, so each id
     * must exist in that layout.
     */
    init {
        inflate(this.context, R.layout.checkout_recap_section, this)
        summaryComposeView = findViewById(R.id.checkout_summary_compose_view)
        applyDiscountCodeButton = findViewById(R.id.checkout_apply_discount_code_btn)
        removeDiscountCodeButton = findViewById(R.id.checkout_remove_discount_code_btn)
        discountInfoText = findViewById(R.id.checkout_discount_info_text)
        discountComposeView = findViewById(R.id.checkout_discount_compose_view)
        removeDiscountComposeView = findViewById(R.id.checkout_remove_discount_compose_view)
        totalComposeView = findViewById(R.id.checkout_total_compose_view)
        divider = findViewById(R.id.checkout_divider)
        secondDivider = findViewById(R.id.checkout_second_divider)
        progressView = findViewById(R.id.progress_spinner)
        // The listeners read the callback properties when a tap happens, not when they are
        // registered. The callbacks can therefore be assigned after construction, as long as that
        // happens before any tap.
        applyDiscountCodeButton.setOnClickAction { onApplyDiscountClick() }
        removeDiscountCodeButton.setOnClickAction { onRemoveDiscountClick() }
        discountInfoText.setOnClickListener { onDiscountInfoClick() }
    }
}
