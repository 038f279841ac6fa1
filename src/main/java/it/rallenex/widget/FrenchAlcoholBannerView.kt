package it.rallenex.widget

/** What the presenters drive on a FrenchAlcoholBannerWidget. */
interface FrenchAlcoholBannerView {
    var levelOneText: CharSequence
    var levelTwoText: CharSequence
    var levelThreeText: CharSequence
}
