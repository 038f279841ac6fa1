package it.rallenex.rallenex.feature.widget.card

import androidx.compose.ui.text.AnnotatedString
import app.card.CardUIState
import app.dynamictext.buildAnnotatedString
import it.rallenex.rallenex.data.model.Card

/**
 * The card's texts in reading order: title, text, big text and footer (the server's dynamic
 * strings, styled). A card without a title gets an empty one.
 */
fun toCardUIState(card: Card): CardUIState = CardUIState(
    icon = card.icon,
    resourceType = card.resourceType,
    title = card.title?.buildAnnotatedString() ?: AnnotatedString(""),
    subtitle = card.text?.buildAnnotatedString(),
    body = card.textBig?.buildAnnotatedString(),
    footer = card.footer?.buildAnnotatedString(),
    buttons = card.buttons,
    resource = card.resource,
    deleteForm = card.deleteForm,
    origin = card.origin,
)
