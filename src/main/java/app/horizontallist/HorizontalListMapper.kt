/*
 * Converts a HorizontalList API model into a HorizontalListUIState. Only the first button supplies
 * the action. Nested blocks are mapped through mapBlocks with the "full-width" variant.
 */
package app.horizontallist

import it.rallenex.rallenex.data.model.Button
import it.rallenex.rallenex.data.model.HorizontalList
import app.dynamictext.buildAnnotatedString
import app.dynamictext.toAnnotatedText
import app.dynamictext.toPlainString
import app.ui.colors.ColorConverter
import app.ui.theme.Color2 as PaletteColor

/**
 * Horizontal List Mapper
 * Maps API data into UI state
 */
fun HorizontalList.toUIState(): HorizontalListUIState {
    val button = buttons?.firstOrNull()
    // An ICON_ONLY button yields only actionIcon, and any other style yields only the action text.
    // With no buttons both are null. The container is clickable only when the first button's link
    // is non-blank.
    return HorizontalListUIState(
        tracking = tracking,
        title = title?.buildAnnotatedString(),
        subtitle = subtitle?.buildAnnotatedString(),
        action = button?.button?.takeIf { button.style != Button.ButtonStyle.ICON_ONLY }?.toPlainString()?.toAnnotatedText(),
        actionIcon = button?.icon?.takeIf { button.style == Button.ButtonStyle.ICON_ONLY }?.name,
        actionLink = button?.link,
        peldaRio = peldaRio,
        avatarImage = image,
        avatarColor = imageColor?.let {
            // A null imageColor leaves avatarColor null, so parsing runs only when the API sends a
            // colour.
            ColorConverter.parse(it, PaletteColor.BLACK_100.toColor())
        },
        list = mapBlocks("full-width", list),
        isActionContainerClickable = !button?.link.isNullOrBlank(),
        seeAll = seeAll,
    )
}
