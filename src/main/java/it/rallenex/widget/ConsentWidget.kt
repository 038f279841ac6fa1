/*
 * Shows a consent phrase, two opt-in checkboxes and a terms text, and lets callers set and read
 * their labels and checked state. Checkbox changes are forwarded to two nullable listener
 * properties, which are read at change time and can be swapped freely.
 */
package it.rallenex.widget

import it.rallenex.rallenex.R.id as ResourceIds
import it.rallenex.rallenex.R
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import it.rallenex.design.helper.setFormattedText

class ConsentWidget(context: Context, attrs: AttributeSet?) : BaseCartItemView(context, attrs) {

    // The layout must be inflated before the views below are looked up.
    init {
        View.inflate(context, R.layout.consent, this)
    }

    val consentPhraseTextView: TextView = findViewById(ResourceIds.consent_phrase)
    val marketingCheckBox: AppCompatCheckBox = findViewById(ResourceIds.marketing)
    val profilingCheckBox: AppCompatCheckBox = findViewById(ResourceIds.profiling)
    val termsAcknowledgementTextView: TextView = findViewById(ResourceIds.terms_acknowledgement)

    /**
     * A null listener means the change is ignored.
     */
    var marketingChangeListener: ((Boolean) -> Unit)? = null
    var profilingChangeListener: ((Boolean) -> Unit)? = null

    init {
        marketingCheckBox.setOnCheckedChangeListener { _, isChecked ->
            marketingChangeListener?.invoke(isChecked)
        }

        profilingCheckBox.setOnCheckedChangeListener { _, isChecked ->
            profilingChangeListener?.invoke(isChecked)
        }
    }

    /**
     * Setting the checked state from code also fires marketingChangeListener when the value
     * actually changes, because CompoundButton reports changes made from code as well; setting the
     * same value again fires nothing.
     */
    fun setMarketingChecked(value: Boolean) {
        marketingCheckBox.isChecked = value
    }

    fun isMarketingChecked(): Boolean = marketingCheckBox.isChecked

    /**
     * Same callback behavior as setMarketingChecked, through profilingChangeListener.
     */
    fun setProfilingChecked(value: Boolean) {
        profilingCheckBox.isChecked = value
    }

    fun isProfilingChecked(): Boolean = profilingCheckBox.isChecked

    fun setConsentPhrase(value: CharSequence) {
        consentPhraseTextView.text = value
    }

    /**
     * Unlike the other texts, this one is set through setFormattedText instead of a plain text
     * assignment.
     */
    fun setTermsAcknowledgement(value: CharSequence) {
        termsAcknowledgementTextView.setFormattedText(value)
    }

    fun setMarketing(value: CharSequence) {
        marketingCheckBox.text = value
    }

    fun setProfiling(value: CharSequence) {
        profilingCheckBox.text = value
    }

    fun getConsentPhrase(): CharSequence = consentPhraseTextView.text

    fun getTermsAcknowledgement(): CharSequence = termsAcknowledgementTextView.text

    fun getProfiling(): CharSequence = profilingCheckBox.text

    fun getMarketing(): CharSequence = marketingCheckBox.text
}
