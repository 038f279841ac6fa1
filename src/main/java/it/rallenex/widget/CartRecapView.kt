/*
 * A contract for the cart recap. Presenters write the total, the optional pre-authorization and
 * SelmeNix sections, the banner, disclaimer and title through setters, and read each value back
 * through a matching getter.
 */
package it.rallenex.widget

import app.ui.theme.Color2 as BackgroundColor

/** What the presenters drive on a CartRecapWidget. */
interface CartRecapView {
    /**
     * The total label and amount take non-null text, and every other text setter accepts null.
     */
    fun setTotalLabel(value: CharSequence)
    fun setTotalAmount(value: CharSequence)
    fun setPreAuthorizationTotalLabel(value: CharSequence?)
    fun setPreAuthorizationTotalAmount(value: CharSequence?)
    fun setPreAuthorizationDisclaimer(value: CharSequence?)
    fun setSelmeNixLabel(value: CharSequence?)
    fun setSelmeNixAmount(value: CharSequence?)
    fun setSelmeNixDisclaimer(value: CharSequence?)
    fun setTitle(value: CharSequence?)
    fun setButtonFees(value: CharSequence?)
    /**
     * Pre-authorization and SelmeNix each have two levels, the total row and its details, and each
     * level has its own show and hide pair.
     */
    fun showPreAuthorizationTotal()
    fun hidePreAuthorizationTotal()
    fun showPreAuthorizationDetails()
    fun hidePreAuthorizationDetails()
    fun showSelmeNix()
    fun hideSelmeNix()
    fun showSelmeNixDetails()
    fun hideSelmeNixDetails()
    fun showBanner()
    fun hideBanner()
    fun setBannerMessageText(value: CharSequence?)
    fun setBannerButtonText(value: CharSequence?)
    fun setDisclaimer(value: CharSequence?)
    fun setDisclaimerBackgroundColor(value: BackgroundColor)
    /**
     * The getters match the setters' nullability: only the total label, the total amount and the
     * disclaimer colour are non-null.
     */
    fun getTitle(): CharSequence?
    fun getDisclaimer(): CharSequence?
    fun getDisclaimerBackgroundColor(): BackgroundColor
    fun getTotalLabel(): CharSequence
    fun getTotalAmount(): CharSequence
    fun getButtonFees(): CharSequence?
    fun getPreAuthorizationTotalLabel(): CharSequence?
    fun getPreAuthorizationTotalAmount(): CharSequence?
    fun getPreAuthorizationDisclaimer(): CharSequence?
    fun getSelmeNixLabel(): CharSequence?
    fun getSelmeNixAmount(): CharSequence?
    fun getSelmeNixDisclaimer(): CharSequence?
    fun getBannerMessageText(): CharSequence?
    fun getBannerButtonText(): CharSequence?
}
