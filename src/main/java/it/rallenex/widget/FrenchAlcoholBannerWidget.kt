/*
 * Shows a three-line banner inside a cart item. Each constructor inflates
 * widget_french_alcohol_banner into this view and keeps its three text views. Each level text
 * property reads from and writes straight to its own text view, so callers of the interface never
 * touch the views themselves.
 */
package it.rallenex.widget

import it.rallenex.rallenex.R.id as ResourceIds
import it.rallenex.rallenex.R
import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

class FrenchAlcoholBannerWidget : BaseCartItemView, FrenchAlcoholBannerView {

    private val levelOneTextView: TextView
    private val levelTwoTextView: TextView
    private val levelThreeTextView: TextView

    constructor(context: Context) : super(context) {
        inflate(context, R.layout.widget_french_alcohol_banner, this)
        levelOneTextView = findViewById(ResourceIds.french_alcohol_banner_level_one_text)
        levelTwoTextView = findViewById(ResourceIds.french_alcohol_banner_level_two_text)
        levelThreeTextView = findViewById(ResourceIds.french_alcohol_banner_level_three_text)
    }

    /**
     * This does the same setup as the one-argument constructor. The layout must be inflated before
     * the findViewById calls, because the three text views only exist once that layout has been
     * added to this view.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.widget_french_alcohol_banner, this)
        levelOneTextView = findViewById(ResourceIds.french_alcohol_banner_level_one_text)
        levelTwoTextView = findViewById(ResourceIds.french_alcohol_banner_level_two_text)
        levelThreeTextView = findViewById(ResourceIds.french_alcohol_banner_level_three_text)
    }

    override var levelOneText: CharSequence
        get() = levelOneTextView.text
        set(value) = levelOneTextView.setText(value)

    override var levelTwoText: CharSequence
        get() = levelTwoTextView.text
        set(value) = levelTwoTextView.setText(value)

    override var levelThreeText: CharSequence
        get() = levelThreeTextView.text
        set(value) = levelThreeTextView.setText(value)
}
