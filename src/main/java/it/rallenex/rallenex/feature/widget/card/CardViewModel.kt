/*
 * Holds a product card's display values as separately observable Compose state, plus public
 * handler, tracker and dispatcher references. Every field except buttonState is public and
 * writable by callers, while buttonState can only be read through getButtonState.
 */
package it.rallenex.rallenex.feature.widget.card

import text.TextContent
import style.BackgroundColor
import tracking.CartUpdate
import cards.CardTracker
import analytics.TrackingService
import handler.CardHandler
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.lifecycle.ViewModel
import dispatch.Dispatcher
import it.rallenex.rallenex.data.model.Card

class CardViewModel(
    val cardHandler: CardHandler,
    val cardTracker: CardTracker,
    val trackingService: TrackingService,
    val cartUpdate: CartUpdate,
    val dispatcher: Dispatcher
) : ViewModel() {
    /**
     * Defaults to white rather than null, so this state's type stays non-null.
     */
    val background = mutableStateOf(BackgroundColor.WHITE, structuralEqualityPolicy())
    val title = mutableStateOf<String?>(null, structuralEqualityPolicy())
    val subtitle = mutableStateOf<String?>(null, structuralEqualityPolicy())
    /**
     * Stays UNKNOWN until a card type is stored.
     */
    val cardType = mutableStateOf(Card.CardType.UNKNOWN, structuralEqualityPolicy())
    val image = mutableStateOf<String?>(null, structuralEqualityPolicy())
    /**
     * Prices are kept as strings, so any formatting has to be done before they are stored.
     */
    val price = mutableStateOf<String?>(null, structuralEqualityPolicy())
    val oldPrice = mutableStateOf<String?>(null, structuralEqualityPolicy())
    val badge = mutableStateOf<String?>(null, structuralEqualityPolicy())
    val discount = mutableStateOf<String?>(null, structuralEqualityPolicy())
    val availability = mutableStateOf<String?>(null, structuralEqualityPolicy())
    /**
     * Starts with empty text, and because it is private it cannot be reassigned from outside.
     */
    private val buttonState = mutableStateOf(TextContent(""), structuralEqualityPolicy())
    val errorState = mutableStateOf<String?>(null, structuralEqualityPolicy())
    fun getButtonState(): TextContent = buttonState.value

}
